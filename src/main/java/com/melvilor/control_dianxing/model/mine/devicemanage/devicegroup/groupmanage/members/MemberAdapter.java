/*
 * Binds one group member per list row. The four text fields are copied straight from the item. The
 * item's type, then its state, picks the status label, its colour, the status icon and whether the
 * action row is shown. Only rows whose type is not 0 and whose state is 0 or 1 register click
 * listeners on the start and edit buttons; the activity tells those clicks apart by child view id.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.MemberListModel;

/**
 * Rows are inflated from the layout id passed in. The context is kept only to look up colours and
 * drawables for the status views.
 */
public class MemberAdapter extends BaseQuickAdapter<MemberListModel.DataListBean,BaseViewHolder> {

    private Context context;
    public MemberAdapter( int layoutResId,Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListModel.DataListBean item) {
        helper.setText(R.id.tv_nickname,item.getUserNickName());
        helper.setText(R.id.tv_phone,item.getMobile());
        helper.setText(R.id.tv_part,item.getRoleName());
        helper.setText(R.id.tv_time,item.getCreateTime());

        // Type 0 ignores the state completely. It always shows the enabled label and icon and
        // hides the action row, so such a member can be neither toggled nor edited from this list.
        if (item.getType()==0){
            helper.setGone(R.id.ll_show, false);
            helper.setText(R.id.tv_state, "启用中");
            helper.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.color_Text_Tip));
            helper.setImageDrawable(R.id.iv_state, context.getResources().getDrawable(R.drawable.zhuangtai));
        }else {
            // The button text is the opposite of the current state. For example, a state 0 row
            // reads "停用中" with a "启用" button, and a state 1 row reads "启用中" with a "停用" button.
            if (item.getState()==0){
                helper.setVisible(R.id.ll_show, true);
                helper.setText(R.id.tv_state, "停用中");
                helper.setText(R.id.tv_5, R.string.join_Time);
                helper.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.color_Text_Tip));
                helper.setImageDrawable(R.id.iv_state, context.getResources().getDrawable(R.drawable.shanchu));
                helper.setText(R.id.tv_start,"启用");
                helper.addOnClickListener(R.id.tv_start);
                helper.addOnClickListener(R.id.tv_edit);
            }else if (item.getState()==1){
                helper.setVisible(R.id.ll_show, true);
                helper.setText(R.id.tv_5, R.string.join_Time);
                helper.setText(R.id.tv_state, "启用中");
                helper.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.color_Text_Tip));
                helper.setImageDrawable(R.id.iv_state, context.getResources().getDrawable(R.drawable.zhuangtai));
                helper.setText(R.id.tv_start,"停用");
                helper.addOnClickListener(R.id.tv_start);
                helper.addOnClickListener(R.id.tv_edit);

            }else if (item.getState()==2){
                helper.setGone(R.id.ll_show, false);
                helper.setText(R.id.tv_state, "待确认");
                helper.setText(R.id.tv_5, R.string.invite_Time);
                helper.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.color_Red));
                helper.setImageDrawable(R.id.iv_state, context.getResources().getDrawable(R.drawable.daiqueren));
            }
        }
    }
}
