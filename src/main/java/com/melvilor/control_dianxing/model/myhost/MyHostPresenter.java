/*
 * Fetches the host list in pages of 10 and checks one host's status, reporting each result to
 * MyHostView. The page field holds the next page to request: loadData resets it to 1, init
 * requests its current value for load-more, and each successful list request increments it.
 * checkMachineStatus does not touch page, but its failure restarts the list through loadData.
 */
package com.melvilor.control_dianxing.model.myhost;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.MyHostModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class MyHostPresenter extends BasePresenter<MyHostView> {
    private MyHostView view;
    private Context context;
    /**
     * Example: a first load requests page 1 and leaves 2, and the next load-more requests 2 and
     * leaves 3. A failed request leaves page unchanged, so a retry asks for the same page.
     */
    private int page = 1;

    public MyHostPresenter(MyHostView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void loadData(boolean pullToRefresh) {
        page = 1;
        JSONObject params = new JSONObject();
        params.put("currentPage", page);
        params.put("pageSize", 10);
        params.put("deviceNo", "");
        params.put("productName", "");
        RetrofitLibrary.getHttp().post()
                .apiUrl("product/vmInfo/getVmInfoList")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MyHostModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MyHostModel data, String msg) {
                        handleSuccess(apiUrl, data, msg);
                    }

                    public void handleSuccess(String apiUrl, MyHostModel bean, String msg) {
                        view.showList(bean);
                        page++;
                        // finishRefresh is called on both success and error, so a refresh started
                        // here ends either way.
                        view.finishRefresh();
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        view.finishRefresh();
                        view.showError(errorCode, msg);
                    }
                });
    }

    @Override
    protected void init() {
        JSONObject params = new JSONObject();
        params.put("currentPage", page);
        params.put("pageSize", 10);
        params.put("deviceNo", "");
        params.put("productName", "");
        RetrofitLibrary.getHttp().post()
                .apiUrl("product/vmInfo/getVmInfoList")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<MyHostModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, MyHostModel data, String msg) {
                        handleSuccess(apiUrl, data, msg);
                    }

                    public void handleSuccess(String apiUrl, MyHostModel bean, String msg) {
                        view.showMore(bean);
                        page++;
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        super.onError(apiUrl, errorCode, msg);
                        view.showError(errorCode, msg);
                    }
                });
    }

    /**
     * Asks the server for one host's status. Success leads to openRemote; any failure
     * reloads the list from page 1 without pull-to-refresh.
     */
    public void checkMachineStatus(String machineKey) {
        JSONObject params = new JSONObject();
        params.put("machineKey", machineKey);
        RetrofitLibrary.getHttp().post()
                .apiUrl("machineOperation/vm/getStatus")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        handleSuccess(apiUrl, data, msg);
                    }

                    public void handleSuccess(String apiUrl, BaseResponseModel bean, String msg) {
                        view.openRemote();
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        super.onError(apiUrl, errorCode, msg);
                        MyHostPresenter.this.loadData(false);
                    }
                });
    }
}
