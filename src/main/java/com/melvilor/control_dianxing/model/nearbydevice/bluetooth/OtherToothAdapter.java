/*
 * Binds rows for unpaired nearby devices, labelling each with its name or, when that is empty, its
 * mac. It shares MyToothAdapter's spinner toggle: the activity sets a position, notifies that
 * item, and convert shows or hides the spinner on that row before resetting the mark. These rows
 * hide both the status text and the ignore view, so only the row tap (connect) is possible.
 */
package com.melvilor.control_dianxing.model.nearbydevice.bluetooth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.BluetoothREsponse;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;

public class OtherToothAdapter extends BaseQuickAdapter<BluetoothREsponse.OthersBean, BaseViewHolder> {
    private int selectedPosition = -1;
    private Context context;
    public OtherToothAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, BluetoothREsponse.OthersBean item) {
        MyLoadingView loadingView = (MyLoadingView) helper.getView(R.id.loadingview);
        // Example: after setSelectedPosition(2) and notifyItemChanged(2), row 2 binds with its
        // spinner hidden, so the spinner starts. A rebind after the mark is cleared then hides it.
        if (helper.getAdapterPosition() == selectedPosition) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);

            } else {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setSize(30);
                loadingView.setColor(R.color.color_Text_Black);
                loadingView.startLoading();
            }
        } else {
            loadingView.setVisibility(View.GONE);
        }
        // The layout is shared with the paired list, so the ignore and status views must be hidden
        // for every row here.
        helper.setVisible(R.id.ll_ignore,false);
        helper.setVisible(R.id.tv_bluetoothSta,false);
        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_bluetoothName, item.getMac());
        } else {
            helper.setText(R.id.tv_bluetoothName, item.getName());
        }
        // Reset after each bind, so the mark applies to a single convert call only.
        selectedPosition=-1;
    }
}
