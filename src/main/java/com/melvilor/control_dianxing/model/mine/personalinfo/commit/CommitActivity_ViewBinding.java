/*
 * Connects CommitActivity's annotated fields and click handler to views in the inflated layout.
 * The constructor finds each required view by id and casts it to the field's type. For the four
 * icons and the confirm button it installs a debouncing listener that forwards to target.onClick,
 * and keeps those five views so unbind can clear their listeners. unbind nulls every field and
 * listener, and a second call throws because target is already null.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.commit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class CommitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, where setting it to null marks the binding as cleared.
   */
  private CommitActivity target;

  private View goButtonView;
  private View visButtonView;
  private View rgoButtonView;
  private View rvisButtonView;
  private View sureButtonView;

  @UiThread
  public CommitActivity_ViewBinding(CommitActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.et_Pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_Pwd'", EditText.class);
    View view;
    // The description string appears in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'iv_Go' and method 'onClick'");
    target.iv_Go = Utils.castView(view, R.id.iv_go, "field 'iv_Go'", ImageView.class);
    goButtonView = view;
    // Filters rapid repeat clicks before forwarding, so a double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vis, "field 'iv_Vis' and method 'onClick'");
    target.iv_Vis = Utils.castView(view, R.id.iv_vis, "field 'iv_Vis'", ImageView.class);
    visButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_Rpwd = Utils.findRequiredViewAsType(source, R.id.et_Rpwd, "field 'et_Rpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_rgo, "field 'iv_Rgo' and method 'onClick'");
    target.iv_Rgo = Utils.castView(view, R.id.iv_rgo, "field 'iv_Rgo'", ImageView.class);
    rgoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rvis, "field 'ivRvis' and method 'onClick'");
    target.ivRvis = Utils.castView(view, R.id.iv_rvis, "field 'ivRvis'", ImageView.class);
    rvisButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_Sure' and method 'onClick'");
    target.btn_Sure = Utils.castView(view, R.id.btn_sure, "field 'btn_Sure'", Button.class);
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommitActivity target = this.target;
    // Guards against a double unbind: the first call nulls target and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.et_Pwd = null;
    target.iv_Go = null;
    target.iv_Vis = null;
    target.et_Rpwd = null;
    target.iv_Rgo = null;
    target.ivRvis = null;
    target.btn_Sure = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    goButtonView.setOnClickListener(null);
    goButtonView = null;
    visButtonView.setOnClickListener(null);
    visButtonView = null;
    rgoButtonView.setOnClickListener(null);
    rgoButtonView = null;
    rvisButtonView.setOnClickListener(null);
    rvisButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
