/*
 * Shows the group's roles as a checkbox list in the role popup and reports each tick or untick to
 * its listener by position. Which row is ticked comes from checkedMap, rebuilt by updateChecked
 * from a role id, so the owner keeps the selection and calls updateChecked then
 * notifyDataSetChanged after every change. Rows whose type is 0 are hidden and cannot be ticked.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.appointmanager;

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

public class PopAppointAdapter extends RecyclerView.Adapter<PopAppointAdapter.PopViewHolder> {

    private Context context;
    private OnItemCheckListener listener;   // item选中回调
    private List<PartListModel.DataListBean> dataList;
    /**
     * Keyed by row position, with one entry per row of dataList as it was when updateChecked last
     * ran.
     */
    private Map<Integer, Boolean> checkedMap;   // 判断哪些item被选中
    private int selectedId;    // 选中的id

    public PopAppointAdapter(Context context, OnItemCheckListener listener, List<PartListModel.DataListBean> dataList, int selectedId) {

        this.context = context;
        this.listener = listener;
        this.dataList = dataList;
        this.selectedId = selectedId;
        updateChecked(selectedId);  // 初始化checkedMap
    }

    /**
     * 初始化checkedMap，将已选中的改为选中，需要在多选框中标注
     */
    public void updateChecked(int selectedId) {

        // Maps each row to whether its id equals selectedId: ids [5, 8, 9] with selectedId 8 give
        // {0: false, 1: true, 2: false}; -1, or an id not in the list, gives all false.
        checkedMap = new HashMap<>();
        checkedMap.clear();
        if (selectedId == -1) { // 没有选中任何一个时，全部置为false

            for (int i = 0; i < dataList.size(); i++) {
                checkedMap.put(i, false);
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {     // 有选中时，将选中改为true

                if (selectedId == dataList.get(i).getId()) {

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
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_pop, parent, false);
        return new PopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopViewHolder holder, int position) {

        // Type 0 rows keep their item view but collapse its content, so they take no visible space
        // and offer no checkbox.
        if (dataList.get(position).getType() == 0) {

            holder.showLayout.setVisibility(View.GONE);

        } else {

            holder.showLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(dataList.get(position).getName());
            // Detaching the listener first stops setChecked from firing a callback for a recycled
            // or redrawn row; otherwise redrawing after a new tick would report the old row as
            // unticked and wipe the selection.
            holder.checkBox.setOnCheckedChangeListener(null);   // 消除item复用对item选中状态的影响
            // The Boolean is unboxed here, so checkedMap must hold this position, which is the
            // case while the list is no longer than when updateChecked last ran.
            holder.checkBox.setChecked(checkedMap.get(position));   // 根据checkedMap判断item的选中状态
            // The lambda keeps the position from this bind, which is redone on every
            // notifyDataSetChanged.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {     // 复选框选中状态改变回调

                onCheckChanged(position, buttonView, isChecked);
            });
        }
    }

    /**
     * item选中改变事件
     */
    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {


        listener.onItemChecked(position, isChecked);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class PopViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        CheckBox checkBox;

        RelativeLayout showLayout;

        public PopViewHolder(View itemView) {
            super(itemView);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            nameText = (TextView) itemView.findViewById(R.id.tv_partName);

            showLayout = (RelativeLayout) itemView.findViewById(R.id.rl_show);
        }
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);

    }
}
