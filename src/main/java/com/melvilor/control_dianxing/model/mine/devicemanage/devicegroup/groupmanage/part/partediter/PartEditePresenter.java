/*
 * Fetches and updates a single role for the edit screen over HTTP. loadData posts the group id and
 * role id to the select endpoint, hands the returned model to the view, and stops the view's
 * refresh on success or error. updatePart collects name, remark and state from the view when it is
 * called and posts them with the same ids to the update endpoint. It reports success back to the
 * view. Both requests attach the common headers built from the stored context.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.partediter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.PartModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

/**
 * 角色编辑
 */

public class PartEditePresenter extends BasePresenter<PartEditeView> {
    /**
     * Held directly and used for every callback in both requests.
     */
    private PartEditeView view;
    private Context context;

    public PartEditePresenter(PartEditeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean showLoading) {
        JSONObject params = new JSONObject();
        params.put("groupId", view.getGroupId());
        params.put("id", view.getPartId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/roleGroup/select")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<PartModel>(context, showLoading) {
                    @Override
                    public void onSuccess(String apiUrl, PartModel data, String msg) {
                        showPartData(apiUrl, data, msg);
                    }

                    public void showPartData(String apiUrl, PartModel data, String msg) {
                        // Refresh is ended here on success and in onError on failure, so the view
                        // stops refreshing after either kind of reply.
                        view.finishRefresh();
                        view.showPart(data);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        // super keeps the observer's default error handling; the only addition is
                        // stopping the refresh.
                        super.onError(apiUrl, code, msg);
                        view.finishRefresh();
                    }

                });
    }


    public void updatePart() {
        JSONObject params = new JSONObject();
        params.put("groupId", view.getGroupId());
        params.put("id", view.getPartId());
        params.put("name", view.getPartName());
        params.put("remark", view.getRemark());
        // The values are read when the request is built, so the update sends the form as it stood
        // at confirmation.
        params.put("state", view.getState());

        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/roleGroup/update")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        showUpdateResult(apiUrl, data, msg);
                    }

                    public void showUpdateResult(String apiUrl, BaseResponseModel data, String msg) {
                        view.onUpdateSuccess(data);
                    }
                });
    }
}
