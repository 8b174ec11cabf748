/*
 * Connects PersonalMainActivity's annotated fields and its tab click handler to views in a layout,
 * and later undoes that link. The constructor looks up each required view by id and assigns it to
 * the activity. It then attaches a debouncing listener to each of the four tab containers, and
 * each listener forwards to onClick. unbind clears those fields and listeners and may be called
 * only once.
 */
package com.melvilor.control_dianxing.model.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;

public class PersonalMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalMainActivity target;

  /**
   * Kept so unbind can remove the listeners set here. view2, view3, view5 and view7 hold the
   * MyHost, NearbyDevice, HostMall and PersonCenter containers.
   */
  private View view2;

  private View view3;

  private View view5;

  private View view7;

  @UiThread
  public PersonalMainActivity_ViewBinding(final PersonalMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type. A broken layout therefore fails here rather than as a later null.
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    target.iv_MyHost = Utils.findRequiredViewAsType(source, R.id.iv_MyHost, "field 'iv_MyHost'", ImageView.class);
    target.tv_MyHost = Utils.findRequiredViewAsType(source, R.id.tv_MyHost, "field 'tv_MyHost'", TextView.class);
    target.iv_NearbyDevice = Utils.findRequiredViewAsType(source, R.id.iv_NearbyDevice, "field 'iv_NearbyDevice'", ImageView.class);
    target.tv_NearbyDevice = Utils.findRequiredViewAsType(source, R.id.tv_NearbyDevice, "field 'tv_NearbyDevice'", TextView.class);
    target.iv_HostMall = Utils.findRequiredViewAsType(source, R.id.iv_HostMall, "field 'iv_HostMall'", ImageView.class);
    target.tv_HostMall = Utils.findRequiredViewAsType(source, R.id.tv_HostMall, "field 'tv_HostMall'", TextView.class);
    target.iv_PersonCenter = Utils.findRequiredViewAsType(source, R.id.iv_PersonCenter, "field 'iv_PersonCenter'", ImageView.class);
    target.tv_PersonCenter = Utils.findRequiredViewAsType(source, R.id.tv_PersonCenter, "field 'tv_PersonCenter'", TextView.class);
    view2 = Utils.findRequiredView(source, R.id.ll_MyHost, "method 'onClick'");
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so rapid taps cannot fire onClick twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.ll_NearbyDevice, "method 'onClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view5 = Utils.findRequiredView(source, R.id.ll_HostMall, "method 'onClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7 = Utils.findRequiredView(source, R.id.ll_PersonCenter, "method 'onClick'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalMainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noScrollViewPager = null;
    target.iv_MyHost = null;
    target.tv_MyHost = null;
    target.iv_NearbyDevice = null;
    target.tv_NearbyDevice = null;
    target.iv_HostMall = null;
    target.tv_HostMall = null;
    target.iv_PersonCenter = null;
    target.tv_PersonCenter = null;

    // Listeners are removed so the views no longer lead back to the activity after unbinding.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view7.setOnClickListener(null);
    view7 = null;

    // The base unbinding runs last, after this class's own references are cleared.
    super.unbind();
  }
}
