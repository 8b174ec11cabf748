/*
 * Looks up five views of the update screen into UpDataActivity's fields, and each lookup requires
 * its id to exist with the expected widget type. On unbind it nulls all five fields and hands over
 * to the base binding.
 */
package com.melvilor.control_dianxing.model.updata;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class UpDataActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpDataActivity target;

    @UiThread
    public UpDataActivity_ViewBinding(UpDataActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_nowV = Utils.findRequiredViewAsType(source, R.id.tv_nowV, "field 'tv_nowV'", TextView.class);
        target.tv_newV = Utils.findRequiredViewAsType(source, R.id.tv_newV, "field 'tv_newV'", TextView.class);
        target.ivUpdata = Utils.findRequiredViewAsType(source, R.id.iv_updata, "field 'ivUpdata'", ImageView.class);
        target.btUpdata = Utils.findRequiredViewAsType(source, R.id.bt_updata, "field 'btUpdata'", Button.class);
    }

    @Override
    public void unbind() {

        // 确保这个接口只会调用一次
        final UpDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared before the fields, so any later unbind sees null and
        // throws. This call still goes on to clear the fields through the local copy.
        this.target = null;

        target.rl_back = null;
        target.tv_nowV = null;
        target.tv_newV = null;
        target.ivUpdata = null;
        target.btUpdata = null;

        // The base binding is released last.
        super.unbind();
    }
}
