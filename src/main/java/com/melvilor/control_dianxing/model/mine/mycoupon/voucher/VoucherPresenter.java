/*
 * Presenter for VoucherView whose loadData and init overrides have empty bodies.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.voucher;

import com.melvilor.control_dianxing.base.BasePresenter;

public class VoucherPresenter extends BasePresenter<VoucherView> {

    @Override
    protected void loadData(boolean init) {

    }

    @Override
    protected void init() {

    }
}
