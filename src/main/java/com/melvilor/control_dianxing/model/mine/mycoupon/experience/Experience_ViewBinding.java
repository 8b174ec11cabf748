/*
 * Binds Experience's recycleView field to the R.id.recycleView view in the fragment layout, and
 * throws if that view is missing or is not a SlideRecyclerView. unbind nulls the field and then
 * calls the base unbind, and it throws if called a second time.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.experience;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment_ViewBinding;
import com.melvilor.control_dianxing.widget.recycleview.SlideRecyclerView;

public class Experience_ViewBinding extends BaseFragment_ViewBinding {
  private Experience target;

  @UiThread
  public Experience_ViewBinding(Experience target, View source) {
    super(target, source);

    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", SlideRecyclerView.class);
  }

  @Override
  public void unbind() {
    Experience target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;

    super.unbind();
  }
}
