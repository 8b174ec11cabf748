/*
 * Makes the two network calls of the create-group screen. loadData posts a request for the first
 * page of devices not yet in a group and hands the result to showDevices, or the error message and
 * code to showError. createGroup builds the add-group request from what the view returns at that
 * moment, namely the ticked devices and the typed name, and calls onCreateSuccess on success. Both
 * calls send the common headers from CommonParams and a JSON body.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.NoGroupDeviceModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class CreateGroupPresenter extends BasePresenter<CreateGroupView> {

    private Context context;
    private CreateGroupView view;

    public CreateGroupPresenter(Context context, CreateGroupView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is ignored. Each call asks for page 1 with up to 100 devices, so at most 100
        // rows are listed.
        JSONObject params = new JSONObject();
        params.put("currentPage",1);
        params.put("pageSize",100);
        RetrofitLibrary.getHttp().post().apiUrl("user/device/noAddGroupSelectByPage")
                .setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
                .request(new HttpObserver<NoGroupDeviceModel>(context, false) {

                    @Override
                    public void onSuccess(String apiUrl, NoGroupDeviceModel result, String msg) {
                        handleSuccess(apiUrl, result, msg);
                    }

                    public void handleSuccess(String apiUrl, NoGroupDeviceModel model, String msg) {
                        view.showDevices(model);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        // The base error handling runs first; then the view switches to its error
                        // state.
                        super.onError(apiUrl, code, msg);
                        view.showError(msg, code);
                    }
                });
    }


    public void createGroup() {
        JSONObject params = new JSONObject();
        // Read at call time, so the list is whatever the user has ticked and may be empty. A body
        // looks like {"deviceNoList":["A1","B2"],"name":"Hall","state":1}.
        params.put("deviceNoList", view.getSelectedDevices());
        params.put("name", view.getGroupName());
        params.put("state", 1);
        // There is no onError override here, so a failed create never reaches onCreateSuccess or
        // any other view method.
        RetrofitLibrary.getHttp().post().apiUrl("user/deviceGroup/add")
                .setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {

                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel result, String msg) {
                        handleSuccess(apiUrl, result, msg);
                    }

                    public void handleSuccess(String apiUrl, BaseResponseModel model, String msg) {
                        view.onCreateSuccess();
                    }
                });

    }
}
