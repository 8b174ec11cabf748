/*
 * Takes a 12-character device number, asks for coarse location permission, and then opens
 * AddWFActivity with that number under the "num" extra. A TextWatcher updates a length counter and
 * enables the confirm button only at exactly 12 characters. Tapping the button hands the request
 * to a PermissionHelper.PermissionRequest whose callback either starts the next screen or shows a
 * permission message. The static instance is set in initView and used as the Context for these
 * calls, and system permission results are forwarded to the same request object.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.utils.PermissionHelper;

public class AddNumberActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.et_deviceNum)
    EditText et_DeviceNum;
    @BindView(R.id.tv_numLen)
    TextView tv_NumLen;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    /**
     * Assigned the running activity in initView; the permission callbacks and requests below use
     * it as their Context.
     */
    public static AddNumberActivity instance;
    private PermissionHelper.PermissionRequest locationPermission;
    /**
     * Only coarse location is requested; the same array is passed on every confirm tap.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

    public static AddNumberActivity getInstance() {
        if (instance == null) {
            instance = new AddNumberActivity();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_number;
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        instance = this;
        tv_Title.setText(R.string.add_device);
        // The button starts disabled with the inactive background, and stays that way until the
        // watcher sees 12 characters.
        bt_sure.setEnabled(false);
        bt_sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_n23));
        et_DeviceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: typing the 12th character shows "12/12" and enables the button;
                // deleting one shows "11/12" and disables it. A 13-character paste also disables
                // it, because the test is an exact match.
                tv_NumLen.setText(charSequence.length()+"/12");
                if (charSequence.length()==12) {
                    bt_sure.setEnabled(true);
                    bt_sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_s23));
                } else {
                    bt_sure.setEnabled(false);
                    bt_sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_n23));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        bt_sure.setOnClickListener(view -> onSureClick(view));
        locationPermission = new PermissionHelper.PermissionRequest(new PermissionHelper.PermissionCallback() {
            //成功
            @Override
            public void onPermissionGranted() {
                // The number is read when permission is granted, not when the button was tapped.
                String deviceNum = et_DeviceNum.getText().toString();
                Intent intent = new Intent(instance, AddWFActivity.class);
                intent.putExtra("num", deviceNum);
                startActivity(intent);
            }

            //失败
            @Override
            public void onPermissionDenied() {
                locationPermission.showPermissionMessage(instance, "需要您的定位权限，请开启权限！");
            }
        });
    }

    private void onSureClick(View view) {
        // The outcome is delivered through the callback created in initView.
        locationPermission.requestPermissions(instance, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to the request object so it can choose between the granted
        // and denied callbacks.
        locationPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
