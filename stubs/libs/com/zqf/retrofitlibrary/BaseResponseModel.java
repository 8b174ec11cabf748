// Stand-in for com.zqf.retrofitlibrary.BaseResponseModel: the response envelope
// {"code":200,"msg":"...","data":...}. Data models extend it with themselves as T.
package com.zqf.retrofitlibrary;

public class BaseResponseModel<T> {

    int code;
    String msg;
    T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }
}
