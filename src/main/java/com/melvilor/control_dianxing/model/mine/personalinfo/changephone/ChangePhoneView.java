/*
 * Contract through which ChangePhonePresenter reads the old and new phone, the marking and the
 * code, and reports a finished change.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.changephone;

import com.melvilor.control_dianxing.base.BaseView;

public interface ChangePhoneView extends BaseView {
  void showSuccess(String message);
  String getOldPhone();

  String getNewPhone();

  String getOldMarking();

  String getNewCode();
}
