/*
 * Fills the six @BindView fields of AddWFActivity from a root view and clears them again. Each
 * lookup requires the id to exist and to have the declared widget type, and names the field in the
 * error if not. unbind nulls all six fields, refuses a second call, and then lets the base binding
 * release its own.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class AddWFActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private AddWFActivity target;

  @UiThread
  public AddWFActivity_ViewBinding(AddWFActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    // The two layouts bound here are the panels AddWFActivity switches between after each Wi-Fi
    // check.
    target.ll_GoConWifi = Utils.findRequiredViewAsType(source, R.id.ll_goConWifi, "field 'll_GoConWifi'", LinearLayout.class);
    target.rl_GoSetting = Utils.findRequiredViewAsType(source, R.id.rl_goSetting, "field 'rl_GoSetting'", RelativeLayout.class);
    target.tvWifiPwd = Utils.findRequiredViewAsType(source, R.id.tv_wifiPwd, "field 'tvWifiPwd'", TextView.class);
    target.bt_Connect = Utils.findRequiredViewAsType(source, R.id.bt_Connect, "field 'bt_Connect'", Button.class);
    target.bt_Setting = Utils.findRequiredViewAsType(source, R.id.bt_Setting, "field 'bt_Setting'", Button.class);
  }

  @Override
  public void unbind() {
    AddWFActivity target = this.target;
    // A second unbind throws here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.ll_GoConWifi = null;
    target.rl_GoSetting = null;
    target.tvWifiPwd = null;
    target.bt_Connect = null;
    target.bt_Setting = null;

    // The base release comes last, after this class's own fields are nulled.
    super.unbind();
  }
}
