/*
 * Assigns the WebView from the remote page layout to RemoteActivity.webView and clears that field
 * again on unbind, with BaseActivity_ViewBinding handling its own part in both steps.
 */
package com.melvilor.control_dianxing.model.myhost.remote;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class RemoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemoteActivity target;

  @UiThread
  public RemoteActivity_ViewBinding(RemoteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RemoteActivity target = this.target;
    // A second unbind throws; the target reference is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
