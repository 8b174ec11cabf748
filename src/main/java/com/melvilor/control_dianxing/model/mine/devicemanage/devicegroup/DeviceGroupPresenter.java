package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

/**
 * 功    能：设备组列表
 */

public class DeviceGroupPresenter extends BasePresenter<DeviceGroupView> {
    private DeviceGroupView view;
    /**
     * The next page to request. It starts at 1, becomes 2 after a successful full load and goes up
     * by one after each successful load-more.
     */
    private int currentPage = 1;
    private Context context;

    public DeviceGroupPresenter(DeviceGroupView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData(boolean isClear) {
        // A full load always asks for page 1, whatever isClear is. After it succeeds,
        // currentPage is 2, so the next init asks for page 2.
        JSONObject params = new JSONObject();
        params.put("currentPage", 1);
        // Both requests use pages of 10. For example, currentPage 3 covers groups 21 to 30.
        params.put("pageSize", 10);
        RetrofitLibrary.getHttp().post().apiUrl("user/userGroup/getUserGroupListByQuery")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<DeviceGroupModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                        handleSuccess(apiUrl, data, msg);
                    }

                    public void handleSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                        view.showGroups(data);
                        // Set only on success, so after a failure, which keeps the rows, load-more
                        // asks for the page after them.
                        currentPage = 2;
                        //请求成功，关闭刷新
                        view.finishRefresh();
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        super.onError(apiUrl, errorCode, msg);
                        // finishRefresh runs on failure as well as on success.
                        view.finishRefresh();
                        view.showError(msg, errorCode);
                    }
                });
    }

    /**
     * 加载更多
     */
    @Override
    protected void init() {//即为更多数据
        JSONObject params = new JSONObject();
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        RetrofitLibrary.getHttp().post().apiUrl("user/userGroup/getUserGroupListByQuery")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<DeviceGroupModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                        handleSuccess(apiUrl, data, msg);
                    }

                    public void handleSuccess(String apiUrl, DeviceGroupModel data, String msg) {
                        view.showMoreGroups(data);
                        currentPage++;
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        super.onError(apiUrl, errorCode, msg);
                        view.showError(msg, errorCode);
                    }
                });
    }
}
