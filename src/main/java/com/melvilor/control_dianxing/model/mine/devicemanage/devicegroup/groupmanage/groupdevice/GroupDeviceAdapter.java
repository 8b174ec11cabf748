/*
 * Renders each device row of the group list: it fills in the device number, mobile, code and
 * activation time, and registers the two action views for child clicks.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.GroupDeviceModel;

public class GroupDeviceAdapter extends BaseQuickAdapter<GroupDeviceModel.DataListBean,BaseViewHolder> {

    private Context context;

    public GroupDeviceAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDeviceModel.DataListBean item) {
        helper.setText(R.id.tv_boxNum,item.getDeviceNo());
        helper.setText(R.id.tv_phoneNum,item.getMobile());
        helper.setText(R.id.tv_codeNum,item.getCodeX());
        helper.setText(R.id.tv_time,item.getActivateTime());
        // Registering these ids is what routes taps on them to the activity's
        // OnItemChildClickListener; other views in the row raise no child click.
        helper.addOnClickListener(R.id.tv_useLimit);
        helper.addOnClickListener(R.id.tv_returnDevice);
    }
}
