/*
 * Carries the token that the login response returns; it is read-only and is set only by
 * deserialization.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;

/**
 * description: 登录
 */

public class LoginModel extends BaseResponseModel<LoginModel> implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
