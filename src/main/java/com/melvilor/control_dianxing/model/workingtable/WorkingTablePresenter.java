/*
 * Keeps the Context and WorkingTableView it is built with, which WorkingTable supplies as the host
 * activity and the fragment itself. Its loadData and init have empty bodies.
 */
package com.melvilor.control_dianxing.model.workingtable;

import android.content.Context;

import com.melvilor.control_dianxing.base.BasePresenter;

public class WorkingTablePresenter extends BasePresenter<WorkingTableView> {

    private Context context;
    private WorkingTableView view;

    public WorkingTablePresenter(Context context, WorkingTableView view){
        this.context=context;
        this.view=view;
    }

    @Override
    protected void loadData(boolean refresh) {

    }

    @Override
    protected void init() {

    }


}
