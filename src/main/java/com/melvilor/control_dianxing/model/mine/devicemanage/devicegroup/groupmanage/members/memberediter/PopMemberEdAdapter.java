/*
 * Backs the role picker popup with one checkbox row per role in partList, pre-checked when the
 * role's id is already in roleIds. Check state lives in checkedMap by position, and each toggle
 * updates the map and then calls the listener, which edits the owner's role lists. Rows whose type
 * is 0 are bound hidden but still counted.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopMemberEdAdapter extends RecyclerView.Adapter {

    private OnItemCheckedListener listener;
    private Context context;
    /**
     * Keys are partList positions. The map is filled at construction and follows each checkbox
     * change, so a rebound row shows its current state.
     */
    private Map<Integer, Boolean> checkedMap;
    private List<PartListModel.DataListBean> partList;
    private List<Integer> roleIds;

    /**
     * roleIds is only read at construction, to seed the checks; later toggles reach the owner
     * through the listener.
     */
    public PopMemberEdAdapter(Context context, List<PartListModel.DataListBean> partList, List<Integer> roleIds,OnItemCheckedListener listener) {
        this.listener = listener;
        this.context = context;
        this.partList = partList;
        this.roleIds = roleIds;
        initCheckedMap();
    }

    private void initCheckedMap() {
        checkedMap = new HashMap<>();
        checkedMap.clear();
        // When roleIds is empty every position starts unchecked; otherwise a position is checked
        // when its id is among roleIds, so a role the member already holds opens ticked.
        if (roleIds.size()==0){
            for (int i = 0; i < partList.size(); i++) {
                checkedMap.put(i, false);
            }
        }else {
            for (int i = 0; i < partList.size(); i++) {
                if (roleIds.contains(partList.get(i).getId())) {
                    checkedMap.put(i, true);
                }else {
                    checkedMap.put(i, false);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((PopViewHolder) holder, position);
    }

    public PopViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_pop, parent, false);
        return new PopViewHolder(view);
    }

    public void bindItemViewHolder(PopViewHolder holder, final int position) {
        // A type 0 role gets a row that is hidden instead of skipped, so positions stay equal to
        // partList indexes.
        if (partList.get(position).getType() != 0) {
            holder.rlShow.setVisibility(View.VISIBLE);
            holder.tvPartName.setText(partList.get(position).getName());
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not fire the callback for that row's previous position or report a change the user
            // didn't make.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Unboxing needs a map entry, and initCheckedMap put one for every index of partList.
            holder.checkBox.setChecked(checkedMap.get(position));
            holder.checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> this.onCheckChanged(position, buttonView, isChecked)));
        }else {
            holder.rlShow.setVisibility(View.GONE);
        }
    }

    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        checkedMap.put(position, isChecked);
        // The map is updated before the listener runs, so it already holds the new state.
        listener.onItemChecked(position, isChecked);
    }

    @Override
    public int getItemCount() {
        return partList.size();
    }

    public class PopViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tvPartName;
        RelativeLayout rlShow;
        public PopViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            tvPartName = view.findViewById(R.id.tv_partName);
            rlShow = view.findViewById(R.id.rl_show);
        }
    }


    //回调函数
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }

}
