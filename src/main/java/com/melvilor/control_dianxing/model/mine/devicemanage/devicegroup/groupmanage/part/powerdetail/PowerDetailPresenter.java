/*
 * Handles the server calls for the power-detail screen and reads every id it needs from the view's
 * getters at request time. loadData posts groupId and roleGroupId to the resource-list endpoint
 * and hands the whole response to showPowerDetail. updateSelected posts the chosen ids for one
 * parentId and reports success through onCommitSuccess. Both requests send a JSON body with the
 * common headers from CommonParams.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.PowerDetailModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.List;

public class PowerDetailPresenter extends BasePresenter<PowerDetailView> {

    /**
     * The screen passed to the constructor; both request callbacks report to it.
     */
    private PowerDetailView view;
    private Context context;

    public PowerDetailPresenter(PowerDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Nothing is prepared here; the screen drives requests through loadData and updateSelected.
     */
    @Override
    protected void init() {

    }

    /**
     * Every call fetches the same full list, whatever the flag is.
     */
    @Override
    protected void loadData(boolean isRefreshData) {
        JSONObject requestParams = new JSONObject();
        requestParams.put("groupId", view.getGroupId());
        // roleGroupId comes from the view's getPartId value.
        requestParams.put("roleGroupId", view.getPartId());
        // No parentId is sent: the response holds entries of all levels, and PowerDetailActivity
        // keeps those of its own level.
        RetrofitLibrary.getHttp().post().apiUrl("user/userResource/userResourceList")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(), true)
                .build()
                .request(new HttpObserver<PowerDetailModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, PowerDetailModel powerDetailModel, String msg) {
                        // finishRefresh runs before the result on both paths, so the refresh state
                        // ends whether or not the load worked.
                        view.finishRefresh();
                        view.showPowerDetail(powerDetailModel);
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        super.onError(apiUrl, errorCode, msg);
                        view.finishRefresh();
                        view.showError(msg, errorCode);
                    }
                });
    }

    /**
     * ids is posted as given, so an empty selection goes out as an empty resourceIdList for that
     * parentId.
     */
    public void updateSelected(List<Integer> ids) {
        JSONObject requestParams = new JSONObject();
        requestParams.put("groupId", view.getGroupId());
        requestParams.put("roleGroupId", view.getPartId());
        requestParams.put("parentId", view.getParentId());
        requestParams.put("resourceIdList", ids);
        RetrofitLibrary.getHttp().post().apiUrl("user/userRoleResource/updateNew")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(), true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context, true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel baseResponseModel, String msg) {
                        // Success goes to onCommitSuccess, which hides the commit button and
                        // reloads the list.
                        view.onCommitSuccess();
                    }
                });
    }

}
