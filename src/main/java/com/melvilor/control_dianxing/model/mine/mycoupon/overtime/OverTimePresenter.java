/*
 * Both overrides have empty bodies, so the init call that OverTime makes on load-more does
 * nothing.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.overtime;

import com.melvilor.control_dianxing.base.BasePresenter;

public class OverTimePresenter extends BasePresenter<OverTimeView> {

    @Override
    protected void loadData(boolean isPullRefresh) {

    }

    @Override
    protected void init() {

    }
}
