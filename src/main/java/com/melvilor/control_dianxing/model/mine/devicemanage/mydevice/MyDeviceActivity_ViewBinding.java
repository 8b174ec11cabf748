/*
 * Connects the my-device layout to MyDeviceActivity: the constructor finds the title and the
 * device list by id, and unbind clears both before the base class unbinds.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class MyDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyDeviceActivity target;

    @UiThread
    public MyDeviceActivity_ViewBinding(MyDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
        target.rv_MyDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_myDevice_list, "field 'rv_MyDeviceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyDeviceActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.rv_MyDeviceList = null;

        super.unbind();
    }
}
