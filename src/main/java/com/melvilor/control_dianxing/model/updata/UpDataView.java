/*
 * Adds nothing to BaseView; the update screen implements it.
 */
package com.melvilor.control_dianxing.model.updata;

import com.melvilor.control_dianxing.base.BaseView;

public interface UpDataView extends BaseView{
}
