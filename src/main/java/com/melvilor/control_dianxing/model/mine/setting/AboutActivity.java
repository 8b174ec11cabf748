/*
 * Shows the About screen's version line from a VersoinModel passed in the launching Intent under
 * the key "versoinModel", which SettingActivity supplies when its about row is tapped. initView
 * reads that extra and chooses between the server's latest version and the installed version name.
 * onDestroy dismisses the updater's dialogs only when loader is set. The screen loads no data and
 * uses no presenter.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;
import com.melvilor.control_dianxing.utils.AppUpdater;
import com.melvilor.control_dianxing.utils.PhoneValidator;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_version)
    TextView tv_Version;
    @BindView(R.id.tv_versionTip)
    TextView tv_VersionTip;
    private VersoinModel versionModel;
    private AppUpdater loader;

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        // The key must match the one SettingActivity writes. The model is used on the next lines
        // without a null check, so every caller has to supply it.
        versionModel = (VersoinModel) getIntent().getSerializableExtra("versoinModel");
        tv_Title.setText(R.string.about);
        // When has_new is set, the label shows the server's version: last_version 2.1.0 displays
        // 新版本：V.2.1.0 ("new version found"). Otherwise it shows the installed version name and
        // says the app is already up to date.
        if (versionModel.isHas_new()) {
            tv_Version.setText("新版本：V." + versionModel.getLast_version());
            tv_VersionTip.setText("发现新版本");
        } else {
            tv_Version.setText("版本：V." + PhoneValidator.getVersionName(this));
            tv_VersionTip.setText("当前已是最新版本");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null)
            loader.dismissDialogs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
