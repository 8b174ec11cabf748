/*
 * Contract the closed-orders fragment implements, declaring nothing beyond BaseView.
 */
package com.melvilor.control_dianxing.model.mine.order.close;

import com.melvilor.control_dianxing.base.BaseView;

public interface CloseView extends BaseView {
}
