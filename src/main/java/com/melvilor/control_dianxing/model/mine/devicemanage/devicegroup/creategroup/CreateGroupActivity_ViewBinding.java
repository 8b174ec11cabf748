/*
 * Binds CreateGroupActivity's title, name field and device list to views in its layout, and routes
 * taps on the confirm button to onClick. The constructor looks up each required view by id and
 * keeps the button so that unbind can detach its listener. unbind then nulls every bound field and
 * hands over to the base binding. Bindings can be cleared only once.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class CreateGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CreateGroupActivity target;

    private View sureView;

    @UiThread
    public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with the quoted field name if the layout lacks the id or the view has
        // another type.
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.et_GroupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'et_GroupName'", EditText.class);
        target.rvBoxList = Utils.findRequiredViewAsType(source, R.id.rv_box_list, "field 'rvBoxList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        sureView = view;
        // The debouncing listener drops taps that arrive before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreateGroupActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.et_GroupName = null;
        target.rvBoxList = null;

        // The listener captures the activity, so it is removed before the reference is dropped.
        sureView.setOnClickListener(null);
        sureView = null;

        super.unbind();
    }
}
