package com.melvilor.control_dianxing.model.devicemanage;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.base.BasePresenter;

/**
 * description: 设备管理
 */

public class DeviceManage extends BaseFragment implements DeviceManageView {

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built through newPresenter. It gets the host activity, which
        // getActivity returns as null while the fragment is detached.
        return newPresenter();
    }

    protected DeviceManagePresenter newPresenter() {
        return new DeviceManagePresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_devicemanage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(boolean isRefresh) {

    }
}
