/*
 * Connects GroupDeviceActivity's tv_Title and rv_list fields to the views in its layout and clears
 * them on unbind, after the base binding has done its own part.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class GroupDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GroupDeviceActivity target;

    @UiThread
    public GroupDeviceActivity_ViewBinding(GroupDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each view is looked up by id and cast; a missing view fails here, and the error message
        // names the field.
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupDeviceActivity target = this.target;
        // A second unbind is rejected, because target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.rv_list = null;

        super.unbind();
    }
}
