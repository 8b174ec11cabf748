/*
 * Looks up NetInfoActivity's nine annotated views by id in the inflated layout, casts each one to
 * its field type and assigns it. unbind clears them all. There are no click bindings, so unbind
 * only nulls the fields before handing off to the base binding.
 */
package com.melvilor.control_dianxing.model.nearbydevice.netinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class NetInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private NetInfoActivity target;

  @UiThread
  public NetInfoActivity_ViewBinding(NetInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class, and the message names the field. The assignment order differs from the order the
    // activity declares its fields, but this has no effect.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_netName = Utils.findRequiredViewAsType(source, R.id.tv_netName, "field 'tv_netName'", TextView.class);
    target.tv_netQD = Utils.findRequiredViewAsType(source, R.id.tv_netQD, "field 'tv_netQD'", TextView.class);
    target.tv_netIP = Utils.findRequiredViewAsType(source, R.id.tv_netIP, "field 'tv_netIP'", TextView.class);
    target.tv_netMAC = Utils.findRequiredViewAsType(source, R.id.tv_netMAC, "field 'tv_netMAC'", TextView.class);
    target.ll_netInfo = Utils.findRequiredViewAsType(source, R.id.ll_netInfo, "field 'll_netInfo'", LinearLayout.class);
    target.tv_NetTitle = Utils.findRequiredViewAsType(source, R.id.tv_netTitle, "field 'tv_NetTitle'", TextView.class);
    target.rl_QD = Utils.findRequiredViewAsType(source, R.id.rl_QD, "field 'rl_QD'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NetInfoActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.ll_empty = null;
    target.tv_netName = null;
    target.tv_netQD = null;
    target.tv_netIP = null;
    target.tv_netMAC = null;
    target.ll_netInfo = null;
    target.tv_NetTitle = null;
    target.rl_QD = null;

    // The base binding releases whatever it bound, after this class has cleared its own fields.
    super.unbind();
  }
}
