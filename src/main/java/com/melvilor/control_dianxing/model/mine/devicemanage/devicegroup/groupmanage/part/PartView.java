/*
 * Contract PartPresenter drives the role screen through: replace or append a page, report an
 * error, open a screen by resource id, and supply the group id.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;

public interface PartView extends BaseView {
    void showParts(PartListModel list);
    void showError(String message, int errorCode);

    void appendParts(PartListModel list);

    void navigate(int destination);

    int getGroupId();
}
