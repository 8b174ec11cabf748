/*
 * Lets the presenter read the phone, code and code type, and move the screen on with a marking.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.getcode;

import com.melvilor.control_dianxing.base.BaseView;

/**
 *
 * 获取验证码
 *
 */
public interface GetCodeView extends BaseView {

    //输入的手机号
    String getPhone();

    String getCode();

    //验证码类型
    int getType();

    void navigateNext(String marking);
}
