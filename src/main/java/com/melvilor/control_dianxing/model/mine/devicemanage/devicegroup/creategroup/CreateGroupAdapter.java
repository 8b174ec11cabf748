package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;

import java.util.ArrayList;
import java.util.List;

// 添加组，选择设备适配器
public class CreateGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private OnCheckChangeListener listener;
    private List<String> selectedDevices = new ArrayList<>();

    public CreateGroupAdapter(int layoutResId, Context context, OnCheckChangeListener listener) {
        super(layoutResId);
        this.context = context;
        this.listener = listener;
    }

    /** The screen's own list of ticked devices, which the rows show. */
    public void setSelectedDevices(List<String> selectedDevices) {
        this.selectedDevices = selectedDevices;
    }

    @Override
    protected void convert(BaseViewHolder helper, String str) {
        helper.setText(R.id.tv_boxNum, str); //设置TextView的值
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The listener is detached while the box is set from the selection. Otherwise rebinding a
        // recycled row would report a change for that row's previous device.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedDevices.contains(str));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckChanged(helper, buttonView, isChecked));
    }

    private void onItemCheckChanged(BaseViewHolder helper, CompoundButton buttonView, boolean isChecked) {
        // The position is read at tap time. It must index the activity's device list in the same
        // order.
        listener.onCheckChanged(helper.getPosition(), isChecked);
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(int position, boolean isChecked);
    }
}
