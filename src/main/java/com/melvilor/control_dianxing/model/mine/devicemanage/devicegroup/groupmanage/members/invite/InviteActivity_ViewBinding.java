/*
 * Wires InviteActivity's annotated fields to views in the inflated layout, and routes clicks on
 * the confirm button and the add icon to its onClick through debouncing listeners. unbind reverses
 * all of this and may run only once per binding.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class InviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewBtnSure;

  private View viewIvAdd;

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id fails here, with an exception whose message names the described field.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
    target.rv_List = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_List'", RecyclerView.class);
    // The confirm button is both bound to a field and wired to a click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_Sure' and method 'onClick'");
    target.btn_Sure = Utils.castView(view, R.id.btn_sure, "field 'btn_Sure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add icon has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.etPhoneNum = null;
    target.rv_List = null;
    target.btn_Sure = null;

    // Clearing the listeners drops their references to the activity held in the anonymous click
    // classes.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;

    super.unbind();
  }
}
