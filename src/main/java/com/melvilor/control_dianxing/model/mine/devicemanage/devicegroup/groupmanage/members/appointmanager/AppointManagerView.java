/*
 * Contract between presenter and activity: the presenter reads phone, code, group and chosen role,
 * and pushes roles and success back.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.appointmanager;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;

public interface AppointManagerView extends BaseView {

    void showList(PartListModel model);

    void showSuccess(String msg);

    String getPhone();

    String getCode();

    int getGroupId();

    int getSelectedId();
}
