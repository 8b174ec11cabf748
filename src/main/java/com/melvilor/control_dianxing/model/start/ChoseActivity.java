/*
 * Shows a screen with two cards that lead to a login screen. The company card opens
 * CodeLoginActivity and the personal card opens LoginActivity, each with an int extra named "type"
 * set to 2 and 1 respectively. initView sets the title from a string resource and hides the back
 * bar. There is no presenter and no data loading.
 */
package com.melvilor.control_dianxing.model.start;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.login.CodeLoginActivity;
import com.melvilor.control_dianxing.model.login.LoginActivity;

public class ChoseActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose;
    }


    @BindView(R.id.tv_title) TextView tv_Title;
    @BindView(R.id.rl_back)   RelativeLayout rlBack;

    @Override
    protected void initView() {
        tv_Title.setText(R.string.chose);
        // GONE hides the back control and also takes it out of layout, so the bar offers no way to
        // tap back from this screen.
        rlBack.setVisibility(View.GONE);
    }

    @Override
    protected void loadData(boolean refresh) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Both cards share this one handler and the view id picks the target. Any other id would match
     * no case, so nothing would start.
     */
    @OnClick({R.id.cv_company, R.id.cv_personal})
    public void onClick(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.cv_company://单位登录
                intent=new Intent(ChoseActivity.this,CodeLoginActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.cv_personal://个人登录
                intent=new Intent(ChoseActivity.this,LoginActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }


    }
}
