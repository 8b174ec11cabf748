/*
 * Fills list rows from WifiListResponse.OthersBean items with the network name, a lock icon and a
 * loading spinner. This adapter has no ignore action. setSelectedPosition marks one row, and
 * convert toggles the spinner when the bound row's adapter position matches. Every call to convert
 * resets the mark to -1, so a marked position acts only on the next bind, and only if that bind is
 * for the marked row.
 */
package com.melvilor.control_dianxing.model.nearbydevice.wifi;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.WifiListResponse;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;

public class OtherWifiAdapter extends BaseQuickAdapter<WifiListResponse.OthersBean, BaseViewHolder> {
    private Context context;
    /**
     * -1 never equals an adapter position, so by default no row toggles.
     */
    private int selectedPosition = -1;
    public OtherWifiAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, WifiListResponse.OthersBean item) {
        MyLoadingView loadingview = helper.getView(R.id.loadingview);
        if (helper.getAdapterPosition() == selectedPosition)
        {
            // The spinner's current visibility on the recycled holder decides the change. If it is
            // showing, it is stopped and hidden; otherwise it is shown at size 30 and started.
            if(loadingview.getVisibility()==View.VISIBLE)
            {
                loadingview.stopLoading();//消失
                loadingview.setVisibility(View.GONE);
            }else {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setSize(30);
                loadingview.setColor(R.color.color_Text_Black);
                loadingview.startLoading();//开始播放动画
            }

        } else {
            // Every unmarked row hides the spinner, which clears one left on a reused holder.
            loadingview.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_wifiName, item.getSsid());
        // The lock value is compared as the string "0"; any other value is shown as needing a
        // password.
        if(item.getLock().equals("0"))
        {
            helper.setImageDrawable(R.id.iv_needPwd,context.getResources().getDrawable(R.drawable.wifinopwad2x));
        }else
        {
            helper.setImageDrawable(R.id.iv_needPwd,context.getResources().getDrawable(R.drawable.wifineedpwd2x));
        }
        selectedPosition = -1;
    }
}
