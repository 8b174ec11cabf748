/*
 * Callbacks the device list screen gives its presenter: first page, further pages and errors.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.MyDevicesModel;

public interface MyDeviceView extends BaseView {

    void showDevices(MyDevicesModel myDevicesBean);

    void showMoreDevices(MyDevicesModel myDevicesBean);

    void showError(String errorMsg, int errorCode);

}
