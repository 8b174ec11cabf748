/*
 * Contract between the power-detail screen and its presenter: callbacks for loaded data, errors
 * and a finished commit, plus getters for the ids each request needs.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.PowerDetailModel;

public interface PowerDetailView extends BaseView {

    void showPowerDetail(PowerDetailModel powerDetailModel);

    void showError(String errorMsg, int errorCode);

    void onCommitSuccess();

    int getGroupId();

    int getParentId();

    int getPartId();

}
