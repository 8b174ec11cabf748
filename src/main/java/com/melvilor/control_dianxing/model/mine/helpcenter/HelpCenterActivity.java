/*
 * Help center menu: shows its title and opens the basic-use or host-use help page for the entry
 * tapped, with no presenter or data loading.
 */
package com.melvilor.control_dianxing.model.mine.helpcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_Title;

    @Override
    protected void initView() {
        tv_Title.setText(R.string.help_center);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @OnClick({R.id.tv_baseUse, R.id.tv_YunHost})
    public void onClick(View view) {
        // Each tap starts a new screen, leaving this one beneath it so going back returns here.
        switch (view.getId()) {
           case R.id.tv_baseUse:
                Intent baseUseIntent = new Intent(this,BaseUseActivity.class);
                startActivity(baseUseIntent);
                break;
            case R.id.tv_YunHost:
                Intent yunHostUseIntent = new Intent(this,YunHostUseActivity.class);
                startActivity(yunHostUseIntent);
                break;
        }
    }

}
