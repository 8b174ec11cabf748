/*
 * Network side of the invite screen. loadData fetches the group's role list and passes it to the
 * view, which opens the role popup. submitInvite checks the phone and role picks read from the
 * view, posts the invite, and tells the view on success.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class InvitePresenter extends BasePresenter<InviteView>
{
    private Context context;
    private InviteView view;

    public InvitePresenter(InviteView view, Context context)
    {
        this.view = view;
        this.context = context;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean onFresh) {
        // Requests only page 1 with a page size of 100, with an empty name and the screen's group
        // id. No later pages are requested.
        JSONObject requestParams = new JSONObject();
        requestParams.put("currentPage", 1);
        requestParams.put("pageSize", 100);
        requestParams.put("name", "");
        requestParams.put("groupId", view.getGroupId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/roleGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(), true)
                .build()
                .request(new HttpObserver<PartListModel>(context, onFresh)
                {
                    @Override
                    public void onSuccess(final String apiUrl, final PartListModel data, final String msg)
                    {
                        // Forwards the parsed role model so the activity can store it and open the
                        // popup.
                        onResult(apiUrl, data, msg);
                    }

                    public void onResult(final String apiUrl, PartListModel data, final String msg)
                    {
                        view.onPartListLoaded(data);
                    }
                });


    }

    public void submitInvite() {
        // PhoneValidator decides validity here, so input that enabled the button by length alone
        // can still be rejected.
        if (!PhoneValidator.isPhoneNumber(view.getPhone())){
            view.showCenterToast("请输入正确手机号");
            return;
        }
        // At least one role id is required. getSelectedIds returns the screen's live selection
        // list.
        if (view.getSelectedIds().size() < 1){
            view.showCenterToast("至少添加一个角色");
            return;
        }
        // The body is assembled only after both checks pass, from the view's current phone, role
        // ids and group id.
        JSONObject requestParams = new JSONObject();
        requestParams.put("roleIdList", view.getSelectedIds());
        requestParams.put("mobile", view.getPhone());
        requestParams.put("groupId", view.getGroupId());

        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userGroup/invate")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(), true)
                .build()
                .request(new HttpObserver<PartListModel>(context, true)
                {
                    @Override
                    public void onSuccess(final String apiUrl, final PartListModel data, final String msg)
                    {
                        onResult(apiUrl, data, msg);
                    }

                    public void onResult(final String apiUrl, PartListModel data, final String msg)
                    {
                        // The response model is not read; success alone triggers the dialog.
                        view.showInviteSuccess();
                    }
                });
    }
}
