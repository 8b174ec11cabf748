/*
 * Renames a group. The screen is started with the group's current name and id as intent extras. It
 * has no presenter: on commit it stores the typed name and posts it with the group id to the group
 * update service. On success it shows a dialog whose confirm pushes the new name back to the group
 * management screen, refreshes the device group screen and closes. Cancel closes without a
 * request.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.DeviceGroupActivity;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class ReNameGroupActivity extends BaseActivity{
    @BindView(R.id.et_name)
    EditText et_Name;
    @BindView(R.id.iv_delete)
    ImageView iv_Delete;
    private String groupName;
    private int groupId;
    /**
     * Set on commit before the request and read again in finishWithSuccess, so the name pushed
     * back is the one that was sent.
     */
    private String newName = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_name_group;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the request is built in this class.
        return null;
    }

    @Override
    protected void initView() {
        groupName = getIntent().getStringExtra("GroupName");
        groupId = getIntent().getIntExtra("GroupId", 0);
        et_Name.setText(groupName);
        // The delete icon's click is wired here, because the binding only binds it as a field.
        iv_Delete.setOnClickListener(view -> clearName(view));
    }

    private void clearName(View view) {
        et_Name.setText("");
    }

    @OnClick({R.id.tv_cancel, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_commit:
                newName = et_Name.getText().toString();
                // Only an empty field is rejected; a name made of spaces is sent as typed.
                if (!TextUtils.isEmpty(newName)) {
                    renameGroup();
                } else {
                    showToast("请输入组名称");
                }
                break;
        }
    }

    private void renameGroup() {
        JSONObject params = new JSONObject();
        params.put("name", newName);
        params.put("groupId", groupId);
        // groupId is 0 when the extra was missing. There is no onError override, so a failed
        // update never reaches showSuccessDialog.
        RetrofitLibrary.getHttp().post().apiUrl("user/groupInfo/update")
                .setHeader(CommonParams.getCommonParams(this)).setBodyString(params.toString(), true).build()
                .request(new HttpObserver<BaseResponseModel>(this, true) {

                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel result, String msg) {
                        handleSuccess(apiUrl, result, msg);
                    }

                    public void handleSuccess(String apiUrl, BaseResponseModel model, String msg) {
                        showSuccessDialog();
                    }
                });
    }

    private void showSuccessDialog() {
        final MessageDialog2 dialog = new MessageDialog2(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("修改成功");
        // The screen stays open until the dialog is confirmed.
        dialog.setOnConfirmListener(() -> finishWithSuccess(dialog)).show();

    }

    private void finishWithSuccess(MessageDialog2 dialog) {
        dialog.dismiss();
        // Updates the management screen first, so its title already matches when this screen
        // finishes.
        GroupManageActivity.getInstance().setGroupName(newName);
        DeviceGroupActivity.getInstance().refresh();
        finish();
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }
}
