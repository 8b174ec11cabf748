/*
 * Binds GroupManageActivity's four text labels to layout views. Taps on the rename icon and on the
 * member, device and part rows go to its single onClick, which tells them apart by view id. Each
 * clickable view is kept in its own field so unbind can remove its listener; unbind then nulls all
 * bound labels and finally lets the base binding release its part. A second unbind throws, because
 * the target has already been cleared.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class GroupManageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GroupManageActivity target;

    private View reNameGroupView;
    private View memberView;
    private View deviceView;
    private View partView;

    @UiThread
    public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with the quoted field name if the layout lacks the id or the view is
        // not a TextView.
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.tv_GroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tv_GroupName'", TextView.class);
        target.tv_CreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_CreateTime'", TextView.class);
        target.tv_JoinTime = Utils.findRequiredViewAsType(source, R.id.tv_joinTime, "field 'tv_JoinTime'", TextView.class);
        // One local is reused for each clickable view. Each view is saved to its field before its
        // listener is set, so unbind can find it.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_reNameGroup, "method 'onClick'");
        reNameGroupView = view;
        // Passing v lets onClick switch on its id. The debouncing listener drops taps that come
        // before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member, "method 'onClick'");
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device, "method 'onClick'");
        deviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The part row is wired the same way; all four views call the same onClick.
        view = Utils.findRequiredView(source, R.id.rl_part, "method 'onClick'");
        partView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.tv_Title = null;
        target.tv_GroupName = null;
        target.tv_CreateTime = null;
        target.tv_JoinTime = null;

        // Each listener captures the activity, so all four are detached before their references
        // are dropped.
        reNameGroupView.setOnClickListener(null);
        reNameGroupView = null;
        memberView.setOnClickListener(null);
        memberView = null;
        deviceView.setOnClickListener(null);
        deviceView = null;
        partView.setOnClickListener(null);
        partView = null;

        // The base binding is released last, after this class's own views.
        super.unbind();
    }
}
