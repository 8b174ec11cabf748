/*
 * Presenter for the device-management screen. It stores the context and view it is given, but its
 * init and loadData hooks are empty, so it does no loading and no view updates.
 */
package com.melvilor.control_dianxing.model.devicemanage;

import android.content.Context;

import com.melvilor.control_dianxing.base.BasePresenter;

public class DeviceManagePresenter extends BasePresenter<DeviceManageView> {
    private Context context;
    private DeviceManageView view;

    public DeviceManagePresenter(Context context, DeviceManageView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean isRefresh) {

    }
}
