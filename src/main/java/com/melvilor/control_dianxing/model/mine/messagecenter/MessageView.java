/*
 * Callbacks the message presenter uses to hand results to the screen: the first page, the next
 * page, errors, and success of delete and mark-read.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.MessageModel;

public interface MessageView extends BaseView {

    //展示数据
    void showMessages(MessageModel messageModel);

    void showError(String errorMsg, int code);

    //上拉加载更多
    void showMoreMessages(MessageModel messageModel);

    //删除消息成功
    void onDeleteSuccess();

    //标记消息已读成功
    void onReadSuccess();
}
