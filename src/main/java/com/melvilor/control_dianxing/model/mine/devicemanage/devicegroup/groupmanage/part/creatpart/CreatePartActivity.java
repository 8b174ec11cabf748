/*
 * Shows a form for creating a role in a group and posts it to the server. initView reads the group
 * id from the launching intent and wires a live character counter under the description field. The
 * confirm button handler checks that both name and description are non-empty before createPart
 * sends them. On success a message dialog appears, and confirming it refreshes the role list
 * screen and closes this one.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.creatpart;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.PartActivity;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

/**
 *
 * 功能描述 创建角色的页面
 */

public class CreatePartActivity extends BaseActivity {

    /**
     * Group the new role belongs to, read from the intent extra "GroupId"; it stays 0 when the
     * extra is absent.
     */
    private int groupId;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.et_partName)
    EditText etPartName;
    @BindView(R.id.et_partShow)
    EditText etPartShow;
    @BindView(R.id.tv_size)
    TextView tvSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat_part;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.create_part);
        groupId = getIntent().getIntExtra("GroupId", 0);
        etPartShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts every character of the current text, so a 37-character
                // description shows "37/120".
                tvSize.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData(boolean showLoading) {

    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        // The name is checked first, so when both fields are empty only the name prompt appears;
        // whitespace-only input passes because isEmpty tests only the length.
        if (TextUtils.isEmpty(etPartName.getText().toString())) {
            showToast("请输入角色名称");
        } else if (TextUtils.isEmpty(etPartShow.getText().toString())) {
            showToast("请输入角色说明");
        } else {
            createPart();
        }
    }


    private void createPart() {
        JSONObject params = new JSONObject();
        params.put("name", etPartName.getText().toString());
        // The role is always created with state 1, the value the edit screen maps to a checked
        // switch.
        params.put("state", 1);
        params.put("remark", etPartShow.getText().toString());
        params.put("groupId", groupId);

        // The true flag on the observer is the same argument the edit presenter fills with its
        // showLoading value, so this request asks for the loading indicator.
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/roleGroup/create")
                .setHeader(CommonParams.getCommonParams(this))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(this, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        showSuccess(apiUrl, data, msg);
                    }

                    public void showSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        MessageDialog2 dialog = new MessageDialog2(CreatePartActivity.this);
                        dialog.setConfirmText("确定");
                        dialog.setMessage("创建成功");
                        dialog.setOnConfirmListener(() -> finishAfterDialog(dialog)).show();
                    }

                    private void finishAfterDialog(MessageDialog2 dialog) {
                        dialog.dismiss();
                        // Reloads the list on the PartActivity instance returned by its static
                        // getter, so the new role is listed once this screen closes.
                        PartActivity.getInstance().loadList();
                        CreatePartActivity.this.finish();
                    }
                });
    }

}
