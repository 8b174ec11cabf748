/*
 * Binds MessageDetailActivity's view fields and click handlers to the views under a layout root,
 * and undoes that binding. The constructor looks up each required view by id and stores it in the
 * activity's field. It also attaches listeners to the agree and decline buttons that forward to
 * the activity's onClick, and it keeps those two buttons so that unbind can detach the listeners
 * later.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter.messagedetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageDetailActivity target;

  private View view2131230785;

  private View view2131230781;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or has the wrong type; the quoted string
    // names the field in that error.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.ff_empty = Utils.findRequiredViewAsType(source, R.id.ff_empty, "field 'ff_empty'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_State, "field 'tvState'", TextView.class);
    target.rlChose = Utils.findRequiredViewAsType(source, R.id.rl_Chose, "field 'rlChose'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_disAgree, "method 'onClick'");
    view2131230785 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.ff_empty = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvState = null;
    target.rlChose = null;

    // The listeners are removed from both buttons so they stop referring to the activity, and
    // super.unbind clears the base bindings last.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;

    super.unbind();
  }
}
