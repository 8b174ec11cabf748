/*
 * Binds one role row: name, remark, creation time, which action area is visible, and the state
 * label and icon. The ids registered with addOnClickListener here are the ones PartActivity
 * handles in onItemChildClick, so hiding, renaming or re-registering a view here changes which
 * actions a row offers.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;

//角色适配器
public class PartAdapter extends BaseQuickAdapter<PartListModel.DataListBean, BaseViewHolder> {
    /**
     * Used only to fetch the state icons.
     */
    private Context context;
    public PartAdapter(int layoutResId, Context acitvity) {
        super(layoutResId);
        this.context=acitvity;

    }

    @Override
    protected void convert(BaseViewHolder helper, PartListModel.DataListBean item) {

        helper.setText(R.id.tv_part_name, item.getName())
                .setText(R.id.part_show, item.getRemark())
                .setText(R.id.tv_time, item.getCreateTime());

        // Type 0 shows only the details block; any other type shows config and edit. The ids given
        // to helper.addOnClickListener must match the cases in PartActivity.onItemChildClick.
        if (item.getType() == 0) {  //Type==0   点击查看权限


            helper.setVisible(R.id.ll_power_details, true);
            helper.setVisible(R.id.ll_power_deploy,false);

            helper.addOnClickListener(R.id.ll_power_details);
        } else {                   //其他类型  显示配置与编辑
            helper.setVisible(R.id.ll_power_details, false);
            helper.setVisible(R.id.ll_power_deploy,true);

            helper.addOnClickListener(R.id.tv_power_deploy).addOnClickListener(R.id.tv_editor);
        }
        // Only state 1 is labelled available with its icon; every other value, including 0, is
        // labelled unavailable with the other icon.
        if (item.getState()==1){
            helper.setText(R.id.tv_state,"可用");
            helper.setImageDrawable(R.id.iv_state,context.getResources().getDrawable(R.drawable.zhuangtai));
        }else{
            helper.setText(R.id.tv_state,"不可用");
            helper.setImageDrawable(R.id.iv_state,context.getResources().getDrawable(R.drawable.hong));
        }



    }

}
