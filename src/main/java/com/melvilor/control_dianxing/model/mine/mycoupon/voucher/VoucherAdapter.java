/*
 * Binds each VoucherModel to one row of the given layout, setting the price text on tv_pice and a
 * fixed voucher background drawable.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.voucher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.VoucherModel;

public class VoucherAdapter extends BaseQuickAdapter<VoucherModel,BaseViewHolder>{

    public VoucherAdapter( int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherModel item) {
        // The amount string, such as ¥30, is shown as given.
        helper.setText(R.id.tv_pice,item.getPice());
        helper.setBackgroundRes(R.id.tv_pice,R.drawable.quan2x);
    }
}
