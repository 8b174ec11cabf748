/*
 * Wires AppointManagerActivity's views and clicks: the constructor looks up each view by id in
 * source, stores it in the matching activity field and routes taps on the code button, role field
 * and submit button to onClick. unbind reverses this, nulling the fields and removing the
 * listeners, and may run only once because the target is cleared on the first call.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.appointmanager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class AppointManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointManagerActivity target;

  private View viewGetCode;

  private View viewPersonId;

  private View viewSure;

  @UiThread
  public AppointManagerActivity_ViewBinding(final AppointManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text only names the field in the error raised when the id is missing or the view
    // has the wrong type.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_Phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's debouncing listener drops a second tap arriving before the first has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_personID, "field 'et_PersonID' and method 'onClick'");
    target.et_PersonID = Utils.castView(view, R.id.et_personID, "field 'et_PersonID'", EditText.class);
    viewPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_sure gets only a listener, no field; the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointManagerActivity target = this.target;
    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.et_Phone = null;
    target.tv_getCode = null;
    target.et_Code = null;
    target.et_PersonID = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewPersonId.setOnClickListener(null);
    viewPersonId = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    super.unbind();
  }
}
