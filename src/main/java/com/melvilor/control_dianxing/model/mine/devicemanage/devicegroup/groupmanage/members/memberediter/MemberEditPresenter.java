/*
 * Sends the member-edit screen's five server requests and hands each result to the view it was
 * built with. Every request is a POST with the common headers from CommonParams and a JSON body
 * built from the view's group id and user number plus call-specific fields. Each anonymous
 * HttpObserver forwards onSuccess to a named helper that calls one show method on the view, so
 * data flows from view getter to request body to server to view callback. The view and context are
 * held for the presenter's lifetime and read again on each call, so the view must return current
 * values whenever a request is built.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.MemberDetailModel;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.List;
import java.util.Map;

public class MemberEditPresenter extends BasePresenter<MemberEditView> {
    private MemberEditView view;
    private Context context;

    public MemberEditPresenter(MemberEditView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Fetches the member's detail for this group; isLoadMore is not read. On failure the
     * observer's own error handling runs first, then the view gets the message and code so it can
     * show its error state.
     */
    @Override
    protected void loadData(final boolean isLoadMore) {
        JSONObject params = new JSONObject();
        params.put("userNo", view.getUserNo());
        params.put("groupId", view.getGroupId());
        RetrofitLibrary.getHttp().post().apiUrl("user/userGroup/userInfoDetail").setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
        .request(new HttpObserver<MemberDetailModel>(context, false) {
            @Override
            public void onSuccess(String apiUrl, MemberDetailModel data, String msg) {
                onDetailLoaded(apiUrl, data, msg);
            }

            public void onDetailLoaded(String apiUrl, MemberDetailModel data, String msg) {
                view.showMemberDetail(data);
            }

            @Override
            public void onError(String apiUrl, int code, String msg) {
                super.onError(apiUrl, code, msg);
                view.showError(msg,code);
            }
        });
    }

    /**
     * Lists the group's roles for the picker: the first page of up to 100 entries with an empty
     * name filter, so a group with more roles shows only those 100. There is no onError override
     * here, so a failure reaches the view only through HttpObserver's own handling.
     */
    @Override
    protected void init() {
        JSONObject params = new JSONObject();
        params.put("currentPage", 1);
        params.put("pageSize", 100);
        params.put("name", "");
        params.put("groupId", view.getGroupId());
        RetrofitLibrary.getHttp().post().apiUrl("user/roleGroup/listByPage").setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
        .request(new HttpObserver<PartListModel>(context, true) {
            @Override
            public void onSuccess(String apiUrl, PartListModel data, String msg) {
                onRoleListLoaded(apiUrl, data, msg);
            }

            public void onRoleListLoaded(String apiUrl, PartListModel data, String msg) {
                view.showPartList(data);
            }
        });
    }

    //修改权限
    public void modifyRoles(List<Integer> roleIds) {
        JSONObject params = new JSONObject();
        params.put("userNo", view.getUserNo());
        params.put("groupId", view.getGroupId());
        // The whole current id list is sent, not a difference, so an empty list sends an empty
        // array.
        params.put("roleIdList", roleIds);
        RetrofitLibrary.getHttp().post().apiUrl("user/userGroup/modifyUserRole").setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
        .request(new HttpObserver<BaseResponseModel>(context, true) {
            @Override
            public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                onModifySuccess(apiUrl, data, msg);
            }

            public void onModifySuccess(String apiUrl, BaseResponseModel data, String msg) {
                view.showModifySuccess();
            }

        });
    }

    //查询用户是否持有设备
    public void checkOwnedDevice(int groupId) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        // The member being edited goes under exitUserNo here but under userNo in exitGroup.
        params.put("exitUserNo", view.getUserNo());
        RetrofitLibrary.getHttp().post().apiUrl("user/userDevice/userHaveDevice").setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
        .request(new HttpObserver<BaseResponseModel>(context, true) {
            @Override
            public void onSuccess(String apiUrl, BaseResponseModel model, String msg) {
                onOwnedDeviceChecked(apiUrl, model, msg);
            }

            public void onOwnedDeviceChecked(String apiUrl, BaseResponseModel model, String msg) {
                // getData is read as a Map and state must be a Double or the cast throws
                // ClassCastException; the view picks its dialog from that value.
                Map data = (Map) model.getData();
                view.showExitDialog((Double) data.get("state"));
            }

        });
    }

    //退出该设备组
    public void exitGroup(int groupId, int strategy) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        // strategy comes from the dialog the view showed, 0 or 1 as chosen in
        // MemberEditeActivity.showExitDialog.
        params.put("strategy", strategy);
        params.put("userNo", view.getUserNo());
        RetrofitLibrary.getHttp().post().apiUrl("user/userDevice/exitUser").setHeader(CommonParams.getCommonParams(context)).setBodyString(params.toString(), true).build()
        .request(new HttpObserver<BaseResponseModel>(context, true) {
            @Override
            public void onSuccess(String apiUrl, BaseResponseModel data, String msg) {
                onExitSuccess(apiUrl, data, msg);
            }

            public void onExitSuccess(String apiUrl, BaseResponseModel data, String msg) {
                view.showDeleteSuccess();
            }
        });

    }
}
