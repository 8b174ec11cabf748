/*
 * Connects DeviceInfoActivity's annotated fields to views in the inflated layout and routes clicks
 * on the three info rows to its onClick method. The constructor looks up each required view by id,
 * casts it to the field's type and stores it. It also keeps the three clickable views so that
 * unbind can remove their listeners. unbind then nulls every field and can run only once.
 */
package com.melvilor.control_dianxing.model.nearbydevice.deviceinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class DeviceInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind call sees null and throws IllegalStateException.
   */
  private DeviceInfoActivity target;

  /**
   * Held apart from the target's fields, so the listener can still be removed after those fields
   * are cleared.
   */
  private View wifiInfoView;

  private View bluetoothInfoView;

  private View netInfoView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable row: it is found as a plain View, then cast for the field and
    // given a listener.
    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the description names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.rl_wifiInfo, "field 'rl_wifiInfo' and method 'onClick'");
    target.rl_wifiInfo = Utils.castView(view, R.id.rl_wifiInfo, "field 'rl_wifiInfo'", RelativeLayout.class);
    wifiInfoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bluetoothInfo, "field 'rl_Bluetooth' and method 'onClick'");
    target.rl_Bluetooth = Utils.castView(view, R.id.rl_bluetoothInfo, "field 'rl_Bluetooth'", RelativeLayout.class);
    bluetoothInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_netInfo, "field 'rl_NetInfo' and method 'onClick'");
    target.rl_NetInfo = Utils.castView(view, R.id.rl_netInfo, "field 'rl_NetInfo'", RelativeLayout.class);
    netInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_DeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_deviceInfo, "field 'll_DeviceInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.rl_wifiInfo = null;
    target.rl_Bluetooth = null;
    target.rl_NetInfo = null;
    target.ll_DeviceInfo = null;

    // Listeners are cleared before the references are dropped, so the rows no longer call into the
    // released activity.
    wifiInfoView.setOnClickListener(null);
    wifiInfoView = null;
    bluetoothInfoView.setOnClickListener(null);
    bluetoothInfoView = null;
    netInfoView.setOnClickListener(null);
    netInfoView = null;

    // The base binding releases its own views after this class has cleared its fields.
    super.unbind();
  }
}
