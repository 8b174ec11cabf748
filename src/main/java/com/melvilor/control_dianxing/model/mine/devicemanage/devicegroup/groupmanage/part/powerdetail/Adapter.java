/*
 * Binds each PowerDetailModel.DataListBean to one item_powerdetail row: the name, an rl_next area
 * shown only for rows marked as fathers, and, for rows whose type is not 1, a checkbox whose state
 * comes from the row's tip. Hosts pass themselves as both listener and context, and should call
 * setCheckMode before rows are bound, because convert reads the mode each time a row is drawn. A
 * user toggle goes through onCheckChanged to the listener with the row position. Taps on rl_next
 * are registered as child clicks, so the host's child-click listener receives them.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.PowerDetailModel;

public class Adapter extends BaseQuickAdapter<PowerDetailModel.DataListBean,BaseViewHolder> {
    private Context context;
    private OnItemCheckListener listener;
    /**
     * Read only in convert, so a change affects only rows drawn afterwards; any value other than 1
     * leaves the boxes interactive.
     */
    private int checkMode = 0; // 为1时CheckBox不可操作

    /**
     * CheckBox选择监听
     */
    public interface OnItemCheckListener {
        /**
         * 当CheckBox状态改变时，调用该函数
         * @param position 当前CheckBox的位置
         * @param isChecked 是否被选择
         */
        void onItemChecked(int position, boolean isChecked);
    }

    public Adapter(int layoutResId, OnItemCheckListener listener,Context context) {
        super(layoutResId);
        this.listener = listener;
        this.context=context;
    }

    public void setCheckMode(int mode) {
        this.checkMode = mode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PowerDetailModel.DataListBean item) {
        helper.setVisible(R.id.rl_next,item.isFather());
        helper.addOnClickListener(R.id.rl_next);
        helper.setText(R.id.tv_name,item.getName());
        // Type 1 rows get the highlight colours and no checkbox; every other type gets black text
        // on white with a checkbox.
        if(item.getType()==1){
            helper.setVisible(R.id.checkbox, false);
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.color_MyCrystal));
            helper.setBackgroundColor(R.id.rl_bg,context.getResources().getColor(R.color.color_bgpower));
        }else {
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.colorBlack1));
            helper.setVisible(R.id.checkbox, true);
            helper.setBackgroundColor(R.id.rl_bg,context.getResources().getColor(R.color.white));
            // 先置空监听，避免下面的setChecked()触发监听
            CheckBox cbx = helper.getView(R.id.checkbox);
            cbx.setOnCheckedChangeListener(null);
            // A tip of 1 checks the box; 0 or any other value clears it.
            if(item.getTip()==1){
                cbx.setChecked(true);
            }else {
                cbx.setChecked(false);
            }
            if(checkMode == 1) {
                cbx.setEnabled(false);
            }else{
                cbx.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(helper, buttonView, isChecked));
            }

        }
    }
    private void onCheckChanged(BaseViewHolder helper, CompoundButton buttonView, boolean isChecked) {
        // The position is read from the holder when the box is toggled, not captured when the row
        // is bound.
        int position = helper.getPosition();
        listener.onItemChecked(position, isChecked);

    }
}
