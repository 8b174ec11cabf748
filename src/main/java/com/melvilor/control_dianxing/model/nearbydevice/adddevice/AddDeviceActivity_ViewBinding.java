/*
 * Links the @BindView fields of AddDeviceActivity to views found under a root view and later
 * clears them. The constructor looks up each required id and casts the view to the field's
 * declared widget type; a missing view or wrong type fails there, with the field name in the
 * message. unbind nulls the same eight fields before calling the base binding's unbind, so the
 * activity keeps no view references afterwards.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class AddDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null here is how a second unbind is detected.
   */
  private AddDeviceActivity target;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field, which makes a failed lookup point straight at the
    // @BindView it belongs to.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
    target.et_WifiName = Utils.findRequiredViewAsType(source, R.id.et_wifiName, "field 'et_WifiName'", EditText.class);
    target.et_WifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifiPwd, "field 'et_WifiPwd'", EditText.class);
    target.iv_WifiName = Utils.findRequiredViewAsType(source, R.id.iv_wifiName, "field 'iv_WifiName'", ImageView.class);
    target.ll_WifiName = Utils.findRequiredViewAsType(source, R.id.ll_wifiName, "field 'll_WifiName'", LinearLayout.class);
    target.iv_WifiPwd = Utils.findRequiredViewAsType(source, R.id.iv_wifiPwd, "field 'iv_WifiPwd'", ImageView.class);
    target.ll_WifiPwd = Utils.findRequiredViewAsType(source, R.id.ll_wifiPwd, "field 'll_WifiPwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.bt_next = null;
    target.et_WifiName = null;
    target.et_WifiPwd = null;
    target.iv_WifiName = null;
    target.ll_WifiName = null;
    target.iv_WifiPwd = null;
    target.ll_WifiPwd = null;

    // The base class is released after this class's own fields, the reverse of the constructor
    // order.
    super.unbind();
  }
}
