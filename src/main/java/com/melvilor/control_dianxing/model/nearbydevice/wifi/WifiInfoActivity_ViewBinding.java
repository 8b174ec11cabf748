/*
 * Binds WifiInfoActivity's view fields to layout views by id and clears them again on unbind; the
 * base class binds and clears the fields it owns.
 */
package com.melvilor.control_dianxing.model.nearbydevice.wifi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;

/**
 * Keeps the target only between construction and unbind, so a second unbind can be detected.
 */
public class WifiInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WifiInfoActivity target;

    @UiThread
    public WifiInfoActivity_ViewBinding(WifiInfoActivity target, View source) {
        super(target, source);
        this.target = target;

       target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
       target.wifi_switch = Utils.findRequiredViewAsType(source, R.id.wifi_switch, "field 'wifi_switch'", Switch.class);
       target.rv_MyNetList = Utils.findRequiredViewAsType(source, R.id.rv_myNet_list, "field 'rv_MyNetList'", RecyclerView.class);
       target.rv_OtherNetList = Utils.findRequiredViewAsType(source, R.id.rv_otherNet_list, "field 'rv_OtherNetList'", RecyclerView.class);
       target.openW_Loadingview = Utils.findRequiredViewAsType(source, R.id.openW_loadingview, "field 'openW_Loadingview'", MyLoadingView.class);
       target.iv_NeedPwd = Utils.findRequiredViewAsType(source, R.id.iv_needPwd, "field 'iv_NeedPwd'", ImageView.class);
       target.ll_wifiInfo = Utils.findRequiredViewAsType(source, R.id.ll_wifiInfo, "field 'll_wifiInfo'", LinearLayout.class);
        target.ll_wifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'll_wifi'", LinearLayout.class);
        target.tv_noStart = Utils.findRequiredViewAsType(source, R.id.tv_noStart, "field 'tv_noStart'", TextView.class);
        target.tv_connectName = Utils.findRequiredViewAsType(source, R.id.tv_connectName, "field 'tv_connectName'", TextView.class);
        target.rl_connected = Utils.findRequiredViewAsType(source, R.id.rl_connected, "field 'rl_connected'", RelativeLayout.class);
        target.rl_MyNet = Utils.findRequiredViewAsType(source, R.id.rl_MyNet, "field 'rl_MyNet'", RelativeLayout.class);
        target.rl_otherNet = Utils.findRequiredViewAsType(source, R.id.rl_otherNet, "field 'rl_otherNet'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WifiInfoActivity target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above fails on any repeat call.
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.tv_Title = null;
        target.wifi_switch = null;
        target.rv_MyNetList = null;
        target.rv_OtherNetList = null;
        target.openW_Loadingview = null;
        target.iv_NeedPwd = null;
        target.ll_wifiInfo = null;
       target.ll_wifi = null;
       target.tv_noStart = null;
       target.tv_connectName = null;
       target.rl_connected = null;
       target.rl_MyNet = null;
       target.rl_otherNet = null;

        // The base class clears its own bindings last, after this class's fields.
        super.unbind();
    }
}
