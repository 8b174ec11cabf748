/*
 * Connects SettingActivity's three TextViews and attaches a click listener to each of six rows,
 * and unbind undoes all of it. Every listener forwards the tapped view to SettingActivity.onClick.
 * Each clickable view is kept in its own field so unbind can remove its listener. target is nulled
 * first, so a second unbind throws IllegalStateException.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;

    /**
     * These six fields are read only by unbind, which uses them to detach the listeners.
     */
    private View aboutView;
    private View cleanView;
    private View contactView;
    private View userAgreementView;
    private View userHideView;
    private View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.tvAboutTip = Utils.findRequiredViewAsType(source, R.id.tv_aboutTip, "field 'tvAboutTip'", TextView.class);
        target.tvCleanTip = Utils.findRequiredViewAsType(source, R.id.tv_cleanTip, "field 'tvCleanTip'", TextView.class);
        // view is reused for each lookup. The field assignment after each findRequiredView keeps
        // the reference that view loses on the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
        aboutView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row passes the tapped view itself, so the activity's switch tells the rows
                // apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean, "method 'onClick'");
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contactUs, "method 'onClick'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_UserAgreement, "method 'onClick'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_UserHide, "method 'onClick'");
        userHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_out opens the logout popup. Like every row here it is required, so a layout without
        // it fails at binding time.
        view = Utils.findRequiredView(source, R.id.tv_out, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.tvAboutTip = null;
        target.tvCleanTip = null;

        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the activity.
        aboutView.setOnClickListener(null);
        aboutView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        userHideView.setOnClickListener(null);
        userHideView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
