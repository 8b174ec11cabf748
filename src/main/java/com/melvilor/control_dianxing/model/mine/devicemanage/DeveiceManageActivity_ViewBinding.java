/*
 * Butterknife binding for the device-management menu. The constructor looks up the title text and
 * the two cards in the inflated view, and sends taps on both cards to the activity's single
 * onClick. Unbind later clears the same references, so the view tree no longer points back at the
 * activity.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class DeveiceManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeveiceManageActivity target;

  private View cardViewDevice;

  private View cardViewDeviceGroup;

  @UiThread
  public DeveiceManageActivity_ViewBinding(final DeveiceManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    // Both cards share one handler, which tells them apart by view id, so the view passed through
    // must be the tapped card itself.
    view = Utils.findRequiredView(source, R.id.cardView_device, "method 'onClick'");
    cardViewDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView_deviceGrope, "method 'onClick'");
    cardViewDeviceGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeveiceManageActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listener fields that the first
    // unbind nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;

    cardViewDevice.setOnClickListener(null);
    cardViewDevice = null;
    cardViewDeviceGroup.setOnClickListener(null);
    cardViewDeviceGroup = null;

    super.unbind();
  }
}
