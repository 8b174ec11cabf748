/*
 * Presenter for the group management screen. Its one action, checkResource, posts the group id
 * read from the view, together with a resource id, to the resource check service. A successful
 * reply makes the view open the rename screen. There is no error handler here, so a failed check
 * never calls the view.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class GroupManagePresenter extends BasePresenter<GroupManageView>{

    private GroupManageView view;
    private Context context;


    /**
     * The argument order is view, then context; the activity passes itself for both.
     */
    public GroupManagePresenter(GroupManageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    public void checkResource(int resourceId) {
        JSONObject params = new JSONObject();
        // The id is read from the view at call time, giving a body such as
        // {"groupId":12,"resourceId":7}.
        params.put("groupId", view.getGroupId());
        params.put("resourceId", resourceId);
        RetrofitLibrary.getHttp().post().apiUrl("user/userResource/ifHaveResource")
                .setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
                .request(new HttpObserver<BaseResponseModel>(context, false) {

                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel result, String msg) {
                        handleSuccess(apiUrl, result, msg);
                    }

                    public void handleSuccess(String apiUrl, BaseResponseModel model, String msg) {
                        view.openRename(resourceId);
                    }
                });
    }
}
