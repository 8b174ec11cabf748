/*
 * Contract the invite presenter uses to read the screen's inputs and to report the loaded role
 * list and a successful invite.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;

import java.util.List;

public interface InviteView extends BaseView {
    /**组id*/
    int getGroupId();
    /**获取用户输入的手机号码*/
    String getPhone();
    /**传递选中的角色id*/
    List<Integer> getSelectedIds();
    /**邀请成功后提示并关闭*/
    void showInviteSuccess();
    /**角色列表数据加载完成*/
    void onPartListLoaded(PartListModel partListModel);
}
