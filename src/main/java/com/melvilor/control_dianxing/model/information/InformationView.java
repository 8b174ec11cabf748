/*
 * View contract that InformationActivity implements; it declares nothing beyond BaseView.
 */
package com.melvilor.control_dianxing.model.information;

import com.melvilor.control_dianxing.base.BaseView;

public interface InformationView extends BaseView {
}
