/*
 * Menu screen for device management. It sets the title and opens either the device list or the
 * device-group list, depending on which of its two cards was tapped. It creates no presenter and
 * loads no data.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.DeviceGroupActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.MyDeviceActivity;

/**
 * 功能：设备管理（我的设备、设备组）
 */
public class DeveiceManageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_Title;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because this screen only navigates and never fetches anything.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deveice_manage;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.device_manage);
    }

    @Override
    protected void loadData(boolean isClear) {

    }

    @OnClick({R.id.cardView_device, R.id.cardView_deviceGrope})
    public void onClick(View view) {
        // Ids other than the two cards fall through and do nothing.
        switch (view.getId()){
            case R.id.cardView_device:
                startActivity(new Intent(DeveiceManageActivity.this, MyDeviceActivity.class));
                break;
            case R.id.cardView_deviceGrope:
                startActivity(new Intent(DeveiceManageActivity.this, DeviceGroupActivity.class));
                break;
        }
    }
}
