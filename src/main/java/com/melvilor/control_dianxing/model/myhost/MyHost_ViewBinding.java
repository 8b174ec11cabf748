/*
 * Binds MyHost's list and banner fields on construction and clears them on unbind. The constructor
 * lets the base binding run first, then looks up each view by id and fails if it is missing or of
 * another type. unbind may run only once: it drops its target, nulls both fields, and only then
 * calls the base unbind.
 */
package com.melvilor.control_dianxing.model.myhost;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment_ViewBinding;

public class MyHost_ViewBinding extends BaseFragment_ViewBinding {
  private MyHost hostView;

  @UiThread
  public MyHost_ViewBinding(MyHost target, View source) {
    super(target, source);

    this.hostView = target;

    target.rv_myhost_list = Utils.findRequiredViewAsType(source, R.id.rv_myhost_list, "field 'rv_myhost_list'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    MyHost target = this.hostView;
    // A second unbind finds hostView already null and throws, so both fields are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.hostView = null;

    target.rv_myhost_list = null;
    target.mBanner = null;

    super.unbind();
  }
}
