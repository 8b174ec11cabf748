/*
 * Connects the power-detail layout to PowerDetailActivity. The constructor finds the title, the
 * list and the commit button by id and routes commit clicks to onClick; unbind reverses both
 * steps.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class PowerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PowerDetailActivity target;

    private View commitView;

    @UiThread
    public PowerDetailActivity_ViewBinding(final PowerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // The commit button is both a field and a click target, so it is found once and kept in
        // commitView for unbind.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_Commit' and method 'onClick'");
        target.btn_Commit = Utils.castView(view, R.id.btn_commit, "field 'btn_Commit'", Button.class);
        commitView = view;
        // DebouncingOnClickListener ignores taps that arrive too close together, so a double tap
        // does not post the commit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PowerDetailActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.recycleView = null;
        target.btn_Commit = null;

        // The listener holds the activity, so removing it lets the button stop referencing the
        // activity.
        commitView.setOnClickListener(null);
        commitView = null;

        super.unbind();
    }
}
