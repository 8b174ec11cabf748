// Stand-in for com.zqf.retrofitlibrary.HttpObserver: the callback of one request, called on the main
// thread. T is what onSuccess gets: a model class gets the envelope's data parsed as T; raw or
// BaseResponseModel gets the whole envelope.
package com.zqf.retrofitlibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpObserver<T> {

    private final Context context;
    private final boolean showLoading;
    private ProgressDialog dialog;

    public HttpObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(String apiUrl, T data, String msg);

    public void onError(String apiUrl, int code, String msg) {
        if (RetrofitLibrary.getHttpConfigure().errorToast) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** The type argument of the anonymous subclass; BaseResponseModel when raw. */
    Type dataType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : BaseResponseModel.class;
    }

    void start() {
        if (showLoading && context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @SuppressWarnings("unchecked")
    void finish(String apiUrl, int code, String msg, Object result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (code == 200) {
            onSuccess(apiUrl, (T) result, msg);
            return;
        }
        onError(apiUrl, code, msg);
        if (code == RetrofitLibrary.CODE_TOKEN_INVALID) {
            HttpConfigure configure = RetrofitLibrary.getHttpConfigure();
            Intent intent = new Intent(RetrofitLibrary.app, configure.loginClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            RetrofitLibrary.app.startActivity(intent);
            Toast.makeText(RetrofitLibrary.app, configure.loginTip, Toast.LENGTH_SHORT).show();
        }
    }
}
