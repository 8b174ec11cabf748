/*
 * Binding for the device-group screen. It fills the title, title button, right-hand image and list
 * fields from the inflated view, and routes taps on the title button to the activity's no-argument
 * onClick. Unbind nulls those fields and detaches the listener.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class DeviceGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceGroupActivity target;

  private View rlTitleView;

  @UiThread
  public DeviceGroupActivity_ViewBinding(final DeviceGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    // The title button is both a field and a click target, so it is found once, cast for the field
    // and kept in rlTitleView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_title_iv, "field 'rl_title_iv' and method 'onClick'");
    target.rl_title_iv = Utils.castView(view, R.id.rl_title_iv, "field 'rl_title_iv'", RelativeLayout.class);
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rv_DeviceGroupList = Utils.findRequiredViewAsType(source, R.id.rv_deviceGroup_list, "field 'rv_DeviceGroupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceGroupActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.rl_title_iv = null;
    target.iv_right = null;
    target.rv_DeviceGroupList = null;

    rlTitleView.setOnClickListener(null);
    rlTitleView = null;

    super.unbind();
  }
}
