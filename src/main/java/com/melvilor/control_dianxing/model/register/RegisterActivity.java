/*
 * Registration screen that collects a phone number, an SMS code, a password typed twice and an
 * agreement checkbox. Text watchers copy each input into a mirror field and recompute two gates:
 * the code button is enabled for an 11-character phone, and the register button only when all five
 * conditions hold. Clicks go to RegisterPresenter, which reads the inputs back through the
 * RegisterView getters and calls onRegisterSuccess at the end of its request chain. The agreement
 * text gets two colored, clickable ranges that open UserAgreementActivity with type 1 or 2.
 */
package com.melvilor.control_dianxing.model.register;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.mine.setting.UserAgreementActivity;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.utils.StatusBarUtils;

public class RegisterActivity extends BaseActivity implements RegisterView {
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_node)
    TextView tv_Node;
    @BindView(R.id.et_phone)
    EditText et_Phone;
    @BindView(R.id.et_code)
    EditText et_Code;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;// 获取验证码
    @BindView(R.id.et_pwd)
    EditText et_Pwd;
    @BindView(R.id.et_rePwd)
    EditText et_RePwd;
    @BindView(R.id.btn_register)
    Button btn_Register;//注册

    /**
     * Built in initView with a 60 000 ms total and a 1000 ms step on tv_getCode; the presenter
     * starts it only after the send request succeeds.
     */
    private CountdownTextTimer codeTimer;

    /**
     * Mirrors of the four inputs, used only for the enable checks. They start as empty strings so
     * length() is safe before anything is typed.
     */
    private String phone="";
    private String code="";
    private String password="";
    private String rePassword="";

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the factory is typed as RegisterPresenter, which onClick
        // casts the base presenter back to.
        return newPresenter();
    }

    protected RegisterPresenter newPresenter() {
        // The activity is passed twice, once as the RegisterView callback target and once as the
        // Context for requests.
        return new RegisterPresenter(this,this);
    }

    @Override
    protected void loadData(boolean isLoadMore) {

    }

    @Override
    protected void initView(){

        // initView reads the bound view fields, so binding must have happened before this runs.
        StatusBarUtils.setStatusBar(this);
        codeTimer = new CountdownTextTimer(this, tv_getCode, 60*1000, 1000);
        // Both buttons start disabled and are enabled only by the listeners below once the inputs
        // qualify.
        tv_getCode.setEnabled(false);
        btn_Register.setEnabled(false);
        et_Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString();
                // Only the length is checked here, so 10 characters keeps the button disabled; the
                // presenter runs the real format check with PhoneValidator.
                if (s.length() == 11) {
                    tv_getCode.setEnabled(true);
                    tv_getCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                } else {
                    tv_getCode.setEnabled(false);
                    tv_getCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
                }
                // The same five-part rule appears in every watcher and in the checkbox listener,
                // so a change must be made in all five places. For example, phone 11, code 6,
                // password 8 and repeat 7 characters leaves the button disabled.
                if (phone.length() == 11 && code.length() == 6 && password.length() >= 8
                        && rePassword.length() >= 8 && checkbox.isChecked()) {
                    btn_Register.setEnabled(true);
                    btn_Register.setBackground(getResources().getDrawable(R.drawable.next_onlogin2x));
                } else {
                    btn_Register.setEnabled(false);
                    btn_Register.setBackground(getResources().getDrawable(R.drawable.next_login2x));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the mirror is updated here; the gate still uses the phone, password and
                // checkbox state stored by the other listeners.
                code = s.toString();
                if (phone.length() == 11 && code.length() == 6 && password.length() >= 8
                        && rePassword.length() >= 8 && checkbox.isChecked()) {
                    btn_Register.setEnabled(true);
                    btn_Register.setBackground(getResources().getDrawable(R.drawable.next_onlogin2x));
                } else {
                    btn_Register.setEnabled(false);
                    btn_Register.setBackground(getResources().getDrawable(R.drawable.next_login2x));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString();

                if (phone.length() == 11 && code.length() == 6 && password.length() >= 8 && rePassword.length() >= 8
                        && checkbox.isChecked()) {
                    btn_Register.setEnabled(true);
                    btn_Register.setBackground(getResources().getDrawable(R.drawable.next_onlogin2x));
                } else {
                    btn_Register.setEnabled(false);
                    btn_Register.setBackground(getResources().getDrawable(R.drawable.next_login2x));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_RePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rePassword = s.toString();
                if (phone.length() == 11 && code.length() == 6 && password.length() >= 8 && rePassword.length() >= 8
                        && checkbox.isChecked()) {
                    btn_Register.setEnabled(true);
                    btn_Register.setBackground(getResources().getDrawable(R.drawable.next_onlogin2x));
                } else {
                    btn_Register.setEnabled(false);
                    btn_Register.setBackground(getResources().getDrawable( R.drawable.next_login2x));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Uses the callback's isChecked value, so ticking the box after filling every field
        // enables registration without any further typing.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (phone.length() == 11 && code.length() == 6 && password.length() >= 8
                    && rePassword.length() >= 8 && isChecked) {
                btn_Register.setEnabled(true);
                btn_Register.setBackground(getResources().getDrawable(R.drawable.next_onlogin2x));
            } else {
                btn_Register.setEnabled(false);
                btn_Register.setBackground(getResources().getDrawable(R.drawable.next_login2x));
            }
        });
        //协议
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(getResources().getText(R.string.register_tip6));
        // Both ranges get the same color. The ClickableSpans below skip the link color, so these
        // spans decide how the ranges look.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#477971"));

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#477971"));
        // SPAN_EXCLUSIVE_EXCLUSIVE offsets are half-open, so 7–16 covers characters 7 to 15 and
        // leaves character 16 unstyled. register_tip6 must be at least 26 characters long, or
        // setSpan throws.
        spanBuilder.setSpan(redSpan, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(blueSpan, 17, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, UserAgreementActivity.class);
                // The type extra tells UserAgreementActivity which text to show: 1 for the first
                // range, 2 for the second.
                intent.putExtra("type",1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops both the default underline and the link
                // color.
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, UserAgreementActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 17, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tv_Node.setMovementMethod(LinkMovementMethod.getInstance());
        tv_Node.setText(spanBuilder);

    }


    @OnClick({R.id.btn_register, R.id.tv_getCode, R.id.rl_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:      //注册按钮
               ((RegisterPresenter) presenter).loadData(false);
                break;
            case R.id.tv_getCode:  //发送验证码
                ((RegisterPresenter) presenter).sendSmsCode(codeTimer);
                break;
            case R.id.rl_login:        //返回到登录
                finish();
                break;
        }
    }

    @Override
    public void onRegisterSuccess(String msg) {
        // The server message in msg is ignored; a fixed toast is shown and the screen closes.
        showToast("注册成功");
        finish();
    }

    @Override
    public String getPhone() {
        // Reads the EditText directly rather than the mirror field, so the presenter always gets
        // the current text.
        return et_Phone.getText().toString();
    }

    @Override
    public String getCode() {
        return et_Code.getText().toString();
    }

    /**
     * Returns et_Pwd's text. The presenter compares it with getRepeatPassword() and encrypts it
     * for registration.
     */
    @Override
    public String getPassword() {
        return et_Pwd.getText().toString();
    }

    /**
     * Returns et_RePwd's text, which must equal getPassword() before any request is sent.
     */
    @Override
    public String getRepeatPassword() {
        return et_RePwd.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codeTimer.onFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
