/*
 * Wires ChoseActivity's views. The constructor looks up the title text and the back layout into
 * the activity's fields. It then attaches click listeners to the two cards that forward to the
 * activity's onClick. unbind undoes this once, clearing the fields and listeners and then calling
 * the base class; a second call throws.
 */
package com.melvilor.control_dianxing.model.start;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class ChoseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChoseActivity target;

    private View personalView;
    private View companyView;

    /**
     * Each required lookup throws if its id is missing from source or has the wrong type. A broken
     * layout therefore fails here rather than later, when a field is first used.
     */
    @UiThread
    public ChoseActivity_ViewBinding(final ChoseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_personal, "method 'onClick'");
        personalView = view;
        // The debouncing listener ignores further clicks that arrive before the accepted one has
        // been dispatched. This way a quick double tap does not open two login screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_company, "method 'onClick'");
        companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        // 确保这个接口只会调用一次
        final ChoseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_Title = null;
        target.rlBack = null;

        //先将监听设置为null,再将view对象的引用变为null
        personalView.setOnClickListener(null);
        personalView = null;
        companyView.setOnClickListener(null);
        companyView = null;

        // The base binding is released only after this class has dropped its own fields and
        // listeners.
        super.unbind();
    }
}
