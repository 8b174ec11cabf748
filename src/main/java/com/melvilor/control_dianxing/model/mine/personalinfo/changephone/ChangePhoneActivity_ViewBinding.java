/*
 * Connects ChangePhoneActivity to its layout. It finds the title, both edit fields, the get-code
 * view and the confirm button in source and assigns them to the activity's fields. Clicks on the
 * get-code view and the confirm button are routed through debouncing listeners to the activity's
 * onClick. Unbind nulls every field, detaches both listeners and then hands over to the base
 * binding.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.changephone;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhoneActivity target;

  private View getCodeView;

  private View sureView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_Phone'", EditText.class);
    // The get-code and confirm views serve both as a field and as a click target. Each is found
    // once, cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_GetCode' and method 'onClick'");
    target.tv_GetCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_GetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Target is cleared first, so calling unbind twice throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled on the activity so that it stops holding these views after unbind.
    target.tv_Title = null;
    target.et_Phone = null;
    target.tv_GetCode = null;
    target.et_Code = null;
    target.btn_sure = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
