/*
 * Binds each SearchMerberModel.DataListBean row to a nickname, a mobile number and a checkbox,
 * keeping at most one row ticked through selectedPosition. The owner sets selectedPosition and
 * refreshes the list. A tap is only passed on to OnItemCheckListener with the row position, so the
 * listener decides which row ends up ticked.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.uselimit;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;

public class PopAdapter extends BaseQuickAdapter<SearchMerberModel.DataListBean, BaseViewHolder> {

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    private OnItemCheckListener listener;

    /**
     * -1 ticks no row, because holder positions start at 0.
     */
    private int selectedPosition = -1; // 记录选中项的位置
    public PopAdapter(int layoutResId, OnItemCheckListener listener) {
        super(layoutResId);
        this.listener = listener;
    }
    public void setSelectedPosition(int posi){
        this.selectedPosition=posi;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMerberModel.DataListBean item) {
        helper.setText(R.id.tv_nickName, item.getUserNickName());
        helper.setText(R.id.tv_phoneNum, item.getMobile());

        CheckBox checkBox = helper.getView(R.id.checkbox);
        // Clearing the listener before setChecked matters on a recycled view: it still carries the
        // listener from its last binding, and restoring the tick would otherwise call
        // onItemChecked for a row the user never touched.
        checkBox.setOnCheckedChangeListener(null);
        if (selectedPosition == helper.getPosition()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
        // Set the checkbox listener
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(helper, buttonView, isChecked));
    }

    private void onCheckChanged(BaseViewHolder helper, CompoundButton buttonView, boolean isChecked) {
        // Only reports the tap. The tick drawn here is replaced on the next rebind by whatever
        // selectedPosition the listener sets.
        listener.onItemChecked(helper.getPosition(), isChecked);
    }
}
