/*
 * Binds each group row, showing its name and registering the join button so its taps reach the
 * activity's child-click listener.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.chosegroup;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;

public class ChoseGroupAdapter extends BaseQuickAdapter<DeviceGroupModel.DataListBean, BaseViewHolder> {
    private Context context;

    public ChoseGroupAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceGroupModel.DataListBean item) {
        helper.setText(R.id.tv_groupName, item.getName());
        // Without this registration, taps on tv_join would never reach onChildItemClick.
        helper.addOnClickListener(R.id.tv_join);
    }

}
