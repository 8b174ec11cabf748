/*
 * Butter Knife binding for CodeLoginActivity. The constructor assigns the phone, code, get-code
 * and login views to the activity's fields, and routes clicks on the last two to the activity's
 * onClick through debouncing listeners. It keeps those two views so unbind can detach their
 * listeners before it clears the fields. unbind may run only once.
 */
package com.melvilor.control_dianxing.model.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class CodeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CodeLoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View getCodeView;
  private View loginView;

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_Phone'", EditText.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_Code'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_GetCode' and method 'onClick'");
    target.tv_GetCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_GetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's event
    // has finished, so rapid taps produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_Login' and method 'onClick'");
    target.btn_Login = Utils.castView(view, R.id.btn_login, "field 'btn_Login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CodeLoginActivity target = this.target;
    // A second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Phone = null;
    target.et_Code = null;
    target.tv_GetCode = null;
    target.btn_Login = null;

    // Removing the listeners stops the views from calling back into the activity after its fields
    // have been cleared.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    super.unbind();
  }
}
