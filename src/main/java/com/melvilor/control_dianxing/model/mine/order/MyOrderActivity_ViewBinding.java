/*
 * Connects MyOrderActivity to its layout: the constructor finds each annotated view by id, assigns
 * it to the activity's fields and wires the three tab rows to the activity's onClick. The rows are
 * kept in fields so unbind can detach their listeners; unbind then nulls the activity's fields and
 * these row references before chaining to the base binding.
 */
package com.melvilor.control_dianxing.model.mine.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;

public class MyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener from this row.
   */
  private View rl1;

  private View rl2;

  private View rl3;

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    View view;
    // The description string names the handler in the error thrown when the row is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onClick'");
    rl1 = view;
    // Repeat clicks are dropped until the earlier one has been handled; the rest are forwarded to
    // onClick with the clicked view, which picks the tab by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onClick'");
    rl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onClick'");
    rl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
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

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // activity.
    rl1.setOnClickListener(null);
    rl1 = null;
    rl2.setOnClickListener(null);
    rl2 = null;
    rl3.setOnClickListener(null);
    rl3 = null;

    super.unbind();
  }
}
