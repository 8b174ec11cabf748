/*
 * Connects CouponActivity to its inflated layout. The constructor looks up each required view by
 * id and stores it in the matching activity field, then routes clicks on rl_1, rl_2 and rl_3 to
 * CouponActivity.onClick. unbind reverses this by nulling those fields and detaching the three
 * listeners, and it may run only once per binding.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;

public class CouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponActivity target;

  /**
   * Kept only so that unbind can detach the click listeners set on the three tab rows.
   */
  private View rlTab1View;
  private View rlTab2View;
  private View rlTab3View;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw, with the quoted field
    // name in its message, so the layout must contain every id bound here.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onClick'");
    rlTab1View = view;
    // DebouncingOnClickListener filters rapid repeat taps, then doClick passes the tapped view on,
    // and onClick switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onClick'");
    rlTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onClick'");
    rlTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.noScrollViewPager = null;
    target.tv1 = null;
    target.v1 = null;
    target.tv2 = null;
    target.v2 = null;
    target.tv3 = null;
    target.v3 = null;

    // Removing the listeners stops a late tap from calling onClick on an activity whose view
    // fields are now null.
    rlTab1View.setOnClickListener(null);
    rlTab1View = null;
    rlTab2View.setOnClickListener(null);
    rlTab2View = null;
    rlTab3View.setOnClickListener(null);
    rlTab3View = null;

    super.unbind();
  }
}
