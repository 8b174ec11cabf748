/*
 * Presenter for InformationActivity that stores the context and view passed in. Its init and
 * loadData are empty, so it starts no loading and makes no view updates.
 */
package com.melvilor.control_dianxing.model.information;

import android.content.Context;

import com.melvilor.control_dianxing.base.BasePresenter;

public class InformationPresenter extends BasePresenter<InformationView> {
    private Context context;
    private InformationView view;

    public InformationPresenter(Context context, InformationView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    protected void init() {


    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

}
