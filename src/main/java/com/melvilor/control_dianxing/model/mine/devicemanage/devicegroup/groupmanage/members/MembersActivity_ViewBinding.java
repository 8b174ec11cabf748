/*
 * Butter Knife view binding for the members screen. It looks up the title, right-hand text and
 * member list by id and fails if any is missing. The right-hand view's clicks go through a
 * debouncing listener to onClick. unbind clears every bound field and that listener, and a second
 * unbind throws.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class MembersActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MembersActivity target;

    /**
     * Kept so unbind can detach the click listener from the exact view it was set on.
     */
    private View tvRightView;

    @UiThread
    public MembersActivity_ViewBinding(final MembersActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_Right' and method 'onClick'");
        target.tv_Right = Utils.castView(view, R.id.tv_right, "field 'tv_Right'", TextView.class);
        tvRightView = view;
        // The debouncing listener passes clicks to onClick, so rapid repeat taps do not start
        // several invite checks at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.rv_MemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rv_MemberList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MembersActivity target = this.target;
        // A null target means unbind already ran. Calling it twice is treated as an error rather
        // than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.tv_Right = null;
        target.rv_MemberList = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        super.unbind();
    }
}
