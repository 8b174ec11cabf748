/*
 * Binds MemberEditeActivity's annotated fields to views in the inflated layout and clears them
 * again. The constructor runs the base binding first, then looks up each required id in source as
 * the declared type; unbind nulls the same fields and then lets the base class release its own.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;

public class MemberEditeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MemberEditeActivity target;

    @UiThread
    public MemberEditeActivity_ViewBinding(MemberEditeActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so the layout must contain all nine ids.
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'tv_Title'",TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right,"field 'tv_right'",TextView.class);
        target.ff_empty = Utils.findRequiredViewAsType(source, R.id.ff_empty, "field 'ff_empty'", FrameLayout.class);
        target.rv_List=Utils.findRequiredViewAsType(source, R.id.rv_list,"field 'rv_List'",RecyclerView.class);
        target.iv_Add = Utils.findRequiredViewAsType(source,R.id.iv_add,"field 'iv_Add'",ImageView.class);
        target.tv_Nickname = Utils.findRequiredViewAsType(source,R.id.tv_nickname,"field 'tv_Nickname'",TextView.class);
        target.tv_Phone = Utils.findRequiredViewAsType(source,R.id.tv_phone,"field 'tv_Phone'",TextView.class);
        target.join_Time = Utils.findRequiredViewAsType(source,R.id.join_Time,"field 'join_Time'",TextView.class);
        target.btn_Sure = Utils.findRequiredViewAsType(source,R.id.btn_sure,"field 'btn_Sure'",Button.class);
    }

    @Override
    public void unbind() {
        MemberEditeActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.tv_right = null;
        target.ff_empty = null;
        target.rv_List=null;
        target.iv_Add=null;
        target.tv_Nickname = null;
        target.tv_Phone = null;
        target.join_Time = null;
        target.btn_Sure = null;

        // Base bindings are released only after this class's fields are nulled.
        super.unbind();
    }
}
