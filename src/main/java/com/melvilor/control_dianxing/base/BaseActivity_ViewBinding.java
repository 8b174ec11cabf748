/*
 * Fills BaseActivity's three optional view fields from the given root view, and clears them again
 * in unbind. Each lookup accepts a missing id and leaves the field null, which is why BaseActivity
 * null-checks these views.
 */
package com.melvilor.control_dianxing.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilor.control_dianxing.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findOptionalViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ff_empty = Utils.findOptionalViewAsType(source, R.id.ff_empty, "field 'ff_empty'", FrameLayout.class);
    target.rlBack = Utils.findOptionalViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.smartRefreshLayout = null;
    target.ff_empty = null;
    target.rlBack = null;
  }
}
