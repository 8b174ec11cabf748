/*
 * Callbacks the device-group presenter uses to hand a first page, a further page or a request
 * failure back to the screen.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;

/**
 * 功    能：设备组view层
 */

public interface DeviceGroupView extends BaseView {

    void showGroups(DeviceGroupModel groups);

    void showMoreGroups(DeviceGroupModel moreGroups);

    void showError(String errorMsg, int errorCode);
}
