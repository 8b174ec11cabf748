/*
 * Shows the mall layout as it is. initView and loadData are empty, so the page sets no listeners
 * and a refresh request changes nothing.
 */
package com.melvilor.control_dianxing.model.mall;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.base.BasePresenter;

/**
 * 商城: a plain page. The app calls no mall service, so there is no presenter.
 */
public class Mall extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(boolean refresh) {

    }
}
