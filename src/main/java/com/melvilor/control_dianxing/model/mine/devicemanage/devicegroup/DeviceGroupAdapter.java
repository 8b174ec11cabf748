/*
 * Renders one device-group row with its name, creation time and update time. The manage button is
 * shown and made clickable only for state 1.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;

/**
 * 功    能：设备组列表适配器
 */

public class DeviceGroupAdapter extends BaseQuickAdapter<DeviceGroupModel.DataListBean, BaseViewHolder> {
    private Context context;

    public DeviceGroupAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceGroupModel.DataListBean item) {
        helper.setText(R.id.tv_company, item.getName());
        helper.setText(R.id.tv_createTime, item.getCreateTime());
        helper.setText(R.id.tv_joinTime, item.getUpdateTime());

        // State 0 hides the button. A click listener is added only in the state 1 branch, and that
        // is what lets the activity's item-child handler receive manage taps.
        if (item.getState() == 0) {
            helper.setVisible(R.id.cv_manage, false);
        } else if (item.getState() == 1) {
            helper.setVisible(R.id.cv_manage, true);
            helper.addOnClickListener(R.id.cv_manage);
        }
    }
}
