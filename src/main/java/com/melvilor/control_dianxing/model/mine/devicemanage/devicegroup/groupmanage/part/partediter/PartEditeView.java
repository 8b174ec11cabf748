/*
 * Contract the role edit presenter uses to read the ids and form values, and to send the loaded
 * role and the update result back to the screen.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.partediter;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.PartModel;
import com.zqf.retrofitlibrary.BaseResponseModel;

public interface PartEditeView extends BaseView {
    int getPartId();
    int getGroupId();
    int getState();
    String getPartName();
    String getRemark();
    void showPart(PartModel partModel);
    void onUpdateSuccess(BaseResponseModel data);
}
