/*
 * Page for closed orders in the order pager; it inflates fragment_close and does no view setup or
 * data loading.
 */
package com.melvilor.control_dianxing.model.mine.order.close;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;

/**
 * 已关闭
 */
public class Close extends BaseFragment<ClosePresenter> implements CloseView {
    @Override
    protected ClosePresenter createPresenter() {
        // Returns null through newPresenter. Every other hook in this fragment is empty.
        return newPresenter();
    }

    /**
     * Everything on this page comes from this layout, since initView and loadData are empty.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_close;
    }

    @Override
    protected void loadData(boolean init) {

    }

    @Override
    protected void initView() {

    }
    protected ClosePresenter newPresenter() {
        return null;
    }


}
