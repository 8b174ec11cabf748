/*
 * Pages through the user's devices at ten per page. loadData always asks for page 1 and hands the
 * result to showDevices; init asks for the page held in currentPage and hands it to
 * showMoreDevices. Successful responses move currentPage forward, so first-page loads and
 * load-more calls share that counter.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.MyDevicesModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class MyDevicePresenter extends BasePresenter<MyDeviceView> {

    private MyDeviceView view;
    private Context context;
    /**
     * The next page init will request; loadData sets it to 2 and each successful init adds one.
     */
    private int currentPage = 1;

    public MyDevicePresenter(MyDeviceView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void init() {
        // Requests the page in currentPage: after a first-page load it asks for page 2, and on
        // success the counter becomes 3.
        JSONObject requestParams = new JSONObject();
        requestParams.put("currentPage", currentPage);
        requestParams.put("pageSize", 10);
        RetrofitLibrary.getHttp().post().apiUrl("user/device/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(), true)
                .build()
                .request(new HttpObserver<MyDevicesModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MyDevicesModel myDevicesBean, String msg) {
                        view.showMoreDevices(myDevicesBean);
                        // The counter moves only after the page is shown, so a failed request
                        // leaves it unchanged and the next load-more asks for the same page.
                        currentPage++;
                        view.finishRefresh();
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        // On error the view shows the error only if its list is empty.
                        super.onError(apiUrl, errorCode, msg);
                        view.showError(msg, errorCode);
                    }
                });
    }

    @Override
    protected void loadData(boolean isRefreshData) {
        // Always asks for page 1; after a successful load currentPage is 2, so the next init
        // asks for page 2, and a failed one leaves it as it was.
        JSONObject requestParams = new JSONObject();
        requestParams.put("currentPage", 1);
        requestParams.put("pageSize", 10);
        RetrofitLibrary.getHttp().post().apiUrl("user/device/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(), true)
                .build()
                .request(new HttpObserver<MyDevicesModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MyDevicesModel myDevicesBean, String msg) {
                        view.showDevices(myDevicesBean);
                        // Set to 2 rather than incremented, so a reload of page 1 always restarts
                        // paging at page 2.
                        currentPage = 2;
                        view.finishRefresh();
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        super.onError(apiUrl, errorCode, msg);
                        view.finishRefresh();
                        view.showError(msg, errorCode);
                    }
                });
    }

}
