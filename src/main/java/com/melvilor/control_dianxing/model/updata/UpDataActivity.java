/*
 * Shows the update screen. initView fills the current-version text from the app's version name and
 * makes the back bar close the activity. loadData passes its refresh flag on to the
 * UpDataPresenter that newPresenter builds.
 */
package com.melvilor.control_dianxing.model.updata;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.utils.PhoneValidator;

public class UpDataActivity extends BaseActivity implements UpDataView{

   @Override
    protected BasePresenter createPresenter() {
             // newPresenter() is what builds the UpDataPresenter for this screen.
             return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_data;
    }

    @BindView(R.id.rl_back)RelativeLayout rl_back;
    @BindView(R.id.tv_nowV)TextView tv_nowV;
    @BindView(R.id.tv_newV)TextView tv_newV;
    @BindView(R.id.iv_updata)ImageView ivUpdata;
    @BindView(R.id.bt_updata)Button btUpdata;
    @Override
    protected void initView() {
        //设置当前的版本号
        tv_nowV.setText(PhoneValidator.getVersionName(UpDataActivity.this));
        rl_back.setOnClickListener(view -> UpDataActivity.this.onBackClick(view));
    }
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void loadData(boolean refresh) {
        ((UpDataPresenter)presenter).loadData(refresh);
    }
    protected UpDataPresenter newPresenter() {
        return new UpDataPresenter(UpDataActivity.this, UpDataActivity.this);
    }
}
