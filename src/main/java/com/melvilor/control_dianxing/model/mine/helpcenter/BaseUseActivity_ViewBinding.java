/*
 * Connects the help page's title and list fields to views in the inflated layout and nulls them on
 * unbind, after which the parent releases its own bindings. A missing view makes the constructor
 * fail.
 */
package com.melvilor.control_dianxing.model.mine.helpcenter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class BaseUseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseUseActivity target;

  @UiThread
  public BaseUseActivity_ViewBinding(BaseUseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseUseActivity target = this.target;
    // Guards against unbinding twice, which would otherwise null fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.recycleView = null;

    super.unbind();
  }
}
