/*
 * Connects the views of UselimitActivity by id to its fields and click methods, and unbind undoes
 * this. The constructor fills the eight view fields and routes btn_sure to onClick() and the three
 * limit rows to onClick(View) through ButterKnife's debouncing listeners. It keeps each clickable
 * view so unbind can remove that view's listener. unbind can run only once, since it nulls
 * activity and a second call then throws IllegalStateException.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.uselimit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class UselimitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UselimitActivity activity;

  private View sureView;
  private View limit1View;
  private View limit2View;
  private View limit3View;

  @UiThread
  public UselimitActivity_ViewBinding(final UselimitActivity activity, View view) {
    super(activity, view);
    this.activity = activity;

    // ButterKnife's findRequired lookups throw, naming the field or method, when the layout lacks
    // the id.
    activity.tv_Title= Utils.findRequiredViewAsType(view,R.id.tv_title,"field 'tv_Title'",TextView.class);
    activity.iv_Limit1= Utils.findRequiredViewAsType(view,R.id.iv_limit1,"field 'iv_Limit1'",ImageView.class);
    activity.iv_Limit2= Utils.findRequiredViewAsType(view,R.id.iv_limit2,"field 'iv_Limit2'",ImageView.class);
    activity.iv_Limit3= Utils.findRequiredViewAsType(view,R.id.iv_limit3,"field 'iv_Limit3'",ImageView.class);
    activity.tv_LimitShow= Utils.findRequiredViewAsType(view,R.id.tv_limitShow,"field 'tv_LimitShow'",TextView.class);
    activity.rl_limitShow= Utils.findRequiredViewAsType(view,R.id.rl_limitShow,"field 'rl_limitShow'",RelativeLayout.class);
    // btn_sure is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept in sureView.
    View view1 = Utils.findRequiredView(view, R.id.btn_sure, "field 'btn_Sure' and method 'onClick'");
    activity.btn_Sure = Utils.castView(view1, R.id.btn_sure, "field 'btn_Sure'", Button.class);
    sureView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick();
      }
    });
    activity.ff_empty = Utils.findRequiredViewAsType(view, R.id.ff_empty, "field 'ff_empty'", FrameLayout.class);
    // The limit rows have no field in the activity; they are kept here only so unbind can clear
    // their listeners.
    view1= Utils.findRequiredView(view, R.id.rl_limit1, "method 'onClick'");
    limit1View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view1= Utils.findRequiredView(view, R.id.rl_limit2, "method 'onClick'");
    limit2View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view1= Utils.findRequiredView(view, R.id.rl_limit3, "method 'onClick'");
    limit3View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UselimitActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling activity first is what makes a repeated unbind hit the exception above.
    this.activity = null;
    activity.tv_Title = null;
    activity.iv_Limit1 = null;
    activity.iv_Limit2 = null;
    activity.iv_Limit3 = null;
    activity.tv_LimitShow = null;
    activity.rl_limitShow = null;
    activity.btn_Sure = null;
    activity.ff_empty = null;

    sureView.setOnClickListener(null);
    sureView = null;
    limit1View.setOnClickListener(null);
    limit1View = null;
    limit2View.setOnClickListener(null);
    limit2View = null;
    limit3View.setOnClickListener(null);
    limit3View = null;
    super.unbind();
  }
}
