/*
 * Connects AboutActivity's three TextViews from the inflated layout to its fields, and clears them
 * again in unbind. The constructor needs the activity's content view as source. unbind sets target
 * to null first, so a second unbind throws IllegalStateException instead of clearing twice.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view is not a TextView.
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.tv_Version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_Version'", TextView.class);
        target.tv_VersionTip = Utils.findRequiredViewAsType(source, R.id.tv_versionTip, "field 'tv_VersionTip'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared before the base class releases its own bindings.
        target.tv_Title = null;
        target.tv_Version = null;
        target.tv_VersionTip = null;

        super.unbind();
    }
}
