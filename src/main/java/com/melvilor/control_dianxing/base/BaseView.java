/*
 * Callbacks a presenter can make on its screen: show toasts and end pull-to-refresh.
 */
package com.melvilor.control_dianxing.base;

public interface BaseView {
    void showToast(String msg);

    void showCenterToast(String msg);

    void finishRefresh();

}
