/*
 * Callback through which the version presenter delivers the version-check result to its screen.
 */
package com.melvilor.control_dianxing.model.main;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;

public interface VersionView extends BaseView {
    void showVersion(VersoinModel model);
}
