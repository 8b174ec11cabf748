/*
 * A title-less dialog holding the dialog_loading layout, shown and hidden through two thin
 * wrappers.
 */
package com.melvilor.control_dianxing.widget.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.melvilor.control_dianxing.R;

/**
 * Small modal progress dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }

    public void showDialog(boolean cancelable) {
        // Set on each show, so one instance can be cancelable by the back key one time and not the
        // next.
        setCancelable(cancelable);
        show();
    }

    public void hideDialog() {
        dismiss();
    }
}
