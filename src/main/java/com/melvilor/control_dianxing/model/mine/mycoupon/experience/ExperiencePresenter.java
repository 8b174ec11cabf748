/*
 * Both overrides have empty bodies, so the init call that Experience makes on load-more does
 * nothing.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.experience;

import com.melvilor.control_dianxing.base.BasePresenter;

public class ExperiencePresenter extends BasePresenter<ExperienceView> {

    @Override
    protected void loadData(boolean isPullRefresh) {

    }

    @Override
    protected void init() {

    }
}
