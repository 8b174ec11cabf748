/*
 * What UselimitPresenter needs from the use-limit page: the group id and device number for
 * requests, and methods that take back strategy, search results, errors and success.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.uselimit;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.BindUserSelectModel;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;

public interface UselimitView extends BaseView {
    void showStrategy(BindUserSelectModel model);

    void showSearchResult(SearchMerberModel model);

    void showError(String msg,int code);

    int getGroupId();

    String getDeviceNo();

    void showSuccessDialog();

}
