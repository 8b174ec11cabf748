/*
 * Connects the activity's title and list fields to views in the inflated layout and releases them
 * again. The constructor looks each view up by id and type and fails if one is missing. unbind
 * nulls the fields and then lets the parent release its own bindings.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.chosegroup;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class ChoseGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChoseGroupActivity target;

  @UiThread
  public ChoseGroupActivity_ViewBinding(ChoseGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.rv_grouplist = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_grouplist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoseGroupActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.rv_grouplist = null;

    super.unbind();
  }
}
