/*
 * Callbacks MyHostPresenter uses to hand list pages, errors and a passed status check to the
 * screen.
 */
package com.melvilor.control_dianxing.model.myhost;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.MyHostModel;

public interface MyHostView extends BaseView {
    void showList(MyHostModel bean);

    void showMore(MyHostModel bean);

    void showError(int status, String msg);

    void openRemote();
}
