/*
 * Fills the four @BindView fields of AddNumberActivity from a root view, checking that each id
 * exists and has the declared widget type. unbind clears those fields, throws if called a second
 * time, and releases the base binding last.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class AddNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind relies on this to detect a repeat call.
   */
  private AddNumberActivity target;

  @UiThread
  public AddNumberActivity_ViewBinding(AddNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    // The device-number field must be an EditText, because the activity attaches a TextWatcher to
    // it.
    target.et_DeviceNum = Utils.findRequiredViewAsType(source, R.id.et_deviceNum, "field 'et_DeviceNum'", EditText.class);
    target.tv_NumLen = Utils.findRequiredViewAsType(source, R.id.tv_numLen, "field 'tv_NumLen'", TextView.class);
    target.bt_sure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'bt_sure'", Button.class);
  }

  @Override
  public void unbind() {
    AddNumberActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.et_DeviceNum = null;
    target.tv_NumLen = null;
    target.bt_sure = null;

    super.unbind();
  }
}
