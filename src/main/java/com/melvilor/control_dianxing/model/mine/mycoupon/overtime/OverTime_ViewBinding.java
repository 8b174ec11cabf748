/*
 * Binds OverTime's recycleView field to R.id.recycleView in the fragment layout, and throws if
 * that view is missing or is not a SwipeMenuRecyclerView. unbind nulls the field and then calls
 * the base unbind, and it throws if called again.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.overtime;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment_ViewBinding;

public class OverTime_ViewBinding extends BaseFragment_ViewBinding {
  private OverTime target;

  @UiThread
  public OverTime_ViewBinding(OverTime target, View source) {
    super(target, source);

    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    OverTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;

    super.unbind();
  }
}
