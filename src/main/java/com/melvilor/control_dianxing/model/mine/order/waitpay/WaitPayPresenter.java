/*
 * Presenter typed to WaitPayView whose loadData and init overrides are empty, so it adds nothing
 * to BasePresenter.
 */
package com.melvilor.control_dianxing.model.mine.order.waitpay;

import com.melvilor.control_dianxing.base.BasePresenter;

public class WaitPayPresenter extends BasePresenter<WaitPayView> {
    @Override
    protected void loadData(boolean refreshable) {

    }

    @Override
    protected void init() {

    }
}
