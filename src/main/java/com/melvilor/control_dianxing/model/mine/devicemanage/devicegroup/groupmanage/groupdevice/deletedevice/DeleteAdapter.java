/*
 * Shows each searched member's mobile number and nickname in a row with a checkbox, and shows at
 * most one row as checked: the one whose position equals selectedPosition. A checkbox change does
 * not change the selection itself. It passes the row position and new state to the listener. The
 * owner then calls setSelectedPosition and rebinds the rows so the boxes match.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.deletedevice;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;

public class DeleteAdapter  extends BaseQuickAdapter<SearchMerberModel.DataListBean, BaseViewHolder> {

    private OnItemCheckListener listener;
    /**
     * -1 matches no adapter position, so every row binds unchecked until the owner picks one.
     */
    private int selectedPosition = -1;

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }


    public DeleteAdapter(int layoutResId, OnItemCheckListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMerberModel.DataListBean item) {
        helper.setText(R.id.tv_phoneNum, item.getMobile()).setText(R.id.tv_nickName, item.getUserNickName());

        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The listener must come off before setChecked. Otherwise the programmatic change on a
        // recycled view would fire the callback meant for the row it showed before.
        checkBox.setOnCheckedChangeListener(null);

        // Set selected state based on current selectedPosition
        if (selectedPosition == helper.getPosition()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked)->{
            onCheckChanged(helper, buttonView, isChecked);
        });

    }

    private void onCheckChanged(BaseViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        // The position is read from the holder when the box is tapped, not captured when the row
        // was bound, so it reflects the row as it is now.
        listener.onItemChecked(holder.getPosition(), isChecked);
    }
}
