/*
 * Fills the eight @BindView fields of ConnectDeviceActivity from a root view and clears them
 * again. The constructor requires every id to exist and to have the declared widget type, so a
 * layout lacking any of them fails immediately, with the field name in the message. unbind nulls
 * all eight fields, throws on a repeat call, and then releases the base binding.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class ConnectDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Keeps the activity only until unbind; after that it is null, which is how a repeat call is
   * caught.
   */
  private ConnectDeviceActivity target;

  @UiThread
  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    // The three status images are bound separately so the activity can show each state on its own.
    target.iv_Connectting = Utils.findRequiredViewAsType(source, R.id.iv_connectting, "field 'iv_Connectting'", ImageView.class);
    target.iv_ConnectSuccess = Utils.findRequiredViewAsType(source, R.id.iv_connectSuccess, "field 'iv_ConnectSuccess'", ImageView.class);
    target.iv_ConnectFail = Utils.findRequiredViewAsType(source, R.id.iv_connectFail, "field 'iv_ConnectFail'", ImageView.class);
    target.ll_ConnectDevice = Utils.findRequiredViewAsType(source, R.id.ll_connectDevice, "field 'll_ConnectDevice'", LinearLayout.class);
    target.ll_SendMsg = Utils.findRequiredViewAsType(source, R.id.ll_sendMsg, "field 'll_SendMsg'", LinearLayout.class);
    target.ll_ConnectNet = Utils.findRequiredViewAsType(source, R.id.ll_ConnectNet, "field 'll_ConnectNet'", LinearLayout.class);
    // Binds the bar that ConnectDeviceActivity sets to 50 in initView.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ConnectDeviceActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.iv_Connectting = null;
    target.iv_ConnectSuccess = null;
    target.iv_ConnectFail = null;
    target.ll_ConnectDevice = null;
    target.ll_SendMsg = null;
    target.ll_ConnectNet = null;
    target.progressBar = null;

    // The base class is released only after this class's fields are cleared, reversing the
    // constructor order.
    super.unbind();
  }
}
