package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.deletedevice;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;

/**
 * Methods the presenter calls on the delete screen. getGroupId supplies the group id.
 */
public interface DeleteDeviceView extends BaseView {
    void showMemberList(SearchMerberModel searchMerberModel);
    void showError(String msg,int code);
    int getGroupId();
    String getDeviceNo();
    String getUserNo();
    void onDeleteSuccess();
}
