/*
 * Contract between GroupDevicePresenter and its screen: the presenter reads the group id and
 * pushes list pages, errors, permission results and reset success back.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.GroupDeviceModel;

public interface GroupDeviceView extends BaseView{
    void showDevices(GroupDeviceModel groupDeviceModel);

    void showError(String msg, int code);

    void showMoreDevices(GroupDeviceModel groupDeviceModel);

    void handleAction(int resourceId);

    int getGroupId();

    void showResetSuccess();

}
