/*
 * Binds PartEditeActivity's annotated fields, including the state switch, to views in its layout
 * and routes the confirm button to onClick. The lookups are required finds, so a missing id or a
 * wrong view type fails in the constructor rather than later. unbind clears everything the
 * constructor set and may run only once.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.partediter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class PartEditeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartEditeActivity target;

  private View sureView;

  @UiThread
  public PartEditeActivity_ViewBinding(PartEditeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.partSwitch = Utils.findRequiredViewAsType(source, R.id.part_switch, "field 'partSwitch'", Switch.class);
    target.etPart = Utils.findRequiredViewAsType(source, R.id.er_part, "field 'etPart'", EditText.class);
    target.etPartShow = Utils.findRequiredViewAsType(source, R.id.et_partShow, "field 'etPartShow'", EditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    sureView = view;
    // Debounced so a fast double tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PartEditeActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.partSwitch = null;
    target.etPart = null;
    target.etPartShow = null;
    target.tvSize = null;

    sureView.setOnClickListener(null);
    sureView = null;

    // The base binding is released last, after this class's own fields and listener.
    super.unbind();
  }
}
