/*
 * Password login screen. initView reads the login type, wires the two eye icons that switch the
 * password between visible and hidden, calls SpUtils.clearUserInfo, and after 500 ms shows a
 * user-agreement popup unless "first_open" was read as true. Agreeing saves that flag and closes
 * the popup; disagreeing closes the whole screen. While the popup shows, dispatchTouchEvent drops
 * every touch meant for the screen below it. The login button calls LoginPresenter.loadData. On
 * success the token and phone are saved and the personal main screen opens.
 */
package com.melvilor.control_dianxing.model.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.LoginModel;
import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.mine.personalinfo.getcode.GetCodeActivity;
import com.melvilor.control_dianxing.model.mine.setting.UserAgreementActivity;
import com.melvilor.control_dianxing.model.register.RegisterActivity;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.utils.StatusBarUtils;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.et_phone)
    EditText et_Phone;
    @BindView(R.id.et_pwd)
    EditText et_Pwd;
    @BindView(R.id.iv_go)
    ImageView iv_Go;
    @BindView(R.id.iv_vis)
    ImageView iv_Vis;

    /**
     * Copy of the "first_open" flag taken in initView. The agreement popup is built only when it
     * is false.
     */
    private boolean firstOpen;
    /**
     * Stays null until the agreement popup is built, so dispatchTouchEvent and onDestroy both
     * check it for null.
     */
    private CustomPopupWindow popupWindow;
    /**
     * Holds the intent's "type" extra, or -1 when it is absent; it is returned only as the SMS
     * type.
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
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        type = getIntent().getIntExtra("type", -1);
        iv_Go.setOnClickListener(v -> showPassword(v));
        iv_Vis.setOnClickListener(v -> hidePassword(v));
        // Runs on every open of this screen, before the first-open flag is read.
        SpUtils.clearUserInfo(this);
        firstOpen = SpUtils.getAppBoolean(this, "first_open");
        // The delay matters because showAtLocation needs the decor view's window to be attached,
        // and it may not be attached while the screen is still being created.
        new Handler().postDelayed(() -> showFirstOpenTip(), 500);
    }

    /**
     * iv_Go shows while the password is hidden. Tapping it reveals the text and swaps in iv_Vis,
     * and tapping iv_Vis runs hidePassword to reverse both.
     */
    private void showPassword(View view) {
        iv_Go.setVisibility(View.GONE);
        iv_Vis.setVisibility(View.VISIBLE);
        et_Pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    private void hidePassword(View view) {
        iv_Go.setVisibility(View.VISIBLE);
        iv_Vis.setVisibility(View.GONE);
        et_Pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 初次进入应用弹出小窗
     */
    private void showFirstOpenTip() {
        showUserAgreement();
    }

    /**
     * 显示用户协议
     **/
    private void showUserAgreement() {
        // Only when the flag was false does this build and show the popup; otherwise nothing
        // happens.
        if (!firstOpen) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_uesrargement, null);
            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            TextView tv_content1 = (TextView) contentView.findViewById(R.id.tv_content1);
            TextView tv_content2 = (TextView) contentView.findViewById(R.id.tv_content2);
            tv_title.setText(R.string.login_tip8);
            tv_content2.setText(R.string.login_tip10);
            SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getText(R.string.login_tip9));
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#477971"));
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#477971"));
            // The colour spans cover characters 47 to 52 and 54 to 59 of login_tip9, since the end
            // offset is exclusive, giving six characters each. These offsets must match the two
            // link phrases in that string resource and in every translation of it. An offset past
            // the string's end makes setSpan throw IndexOutOfBoundsException.
            builder.setSpan(whiteSpan, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(blueSpan, 54, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The first range opens UserAgreementActivity with type 1 and the second with type 2.
            // Turning off the underline makes the links look like plain coloured text.
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            }
                    , 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            }
                    , 54, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The ClickableSpans receive taps only when the TextView uses LinkMovementMethod.
            tv_content1.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content1.setText(builder);
            // The popup wraps its content and is shown centred over the decor view. It does not
            // take focus.
            popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                    .setContentView(contentView)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setWindowAlpha(0.3f)
                    .setFocusable(false)
                    .build();
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // Disagreeing saves nothing, so the popup appears again the next time this screen
            // opens.
            contentView.findViewById(R.id.tv_disAgree).setOnClickListener(v -> onDisagreeClick(v));
            contentView.findViewById(R.id.tv_agree).setOnClickListener(v -> onAgreeClick(v));
        }
    }

    private void onDisagreeClick(View v) {
        popupWindow.dismiss();
        finish();
    }

    private void onAgreeClick(View v) {
        // Saved before the popup is dismissed, so later openings read the flag as true and skip
        // the popup.
        SpUtils.saveAppBoolean(this, "first_open", true);
        popupWindow.dismiss();
    }

    @Override
    public String getPhone() {
        return et_Phone.getText().toString();
    }

    @Override
    public String getPassword() {
        return et_Pwd.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        // This screen has no code field, so it returns null.
        return null;
    }

    @Override
    public int getSmsType() {
        return type;
    }

    @Override
    public void onLoginSuccess(LoginModel result) {
        // Unlike the code login, this always opens the personal main screen, whatever the type.
        Intent intent = new Intent(this, PersonalMainActivity.class);
        SpUtils.saveString(this, "user_token", result.getToken());
        SpUtils.saveString(this, "user_phone", getPhone());
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.rl_register, R.id.btn_login, R.id.tv_forgetPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            // The presenter's loadData starts the password login, and the getters above supply the
            // phone and password.
            case R.id.btn_login:
                ((LoginPresenter) presenter).loadData(false);
                break;

            case R.id.tv_forgetPwd:
                Intent intent = new Intent(this, GetCodeActivity.class);
                intent.putExtra("type", 5 );
                intent.putExtra("sign", 1);//1 登录进入忘记密码
                startActivity(intent);
                break;
        }
    }

    /**
     * Returning false without calling super drops every touch meant for this screen, including
     * taps outside the popup, until the popup is dismissed. The popup has its own window, so its
     * buttons still receive taps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The agreement popup is not focusable, so Back can close this screen while it shows.
        if (popupWindow != null) {
            // Dismissing the popup here keeps its window from outliving the destroyed screen if
            // the screen closes while the popup is showing.
            popupWindow.dismiss();
        }
    }
}
