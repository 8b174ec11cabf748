/*
 * Renders each VoucherModel row for Experience: the getPice text goes into tv_pice over the quan2x
 * background, and txt_delete is registered so its taps reach Experience's child-click listener.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.experience;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.VoucherModel;

public class ExperienceAdapter extends BaseQuickAdapter<VoucherModel, BaseViewHolder> {

    public ExperienceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoucherModel model) {
        baseViewHolder.setText(R.id.tv_pice,model.getPice());
        baseViewHolder.setBackgroundRes(R.id.tv_pice,R.drawable.quan2x);
        baseViewHolder.addOnClickListener(R.id.txt_delete);
    }
}
