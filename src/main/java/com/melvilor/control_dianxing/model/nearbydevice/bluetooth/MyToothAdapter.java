/*
 * Binds paired-device rows for BaseQuickAdapter: the name or mac, a connection status text, an
 * ignore view reported as a child click, and an inline spinner. The activity marks a row with
 * setSelectedPosition and then notifies that item. convert toggles the spinner on the marked row
 * and resets the mark to -1, so each mark affects only the next bind.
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

public class MyToothAdapter extends BaseQuickAdapter<BluetoothREsponse.MyBean, BaseViewHolder> {
    /**
     * -1 means no row is marked. A full notifyDataSetChanged therefore rebinds every row with its
     * status text shown and no spinner.
     */
    private int selectedPosition = -1;
    private Context context;

    public MyToothAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothREsponse.MyBean item) {
        MyLoadingView loadingView = (MyLoadingView) helper.getView(R.id.loadingview);
        // A second notify of a row that already shows a spinner hides it again and brings the
        // status back.
        if (helper.getAdapterPosition() == selectedPosition) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                helper.setVisible(R.id.tv_bluetoothSta,true);
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);
            } else {
                helper.setVisible(R.id.tv_bluetoothSta,false);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setSize(30);
                loadingView.setColor(R.color.color_Text_Black);
                loadingView.startLoading();
        }
        } else {
            helper.setVisible(R.id.tv_bluetoothSta,true);
            loadingView.setVisibility(View.GONE);
    }
        // Lets taps on ll_ignore reach the activity's child-click listener instead of counting as
        // a row click.
        helper.addOnClickListener(R.id.ll_ignore);
        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_bluetoothName, item.getMac());
        } else {
            helper.setText(R.id.tv_bluetoothName, item.getName());
    }
       // Only "0" shows the not-connected text; any other state, including an unexpected one,
       // shows connected.
       if(item.getState().equals("0")){
           helper.setText(R.id.tv_bluetoothSta,"未连接");
       }else {
           helper.setText(R.id.tv_bluetoothSta,"已连接");
       }
        // Cleared after every bind, so the next rebind of any row sees no mark unless
        // setSelectedPosition is called again.
        selectedPosition=-1;
}
}
