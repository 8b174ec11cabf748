/*
 * A title-less dialog on the dialog_message layout with a message and one button that forwards
 * clicks to a listener. The text is set through the setters, and the listener through a chainable
 * setter.
 */
package com.melvilor.control_dianxing.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.melvilor.control_dianxing.R;

/**
 * One-button message dialog. The button does not close the dialog; the caller dismisses it in its
 * listener.
 */
public class MessageDialog extends Dialog {

    private final TextView tvMessage;
    private final TextView btnConfirm;
    private OnButtonClickListener listener;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        tvMessage = findViewById(R.id.tv_dialog_message);
        btnConfirm = findViewById(R.id.btn_dialog_confirm);
        // The listener is read when the button is clicked, so setOnButtonClickListener must have
        // been called before the user taps.
        btnConfirm.setOnClickListener(v -> listener.onButtonClick());
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setButtonText(String text) {
        btnConfirm.setText(text);
    }

    public MessageDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
