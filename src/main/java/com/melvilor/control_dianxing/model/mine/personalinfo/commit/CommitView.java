/*
 * Contract for the screen that CommitPresenter reads the phone, marking, passwords and sign from,
 * and calls back on success.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.commit;

import com.melvilor.control_dianxing.base.BaseView;

/**
 * 密码修改
 */

public interface CommitView extends BaseView{
    /**
     * 手机
     */
    String getPhone();

    /**
     * 密码
     */
    String getPassword();

    /**
     * 重复密码
     */
    String getRepeatPassword();

    /**
     * 验证码标记
     */
    String getMarking();

    /**
     * 修改密码标志
     */
    int getSign();

    /**
     * Called after the server accepts the new password, with the server's message.
     */
    void showSuccessDialog(String msg);
}
