/*
 * Screen that sets its title and offers two rows, change phone and change password, each of which
 * opens GetCodeActivity. The title view and the click handler are wired through ButterKnife
 * annotations. The screen has no presenter and loads no data.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.mine.personalinfo.getcode.GetCodeActivity;

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_Title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.personal_info);
    }

    @Override
    protected void loadData(boolean refreshable) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Both rows send type 2 and differ only in sign: 3 for the phone row and 2 for the password
     * row. Sign is therefore the only extra here that tells the two flows apart.
     */
    @OnClick({R.id.rl_changePhone,R.id.rl_changePassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_changePhone:
                Intent intent = new Intent(this,GetCodeActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("sign",3);
                startActivity(intent);
                break;
            case R.id.rl_changePassword:
                Intent intent1 = new Intent(this,GetCodeActivity.class);
                intent1.putExtra("type",2);
                intent1.putExtra("sign",2);
                startActivity(intent1);
                break;
        }
    }
}
