/*
 * Binds HelpCenterActivity to its layout: it finds the title TextView and two clickable views in
 * the source view. Taps on both views go through debouncing listeners to the activity's single
 * onClick, which receives the tapped view. unbind undoes this in a fixed order: it clears target,
 * nulls the title field, detaches both listeners and then defers to the base binding.
 */
package com.melvilor.control_dianxing.model.mine.helpcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class HelpCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpCenterActivity target;
    private View viewBaseUse;
  /**
   * These views are kept only so unbind can detach their listeners, because the activity has no
   * fields for them.
   */
  private View viewYunHost;

    @UiThread
    public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        View view;
      view = Utils.findRequiredView(source, R.id.tv_baseUse, "method 'onClick'");
      viewBaseUse = view;
      // The debouncing listener ignores rapid repeat taps, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


      view = Utils.findRequiredView(source, R.id.tv_YunHost, "method 'onClick'");
      viewYunHost = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        // A second unbind fails fast here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;


    viewBaseUse.setOnClickListener(null);
    viewBaseUse = null;
    viewYunHost.setOnClickListener(null);
    viewYunHost = null;

        super.unbind();
    }
}
