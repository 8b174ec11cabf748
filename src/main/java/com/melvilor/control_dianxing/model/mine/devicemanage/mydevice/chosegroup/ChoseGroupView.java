/*
 * Presenter-to-activity contract: callbacks for the first page, later pages, failures and a
 * finished join, plus getters supplying joinGroup's ids.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.chosegroup;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;

public interface ChoseGroupView extends BaseView{
    void showGroups(DeviceGroupModel model);
    void showError(String msg, int code);
    void showMoreGroups(DeviceGroupModel model);

    String getBoxNum();

    int getGroupId();

    void showJoinSuccess();
}
