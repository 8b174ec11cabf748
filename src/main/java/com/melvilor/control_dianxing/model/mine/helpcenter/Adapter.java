/*
 * Shows question and answer rows whose answer expands and collapses when the header is tapped. The
 * expanded state of each position is kept in expandedStates, and every item passed to the
 * constructor starts as false. Binding shows or hides the answer and swaps the right and down
 * arrows from that map. A tap flips the entry and rebinds every row.
 */
package com.melvilor.control_dianxing.model.mine.helpcenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter extends BaseQuickAdapter<HelpItem, BaseViewHolder>{
    /**
     * Keys are positions, one per item present at construction.
     */
    private Map<Integer,Boolean> expandedStates;
    private List<HelpItem> items = null;
    public Adapter(int layoutResId, List<HelpItem> data) {
        super(layoutResId);
        items = data;
        initExpandStates();
    }

    private void initExpandStates(){
        expandedStates = new HashMap<>();
        expandedStates.clear();
        for (int i=0;i<items.size();i++){
            expandedStates.put(i,false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpItem item) {
        helper.setText(R.id.tv_title,item.getQuestion());
        helper.setText(R.id.tv_content,item.getAnswer());
        // setGone with true shows the view, so an expanded position shows its answer and down
        // arrow, while a collapsed one shows only the right arrow.
        helper.setGone(R.id.tv_content,expandedStates.get(helper.getAdapterPosition()));
        if(expandedStates.get(helper.getAdapterPosition())){
            helper.setGone(R.id.iv_toRight,false);
            helper.setGone(R.id.iv_toBottom,true);
        }else {
            helper.setGone(R.id.iv_toRight,true);
            helper.setGone(R.id.iv_toBottom,false);
        }
        // Set on every bind, replacing the listener from the previous bind of this view.
        helper.getView(R.id.rl_showDetail).setOnClickListener(v -> {
          toggleExpand(helper,v);
        });
    }

    /**
     * The position is read at click time, not bind time: the layout position, which stays known
     * while the full rebind below is pending. Every row is rebound so all arrows and content match
     * the map.
     */
    private void toggleExpand(BaseViewHolder helper, View v){
        if(expandedStates.get(helper.getLayoutPosition())) {
            expandedStates.put(helper.getLayoutPosition(), false);
            notifyDataSetChanged();
        }else {
            expandedStates.put(helper.getLayoutPosition(),true);
            notifyDataSetChanged();

        }
    }
}
