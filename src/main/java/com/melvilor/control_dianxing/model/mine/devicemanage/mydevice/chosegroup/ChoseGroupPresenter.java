/*
 * Fetches device groups page by page and adds the device to a chosen group, each by POSTing a JSON
 * body with the common headers. loadData always asks for page 1 and, on success, sets the counter
 * to 2. init asks for the counter's page and increments it on success. joinGroup takes the box
 * number and group id from the view. Every result goes back through ChoseGroupView.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.chosegroup;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.ArrayList;
import java.util.List;

public class ChoseGroupPresenter extends BasePresenter<ChoseGroupView> {
    private ChoseGroupView view;
    private Context context;
    /**
     * Next page for load-more. It starts at 1, so a load-more before any successful refresh asks
     * for page 1.
     */
    private int page = 1;
    public ChoseGroupPresenter(ChoseGroupView view, Context context) {
        this.view = view;
        this.context = context;
    }
    /**
     * Refresh asks for page 1. On success page becomes 2, so the next load-more asks for page 2.
     * isShowDialog is not read here.
     */
    @Override
    protected void loadData(boolean isShowDialog) {
        JSONObject params = new JSONObject();
        // Fixed at page 1 whatever the counter holds, so a refresh always restarts the list; page
        // size is 10 in both requests.
        params.put("currentPage", 1);
        params.put("pageSize", 10);
        RetrofitLibrary.getHttp().post().apiUrl("user/userGroup/getUserGroupListByQuery")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build().request(new HttpObserver<DeviceGroupModel>(context, false) {
            @Override
            public void onSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                handleSuccess( apiUrl, data, msg);
            }

            public void handleSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                view.showGroups(data);
                // Page is set only after success, so a failed refresh, which keeps the rows,
                // leaves load-more on the page after them.
                page = 2;
                view.finishRefresh();
            }

            @Override
            public void onError(String apiUrl, int code, String msg) {
                super.onError(apiUrl, code, msg);
                // The view decides whether to show the error view, and finishRefresh runs on both
                // outcomes, so the refresh ends either way.
                view.showError(msg, code);
                view.finishRefresh();

            }
        });

    }

    @Override
    protected void init() {
        JSONObject params = new JSONObject();
        // The counter advances only on success, so a failed load-more retries the same page. For
        // example, after a refresh it requests 2 and, if that succeeds, it moves to 3.
        params.put("currentPage", page);
        params.put("pageSize", 10);
        RetrofitLibrary.getHttp().post().apiUrl("user/userGroup/getUserGroupListByQuery")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build().request(new HttpObserver<DeviceGroupModel>(context, false) {
            @Override
            public void onSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                handleSuccess(apiUrl, data, msg);
            }

            public void handleSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                view.showMoreGroups(data);
                page++;
            }

            @Override
            public void onError(String apiUrl, int code, String msg) {
                super.onError(apiUrl, code, msg);
                // No finishRefresh here, unlike loadData, since load-more is not a refresh.
                view.showError(msg, code);
            }
        });
    }
    /**
     * 加入设备组
     */
    public void joinGroup(){
        // A list holding only the box number. fastjson writes it as a JSON array, so group 5 with
        // box number B sends groupId 5 and deviceNoList ["B"].
        List deviceList = new ArrayList();
        deviceList.add(view.getBoxNum());
        JSONObject params = new JSONObject();
        params.put("groupId", view.getGroupId());
        params.put("deviceNoList", deviceList);
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/device/deviceAddGroup")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build().request(new HttpObserver<DeviceGroupModel>(context, true) {
            @Override
            public void onSuccess(String apiUrl, DeviceGroupModel data, String msg) {
               handleSuccess(apiUrl,data,msg);
            }

            public void handleSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                // Only success is handled here; the view then shows the success dialog.
                view.showJoinSuccess();
            }
        });
    }
}
