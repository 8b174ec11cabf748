// Stand-in for the configure object of com.zqf.retrofitlibrary (RetrofitLibrary.getHttpConfigure()).
package com.zqf.retrofitlibrary;

public class HttpConfigure {

    boolean errorToast;
    boolean log;
    Class<?> loginClass;
    String loginTip;

    /** Whether HttpObserver's default onError shows the message as a toast. */
    public void setErrorToast(boolean errorToast) {
        this.errorToast = errorToast;
    }

    public void showLog(boolean log) {
        this.log = log;
    }

    /** The activity opened when the server says the token is invalid. */
    public HttpConfigure setLoginClass(Class<?> loginClass) {
        this.loginClass = loginClass;
        return this;
    }

    public void setLoginTip(String loginTip) {
        this.loginTip = loginTip;
    }
}
