/*
 * Contract the voucher fragment implements, adding nothing beyond BaseView.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.voucher;

import com.melvilor.control_dianxing.base.BaseView;

public interface VoucherView extends BaseView {
}
