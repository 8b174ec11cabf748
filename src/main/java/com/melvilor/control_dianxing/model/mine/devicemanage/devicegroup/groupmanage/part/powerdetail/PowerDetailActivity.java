/*
 * Shows one level of a tree of entries and lets the user tick which of them are selected. On every
 * load and resume the presenter fetches the whole list. showPowerDetail then keeps the rows whose
 * parentId matches this screen's parentId and fills selectedIds from them, and onItemChecked edits
 * that id list as boxes change. The commit button stays hidden until a box changes; it sends the
 * list through the presenter, and a successful commit reloads from the server. Tapping a row's
 * next entry opens another instance one level down, and each instance keeps its own ids.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.PowerDetailModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.PartActivity;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PowerDetailActivity extends BaseActivity implements Adapter.OnItemCheckListener, PowerDetailView {

    /**
     * Built in initView and given this activity, which implements Adapter.OnItemCheckListener and
     * so receives check changes; its data is childItems, so a row position indexes childItems.
     */
    private Adapter adapter;
    /**
     * Every entry of every level from the last response; it is replaced on each load.
     */
    private List<PowerDetailModel.DataListBean> allItems = new ArrayList<>();
    /**
     * Entries of the current level in adapter row order, so onItemChildClick and onItemChecked can
     * look rows up by position.
     */
    private List<PowerDetailModel.DataListBean> childItems = new ArrayList<>();
    /**
     * Ids posted on commit; rebuilt from the response on every load, then edited by check changes.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Read from intent extras in initView and 0 when absent, so a screen opened without a parentId
     * lists the entries whose parentId is 0.
     */
    private int groupId, parentId, partId;

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btn_commit)
    Button btn_Commit;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PowerDetailPresenter newPresenter() {
        return new PowerDetailPresenter(this, this);
    }


    @Override
    protected void initView() {
        parentId = getIntent().getIntExtra("parentId", 0);
        groupId = getIntent().getIntExtra("groupId", 0);
        partId = getIntent().getIntExtra("partId", 0);
        tv_Title.setText(R.string.power_deploy);
        // The button starts hidden, so a level the user has not changed offers nothing to commit.
        btn_Commit.setVisibility(View.GONE);
        adapter = new Adapter(R.layout.item_powerdetail, this, this);
        // The check mode is read from PartActivity.getInstance().getPowerType() each time a screen
        // is built.
        adapter.setCheckMode(PartActivity.getInstance().getPowerType());
        RecyclerViewHelper.initRecyclerView(this, recycleView, false, adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Drilling down keeps groupId and partId and uses the tapped entry's id as the new
        // parentId: with entries id 5 (parent 0) and id 7 (parent 5), tapping entry 5 on the top
        // screen opens a screen listing entry 7.
        if (view.getId() == R.id.rl_next) {
            Intent intent = new Intent(this, PowerDetailActivity.class);
            intent.putExtra("parentId", childItems.get(position).getId());
            intent.putExtra("groupId", groupId);
            intent.putExtra("partId", partId);
            startActivity(intent);
        }
    }

    @Override
    protected void loadData(boolean refresh) {
        // The loading view is shown only while nothing is listed, so a reload keeps the current
        // rows visible.
        if (childItems.isEmpty()) {
            showLoadingView(adapter);
        }
        ((PowerDetailPresenter) presenter).loadData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume means that returning from a deeper level shows the state the server
        // now holds.
        if (childItems.isEmpty()) {
            showLoadingView(adapter);
        }
        ((PowerDetailPresenter) presenter).loadData(false);
    }

    /**
     * Posts the whole selectedIds list, not just the changes; the presenter adds this level's
     * parentId.
     */
    @OnClick(R.id.btn_commit)
    public void onClick() {
        ((PowerDetailPresenter) presenter).updateSelected(selectedIds);
    }

    @Override
    public void showPowerDetail(PowerDetailModel model) {
        // Both lists are cleared first so a reload replaces rows instead of appending them; this
        // also drops any checks that were not committed.
        childItems.clear();
        selectedIds.clear();
        allItems = model.getDataList();
        // keep only the entries below the current parent
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).getParentId() == parentId) {
                childItems.add(allItems.get(i));
            }
        }
        adapter.setNewData(childItems);
        // entries with tip == 1 start out selected
        for (int i = 0; i < childItems.size(); i++) {
            if (childItems.get(i).getTip() == 1) {
                selectedIds.add(childItems.get(i).getId());
            }
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // A failed reload leaves the shown rows in place; the error view replaces only an empty
        // list.
        if (childItems.isEmpty()) {
            showErrorView(adapter, errorCode);
        }
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getParentId() {
        return parentId;
    }

    @Override
    public int getPartId() {
        return partId;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // Any change, even one later undone, reveals the commit button.
        btn_Commit.setVisibility(View.VISIBLE);
        if (isChecked) {
            selectedIds.add(childItems.get(position).getId());
        } else {
            // Unchecking searches selectedIds for the entry's id and removes it.
            for (int i = 0; i < selectedIds.size(); i++) {
                if (selectedIds.get(i) == childItems.get(position).getId()) {
                    selectedIds.remove(i);
                }
            }
        }
    }

    @Override
    public void onCommitSuccess() {
        // The button is hidden again and the level reloads, so selectedIds is rebuilt from the
        // saved server state.
        showToast("成功");
        btn_Commit.setVisibility(View.GONE);
        ((PowerDetailPresenter) presenter).loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_detail;
    }
}
