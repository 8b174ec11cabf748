/*
 * Finds the screen's title, search field, list and confirm button by id in the source view and
 * stores them in the activity's fields, then clears them again on unbind. findRequiredViewAsType
 * fails when an id is missing or the view has another type. The field names in quotes appear in
 * those failure messages.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.deletedevice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class DeleteDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DeleteDeviceActivity target;

    @UiThread
    public DeleteDeviceActivity_ViewBinding(DeleteDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.btn_Sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_Sure'", Button.class);
    }

    @Override
    public void unbind() {
        DeleteDeviceActivity target = this.target;
        // A second unbind has no target left and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target and the view fields stops this binding from holding the screen's
        // views after unbind.
        this.target = null;

        target.tv_Title = null;
        target.searchview = null;
        target.recycleView = null;
        target.btn_Sure = null;

        // The base binding is unbound only after this class's own fields are cleared.
        super.unbind();
    }
}
