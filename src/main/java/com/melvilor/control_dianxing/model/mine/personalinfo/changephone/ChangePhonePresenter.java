/*
 * Drives the phone change with three POST requests, each sending a JSON body and the common
 * headers from CommonParams. sendCode checks the new number with PhoneValidator, asks the server
 * to send a code and starts the countdown on success. loadData checks the number and code with the
 * server, and its success passes the returned marking to updatePhone. updatePhone submits the old
 * and new phone and marking and then calls showSuccess. Every input is read through the
 * ChangePhoneView given to the constructor.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.changephone;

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

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {
  private Context context;
  private ChangePhoneView view;

  /**
   * All view calls go through the view passed in here.
   */
  public ChangePhonePresenter(Context context, ChangePhoneView view) {
    this.context = context;
    this.view = view;
  }

  /**
   * The phone is changed only after the server accepts the code. The refreshable flag is ignored.
   */
  @Override
  protected void loadData(boolean refreshable) {
    JSONObject appParams = new JSONObject();
    appParams.put("mobile", view.getNewPhone());
    appParams.put("code", view.getNewCode());
    appParams.put("type", 1);
    RetrofitLibrary.getHttp().post()
        .apiUrl("user/mobile/checkoutNode")
        .setHeader(CommonParams.getCommonParams(context))
        .setBodyString(appParams.toString(), true)
        .build()
        .request(new HttpObserver<BaseResponseModel>(context, true) {
          @Override
          public void onSuccess(String apiUrl, BaseResponseModel model, String message) {
            handleCheckResult(apiUrl, model, message);
          }

          public void handleCheckResult(String apiUrl, BaseResponseModel model, String message) {
            // Expects the response data to be a map holding a marking string, which becomes
            // newMarking in the update request.
            Map map = (Map) model.getData();
            updatePhone((String) map.get("marking"));
          }
        });
  }

  public void sendCode(CountdownTextTimer countDownTimer) {
    // An invalid number stops here with a "please enter a correct phone number" toast; no request
    // is sent and no countdown starts.
    if (!PhoneValidator.isPhoneNumber(view.getNewPhone())) {
      view.showToast("请填入正确的手机号");
      return;
    }
    JSONObject appParams = new JSONObject();
    appParams.put("mobile", view.getNewPhone());
    appParams.put("type", 1);
    RetrofitLibrary.getHttp().post()
        .apiUrl("user/mobile/send/msg")
        .setHeader(CommonParams.getCommonParams(context))
        .setBodyString(appParams.toString(), true)
        .build()
        .request(new HttpObserver<BaseResponseModel>(context, true) {
          @Override
          public void onSuccess(String apiUrl, BaseResponseModel model, String message) {
            handleSendResult(apiUrl, model, message);
          }

          public void handleSendResult(String apiUrl, BaseResponseModel model, String message) {
            // The countdown starts when the server accepts the send request, not when the button
            // is tapped.
            countDownTimer.start();
            view.showToast("发送成功");
          }
        });
  }

  private void updatePhone(String marking) {
    JSONObject appParams = new JSONObject();
    // 业务参数 用户身份信息
    appParams.put("oldMobile", view.getOldPhone());
    appParams.put("oldMarking", view.getOldMarking());
    appParams.put("newMobile", view.getNewPhone());
    appParams.put("newMarking", marking);

    // 发起请求
    RetrofitLibrary.getHttp().post()
        .apiUrl("user/user/base/mobile/update")
        .setHeader(CommonParams.getCommonParams(context))
        .setBodyString(appParams.toString(), true)
        .build()
        .request(new HttpObserver<BaseResponseModel>(context, true) {
          @Override
          public void onSuccess(String apiUrl, BaseResponseModel model, String message) {
            handleUpdateResult(apiUrl, model, message);
          }

          public void handleUpdateResult(String apiUrl, BaseResponseModel model, String message) {
            view.showSuccess(message);
          }
        });
  }

  @Override
  protected void init() {

  }
}
