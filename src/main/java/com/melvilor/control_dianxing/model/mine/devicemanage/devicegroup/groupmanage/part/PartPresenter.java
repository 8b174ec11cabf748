package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

/**
 * Runs the paged role-list requests and the resource checks for PartActivity.
 */
public class PartPresenter extends BasePresenter<PartView> {
    /**
     * Each value is sent as resourceId and then passed back to navigate, so it selects both the
     * permission checked and the screen opened.
     */
    public static final int TJJS_ZYPZ =12;  //添加角色
    public static final int BJJS_ZYPZ =13;  //编辑角色
    public static final int CKZYMX =14; //查看权限


    private PartView view;
    /**
     * The next page to request. loadData sends 1 and on success leaves 2; each successful init
     * sends the current page and then increments, e.g. 2 then 3. A failure leaves it unchanged,
     * so a retry asks for the same page.
     */
    private int currentPage = 1;

    public PartPresenter(PartView view, Context context) {
        this.view = view;
        this.context=context;

    }

    private Context context;
    //加载下一页
    @Override
    protected void init() {
        // Same body as loadData, except that it asks for currentPage.
        JSONObject params = new JSONObject();
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        params.put("name", "");
        params.put("groupId",view.getGroupId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/roleGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<PartListModel>(context, false) {
                    @Override
                    public void onSuccess(String msg, PartListModel result, String data) {
                        onMorePartsLoaded(msg, (PartListModel) result, data);
                    }

                    public void onMorePartsLoaded(String msg, PartListModel result, String data) {
                        view.finishRefresh();
                        currentPage++;
                        view.appendParts(result);
                    }

                    @Override
                    public void onError(String msg, int errorCode, String data) {
                        super.onError(msg, errorCode, data);
                        view.finishRefresh();
                        view.showError(data, errorCode);
                    }
                });
    }


    @Override
    protected void loadData(boolean refreshing) {
        // A refresh always asks for the first page, at 10 rows per page.
        JSONObject params = new JSONObject();
        params.put("currentPage", 1);
        params.put("pageSize", 10);
        params.put("name", "");
        params.put("groupId",view.getGroupId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/roleGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<PartListModel>(context, false) {
                    @Override
                    public void onSuccess(String s, PartListModel result, String o) {
                        onPartsLoaded(s, (PartListModel) result, o);
                    }

                    public void onPartsLoaded(String msg, PartListModel result, String data) {
                        currentPage = 2;
                        view.finishRefresh();
                        view.showParts(result);
                    }

                    @Override
                    public void onError(String s, int i, String o) {
                        super.onError(s, i, o);
                        view.finishRefresh();
                        view.showError(o, i);
                    }
                });
    }

    /**
     * resourceId is captured by the observer, so the screen opened matches the check that
     * succeeded.
     */
    public void checkResource(int resourceId){
        JSONObject params = new JSONObject();
        params.put("groupId",view.getGroupId());
        params.put("resourceId",resourceId);
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/userResource/ifHaveResource")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(),true)
                .build()
                .request(new HttpObserver(context, false) {
                    // No onError is overridden here, so a failed check never calls navigate.
                    @Override
                    public void onSuccess(String s, Object result, String o) {
                       onResourceChecked(s, (BaseResponseModel) result, o);
                    }

                    public void onResourceChecked(String msg, BaseResponseModel result, String data) {
                        view.navigate(resourceId);
                    }

                });
    }
}
