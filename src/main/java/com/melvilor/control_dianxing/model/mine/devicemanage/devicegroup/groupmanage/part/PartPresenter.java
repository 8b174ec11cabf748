/*
 * Loads the group's roles page by page from user/roleGroup/listByPage and checks one permission
 * before each navigation. loadData requests page 1 and hands the result to showParts; init
 * requests the page in currentPage and hands it to appendParts, and both call finishRefresh on
 * success and on error. checkResource posts the group id and a resource id to
 * user/userResource/ifHaveResource and, on success, calls navigate with that same id, so the
 * constants here also select the screen in PartActivity.navigate.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class PartPresenter extends BasePresenter<PartView> {
    /**
     * Resource ids sent to the permission check and passed back unchanged to navigate.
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
        // groupId is read from the view when the request is built, so the activity's initView must
        // have run first.
        params.put("groupId",view.getGroupId());
        RetrofitLibrary.getHttp()
                .post()
                .apiUrl("user/roleGroup/listByPage")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(params.toString(), true)
                .build()
                .request(new HttpObserver<PartListModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, PartListModel result, String msg) {
                        onMorePartsLoaded(apiUrl, result, msg);
                    }

                    public void onMorePartsLoaded(String apiUrl, PartListModel result, String msg) {
                        view.finishRefresh();
                        currentPage++;
                        view.appendParts(result);
                    }

                    @Override
                    public void onError(String apiUrl, int errorCode, String msg) {
                        // The base handling runs first; then the view ends the refresh state and
                        // decides whether to show the error.
                        super.onError(apiUrl, errorCode, msg);
                        view.finishRefresh();
                        view.showError(msg, errorCode);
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
                    public void onSuccess(String apiUrl, PartListModel result, String msg) {
                        onPartsLoaded(apiUrl, result, msg);
                    }

                    public void onPartsLoaded(String apiUrl, PartListModel result, String msg) {
                        // A refresh resets paging, so the next load-more asks for page 2 whatever
                        // page had been reached before.
                        currentPage = 2;
                        view.finishRefresh();
                        view.showParts(result);
                    }

                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        super.onError(apiUrl, code, msg);
                        view.finishRefresh();
                        view.showError(msg, code);
                    }
                });
    }

    /**
     * resourceId is both the permission asked for and the navigate target. onError is not
     * overridden, so a failed check never navigates and only HttpObserver's own error handling
     * runs.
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
                .request(new HttpObserver<BaseResponseModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel result, String msg) {
                       onResourceChecked(apiUrl, result, msg);
                    }

                    public void onResourceChecked(String apiUrl, BaseResponseModel result, String msg) {
                        // The response body is not read; any successful reply counts as having the
                        // permission.
                        view.navigate(resourceId);
                    }

                });
    }
}
