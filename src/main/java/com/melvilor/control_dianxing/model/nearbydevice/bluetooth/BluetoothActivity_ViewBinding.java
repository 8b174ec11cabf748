/*
 * Connects BluetoothActivity's @BindView fields to the views of its inflated layout and clears
 * them again on unbind. The constructor first lets BaseActivity_ViewBinding bind the base fields,
 * then looks up each view by id and checks its type. unbind nulls the same fields before handing
 * off to the base unbind, so it mirrors the constructor field for field.
 */
package com.melvilor.control_dianxing.model.nearbydevice.bluetooth;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;

public class BluetoothActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BluetoothActivity target;

  @UiThread
  public BluetoothActivity_ViewBinding(BluetoothActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type. The quoted text names
    // the field in that error.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.tooth_switch = Utils.findRequiredViewAsType(source, R.id.tooth_switch, "field 'tooth_switch'", Switch.class);
    target.openB_loadingview = Utils.findRequiredViewAsType(source, R.id.openB_loadingview, "field 'openB_loadingview'", MyLoadingView.class);
    target.ll_biuetooth = Utils.findRequiredViewAsType(source, R.id.ll_biuetooth, "field 'll_biuetooth'", LinearLayout.class);
    target.ll_blueinfo = Utils.findRequiredViewAsType(source, R.id.ll_blueinfo, "field 'll_blueinfo'", LinearLayout.class);
    target.rl_MyDevice = Utils.findRequiredViewAsType(source, R.id.rl_myDevice, "field 'rl_MyDevice'", RelativeLayout.class);
    target.rl_OtherDevice = Utils.findRequiredViewAsType(source, R.id.rl_otherDevice, "field 'rl_OtherDevice'", RelativeLayout.class);
    target.tv_MyName = Utils.findRequiredViewAsType(source, R.id.tv_myName, "field 'tv_MyName'", TextView.class);
    target.rv_MyDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_myDevice_list, "field 'rv_MyDeviceList'", RecyclerView.class);
    target.rv_OtherDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_otherDevice_list, "field 'rv_OtherDeviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BluetoothActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.tooth_switch = null;
    target.openB_loadingview = null;
    target.ll_biuetooth = null;
    target.ll_blueinfo = null;
    target.rl_MyDevice = null;
    target.rl_OtherDevice = null;
    target.tv_MyName = null;
    target.rv_MyDeviceList = null;
    target.rv_OtherDeviceList = null;

    // Subclass fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
