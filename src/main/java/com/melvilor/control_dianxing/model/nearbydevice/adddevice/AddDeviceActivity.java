/*
 * Collects a Wi-Fi name and password on the first add-device screen and opens AddNumberActivity
 * once both are non-empty. initView attaches three click handlers to views bound through
 * ButterKnife @BindView fields. Tapping the password row switches the field between masked and
 * plain text. The next button reads both fields into wifiName and wifiPwd, but the Intent it
 * starts carries no extras, so the next screen gets neither value from here.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;

public class AddDeviceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.et_wifiName)
    EditText et_WifiName;
    @BindView(R.id.et_wifiPwd)
    EditText et_WifiPwd;
    @BindView(R.id.iv_wifiName)
    ImageView iv_WifiName;
    @BindView(R.id.ll_wifiName)
    LinearLayout ll_WifiName;
    @BindView(R.id.iv_wifiPwd)
    ImageView iv_WifiPwd;
    @BindView(R.id.ll_wifiPwd)
    LinearLayout ll_WifiPwd;
    private String wifiName = "";
    private String wifiPwd = "";
    /**
     * Starts false, so the first tap on the password row switches to plain text and the second tap
     * masks it again.
     */
    private boolean pwdVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.add_device);
        ll_WifiName.setOnClickListener(view -> onWifiNameClick(view));
        ll_WifiPwd.setOnClickListener(view -> togglePasswordVisible(view));
        bt_next.setOnClickListener(view -> onNextClick(view));
    }

    /**
     * Each call flips pwdVisible and applies the matching input-type variation and icon, so the
     * field and the icon always change together.
     */
    private void togglePasswordVisible(View view) {
        if (pwdVisible) {
            pwdVisible = false;
            et_WifiPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_WifiPwd.setBackground(getResources().getDrawable(R.drawable.visible2x));
        } else {
            pwdVisible = true;
            et_WifiPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_WifiPwd.setBackground(getResources().getDrawable(R.drawable.eye_protection2x));
        }
    }

    private void onNextClick(View view) {
        wifiName = et_WifiName.getText().toString();
        wifiPwd = et_WifiPwd.getText().toString();
        // The name is checked before the password, so with both fields empty only the name toast
        // shows and the method returns before any navigation.
        if (TextUtils.isEmpty(wifiName)) {
            showToast("请输入wifi名字");
            return;
        } else if (TextUtils.isEmpty(wifiPwd)) {
            showToast("请输入wifi密码");
            return;
        }
        Intent intent = new Intent(this, AddNumberActivity.class);
        startActivity(intent);
    }


    /**
     * Empty handler: tapping the Wi-Fi name row does nothing.
     */
    private static void onWifiNameClick(View view) {
    }

    /**
     * No presenter is supplied for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
