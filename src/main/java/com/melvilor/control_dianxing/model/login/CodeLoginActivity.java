/*
 * Logs a user in with a phone number and an SMS code. initView reads the login type from the
 * launching intent and enables the get-code button only while the phone field holds exactly 11
 * characters. Tapping that button passes the screen's CountdownTextTimer to
 * LoginPresenter.sendSmsCode; the login button calls LoginPresenter.verifyCode. The LoginView
 * getters supply the phone, the code and the type. On success the token and phone are saved and
 * the company or personal main screen opens.
 */
package com.melvilor.control_dianxing.model.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.LoginModel;
import com.melvilor.control_dianxing.model.main.CompanyMainActivity;
import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.utils.StatusBarUtils;

public class CodeLoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.et_phone)
    EditText et_Phone;
    @BindView(R.id.et_code)
    EditText et_Code;
    @BindView(R.id.tv_getCode)
    TextView tv_GetCode;
    @BindView(R.id.btn_login)
    Button btn_Login;

    /**
     * Built once in initView and shared by the get-code click and onDestroy.
     */
    private CountdownTextTimer codeTimer;
    /**
     * Holds the launching intent's "type" extra, or -1 when the extra is absent. It is returned as
     * the SMS type and also picks the main screen after login.
     */
    private int type;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        type = getIntent().getIntExtra("type", -1);
        // The button starts disabled. Only the text watcher turns it on, and the watcher runs only
        // when the phone field is edited.
        tv_GetCode.setEnabled(false);
        codeTimer = new CountdownTextTimer(this, tv_GetCode, 60000, 1000);
        et_Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked, not whether the characters are digits. For example,
                // 10 characters disable the button, 11 enable it with the _s background, and 12
                // disable it again with the _n background.
                if (s.length() == 11) {
                    tv_GetCode.setEnabled(true);
                    tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                } else {
                    tv_GetCode.setEnabled(false);
                    tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getPhone() {
        return et_Phone.getText().toString();
    }

    @Override
    public String getPassword() {
        // This screen has no password field, so it returns null.
        return null;
    }

    @Override
    public String getVerifyCode() {
        return et_Code.getText().toString();
    }

    @Override
    public int getSmsType() {
        return type;
    }

    @Override
    public void onLoginSuccess(LoginModel result) {
        SpUtils.saveString(this, "user_token", result.getToken());
        SpUtils.saveString(this, "user_phone", getPhone());
        // Type 1 opens the personal main screen. Any other value, including the -1 default, opens
        // the company main screen.
        if (type!=1){
            startActivity(new Intent(this, CompanyMainActivity.class));
        }else {
            startActivity(new Intent(this, PersonalMainActivity.class));
        }
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }

    @OnClick({R.id.tv_getCode, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // The base class holds the presenter as a BasePresenter. The cast works because
            // newPresenter always builds a LoginPresenter.
            case R.id.tv_getCode:
                ((LoginPresenter) presenter).sendSmsCode(codeTimer);
                break;
            // Login here goes through code verification, not through loadData as it does on the
            // password screen.
            case R.id.btn_login:
                ((LoginPresenter) presenter).verifyCode();
                break;
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the timer's finish step during teardown. codeTimer is assigned in initView, so that
        // must have run or this call throws NullPointerException.
        codeTimer.onFinish();
    }
}
