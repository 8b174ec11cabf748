/*
 * Lists what the login presenter reads from its screen (phone, password, code and SMS type) and
 * the one success callback it receives.
 */
package com.melvilor.control_dianxing.model.login;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.LoginModel;

public interface LoginView extends BaseView{

    String getPassword();      //密码

    String getPhone();  //手机号

    String getVerifyCode();   //验证码

    int getSmsType();     //短信类型

    //登录成功
    void onLoginSuccess(LoginModel model);

}
