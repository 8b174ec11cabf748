/*
 * Binds ReNameGroupActivity's name field and delete icon to layout views, and routes taps on
 * cancel and commit to its onClick, which tells them apart by view id. The two clickable views are
 * kept so unbind can remove their listeners before it nulls the bound fields and releases the base
 * binding. Unbinding twice throws.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class ReNameGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReNameGroupActivity target;

    private View cancelView;
    private View commitView;

    @UiThread
    public ReNameGroupActivity_ViewBinding(final ReNameGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_Name'", EditText.class);
        // The delete icon is bound as a field only; the activity sets its click handler.
        target.iv_Delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_Delete'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        commitView = view;
        // Commit taps are debounced: taps that arrive before the current one has been handled are
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReNameGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_Name = null;
        target.iv_Delete = null;

        // Each listener captures the activity, so both are removed before the references are
        // dropped.
        cancelView.setOnClickListener(null);
        cancelView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        super.unbind();
    }
}
