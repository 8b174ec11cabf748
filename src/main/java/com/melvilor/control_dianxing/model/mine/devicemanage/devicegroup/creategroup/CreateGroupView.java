/*
 * Callbacks the create-group presenter uses to hand loaded devices, errors and success to the
 * screen, and to read the group name and the ticked device list when it builds the create request.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.NoGroupDeviceModel;

import java.util.List;

public interface CreateGroupView extends BaseView{

    void showDevices(NoGroupDeviceModel model);

    void showError(String message, int code);

    String getGroupName();

    List<String> getSelectedDevices();

    void onCreateSuccess();
}
