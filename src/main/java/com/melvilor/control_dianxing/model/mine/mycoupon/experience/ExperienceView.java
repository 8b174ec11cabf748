/*
 * Declares nothing beyond BaseView; it types the Experience presenter's view.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.experience;

import com.melvilor.control_dianxing.base.BaseView;

public interface ExperienceView extends BaseView{

}
