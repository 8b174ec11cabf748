/*
 * Fetches the detail of one notice and sends the user's answer to an invitation, reporting back to
 * MessageDetailView. loadData builds its request body from the view's getters, so the view must be
 * able to supply those values when it runs; it passes the result to showDetail or the error to
 * showError. respondInvite posts the chosen flag with the notice sign and, only on success, calls
 * showResult with the same flag. init does nothing.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter.messagedetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.MessageDetailModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView> {
    private Context context;
    private MessageDetailView detailView;

    public MessageDetailPresenter(Context context, MessageDetailView view) {
        this.context = context;
        detailView = view;
    }

    @Override
    protected void loadData(boolean b) {
        JSONObject params = new JSONObject();
        // Every field is read from the view at call time, so the reload after respondInvite sends
        // the same values again.
        params.put("noticeNo", detailView.getNoticeNo());
        params.put("noticeSign", detailView.getNoticeSign());
        params.put("type", detailView.getType());
        params.put("content", detailView.getNoticeContent());
        params.put("title", detailView.getNoticeTitle());

        RetrofitLibrary.getHttp().post()
                .apiUrl("user/notice/info/get")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MessageDetailModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MessageDetailModel result, String msg) {
                        handleDetailResult(apiUrl, result, msg);
                    }

                    public void handleDetailResult(String apiUrl, MessageDetailModel result, String msg) {
                        detailView.showDetail(result);
                    }

                    @Override
                    public void onError(String apiUrl, int errorType, String errorMessage) {
                        // super.onError runs before the view shows the error, so HttpObserver's
                        // own handling is kept.
                        super.onError(apiUrl, errorType, errorMessage);
                        detailView.showError(errorMessage, errorType);
                    }
                });
    }

    @Override
    protected void init() {
    }

    /**
     * flag is sent unchanged. With no onError override, a failed answer never calls showResult, so
     * no reload or dialog follows.
     */
    public void respondInvite(int flag) {
        JSONObject params = new JSONObject();
        params.put("flag", flag);
        params.put("noticeSign", detailView.getNoticeSign());
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/userGroup/acceptUserInvate")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MessageDetailModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, MessageDetailModel result, String msg) {
                        handleResponseResult(apiUrl, result, msg);
                    }

                    public void handleResponseResult(String apiUrl, MessageDetailModel result, String msg) {
                        // flag is captured from the enclosing call, so showResult gets exactly the
                        // value the button sent.
                        detailView.showResult(flag);
                    }
                });
    }

}
