/*
 * Butter Knife binding for InformationActivity. The constructor looks up three views in the source
 * view and assigns them to the activity's fields. unbind clears those fields once, and any later
 * call throws.
 */
package com.melvilor.control_dianxing.model.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class InformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description goes into the error message.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.tv_Right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_Right'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_Title = null;
    target.tv_Right = null;

    // The superclass releases its own bindings only after this class has cleared its fields.
    super.unbind();
  }
}
