/*
 * Asks a remote version-check endpoint whether a newer app build exists and passes the parsed
 * result to the view. checkVersion sends the current version name and the platform as GET
 * parameters. A successful response goes to VersionView.showVersion, and nothing reaches the view
 * when the request fails.
 */
package com.melvilor.control_dianxing.model.main;

import android.content.Context;

import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter extends BasePresenter<VersionView> {
    private VersionView view;
    private Context context;

    /**
     * The context is given to the HTTP observer; the activity passes itself for both arguments.
     */
    public VersionPresenter(VersionView view,Context context){
        this.view = view;
        this.context = context;
    }
    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean isLoadMore) {

    }
    public void checkVersion(String version){
        Map<String, Object> map = new HashMap<>();
        // The v key carries the caller's version string, and p is fixed to the platform name.
        map.put("v", version);
        map.put("p", "android");
        RetrofitLibrary.getHttp()
                .baseUrl("https://upgrade.example/")
                .get()
                .apiUrl("version/check")
                .setParameter(map)
                .build()
                .request(new HttpObserver<VersoinModel>(context, false) {
                    @Override
                    public void onSuccess(String apiUrl, VersoinModel data, String msg) {
                        handleSuccess(apiUrl,data,msg);
                    }
                    public void handleSuccess(String apiUrl, VersoinModel data, String msg) {
                        // Passes the model through unchanged; the activity reads has_new from it
                        // to decide whether to show the updater.
                        view.showVersion(data);
                    }
                    @Override
                    public void onError(String apiUrl, int code, String msg) {

                    }
                });
    }
}
