/*
 * Connects LoginActivity to its layout. The constructor looks up two image views and the phone and
 * password fields by id and stores them on the activity. It then routes clicks on the login
 * button, the register row and the forgot-password text to the activity's single onClick. unbind
 * reverses this by clearing the activity's fields and the three click listeners.
 */
package com.melvilor.control_dianxing.model.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind; null marks the bindings as already cleared.
   */
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewRlRegister;

  private View viewTvForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // requested class, so the activity never receives a null field here.
    target.iv_Go = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'iv_Go'", ImageView.class);
    target.iv_Vis = Utils.findRequiredViewAsType(source, R.id.iv_vis, "field 'iv_Vis'", ImageView.class);
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_Phone'", EditText.class);
    target.et_Pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_Pwd'", EditText.class);
    // The three clickable views are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_register, "method 'onClick'");
    viewRlRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'onClick'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Go = null;
    target.iv_Vis = null;
    target.et_Phone = null;
    target.et_Pwd = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewRlRegister.setOnClickListener(null);
    viewRlRegister = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;

    super.unbind();
  }
}
