/*
 * Connects UserAgreementActivity's title TextView and its WebView from the inflated layout, and
 * clears both in unbind. The WebView is looked up as the Tencent SDK's WebView class, so the
 * layout must declare that type at wv_task. A second unbind throws IllegalStateException.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class UserAgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserAgreementActivity target;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        // Fails with a message naming webView if the id is missing or the view has a different
        // type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.webView = null;

        super.unbind();
    }
}
