/*
 * Presenter typed to CompleteView whose loadData and init overrides are empty, so it adds nothing
 * to BasePresenter.
 */
package com.melvilor.control_dianxing.model.mine.order.complete;

import com.melvilor.control_dianxing.base.BasePresenter;

public class CompletePresenter extends BasePresenter<CompleteView> {
    @Override
    protected void loadData(boolean refreshable) {

    }

    @Override
    protected void init() {

    }
}
