/*
 * Connects SearchDeviceActivity's annotated view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks up each field's view by id in the source view and
 * casts it to the field's type; a missing view throws, since each lookup is a required one. unbind
 * nulls the same eight fields and then lets the base binding clear its own, and it may be called
 * only once.
 */
package com.melvilor.control_dianxing.model.nearbydevice.searchdevice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class SearchDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchDeviceActivity target;

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target, View source) {
    // The base binding runs first, so the fields it handles are set before this class's lookups.
    super(target, source);
    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.tv_searching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tv_searching'", TextView.class);
    target.tv_searchTip = Utils.findRequiredViewAsType(source, R.id.tv_searchTip, "field 'tv_searchTip'", TextView.class);
    target.bt_reSearch = Utils.findRequiredViewAsType(source, R.id.bt_reSearch, "field 'bt_reSearch'", TextView.class);
    target.ivSearching = Utils.findRequiredViewAsType(source, R.id.iv_searching, "field 'ivSearching'", ImageView.class);
    target.llHaveDevice = Utils.findRequiredViewAsType(source, R.id.ll_haveDevice, "field 'llHaveDevice'", LinearLayout.class);
    target.tvHandModel = Utils.findRequiredViewAsType(source, R.id.tv_handModel, "field 'tvHandModel'", TextView.class);
    target.llNoDevice = Utils.findRequiredViewAsType(source, R.id.ll_NoDevice, "field 'llNoDevice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call is rejected.
    this.target = null;

    target.tv_Title = null;
    target.tv_searching = null;
    target.tv_searchTip = null;
    target.bt_reSearch = null;
    target.ivSearching = null;
    target.llHaveDevice = null;
    target.tvHandModel = null;
    target.llNoDevice = null;

    // The base fields are released only after this class's own fields.
    super.unbind();
  }
}
