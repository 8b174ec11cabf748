/*
 * RegisterPresenter uses this contract to read the current input and report registration success.
 */
package com.melvilor.control_dianxing.model.register;

import com.melvilor.control_dianxing.base.BaseView;

public interface RegisterView extends BaseView{

    void onRegisterSuccess(String msg);

    String getPhone();

    String getCode();

    String getPassword();

    String getRepeatPassword();
}
