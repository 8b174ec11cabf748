/*
 * Sends four kinds of POST request, each with the common headers and a JSON body: a page 1 reload,
 * the next page for load-more, a resource check and a member state change. currentPage is shared
 * between the reload and load-more paths and decides which page load-more fetches. Results and
 * errors are passed back to the view.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.MemberListModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class MembersPresenter extends BasePresenter<MembersView>{

    private MembersView view;
    private Context context;
    /**
     * The page the next load-more asks for. It starts at 1, is set to 2 by each successful reload,
     * and goes up by one after each successful load-more.
     */
    private int currentPage = 1;

    public MembersPresenter(MembersView view,Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void loadData(boolean isReload) {
        // A reload always asks for page 1; only its success moves to 2, so the first load-more
        // asks for page 2, and a failed reload leaves load-more where it was.
        JSONObject params = new JSONObject();
        params.put("currentPage",1);
        // Both list requests use pages of 10 members.
        params.put("pageSize",10);
        params.put("groupId",view.getGroupId());

        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MemberListModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MemberListModel response, String msg) {
                        handleSuccess(apiUrl, response, msg);
                    }

                    private void handleSuccess(String apiUrl, MemberListModel model, String msg) {
                        currentPage = 2;
                        view.finishRefresh();
                        view.showMembers(model);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        // The observer's base error handling runs first, then the refresh
                        // indicator is stopped and the view decides whether to show an error.
                        super.onError(apiUrl, code, msg);
                        view.finishRefresh();
                        view.showError(msg,code);
                    }
                });

    }

    @Override
    protected void init() {
        JSONObject params = new JSONObject();
        params.put("currentPage",currentPage);
        params.put("pageSize",10);
        params.put("groupId",view.getGroupId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MemberListModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MemberListModel response, String msg) {
                        handleSuccess(apiUrl, response, msg);
                    }

                    private void handleSuccess(String apiUrl, MemberListModel model, String msg) {
                        // After a reload currentPage is 2. A load-more asks for page 2 and, on
                        // success, moves it to 3.
                        currentPage++;
                        view.showMoreMembers(model);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        super.onError(apiUrl, code, msg);
                        // currentPage is not advanced on failure, so the next load-more retries
                        // the same page.
                        view.showError(msg,code);
                    }
                });
    }

    /**
     * Any successful reply counts as permission: the body is not read and only the id is passed
     * back. On failure no action runs.
     */
    public void checkResource(int resourceId) {
        JSONObject params = new JSONObject();
        params.put("groupId",view.getGroupId());
        params.put("resourceId",resourceId);
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userResource/ifHaveResource")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel response, String msg) {
                        handleSuccess(apiUrl, response, msg);
                    }

                    private void handleSuccess(String apiUrl, BaseResponseModel model, String msg) {
                        view.handleAction(resourceId);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        // For id 8 a failure is silent. The base error handling is skipped and
                        // load-more is ended, so the footer stays hidden without an error message.
                        if (resourceId!=8) {
                            super.onError(apiUrl, code, msg);
                        }else {
                            view.showLoadMoreEnd();
                        }
                    }
                });
    }


    /**
     * Sends the opposite of the given state: 1 becomes 0, and any other value, including 0,
     * becomes 1. There is no onError override here, so a failure gets only the observer's base
     * handling and no success dialog.
     */
    public void changeState(int state) {
        JSONObject params = new JSONObject();
        params.put("userNo", view.getUserNo());
        if (state==1){
            params.put("state", 0);
        }else {
            params.put("state", 1);
        }
        params.put("groupId",view.getGroupId());

        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userGroup/changeUserGroup")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel response, String msg) {
                        handleSuccess(apiUrl,response, msg);
                    }

                    private void handleSuccess(String apiUrl, BaseResponseModel model, String msg) {
                        view.showSuccessDialog();
                    }
                });
    }
}
