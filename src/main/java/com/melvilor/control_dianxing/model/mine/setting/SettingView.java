/*
 * Callbacks SettingPresenter uses to report to the settings screen: a version check result, a
 * request error with its code, and a finished logout.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;

public interface SettingView extends BaseView {
    void showVersion(VersoinModel versoinModel);
    void showError(String msg, int code);
    void onLogoutSuccess();
}
