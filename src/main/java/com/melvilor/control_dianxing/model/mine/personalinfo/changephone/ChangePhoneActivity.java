/*
 * Screen where the user enters a new phone number, requests an SMS code for it and confirms the
 * change. Text watchers enable the get-code button once the phone field has 11 characters. They
 * enable the confirm button once the phone field has 11 characters and the code field has 6.
 * Clicks go to ChangePhonePresenter, which reads the inputs back through the ChangePhoneView
 * getters. A successful update shows a popup whose button sends the user to a cleared login task.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.changephone;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.login.LoginActivity;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView {
  @BindView(R.id.tv_title)
  TextView tv_Title;
  @BindView(R.id.et_phone)
  EditText et_Phone;
  @BindView(R.id.tv_getCode)
  TextView tv_GetCode;
  @BindView(R.id.et_code)
  EditText et_Code;
  @BindView(R.id.btn_sure)
  Button btn_sure;
  /**
   * The old phone and its marking come from the launching intent, and the update request sends
   * them back as they are.
   */
  private String phone = "";
  private String code = "";
  private String marking = "";
  private int type = 0;
  private int sign = 0;
  /**
   * The latest text of each field, kept by the watchers so that either watcher can test both
   * lengths.
   */
  private String phoneInput = "";
  private String codeInput = "";
  private CountdownTextTimer countDownTimer;
  private CustomPopupWindow dialog;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_phone;
  }

  protected ChangePhonePresenter newPresenter() {
    return new ChangePhonePresenter(this, this);
  }

  @Override
  protected void initView() {
    countDownTimer = new CountdownTextTimer(this, tv_GetCode, 60000, 1000);
    // Both buttons start disabled, and only the text watchers turn them on.
    tv_GetCode.setEnabled(false);
    btn_sure.setEnabled(false);
    btn_sure.setText(R.string.sure);
    tv_Title.setText(R.string.revise_phone);
    phone = getIntent().getStringExtra("phone");
    code = getIntent().getStringExtra("code");
    marking = getIntent().getStringExtra("marking");
    type = getIntent().getIntExtra("type", 0);
    sign = getIntent().getIntExtra("sign", 0);
    // The confirm button needs an 11-digit phone number and a 6-digit code
    et_Phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        phoneInput = s.toString();
        // The get-code button depends only on the phone length. Exactly 11 characters enables it,
        // so deleting a character disables it again.
        if (s.length() == 11) {
          tv_GetCode.setEnabled(true);
          tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_5_s));
        } else {
          tv_GetCode.setEnabled(false);
          tv_GetCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_5_n));
        }
        // Example: with an 11-character phone and a 5-digit code the confirm button stays off, and
        // the sixth code digit turns it on.
        if (phoneInput.length() == 11 && codeInput.length() == 6) {
          btn_sure.setEnabled(true);
          btn_sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
        } else {
          btn_sure.setEnabled(false);
          btn_sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    et_Code.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        codeInput = s.toString();
        // Repeats the phone watcher's check because only codeInput changed here; phoneInput still
        // holds the last phone text.
        if (phoneInput.length() == 11 && codeInput.length() == 6) {
          btn_sure.setEnabled(true);
          btn_sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
        } else {
          btn_sure.setEnabled(false);
          btn_sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  @Override
  protected void loadData(boolean refreshable) {

  }

  @OnClick({R.id.btn_sure, R.id.tv_getCode})
  public void onClick(View view) {
    switch (view.getId()) {
      // Confirm starts the presenter's check-then-update request chain. The cast relies on the
      // presenter built by newPresenter.
      case R.id.btn_sure:
        ((ChangePhonePresenter) presenter).loadData(false);
        break;
      // The timer is handed over so that it starts only after the send-code request succeeds.
      case R.id.tv_getCode:
        ((ChangePhonePresenter) presenter).sendCode(countDownTimer);
        break;

    }
  }

  @Override
  public String getOldPhone() {
    return phone;
  }

  @Override
  public String getNewPhone() {
    // Reads the field live rather than phoneInput; both hold the same text after each change.
    return et_Phone.getText().toString();
  }

  @Override
  public String getOldMarking() {
    return marking;
  }

  @Override
  public String getNewCode() {
    return et_Code.getText().toString();
  }

  @Override
  public void showSuccess(String msg) {
    // Ignores msg and shows a fixed "changed successfully" toast, then opens a centred popup
    // asking the user to log in again.
    showToast("修改成功");
    View view = LayoutInflater.from(this).inflate(R.layout.pop_revisepassword, null);
    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
    tv_content.setText("修改成功，请重新登录！");
    dialog = new CustomPopupWindow.PopupWindowBuilder(this)
        .setContentView(view)
        .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .setWindowAlpha(0.8f)
        .setFocusable(false)
        .build();
    dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    // The popup's login button is wired after dialog is assigned, so onGoLoginClick can always
    // dismiss it.
    view.findViewById(R.id.btn_GoLogin).setOnClickListener(this::onGoLoginClick);
  }

  private void onGoLoginClick(View view) {
    dialog.dismiss();
    // 跳到登陆页面
    Intent intent = new Intent(this, LoginActivity.class);
    // NEW_TASK together with CLEAR_TASK starts login in a fresh task and removes this activity and
    // the rest of the back stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countDownTimer.onFinish();
  }
}
