/*
 * Binds each host row: the product name, the order's create and due times, then a status tag and
 * the connect button chosen from the order state and, for state 1, from how near the due time is.
 * cv_connect is the only child view registered for clicks here, and MyHost's child click handler
 * relies on it.
 */
package com.melvilor.control_dianxing.model.myhost;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.MyHostModel;
import com.melvilor.control_dianxing.utils.DateUtils;

public class MyHostAdapter extends BaseQuickAdapter<MyHostModel.DataListBean, BaseViewHolder> {
    private Context context;

    public MyHostAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHostModel.DataListBean item) {
        helper.setText(R.id.tv_hostName, item.getProductName());
        helper.setText(R.id.tv_buyTime, item.getDurationOrderVO().getCreateTime());
        helper.setText(R.id.tv_expireTime, item.getDurationOrderVO().getDueTime());
        //根据到期时间显示提示
        if (item.getDurationOrderVO().getState() == 1) {
            // DateUtils.getDaysLevel compares the row's currentTime to its due time. Level 0 hides
            // connect and shows a tag, level 1 shows both, and level 2 shows connect without a
            // tag.
            switch (DateUtils.getDaysLevel(item.getCurrentTime(), item.getDurationOrderVO().getDueTime())) {
                case 0:
                    helper.setVisible(R.id.tv_expireTip, true);
                    helper.setVisible(R.id.cv_connect, false);
                    helper.setText(R.id.tv_expireTip, "已到期");
                    helper.setBackgroundRes(R.id.tv_expireTip, R.drawable.huang_22x);
                    break;
                case 1:
                    helper.setVisible(R.id.tv_expireTip, true);
                    helper.setVisible(R.id.cv_connect, true);
                    helper.setText(R.id.tv_expireTip, "即将到期");
                    // Only levels 1 and 2 register cv_connect as a child click; level 0 and states 2 and 3
                    // do not.
                    helper.addOnClickListener(R.id.cv_connect);
                    helper.setBackgroundRes(R.id.tv_expireTip, R.drawable.biaoqian2x);
                    break;
                case 2:
                    helper.setVisible(R.id.tv_expireTip, false);
                    helper.addOnClickListener(R.id.cv_connect);
                    helper.setVisible(R.id.cv_connect, true);
                    break;
                // Other levels, and states other than 1, 2 and 3, set nothing, so a reused row
                // keeps whatever the layout or an earlier binding left in its views.
                default:
                    break;
            }
        } else if (item.getDurationOrderVO().getState() == 2) {
            helper.setVisible(R.id.tv_expireTip, true);
            helper.setVisible(R.id.cv_connect, false);
            helper.setText(R.id.tv_expireTip, "停用中");
            helper.setBackgroundRes(R.id.tv_expireTip, R.drawable.huang_22x);
        } else if (item.getDurationOrderVO().getState() == 3) {
            helper.setVisible(R.id.tv_expireTip, true);
            helper.setVisible(R.id.cv_connect, false);
            helper.setText(R.id.tv_expireTip, "分配中");
            helper.setBackgroundRes(R.id.tv_expireTip, R.drawable.huang_22x);
        }
    }
}
