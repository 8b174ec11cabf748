/*
 * Contract between MessageDetailActivity and MessageDetailPresenter: the getters supply the
 * request fields, and the show methods receive the detail, the invitation result or an error.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter.messagedetail;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.MessageDetailModel;

public interface MessageDetailView extends BaseView {

    void showDetail(MessageDetailModel detail);

    void showResult(int flag);

    String getNoticeNo();

    String getNoticeSign();

    String getNoticeContent();

    String getNoticeTitle();

    void showError(String errorMessage, int errorType);

    int getType();
}
