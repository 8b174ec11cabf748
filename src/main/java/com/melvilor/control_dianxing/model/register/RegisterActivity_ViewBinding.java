/*
 * Connects RegisterActivity's annotated fields to views in the source hierarchy by id, failing
 * fast when a required view is missing or has the wrong type. Three views, tv_getCode,
 * btn_register and rl_login, get debounced listeners that forward to target.onClick. unbind undoes
 * everything in reverse: it clears the fields, detaches the listeners, then lets the base class
 * clean up, and it may run only once.
 */
package com.melvilor.control_dianxing.model.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target fields
   * are nulled.
   */
  private View tvGetCodeView;

  private View btnRegisterView;

  private View rlLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted description only names the field in the exception thrown when the view is absent
    // or not a CheckBox.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tv_Node = Utils.findRequiredViewAsType(source, R.id.tv_node, "field 'tv_Node'", TextView.class);
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_Phone'", EditText.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // single onClick dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_Pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_Pwd'", EditText.class);
    target.et_RePwd = Utils.findRequiredViewAsType(source, R.id.et_rePwd, "field 'et_RePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_Register' and method 'onClick'");
    target.btn_Register = Utils.castView(view, R.id.btn_register, "field 'btn_Register'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_login has no field in the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onClick'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.tv_Node = null;
    target.et_Phone = null;
    target.et_Code = null;
    target.tv_getCode = null;
    target.et_Pwd = null;
    target.et_RePwd = null;
    target.btn_Register = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;

    super.unbind();
  }
}
