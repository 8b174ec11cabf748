/*
 * Binds UdpResponse items to rows of the given layout, showing each device's box id.
 */
package com.melvilor.control_dianxing.model.nearbydevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.UdpResponse;

public class NearbyDeviceAdapter extends BaseQuickAdapter<UdpResponse, BaseViewHolder> {

    public NearbyDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UdpResponse item) {
        // Only the box id is shown; the address used on click comes from the fragment's own list.
        helper.setText(R.id.tv_deviceId, item.getBox_id());
    }
}
