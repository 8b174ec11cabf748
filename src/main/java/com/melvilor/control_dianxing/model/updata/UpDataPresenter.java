/*
 * Holds the Context and UpDataView passed in by UpDataActivity. loadData is protected, yet that
 * activity can still call it because both classes are in the same package.
 */
package com.melvilor.control_dianxing.model.updata;

import android.content.Context;

import com.melvilor.control_dianxing.base.BasePresenter;

public class UpDataPresenter extends BasePresenter<UpDataView> {
        private Context context;
        private UpDataView  view;

        public UpDataPresenter(Context context, UpDataView  view){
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
