/*
 * Role list for the invite popup, with one checkbox per role. Check state is held in checkedMap,
 * keyed by row position and seeded from the caller's selectedIds. Each user toggle updates the map
 * and tells the listener the row position, which the listener maps back into the same dataList.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class PopInviteAdapter extends RecyclerView.Adapter {

    private ItemCheckListener listener;
    private Context context;
    private List<PartListModel.DataListBean> dataList;
    private List<Integer> selectedIds;
    /**
     * Has an entry for every position from 0 to dataList.size() - 1, so the unboxing in
     * onBindViewHolder finds a value.
     */
    private Map<Integer, Boolean> checkedMap;

    public interface ItemCheckListener {
        /**
         * @param pos       index
         * @param isChecked check status
         */
        void onItemChecked(int pos, boolean isChecked);

    }

    public PopInviteAdapter(Context context, List<PartListModel.DataListBean> dataList, List<Integer>selectedIds, ItemCheckListener listener) {
        this.listener = listener;
        this.context = context;
        this.dataList = dataList;
        this.selectedIds = selectedIds;
        initCheckedMap();
    }

    /**
     * Example: role ids [5, 7, 9] with selectedIds [7] give {0: false, 1: true, 2: false}.
     */
    private void initCheckedMap() {
        checkedMap = new HashMap<>();
        checkedMap.clear();
        if (selectedIds.size() == 0){
            for (int i = 0; i < dataList.size(); i++) {
                checkedMap.put(i, false);
            }
        }else {
            for (int i = 0; i < dataList.size(); i++) {
                boolean isDoesExist = selectedIds.contains(dataList.get(i).getId());
                if (isDoesExist) {
                    checkedMap.put(i, true);
                } else {
                    checkedMap.put(i, false);
                }
            }
        }

    }

    @NonNull
    @Override
    public PopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(context).inflate(R.layout.item_invite_pop, parent, false);
        PopViewHolder holder = new PopViewHolder(inflater);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopViewHolder viewHolder = (PopViewHolder) holder;
        // Rows of type 0 still count in getItemCount but have their content hidden.
        if (dataList.get(position).getType() != 0){
            viewHolder.rlShow.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(dataList.get(position).getName());

            // Detaching the listener first stops setChecked on a recycled row from reporting a
            // change that the user did not make.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(checkedMap.get(position));
            // The lambda captures this bind's position, and rebinding replaces it.
            viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onCheckChanged(position, buttonView, isChecked));
        }else {
            viewHolder.rlShow.setVisibility(View.GONE);
        }
    }

    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        // The map is updated before notifying, so a rebind during the callback sees the new state.
        checkedMap.put(position, isChecked);
        listener.onItemChecked(position, isChecked);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class PopViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        CheckBox checkBox;
        RelativeLayout rlShow;
        public PopViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            nameText = itemView.findViewById(R.id.tv_partName);
            rlShow = itemView.findViewById(R.id.rl_show);
        }
    }
}
