/*
 * Binds CreatePartActivity's annotated fields to views in its layout and routes the confirm button
 * to its onClick. The constructor looks up each view by id and casts it, and unbind reverses every
 * assignment. unbind must run once, after the constructor.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.creatpart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class CreatePartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreatePartActivity target;

  private View sureView;

  @UiThread
  public CreatePartActivity_ViewBinding(CreatePartActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.etPartName = Utils.findRequiredViewAsType(source, R.id.et_partName, "field 'etPartName'", EditText.class);
    target.etPartShow = Utils.findRequiredViewAsType(source, R.id.et_partShow, "field 'etPartShow'", EditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    View view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // start two create requests.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePartActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.etPartName = null;
    target.etPartShow = null;
    target.tvSize = null;

    // Detaching the listener drops the button's reference to the activity.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
