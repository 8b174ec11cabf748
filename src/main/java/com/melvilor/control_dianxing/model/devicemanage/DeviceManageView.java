/*
 * View contract implemented by the DeviceManage fragment; it declares nothing beyond BaseView.
 */
package com.melvilor.control_dianxing.model.devicemanage;

import com.melvilor.control_dianxing.base.BaseView;

public interface DeviceManageView extends BaseView {
}
