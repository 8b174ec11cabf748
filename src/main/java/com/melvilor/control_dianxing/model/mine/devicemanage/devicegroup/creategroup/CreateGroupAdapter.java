package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;

// 添加组，选择设备适配器
public class CreateGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private OnCheckChangeListener listener;

    public CreateGroupAdapter(int layoutResId, Context context, OnCheckChangeListener listener) {
        super(layoutResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String str) {
        helper.setText(R.id.tv_boxNum, str); //设置TextView的值
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The listener is detached before the box is reset. Otherwise resetting a recycled row
        // would report an uncheck for that row's previous device.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(false);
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
