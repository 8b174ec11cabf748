/*
 * Sends three POST requests built the same way: a JSON body plus common headers from the context.
 * loadData and searchMembers query the same member-listing endpoint for page 1 of up to 10 rows
 * within the view's group. They differ only in the mobile filter, empty or the typed query, and
 * report through showMemberList or showError. deleteDevice posts the device number, the selected
 * user number and the group id, and calls onDeleteSuccess when the request succeeds.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.deletedevice;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class DeleteDevicePresenter extends BasePresenter<DeleteDeviceView> {
    /**
     * Every callback goes through this reference, set in the constructor.
     */
    private DeleteDeviceView view;
    private Context context;
    public DeleteDevicePresenter( DeleteDeviceView view,Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        JSONObject params = new JSONObject();
        // Only the first page of up to 10 rows is requested; no call here asks for later pages.
        params.put("currentPage",1);
        params.put("pageSize",10);
        // An empty mobile value is sent here, while searchMembers sends the query text in this
        // field.
        params.put("mobile","");
        params.put("groupId",view.getGroupId());


        RetrofitLibrary.getHttp().post()
                .apiUrl("user/userGroup/listByPageTwo")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<SearchMerberModel>(context,false) {
                    @Override
                    public void onSuccess(String apiUrl, SearchMerberModel model,String msg) {
                        handleSuccess(apiUrl,model,msg);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        view.showError(msg,code);
                    }

                    public void handleSuccess(String apiUrl, SearchMerberModel model,String msg){
                        view.showMemberList(model);
                    }
                });
    }
    public void searchMembers(String query) {
        JSONObject params = new JSONObject();
        params.put("currentPage",1);
        params.put("pageSize",10);
        params.put("mobile",query);
        params.put("groupId",view.getGroupId());


        RetrofitLibrary.getHttp().post()
                .apiUrl("user/userGroup/listByPageTwo")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<SearchMerberModel>(context,false) {
                    @Override
                    public void onSuccess(String apiUrl, SearchMerberModel model,String msg) {
                        handleSuccess(apiUrl,model,msg);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        // Unlike loadData, a search error also runs the observer's default
                        // handling before the view is told.
                        super.onError(apiUrl, code, msg);
                        view.showError(msg,code);
                    }
                    public void handleSuccess(String apiUrl, SearchMerberModel model,String msg){
                        view.showMemberList(model);
                    }
                });
    }

    /**
     * The view's getters are read when the request is built, so the member must already be
     * selected. The screen only calls this after its non-empty userNo check and the confirm
     * dialog.
     */
    public void deleteDevice(){
        JSONObject params = new JSONObject();
        params.put("deviceNo",view.getDeviceNo());
        params.put("userNo",view.getUserNo());
        params.put("groupId",view.getGroupId());

        RetrofitLibrary.getHttp().post()
                .apiUrl("user/userDevice/backDevice")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context,true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel model,String msg) {
                        handleSuccess(apiUrl,model,msg);
                    }

                    public void handleSuccess(String apiUrl, BaseResponseModel model, String msg){
                        view.onDeleteSuccess();
                    }

                });

    }


    /**
     * Nothing is set up here; the view and context come from the constructor.
     */
    @Override
    protected void init() {

    }



}
