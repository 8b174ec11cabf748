/*
 * Message-centre screen built on the activity_information layout, paired with an
 * InformationPresenter that newPresenter creates. initView fills the title, shows the right-hand
 * edit label and makes the back area close the screen. The three views are assigned by
 * InformationActivity_ViewBinding before initView uses them.
 */
package com.melvilor.control_dianxing.model.information;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;

/**
 * description: 消息中心
 */

public class InformationActivity extends BaseActivity implements InformationView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_right)
    TextView tv_Right;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter builds an InformationPresenter with this activity as both context and
        // view.
        return newPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter.
     */
    protected InformationPresenter newPresenter() {
        return new InformationPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.informationCenter);
        // The label is made visible and given its text here. No click handler is attached to it in
        // this class.
        tv_Right.setVisibility(View.VISIBLE);
        tv_Right.setText(R.string.editor);
        // The back area only calls finish; nothing is saved or returned to the caller.
        rl_back.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Empty, so nothing is fetched for this screen.
     */
    @Override
    protected void loadData(boolean isRefresh) {

    }
}
