/*
 * Sends the group device screen's requests to the server and reports the results back through
 * GroupDeviceView. loadData and init post to the same paged list endpoint with a page size of 10
 * and share the currentPage counter. loadData fetches page one and resets the counter, while init
 * fetches the counter's page and advances it. checkResource asks whether a resource is held in the
 * group and, only on success, lets the view perform the matching action. resetDevice resets one
 * device by its number and reports success.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.GroupDeviceModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

/**
 * 集群管理-设备
 */
public class GroupDevicePresenter extends BasePresenter<GroupDeviceView> {

    /**
     * Next page to request. A successful loadData sets it to 2, and each successful load-more
     * increments it. A failed request leaves it unchanged, so a retry asks for the same page.
     */
    private int currentPage = 1;
    private GroupDeviceView view;
    private Context context;

    /**
     * The view supplies the group id and receives the results; the context goes into the request
     * headers and into each HttpObserver.
     */
    public GroupDevicePresenter(GroupDeviceView view,Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // A refresh always asks for the first page; only its success moves load-more to page 2.
        JSONObject params = new JSONObject();
        params.put("currentPage", 1);
        params.put("pageSize", 10);
        // Read at call time, so each request uses the group id the view holds at that moment.
        params.put("groupId", view.getGroupId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/deviceGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build().request(new HttpObserver<GroupDeviceModel>(context,false) {
            @Override
            public void onSuccess(String apiUrl, GroupDeviceModel data, String msg) {
                currentPage = 2;
                // finishRefresh is called on both success and error, in each case before the view
                // shows the result.
                view.finishRefresh();
                view.showDevices(data);
            }

            @Override
            public void onError(String apiUrl, int code, String msg) {
                // super.onError runs first so the observer's own error handling still applies; the
                // view then decides whether to show an error page.
                super.onError(apiUrl, code, msg);
                view.finishRefresh();
                view.showError(msg,code);
            }
        });
    }

    @Override
    protected void init() {
        JSONObject params = new JSONObject();
        // No finishRefresh on this path, because it is started from the list's load-more footer
        // and not from a refresh.
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        params.put("groupId", view.getGroupId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/deviceGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build().request(new HttpObserver<GroupDeviceModel>(context,false) {
            @Override
            public void onSuccess(String apiUrl, GroupDeviceModel data, String msg) {
                // Incremented before showMoreDevices, so the counter already points at the
                // following page when the view reacts.
                currentPage++;
                view.showMoreDevices(data);
            }

            @Override
            public void onError(String apiUrl, int code, String msg) {
                super.onError(apiUrl, code, msg);
                view.showError(msg,code);
            }
        });
    }

    /**
     * resourceId is the same number the view later switches on in handleAction, here 8 or 2 from
     * the row buttons.
     */
    public void checkResource(int resourceId){
        JSONObject params = new JSONObject();
        params.put("groupId", view.getGroupId());
        params.put("resourceId", resourceId);
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userResource/ifHaveResource")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build().request(new HttpObserver<BaseResponseModel>(context,false) {
            // The action runs only from onSuccess, so a refused or failed check leaves the screen
            // as it is, apart from whatever the base observer does.
            @Override
            public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                //授权状态
                view.handleAction(resourceId);
            }
        });
    }

    /**
     * Resets one device identified by deviceNo. On success the view shows its confirmation popup,
     * and that popup reloads the list.
     */
    public void resetDevice(int groupId,String deviceNo){
        JSONObject params = new JSONObject();
        params.put("machineKey","");
        params.put("deviceNo", deviceNo);
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("machineOperation/vm/resetVmByDeviceNo")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build().request(new HttpObserver<BaseResponseModel>(context,true) {
            @Override
            public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                view.showResetSuccess();
            }

        });
    }
}
