/*
 * Makes the settings screen's two network calls and reports the results to SettingView. loadData
 * sends a GET version check with the installed version name and the platform. The resulting
 * VersoinModel goes to showVersion, or the error code and message go to showError. logout posts
 * with the common header parameters and calls onLogoutSuccess only when the request succeeds.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import android.content.Context;

import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingView> {

    private Context context;
    /**
     * Set in the constructor. Both request observers report back through this field.
     */
    private SettingView view;

    public SettingPresenter(Context context, SettingView settingView) {
        this.context = context;
        this.view = settingView;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // v carries the installed version name and p is fixed to "android".
        Map<String, Object> map = new HashMap<>();
        map.put("v", PhoneValidator.getVersionName(context));
        map.put("p", "android");
        // Sets its own base URL for this request. logout sets none.
        RetrofitLibrary.getHttp()
                .baseUrl("https://upgrade.vendor.example/")
                .get()
                .apiUrl("version/check")
                .setParameter(map)
                .build()
                .request(new HttpObserver<VersoinModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, VersoinModel data, String msg) {
                        onVersionSuccess(apiUrl, data, msg);
                    }

                    public void onVersionSuccess(String apiUrl, VersoinModel data, String msg) {
                        view.showVersion(data);
                    }

                    // The code is passed on unchanged, and the activity acts only on 1003.
                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        view.showError(msg, code);
                    }
                });
    }

    public void logout() {
        // Sends only the common header parameters. No body or query parameters are set.
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/user/logout")
                .setHeader(CommonParams.getCommonParams(context))
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        onLogoutResponse(apiUrl, data, msg);
                    }

                    public void onLogoutResponse(String apiUrl, BaseResponseModel data, String msg) {
                        view.onLogoutSuccess();
                    }

                    // Failures go only to HttpObserver's default handling. The view is not told,
                    // so stored user info stays and the screen does not change.
                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        super.onError(apiUrl, code, msg);
                    }
                });
    }

    /**
     * Nothing to prepare, because both requests are built when they are called.
     */
    @Override
    protected void init() {

    }

}
