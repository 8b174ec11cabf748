/*
 * Presenter typed to CloseView whose loadData and init overrides have empty bodies.
 */
package com.melvilor.control_dianxing.model.mine.order.close;

import com.melvilor.control_dianxing.base.BasePresenter;

public class ClosePresenter extends BasePresenter<CloseView> {

    @Override
    protected void loadData(boolean init) {

    }

    @Override
    protected void init() {

    }
}
