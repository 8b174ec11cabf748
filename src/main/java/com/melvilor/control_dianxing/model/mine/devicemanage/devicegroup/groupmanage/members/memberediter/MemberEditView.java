/*
 * Contract between MemberEditPresenter and its screen: two getters feed the group id and user
 * number into request bodies, and one show method per request receives its result or error.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.MemberDetailModel;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;

public interface MemberEditView extends BaseView {

    int getGroupId();

    String getUserNo();

    //成员详情显示
    void showMemberDetail(MemberDetailModel memberDetailModel);

    void showError(String msg,int code);

    //角色列表显示
    void showPartList(PartListModel partListModel);

    //修改成功
    void showModifySuccess();

    //离开或移除对话框显示
    void showExitDialog(Double state);

    //移除成功
    void showDeleteSuccess();
}
