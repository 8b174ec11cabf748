/*
 * Lets the user type a new password twice and submit it, using the phone, marking and sign taken
 * from the launching Intent. initView reads those extras, picks the title from sign, and installs
 * two watchers that enable the confirm button only while both fields hold at least eight
 * characters. The eye icons switch each field between two input types. A confirm click hands off
 * to CommitPresenter, which reads the values back through the CommitView getters and calls
 * showSuccessDialog on success. The dialog's button then restarts the app at LoginActivity in a
 * cleared task.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.commit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.login.LoginActivity;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

/**
 * 密码修改类
 */

public class CommitActivity extends BaseActivity implements CommitView{
    @BindView(R.id.et_pwd)
    EditText et_Pwd;
    @BindView(R.id.iv_go)
    ImageView iv_Go;
    @BindView(R.id.iv_vis)
    ImageView iv_Vis;
    @BindView(R.id.et_Rpwd)
    EditText et_Rpwd;
    @BindView(R.id.iv_rgo)
    ImageView iv_Rgo;
    @BindView(R.id.iv_rvis)
    ImageView ivRvis;
    @BindView(R.id.btn_sure)
    Button btn_Sure;
    @BindView(R.id.tv_title)
    TextView tv_Title;

    /**
     * Built in showSuccessDialog and dismissed in onGoLoginClick, so it is null until the first
     * success.
     */
    private CustomPopupWindow popupWindow;

    /**
     * password and repeatPassword mirror the field text so each watcher can test both lengths,
     * while the submit path reads the EditTexts directly. They start as "" so the first keystroke
     * in one field sees a length of zero, not null, for the other.
     */
    private String phone="",code="",marking="",password="",repeatPassword="";
    /**
     * sign selects the title here and the endpoint in the presenter: 1 means change and 2 means
     * update.
     */
    private int type=0,sign=0;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so the click handler can cast the base presenter field back to
        // CommitPresenter.
        return newPresenter();
    }

    protected CommitPresenter newPresenter() {
        return new CommitPresenter(this, this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Missing extras leave these strings null and sign at 0, which matches neither title
        // branch and later makes the presenter send nothing.
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        marking = intent.getStringExtra("marking");
        type = intent.getIntExtra("type", 0);
        sign = intent.getIntExtra("sign",0);
        // Starts disabled because both fields are empty, and only the watchers can turn it on.
        btn_Sure.setEnabled(false);

        if(sign==1){
            tv_Title.setText(R.string.change_password);
        }else if(sign == 2){
            tv_Title.setText(R.string.update_password);
        }

        et_Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString();
                // Length greater than 7 means eight or more: "abcd1234" with a repeat just as long
                // enables the button, while "abc1234" in either field disables it. Both watchers
                // use this rule, so whichever field changed last decides.
                if(password.length()>7 && repeatPassword.length()>7){
                    btn_Sure.setEnabled(true);
                    btn_Sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                }else {
                    btn_Sure.setEnabled(false);
                    btn_Sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_Rpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check as the first watcher, run when the repeat field changes.
                repeatPassword = s.toString();
                if(password.length()>7 && repeatPassword.length()>7){
                    btn_Sure.setEnabled(true);
                    btn_Sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                }else {
                    btn_Sure.setEnabled(false);
                    btn_Sure.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_go,R.id.iv_vis,R.id.iv_rgo,R.id.iv_rvis,R.id.btn_sure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_go:
                iv_Go.setVisibility(View.GONE);
                iv_Vis.setVisibility(View.VISIBLE);
                // The open-eye icon replaces the closed one and the field switches to input type
                // 0x91, and iv_vis reverses both, back to 0x81.
                et_Pwd.setInputType(0x91);
                break;
            case R.id.iv_vis:
                iv_Go.setVisibility(View.VISIBLE);
                iv_Vis.setVisibility(View.GONE);
                et_Pwd.setInputType(0x81);
                break;
            case R.id.iv_rgo:
                iv_Rgo.setVisibility(View.GONE);
                ivRvis.setVisibility(View.VISIBLE);
                et_Rpwd.setInputType(0x91);
                break;
            case R.id.iv_rvis:
                iv_Rgo.setVisibility(View.VISIBLE);
                ivRvis.setVisibility(View.GONE);
                et_Rpwd.setInputType(0x81);
                break;
            case R.id.btn_sure:
                ((CommitPresenter) presenter).loadData(false);
                break;
        }
    }

    @Override
    public void showSuccessDialog(String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_revisepassword, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText("密码修改成功，请重新登录！");

        popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(view)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.8f)
                .setFocusable(false)
                .build();

        // Shown centred over the decor view, and the login button's listener is attached after the
        // popup appears.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        view.findViewById(R.id.btn_GoLogin).setOnClickListener(view1 -> onGoLoginClick(view1));
    }

    private void onGoLoginClick(View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(CommitActivity.this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return to this screen after the password changes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPassword() {
        // Reads the field itself rather than the watcher copy, so the presenter checks the text on
        // screen at the moment of the click.
        return et_Pwd.getText().toString();
    }

    @Override
    public String getRepeatPassword() {
        return et_Rpwd.getText().toString();
    }

    @Override
    public String getMarking() {
        return marking;
    }


    @Override
    public int getSign() {
        return sign;
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit;
    }
}
