/*
 * Runs registration over HTTP for a RegisterView. sendSmsCode checks the phone and posts a
 * send-code request, starting the countdown only on success. loadData checks the phone, the
 * password match and the password format, posts the phone and code for checking, then passes the
 * response's "marking" value to registerUser. registerUser posts the final registration and
 * reports back through view.onRegisterSuccess. Each step reads the inputs fresh from the view, and
 * every request carries CommonParams headers and a JSON body.
 */
package com.melvilor.control_dianxing.model.register;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.utils.PasswordChecker;
import com.melvilor.control_dianxing.utils.PasswordEncrypter;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * Own references from the constructor; every request uses context for its headers and
     * observer.
     */
    private RegisterView view;
    private Context context;

    public RegisterPresenter(RegisterView view, Context context) {
        this.view = view;
        this.context = context;
    }


    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // Checks run in order and the first failure shows a toast and stops. For example,
        // "abc12345" against "abc1234" stops at the mismatch and never reaches the format check.
        if (!PhoneValidator.isPhoneNumber( view.getPhone())){
            view.showToast("请填入正确的手机号");
            return;
        }
        if (!view.getPassword().equals(view.getRepeatPassword())){
           view.showToast("两次密码不一致");
           return;
        }
        if (!PasswordChecker.isAlphanumericPassword(view.getPassword())){
            view.showToast("密码格式错误");
            return;
        }

        // The code itself is not validated here; the activity only enables the button for a
        // 6-character code.
        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        params.put("code", view.getCode());
        params.put("type" ,1);
        RetrofitLibrary.getHttp().post().apiUrl("user/mobile/checkoutNode")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                         handleNodeResponse(apiUrl, data, msg);

                    }
                    public void handleNodeResponse(String apiUrl, BaseResponseModel baseEntity, String msg){
                        // The response data is treated as a string map. If "marking" is absent,
                        // get returns null and registerUser receives null.
                        Map<String,String> obMap = (Map) baseEntity.getData();
                        registerUser(obMap.get("marking")); // 用户注册

                    }


                });
    }

    /**
     * 获取验证码
     */

    public void sendSmsCode(CountdownTextTimer codeTimer) {

        // Only the phone is validated, since the code request needs no password.
        if (!PhoneValidator.isPhoneNumber( view.getPhone())){
            view.showToast("请填入正确的手机号");
            return;
        }
        // 构建请求参数
        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        params.put("type", 1);

        // 使用 RetrofitLibrary 发送请求
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/mobile/send/msg")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        handleSendResponse(apiUrl, data, msg);
                    }

                    public void handleSendResponse(String apiUrl, BaseResponseModel baseEntity, String msg) {
                        // Starting the timer only on success leaves tv_getCode usable again after
                        // a failed send.
                        codeTimer.start();
                        view.showToast("发送成功");
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        // Error display is left entirely to HttpObserver's own onError.
                        super.onError(apiUrl, code, msg);
                    }
                });
    }


    /**
     * 注册
     */
    public  void registerUser(String marking){
        // Called only after the check request succeeds. The code goes under "securityCode" here,
        // while the check request uses "code".
        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        params.put("securityCode", view.getCode());
        // The password is sent only in its PasswordEncrypter.encrypt form.
        params.put("password", PasswordEncrypter.encrypt( view.getPassword()));//加密
        params.put("marking", marking);
        params.put("channelNo", "4");

        RetrofitLibrary.getHttp().post()
                .apiUrl("user/user/register")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        handleRegisterResponse(apiUrl, data, msg);
                    }

                    public void handleRegisterResponse(String apiUrl, BaseResponseModel baseEntity, String msg) {
                        // Forwards the server message, which the activity does not use.
                        view.onRegisterSuccess(baseEntity.getMessage());
                    }
                });
    }

}
