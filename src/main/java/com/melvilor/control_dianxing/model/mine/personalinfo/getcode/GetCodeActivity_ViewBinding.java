/*
 * Connects GetCodeActivity's annotated fields and click handler to the inflated layout. The
 * constructor lets the base binding run first, then finds each required view by id, stores it in
 * the activity, and sends clicks on the send-code link and the Next button to onClick through
 * debouncing listeners. unbind undoes this in reverse order and can succeed only once.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.getcode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class GetCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GetCodeActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own field has been
   * nulled.
   */
  private View viewGetCode;

  private View viewNext;

  @UiThread
  public GetCodeActivity_ViewBinding(final GetCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_Phone'", EditText.class);
    // Found once as a plain view so the same reference serves the typed field, the stored copy and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_GetCode' and method 'onClick'");
    target.tv_GetCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_GetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_Next' and method 'onClick'");
    target.btn_Next = Utils.castView(view, R.id.btn_next, "field 'btn_Next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetCodeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.et_Phone = null;
    target.tv_GetCode = null;
    target.et_Code = null;
    target.btn_Next = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Base bindings are released last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
