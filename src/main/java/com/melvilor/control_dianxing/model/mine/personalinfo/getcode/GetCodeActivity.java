/*
 * Runs the screen where a user gets and enters an SMS verification code before changing a password
 * or phone number. The intent extra sign picks the mode: 1 leaves the phone field editable, while
 * 2 and 3 fill it from saved preferences and lock it. Two text watchers enable the send-code link
 * and the Next button only when the inputs have the right lengths. Clicks go to GetCodePresenter,
 * which calls back navigateNext with a server marking. The activity then opens the change-phone
 * screen for sign 3 and the commit screen for any other sign, passing phone, code, marking, type
 * and sign along.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.getcode;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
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
import com.melvilor.control_dianxing.model.mine.personalinfo.changephone.ChangePhoneActivity;
import com.melvilor.control_dianxing.model.mine.personalinfo.commit.CommitActivity;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.utils.SpUtils;

/**
 *
 * 获取验证码
 *
 */
public class GetCodeActivity extends BaseActivity implements GetCodeView {

    /**
     * Points at the most recently initialised screen until that screen is destroyed.
     */
    public static GetCodeActivity instance;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.et_phone)
    EditText et_Phone;
    @BindView(R.id.tv_getCode)
    TextView tv_GetCode;
    @BindView(R.id.et_code)
    EditText et_Code;
    @BindView(R.id.btn_next)
    Button btn_Next;
    //短信验证码
    private CountdownTextTimer smsTimer;
    /**
     * Code type sent to the server with both requests; it is read from the intent extra type and
     * is 0 when that extra is absent.
     */
    private int type = 0;
    /**
     * Screen mode from the intent extra sign: 1, 2 and 3 each set a title and a phone-field
     * behaviour, while any other value, including the default 0, sets no title here and leaves the
     * field editable.
     */
    private int sign = 0;

    /**
     * Last phone text seen by the phone watcher; it stays empty in modes 2 and 3 because the field
     * is filled before the watcher is attached.
     */
    private String phone = "";
    /**
     * Last code text seen by the code watcher; the phone watcher also reads it to decide whether
     * to enable Next.
     */
    private String code = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the presenter with this activity as both its view and its Context; onClick casts the
     * presenter back to this type.
     */
    protected GetCodePresenter newPresenter() {
        return new GetCodePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_code;
    }

    @Override
    protected void initView() {
        instance = this;
        // Countdown of 60 000 ms that ticks every 1 000 ms, which gives 60 ticks, bound to the
        // send-code text; the presenter starts it only after a successful send.
        smsTimer = new CountdownTextTimer(this, tv_GetCode, 60 * 1000, 1000);
        type = getIntent().getIntExtra("type", 0);
        sign = getIntent().getIntExtra("sign", 0);
        // Both controls start disabled; modes 2 and 3 enable the send-code link again below
        // because their phone number is filled in.
        tv_GetCode.setEnabled(false);
        btn_Next.setEnabled(false);
        btn_Next.setText(R.string.next);
        if (sign == 1) {//修改密码
            tv_Title.setText(R.string.change_password);
            SpannableString hint = new SpannableString("请输入手机号");
            et_Phone.setHint(hint);
        } else if (sign == 2) {//修改密码
            tv_Title.setText(R.string.update_password);
            // Enabled here because the phone watcher is attached after the setText below, so it
            // never sees the filled-in number.
            tv_GetCode.setEnabled(true);
            tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_5_s));
            // With focus removed, the stored number can't be edited from the keyboard.
            et_Phone.setFocusable(false);
            et_Phone.setFocusableInTouchMode(false);
            et_Phone.setText(SpUtils.getString(this, "user_phone"));
        } else if (sign == 3) {//更换手机号
            tv_Title.setText(R.string.revise_phone);
            tv_GetCode.setEnabled(true);
            tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_5_s));
            et_Phone.setFocusable(false);
            et_Phone.setFocusableInTouchMode(false);
            et_Phone.setText(SpUtils.getString(this, "user_phone"));
        }
        et_Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString();
                // The link turns on at exactly 11 characters: typing the 11th digit enables it,
                // and deleting back to 10 disables it again.
                if (s.length() == 11) {
                    tv_GetCode.setEnabled(true);
                    tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_5_s));
                } else {
                    tv_GetCode.setEnabled(false);
                    tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_5_n));
                }
                // Next needs both lengths: an 11-character phone with a 5-character code stays
                // disabled until the sixth code character arrives.
                if (phone.length() == 11 && code.length() == 6) {
                    btn_Next.setEnabled(true);
                    btn_Next.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                } else {
                    btn_Next.setEnabled(false);
                    btn_Next.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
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
                code = s.toString();
                // Modes 2 and 3 check only the code length, because the phone field is not tracked
                // in those modes and phone stays empty.
                if (sign == 3 || sign == 2) {
                    if (code.length() == 6) {
                        btn_Next.setEnabled(true);
                        btn_Next.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                    } else {
                        btn_Next.setEnabled(false);
                        btn_Next.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
                    }
                } else {
                    if (phone.length() == 11 && code.length() == 6) {
                        btn_Next.setEnabled(true);
                        btn_Next.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                    } else {
                        btn_Next.setEnabled(false);
                        btn_Next.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void loadData(boolean isRefresh) {
    }

    @OnClick({R.id.tv_getCode, R.id.btn_next})
    public void onClick(View view) {
        // The send-code link asks the presenter to send an SMS and hands it the timer; Next asks
        // it to verify the number and code together.
        switch (view.getId()) {
            case R.id.tv_getCode:
                ((GetCodePresenter) presenter).sendCode(smsTimer);
                break;
//            --跳转下一步
            case R.id.btn_next:
                ((GetCodePresenter) presenter).loadData(false);
                break;
        }
    }

    //输入的手机号
    @Override
    public String getPhone() {
        // Reads the field directly, not the phone field, so modes 2 and 3 still return the
        // filled-in number.
        return et_Phone.getText().toString();
    }

    @Override
    public String getCode() {
        return et_Code.getText().toString();
    }

    //验证码类型
    @Override
    public int getType() {
        return type;
    }

    @Override
    public void navigateNext(String marking) {
        Intent intent;
        // Only mode 3 goes to the change-phone screen; every other mode, including the password
        // modes, goes to the commit screen.
        if (sign == 3) {
            intent = new Intent(this, ChangePhoneActivity.class);
        } else {
            intent = new Intent(this, CommitActivity.class);
        }
        // The next screen receives the same phone, code, type and sign that were checked, plus the
        // marking the server returned for them.
        intent.putExtra("phone", getPhone());
        intent.putExtra("code", getCode());
        intent.putExtra("marking", marking);
        intent.putExtra("type", type);
        intent.putExtra("sign", sign);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsTimer.onFinish();
        // Clears the static reference only if it still points here, so destroying an older screen
        // does not drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }
}
