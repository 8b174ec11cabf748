/*
 * Wires MessageCenterViewActivity to its layout by finding the title, right label, edit bar,
 * message list and select-all box. The delete and read buttons are each stored in their activity
 * field and given a debouncing click listener that calls the activity's onClick. unbind clears
 * target first, nulls every bound field, detaches both listeners and then runs the base unbind.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class MessageCenterViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageCenterViewActivity target;

  /**
   * Held separately so unbind can still remove the listener after the activity's btn_delete field
   * has been nulled.
   */
  private View viewDelete;

  private View viewRead;

  @UiThread
  public MessageCenterViewActivity_ViewBinding(final MessageCenterViewActivity target, View source) {
    super(target, source);
    // target is kept so unbind can null the activity's fields later.
    this.target = target;

    View view;
    //Bind对象
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
      target.tv_Right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_Right'", TextView.class);
      target.rl_Edit = Utils.findRequiredViewAsType(source, R.id.rl_Edit, "field 'rl_Edit'", RelativeLayout.class);
      target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
      target.checkbox_AllChose = Utils.findRequiredViewAsType(source, R.id.checkbox_allChose, "field 'checkbox_AllChose'", CheckBox.class);
      //btn_delete绑定
      view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
      //类型转换
      target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", TextView.class);
      //btn_delete对象赋值
    viewDelete = view;
    // Both buttons share onClick, which tells delete from read by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    //btn_read绑定
      view = Utils.findRequiredView(source, R.id.btn_read, "field 'btn_read' and method 'onClick'");
      //类型转换
      target.btn_read = Utils.castView(view, R.id.btn_read, "field 'btn_read'", TextView.class);
      //btn_read对象赋值
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

  }
  @Override public void unbind() {
      MessageCenterViewActivity target = this.target;
    // A repeated unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
      target.tv_Right = null;

      target.rl_Edit = null;
      target.rvMessageList = null;
      target.checkbox_AllChose = null;
      target.btn_delete = null;
      target.btn_read = null;

      viewDelete.setOnClickListener(null);
    viewDelete = null;
      viewRead.setOnClickListener(null);
      viewRead = null;
    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
