/*
 * Asks for the password of the Wi-Fi network named by the "ssid" intent extra and sends the
 * network name and password over the WebSocket connection. The join text in the title bar triggers
 * the send. Before sending, it sets pending position 1 on the WifiInfoActivity instance. After
 * sending, the screen closes at once without waiting for a reply.
 */
package com.melvilor.control_dianxing.model.nearbydevice.wifi;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.websocket.WebSocketManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入Wi-Fi密码界面
 */
public class InputPwdActivity extends BaseActivity {
    @BindView(R.id.et_inputPwd)
    EditText et_InputPwd;
    @BindView(R.id.iv_cancel)
    ImageView iv_Cancel;
    @BindView(R.id.tv_tip)
    TextView tv_Tip;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_pwd;
    }

    /**
     * initView replaces this with the intent extra. That extra is null if the caller did not
     * supply one, and the tip then reads "请输入null的Wi-Fi密码".
     */
    private String ssid = "";


    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        ssid = getIntent().getStringExtra("ssid");
        tv_Title.setText(R.string.wifi_inputPwd);
        // The right-hand title text serves as the join button.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.wifi_add);
        tv_Tip.setText("请输入" + ssid + "的Wi-Fi密码");
        iv_Cancel.setOnClickListener(this::clearPassword);
        tv_right.setOnClickListener(this::onJoinClick);
    }

    private void clearPassword(View v) {
        et_InputPwd.setText("");
    }

    private void onJoinClick(View v) {
        // Only an empty field is refused; a password of spaces still goes through.
        if (TextUtils.isEmpty(et_InputPwd.getText().toString())) {
            showToast("请输入密码");
        } else {
            WifiInfoActivity.getInstance().setPendingPosition(1);
            // The request body holds exactly two keys, ssid and password, taken as typed.
            Map data = new HashMap();
            data.put("ssid", ssid);
            data.put("password", et_InputPwd.getText().toString());
            // The token is read through SpUtils under the key socket_token. finish runs right
            // after send, so no reply is awaited here.
            WebSocketManager.send("10", "00010011", SpUtils.getString(this, "socket_token"), "00010011",data);
            finish();
        }
    }
}
