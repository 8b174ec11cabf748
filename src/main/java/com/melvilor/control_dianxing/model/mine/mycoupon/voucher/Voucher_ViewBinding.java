/*
 * Binds the voucher fragment's recycleView field to the layout view with that id on construction
 * and nulls it on unbind, chaining to the base binding both ways.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.voucher;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment_ViewBinding;

public class Voucher_ViewBinding extends BaseFragment_ViewBinding {
  private Voucher target;

  @UiThread
  public Voucher_ViewBinding(Voucher target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a SwipeMenuRecyclerView, so a mismatched
    // layout fails here.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    Voucher target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;

    super.unbind();
  }
}
