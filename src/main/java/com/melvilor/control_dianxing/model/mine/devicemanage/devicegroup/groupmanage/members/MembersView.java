/*
 * Contract the presenter uses to read the group id and the selected member, and to send back list
 * pages, resource check results, errors and the success notice.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.MemberListModel;

public interface MembersView extends BaseView{
    int getGroupId();

    String getUserNo();

    void showMembers(MemberListModel model);


    void showMoreMembers(MemberListModel model);

    void handleAction(int resourceId);

    void showLoadMoreEnd();

    void showError(String error, int code);

    void showSuccessDialog();
}
