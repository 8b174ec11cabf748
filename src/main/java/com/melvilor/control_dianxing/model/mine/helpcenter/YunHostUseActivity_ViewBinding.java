/*
 * Finds the title TextView and the RecyclerView in the source view and writes them into the
 * activity's fields. unbind nulls those fields and then runs the base unbind. This screen has no
 * click bindings, so there are no listeners to detach.
 */
package com.melvilor.control_dianxing.model.mine.helpcenter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class YunHostUseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private YunHostUseActivity target;

    @UiThread
    public YunHostUseActivity_ViewBinding(final YunHostUseActivity target, View source) {
        super(target, source);
        this.target = target;

      target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
      target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YunHostUseActivity target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_Title = null;
        target.recycleView = null;


        super.unbind();
    }
}
