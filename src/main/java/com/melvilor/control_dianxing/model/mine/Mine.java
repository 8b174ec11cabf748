/*
 * Builds the personal-centre page, where each row of the layout is a button that opens one
 * activity. BaseFragment inflates the layout given by getLayoutId. Once the view exists,
 * onViewCreated finds seven rows by id, and openOnClick gives each row a click listener. The
 * fragment keeps no state, and every tap builds a new Intent from the hosting activity.
 */
package com.melvilor.control_dianxing.model.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.mine.devicemanage.DeveiceManageActivity;
import com.melvilor.control_dianxing.model.mine.helpcenter.HelpCenterActivity;
import com.melvilor.control_dianxing.model.mine.messagecenter.MessageCenterViewActivity;
import com.melvilor.control_dianxing.model.mine.mycoupon.CouponActivity;
import com.melvilor.control_dianxing.model.mine.order.MyOrderActivity;
import com.melvilor.control_dianxing.model.mine.personalinfo.PersonalInfoActivity;
import com.melvilor.control_dianxing.model.mine.setting.SettingActivity;

/**
 * 个人中心: one row per screen of the personal centre. No server call, so no presenter.
 */
public class Mine extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(boolean refresh) {

    }

    /**
     * The rows are wired here because BaseFragment keeps its root view to itself during initView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first, so the base class has handled the view before the rows are looked up.
        super.onViewCreated(view, savedInstanceState);
        openOnClick(view, R.id.tv_personalInfo, PersonalInfoActivity.class);
        openOnClick(view, R.id.tv_messageCenter, MessageCenterViewActivity.class);
        openOnClick(view, R.id.tv_myCoupon, CouponActivity.class);
        openOnClick(view, R.id.tv_myOrder, MyOrderActivity.class);
        openOnClick(view, R.id.tv_helpCenter, HelpCenterActivity.class);
        openOnClick(view, R.id.tv_devManage, DeveiceManageActivity.class);
        openOnClick(view, R.id.tv_setting, SettingActivity.class);
    }

    private void openOnClick(View root, int id, Class<?> screen) {
        // findViewById returns null for an id that is not in the layout, and this line would then
        // throw. Every id listed above must therefore exist in fragment_mine. getActivity is read
        // when the row is tapped, not when the listener is made.
        root.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
    }
}
