package com.melvilor.control_dianxing.model.mine.order.waitpay;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.base.BasePresenter;

public class WaitPay extends BaseFragment implements WaitPayView {

    protected WaitPayPresenter newPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_overtime;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(boolean refreshable) {

    }

    /**
     * The presenter comes from newPresenter, which returns null, so this page runs with no
     * presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
