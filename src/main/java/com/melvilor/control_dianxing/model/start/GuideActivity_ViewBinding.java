/*
 * Binds GuideActivity's pager and start button fields from the source view and clears them on
 * unbind. A second unbind throws IllegalStateException because the target reference was already
 * set to null.
 */
package com.melvilor.control_dianxing.model.start;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GuideActivity target;

    /**
     * Each lookup throws if its id is missing or is not of the expected type, so a binding that
     * completes leaves both fields non-null.
     */
    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        super(target, source);

        this.target = target;

        target.guide_viewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guide_viewPager'", ViewPager.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {

        // 确保这个接口只会调用一次
        final GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.guide_viewPager = null;
        target.btn_next = null;

        super.unbind();
    }
}
