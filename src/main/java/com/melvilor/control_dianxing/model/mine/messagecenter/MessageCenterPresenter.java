/*
 * Loads the paged message list and sends delete and mark-read requests for notices, reporting each
 * outcome to the MessageView. loadData and init post the same list request to the same endpoint:
 * loadData always asks for page 1 and replaces the list, while init asks for currentPage and
 * appends to it, so currentPage is the only state the two share. deleteNotices and markNoticesRead
 * each post a flag with a list of maps and handle only success. Every request carries headers that
 * CommonParams builds from the stored context, and each result arrives through an HttpObserver
 * callback.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.MessageModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.List;
import java.util.Map;

/**
 * Every callback below reports through the messageView field, and every request takes its headers
 * from the context field, both set in the constructor.
 */
public class MessageCenterPresenter extends BasePresenter<MessageView> {
    private MessageView messageView;
    private Context context;
    /**
     * Next page to request. It is set to 2 by a successful refresh and incremented by each
     * successful load-more, so a failed request leaves it as it was.
     */
    private int currentPage = 1;

    public MessageCenterPresenter(MessageView view, Context context) {
        messageView = view;
        this.context = context;
    }

    @Override
    protected void loadData(boolean b) {
        // A refresh always asks for page 1. After success the next page becomes 2, the page the
        // next init call fetches.
        JSONObject params = new JSONObject();
        params.put("currentPage", 1);
        params.put("pageSize", 10);
        params.put("deviceNo", "");
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/notice/info/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MessageModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MessageModel result, String msg) {
                        handleRefreshResult(apiUrl, result, msg);
                    }

                    public void handleRefreshResult(String apiUrl, MessageModel result, String msg) {
                        messageView.showMessages(result);
                        currentPage = 2;
                        // finishRefresh is called on both the success and the error path, so the
                        // refresh indicator stops however the request ends.
                        messageView.finishRefresh();
                    }

                    @Override
                    public void onError(String apiUrl, int errorType, String errorMessage) {
                        super.onError(apiUrl, errorType, errorMessage);
                        // super.onError runs first so HttpObserver's own error handling still
                        // happens, and then the refresh ends before the error is shown.
                        messageView.finishRefresh();
                        messageView.showError(errorMessage, errorType);
                    }
                });
    }

    @Override
    protected void init() {
        // Unlike loadData, this asks for currentPage. A call before any refresh fetches page 1,
        // and later calls fetch the page after the last one loaded.
        JSONObject params = new JSONObject();
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        params.put("deviceNo", "");
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/notice/info/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MessageModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MessageModel result, String msg) {
                        handleLoadMoreResult(apiUrl, result, msg);
                    }

                    public void handleLoadMoreResult(String apiUrl, MessageModel result, String msg) {
                        messageView.showMoreMessages(result);
                        // Worked trace: a refresh leaves 2, a successful init then fetches page 2
                        // and moves to 3, while a failed init leaves 2 so the next call asks for
                        // page 2 again.
                        currentPage++;
                    }

                    @Override
                    public void onError(String apiUrl, int errorType, String errorMessage) {
                        super.onError(apiUrl, errorType, errorMessage);
                        // Unlike the refresh path, this does not call finishRefresh; it only
                        // passes the error to the view.
                        messageView.showError(errorMessage, errorType);
                    }
                });
    }

    /**
     * The list goes into the JSON body as given under "noticeList", next to "flag". Only success
     * is handled: with no onError override, a failure gets HttpObserver's default handling and the
     * view gets no callback.
     */
    public void deleteNotices(boolean flag, List<Map<String, Object>> list) {
        JSONObject params = new JSONObject();
        params.put("flag", flag);
        params.put("noticeList", list);
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/notice/sign/delete")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MessageModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, MessageModel result, String msg) {
                        handleDeleteResult(apiUrl, result, msg);
                    }

                    public void handleDeleteResult(String apiUrl, MessageModel result, String msg) {
                        messageView.onDeleteSuccess();
                    }
                });
    }

    /**
     * Same body shape as deleteNotices, sent to the read endpoint; success calls onReadSuccess,
     * and as with delete, a failure never reaches the view.
     */
    public void markNoticesRead(boolean flag, List<Map<String, Object>> list) {
        JSONObject params = new JSONObject();
        params.put("flag", flag);
        params.put("noticeList", list);
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/notice/sign/read")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MessageModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, MessageModel result, String msg) {
                        handleReadResult(apiUrl, result, msg);
                    }

                    public void handleReadResult(String apiUrl, MessageModel result, String msg) {
                        messageView.onReadSuccess();
                    }
                });
    }
}
