/*
 * Renders each member role name as one row, putting the string in tv_content and routing taps on
 * rl_delete to the adapter's child-click listener, where the activity removes that role.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;

public class MemberEditAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public MemberEditAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content,item);
        helper.addOnClickListener(R.id.rl_delete);
    }
}
