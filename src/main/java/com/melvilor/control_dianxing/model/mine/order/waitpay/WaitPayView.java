/*
 * Adds no methods to BaseView and serves only as the type WaitPayPresenter is bound to.
 */
package com.melvilor.control_dianxing.model.mine.order.waitpay;

import com.melvilor.control_dianxing.base.BaseView;

public interface WaitPayView extends BaseView {
}
