/*
 * Makes the two network calls of the verification-code screen: sending an SMS code and checking an
 * entered code. Both read the phone and code type from the view. If PhoneValidator rejects the
 * number, they show a toast and send no request; otherwise they post a JSON body with the common
 * headers. A successful send starts the countdown the activity passed in, and a successful check
 * takes the marking from the response data and passes it to navigateNext.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.getcode;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.Map;

/**
 *
 * 获取验证码
 *
 */
public class GetCodePresenter extends BasePresenter<GetCodeView> {

    /**
     * The view supplies the inputs and receives toasts and navigation; the context goes to the
     * common headers and the request observer.
     */
    private GetCodeView view;
    private Context context;

    public GetCodePresenter(GetCodeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Only the phone is validated; the code goes to the server exactly as typed.
        if (!PhoneValidator.isPhoneNumber(view.getPhone())) {
            view.showToast("请填入正确的手机号");
        } else {
            JSONObject params = new JSONObject();
            params.put("mobile", view.getPhone());
            params.put("code", view.getCode());
            params.put("type", view.getType());
            RetrofitLibrary.getHttp().post()
                    .apiUrl("user/mobile/checkoutNode")
                    .setHeader(CommonParams.getCommonParams(context))
                    .setBodyString(params.toString(), true)
                    .build().request(new HttpObserver<BaseResponseModel>(context, true) {
                @Override
                public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                    handleResponse(apiUrl, data, msg);
                }

                public void handleResponse(String apiUrl, BaseResponseModel baseResponseModel, String msg) {
                    // The response data must be a map; if the marking key is missing, navigateNext
                    // receives null.
                    Map map = (Map) baseResponseModel.getData();
                    view.navigateNext((String) map.get("marking"));
                }
            });
        }
    }

    @Override
    protected void init() {
    }

    //发送验证码
    public void sendCode(CountdownTextTimer smsTimer) {
        // Same phone check as in loadData, so an invalid number sends nothing and leaves the timer
        // untouched.
        if (!PhoneValidator.isPhoneNumber(view.getPhone())) {
            view.showToast("请填入正确的手机号");
        } else {
            JSONObject params = new JSONObject();
            params.put("mobile", view.getPhone());
            params.put("type", view.getType());
            RetrofitLibrary.getHttp().post()
                    .apiUrl("user/mobile/send/msg")
                    .setHeader(CommonParams.getCommonParams(context))
                    .setBodyString(params.toString(), true)
                    .build().request(new HttpObserver<BaseResponseModel>(context, true) {
                @Override
                public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                    handleResponse(apiUrl, data, msg);
                }

                public void handleResponse(String apiUrl, BaseResponseModel baseResponseModel, String msg) {
                    // The countdown starts only after the server reports success, so a failed send
                    // never starts it.
                    smsTimer.start();
                    view.showToast("发送成功");
                }
            });
        }
    }
}
