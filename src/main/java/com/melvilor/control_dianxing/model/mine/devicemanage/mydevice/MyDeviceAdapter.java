/*
 * Fills one device row with its number, phone, code and activation time. It then shows either the
 * group name or a join entry whose clicks reach the activity's child-click listener.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.MyDevicesModel;

public class MyDeviceAdapter extends BaseQuickAdapter<MyDevicesModel.DataListBean, BaseViewHolder> {
    private Context context;

    public MyDeviceAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Runs for every row bound, including rows whose holders are reused.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyDevicesModel.DataListBean item) {
        helper.setText(R.id.tv_boxNum, item.getDeviceNo());
        helper.setText(R.id.tv_phoneNum, item.getMobile());
        helper.setText(R.id.tv_codeNum, item.getCodeX());
        helper.setText(R.id.tv_time, item.getActivateTime());
        // devices without a group offer the "join group" entry instead of the group name
        if (item.getGroupId() == 0) {
            // Both rows are set on every bind because holders are recycled; a holder last used for
            // a grouped device would otherwise keep the wrong row visible.
            helper.setVisible(R.id.rl_belong, false);
            helper.setVisible(R.id.rl_joinDeviceGroup, true);
            // Registering the child view here is what makes taps on it reach
            // MyDeviceActivity.onItemChildClick.
            helper.addOnClickListener(R.id.rl_joinDeviceGroup);
        } else {
            helper.setVisible(R.id.rl_belong, true);
            helper.setVisible(R.id.rl_joinDeviceGroup, false);
            helper.setText(R.id.tv_groupName, item.getGroupName());
        }
    }
}
