/*
 * Lets the presenter read the shown group's id and open renaming after a successful resource
 * check.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage;

import com.melvilor.control_dianxing.base.BaseView;

public interface GroupManageView extends BaseView{

    int getGroupId();

    void openRename(int resourceId);
}
