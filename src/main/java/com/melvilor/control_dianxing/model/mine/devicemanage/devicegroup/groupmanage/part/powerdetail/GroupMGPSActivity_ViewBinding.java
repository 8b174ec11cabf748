/*
 * Fills GroupMGPSActivity's back button, title and list fields from its layout after the base
 * binding runs, and nulls them in unbind. Each lookup by id throws if the view is absent or is not
 * of the expected class.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class GroupMGPSActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GroupMGPSActivity target;

    @UiThread
    public GroupMGPSActivity_ViewBinding(GroupMGPSActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rl_Back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_Back'", RelativeLayout.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupMGPSActivity target = this.target;
        // Unbinding twice is rejected, because the first call clears the stored target before
        // nulling its fields and unbinding the base.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_Back = null;
        target.tv_Title = null;
        target.recycleView = null;

        super.unbind();
    }
}
