/*
 * Drives the phone login screen through the LoginView. It reads the phone, password and code from
 * the view, checks them, posts a JSON body to the server and reports problems as toasts. Password
 * login (loadData) and code login (verifyCode) build different bodies but share postLogin, which
 * hands the returned LoginModel back to the view. sendSmsCode posts to a separate path and starts
 * the caller's countdown only once the send succeeds. The view and context are fixed at
 * construction and used by every request.
 */
package com.melvilor.control_dianxing.model.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.LoginModel;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.utils.PasswordEncrypter;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class LoginPresenter extends BasePresenter<LoginView> {

    private LoginView view;
    private Context context;

    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }


    @Override
    protected void init() {

    }


    /**
     * 获取登录接口数据
     *
     * @param reload
     */
    @Override
    protected void loadData(boolean reload) {
        // The checks run in order and stop at the first failure, so an empty phone gets the
        // empty-phone message rather than the format message.
        if (TextUtils.isEmpty(view.getPhone())) {
            view.showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(view.getPassword())) {
            view.showToast("请输入密码");
            return;
        }

        if (!PhoneValidator.isPhoneNumber(view.getPhone())) {
            view.showToast("手机号错误");
            return;
        }

        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        // Only the encrypted form of the password is put into the request body.
        params.put("password", PasswordEncrypter.encrypt(view.getPassword()));
        params.put("loginType", "1");

        postLogin(params);

    }


    /**
     * 发送验证码
     */
    public void sendSmsCode(final CountdownTextTimer timer) {
        // Only the phone format is checked here; the message type comes from the view's
        // getSmsType.
        if (!PhoneValidator.isPhoneNumber(view.getPhone())) {
            view.showToast("请填入正确的手机号");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        params.put("type", view.getSmsType());

        RetrofitLibrary.getHttp().post().apiUrl("user/mobile/send/msg")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build().request(new HttpObserver<BaseResponseModel>(context, true) {

            @Override
            public void onSuccess(String apiUrl, BaseResponseModel model, String msg) {
                handleSend(apiUrl, model, msg);
            }

            public void handleSend(String apiUrl, BaseResponseModel model, String msg) {
                // Starting the timer here, and not before the request, means a failed send never
                // starts the countdown.
                timer.start();
                view.showToast("发送成功");
            }


            @Override
            public void onError(String apiUrl, int code, String msg) {
                super.onError(apiUrl, code, msg);
            }

        });


    }

    /**
     * 检查手机号与验证码输入，组装参数并提交验证码登录
     */
    public void verifyCode() {

        if (TextUtils.isEmpty(view.getPhone())) {
            view.showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(view.getVerifyCode())) {
            view.showToast("请输入验证码");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("mobile", view.getPhone());
        params.put("code", view.getVerifyCode());
        // Unlike loadData, this body carries the code and an integer type of 1 in place of a
        // password and loginType.
        params.put("type", 1);

        postLogin(params);
    }

    /**
     * Posts the login body, by password or by code, to the login path; a LoginModel answers it.
     */
    private void postLogin(JSONObject params) {
        RetrofitLibrary.getHttp().post().apiUrl("user/user/login")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build().request(new HttpObserver<LoginModel>(context, true) {

            @Override
            public void onSuccess(String apiUrl, LoginModel model, String msg) {
                // Success only forwards the model to the view; errors fall to HttpObserver's
                // default handling.
                handleLogin(apiUrl, model, msg);
            }

            public void handleLogin(String apiUrl, LoginModel model, String msg) {
                view.onLoginSuccess(model);
            }

            @Override
            public void onError(String apiUrl, int code, String msg) {
                super.onError(apiUrl, code, msg);
            }

        });
    }

}
