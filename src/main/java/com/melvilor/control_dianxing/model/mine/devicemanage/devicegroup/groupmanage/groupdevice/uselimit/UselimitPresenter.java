/*
 * Sends the three requests of the use-limit page and hands each reply to UselimitView. loadData
 * posts the group id and device number to fetch the saved strategy. searchUsers asks for the first
 * 10 group members matching a mobile filter. bindUsers posts the strategy, user numbers, device
 * and group. Each body is a fastjson object sent as a string with the common headers, and each
 * success calls one view method: showStrategy, showSearchResult or showSuccessDialog. Only
 * loadData passes failures on to the view.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.uselimit;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.BindUserSelectModel;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.List;

public class UselimitPresenter extends BasePresenter<UselimitView> {
    /**
     * The page given to the constructor. Every request reads the group id or device number from it
     * and sends its reply back to it.
     */
    private UselimitView view;
    private Context context;

    public UselimitPresenter(UselimitView view, Context context){
        this.view=view;
        this.context=context;
    }
    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean hasLoadingView) {
        JSONObject params=new JSONObject();
        params.put("groupId",view.getGroupId());
        params.put("deviceNo",view.getDeviceNo());

        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userDevice/bindUserSelect")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build()
                .request(new HttpObserver<BindUserSelectModel>(context,false) {
                    @Override
                    public void onSuccess(String apiUrl, BindUserSelectModel data, String msg) {
                        handleSuccess(apiUrl, data,msg);
                    }

                    public void handleSuccess(String apiUrl, BindUserSelectModel model, String msg) {
                        view.showStrategy(model);
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        // The base observer's error handling runs first, then the page gets the
                        // code for its network-error display.
                        super.onError(apiUrl, errorCode, msg);
                        view.showError(msg,errorCode);
                    }
                });
    }

    public void searchUsers(String str){
        JSONObject params=new JSONObject();
        // Always page 1 with 10 rows, so only the first 10 matches are ever listed. str is sent as
        // the mobile filter and is empty on the popup's first load.
        params.put("currentPage",1);
        params.put("pageSize",10);
        params.put("mobile",str);
        params.put("groupId",view.getGroupId());

        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userGroup/listByPageTwo")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build()
                .request(new HttpObserver<SearchMerberModel>(context,false){
                    @Override
                    public void onSuccess(String apiUrl, SearchMerberModel data, String msg) {
                        handleSuccess(apiUrl, data,msg);
                    }

                    public void handleSuccess(String apiUrl, SearchMerberModel model, String msg) {
                        view.showSearchResult(model);
                    }

                });
    }

    public void bindUsers(int strategy, List<String>userNos){
        JSONObject params=new JSONObject();
        params.put("deviceNo",view.getDeviceNo());
        // userNos is sent as a JSON array. For strategies 0 and 2 it can be empty.
        params.put("userNoList",userNos);
        params.put("strategy",strategy);
        params.put("groupId",view.getGroupId());

        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userDevice/bindUser")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context,true){
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                        handleSuccess(apiUrl, data,msg);
                    }

                    public void handleSuccess(String apiUrl, BaseResponseModel model, String msg) {
                        // Any success calls the dialog; the response body is not read.
                        view.showSuccessDialog();
                    }

                });
    }
}
