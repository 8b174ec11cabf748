/*
 * Declares nothing beyond BaseView; it types the OverTime presenter's view.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.overtime;

import com.melvilor.control_dianxing.base.BaseView;

public interface OverTimeView extends BaseView{

}
