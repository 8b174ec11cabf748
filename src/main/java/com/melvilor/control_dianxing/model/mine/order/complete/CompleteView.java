/*
 * Adds no methods to BaseView and serves only as the type CompletePresenter is bound to.
 */
package com.melvilor.control_dianxing.model.mine.order.complete;

import com.melvilor.control_dianxing.base.BaseView;

public interface CompleteView extends BaseView {
}
