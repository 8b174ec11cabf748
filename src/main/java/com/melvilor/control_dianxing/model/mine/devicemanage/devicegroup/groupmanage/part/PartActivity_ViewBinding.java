/*
 * Binds the four views PartActivity uses from its inflated layout and clears them again on unbind.
 * After the base binding runs, the constructor looks up each view by id with
 * Utils.findRequiredViewAsType, whose description string names the field in the message if a view
 * is missing or of the wrong type.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class PartActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PartActivity activity;

    @UiThread
    public PartActivity_ViewBinding(PartActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        activity.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        activity.rl_title_iv = Utils.findRequiredViewAsType(source, R.id.rl_title_iv, "field 'rl_title_iv'", RelativeLayout.class);
        activity.iv_Right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_Right'", ImageView.class);
        activity.rv_part_list = Utils.findRequiredViewAsType(source, R.id.rv_part_list, "field 'rv_part_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PartActivity target = activity;
        // A second unbind throws, since the first one has already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.tv_Title = null;
        target.rl_title_iv = null;
        target.iv_Right = null;
        target.rv_part_list = null;
        // This class's fields are cleared before the base class clears its own bindings.
        super.unbind();
    }
}
