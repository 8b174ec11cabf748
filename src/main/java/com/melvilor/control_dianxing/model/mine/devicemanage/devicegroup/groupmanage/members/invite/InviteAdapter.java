/*
 * Shows each chosen role name as a row with a delete control.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;

public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InviteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        // Delete taps are reported as child clicks, which the activity handles by position.
        helper.addOnClickListener(R.id.rl_delete);
    }
}
