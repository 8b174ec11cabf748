/*
 * Connects InputPwdActivity's five annotated view fields to their views by id, casting each to the
 * field's type, after the base binding has run. A missing view throws because each lookup is
 * required. unbind nulls those fields and then the base ones, and a second call throws.
 */
package com.melvilor.control_dianxing.model.nearbydevice.wifi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class InputPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputPwdActivity target;

  @UiThread
  public InputPwdActivity_ViewBinding(InputPwdActivity target, View source) {
    // The base class binds its own fields before these lookups.
    super(target, source);
    this.target = target;

    target.et_InputPwd = Utils.findRequiredViewAsType(source, R.id.et_inputPwd, "field 'et_InputPwd'", EditText.class);
    target.iv_Cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_Cancel'", ImageView.class);
    target.tv_Tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_Tip'", TextView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    InputPwdActivity target = this.target;
    // Fails on a repeated unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_InputPwd = null;
    target.iv_Cancel = null;
    target.tv_Tip = null;
    target.tv_Title = null;
    target.tv_right = null;

    // The base fields are cleared last, after this class's own.
    super.unbind();
  }
}
