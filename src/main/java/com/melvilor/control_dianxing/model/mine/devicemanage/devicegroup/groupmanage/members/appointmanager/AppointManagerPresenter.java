/*
 * Turns the appoint-manager screen's actions into JSON POST requests through RetrofitLibrary, each
 * sent with the common header set. loadData fetches the group's roles and hands them to showList;
 * sendCode asks for a verification text and starts the countdown on success; submit checks the
 * phone, code and chosen role, then asks the server to change the group's admin and reports back
 * through showSuccess. Only success callbacks are overridden here, so every other outcome is left
 * to HttpObserver.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.appointmanager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class AppointManagerPresenter extends BasePresenter<AppointManagerView> {

    private Context context;
    private AppointManagerView view;

    public AppointManagerPresenter(Context context, AppointManagerView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean showDialog) {

        JSONObject params = new JSONObject();
        // Asks for a single page of up to 100 roles with an empty name filter; roles past the
        // first 100 are never offered.
        params.put("currentPage", 1);
        params.put("pageSize", 100);
        params.put("name", "");
        params.put("groupId", view.getGroupId());

        RetrofitLibrary.getHttp().post()
                .apiUrl("user/roleGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<PartListModel>(context, showDialog) {
                    @Override
                    public void onSuccess(String apiUrl, PartListModel data, String msg) {
                        view.showList(data);
                    }
                });
    }

    public void sendCode(CountdownTextTimer timer) {

        // Validates again rather than relying on the 11-character check that enables the button.
        if (!PhoneValidator.isPhoneNumber(view.getPhone())) {

            view.showToast("请填入正确的手机号");
            return;
        }

        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        // Fixed type code for this send request, passed to the server as is.
        params.put("type", 4);

        RetrofitLibrary.getHttp().post()
                .apiUrl("user/mobile/send/msg")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        // The countdown starts only once the server confirms, so a rejected
                        // request leaves the button usable for a retry.
                        timer.start();
                        view.showToast("发送成功");
                    }
                });
    }

    public void submit() {

        // Checks run in the order phone, code, role; the first failure shows its toast and nothing
        // is sent.
        if (!PhoneValidator.isPhoneNumber(view.getPhone())) {

            view.showToast("请填入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(view.getCode())) {

            view.showToast("请填入验证码");
            return;
        }

        // -1 is the activity's marker for no role chosen.
        if (view.getSelectedId() == -1) {

            view.showToast("请选择自己的身份");
            return;
        }

        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        params.put("code", view.getCode());
        params.put("groupId", view.getGroupId());
        // roleGroupId carries the id of the role ticked in the popup.
        params.put("roleGroupId", view.getSelectedId());

        RetrofitLibrary.getHttp().post()
                .apiUrl("user/userGroup/changeAdmin")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        view.showSuccess(msg);
                    }
                });
    }
}
