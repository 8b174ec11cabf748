/*
 * Renders each VoucherModel row for OverTime: the getPice text goes into tv_pice over the guoqi2x
 * background. tv_tips is hidden with setVisible(false), which in BaseViewHolder makes the view
 * invisible rather than gone, so it keeps its space in the row.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.overtime;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.VoucherModel;

public class OverTimeAdapter extends BaseQuickAdapter<VoucherModel, BaseViewHolder> {

    public OverTimeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoucherModel model) {
        baseViewHolder.setText(R.id.tv_pice,model.getPice());
        baseViewHolder.setBackgroundRes(R.id.tv_pice,R.drawable.guoqi2x);
        baseViewHolder.setVisible(R.id.tv_tips,false);
    }
}
