/*
 * Shows one group's name, creation time and update time, all taken from the launching intent, with
 * entries that open the member, device, part and rename screens, each given the group id. Rename
 * does not open directly: a tap asks the presenter to check a resource for this group, and only a
 * successful reply calls openRename. The screen stores itself in a static field during initView so
 * that the rename screen can push a new name back through setGroupName.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.GroupDeviceActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.MembersActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.PartActivity;

public class GroupManageActivity extends BaseActivity implements GroupManageView{

    /**
     * Set in initView and read through getInstance by other screens.
     */
    public static GroupManageActivity instance = null;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_groupName)
    TextView tv_GroupName;
    @BindView(R.id.tv_createTime)
    TextView tv_CreateTime;
    @BindView(R.id.tv_joinTime)
    TextView tv_JoinTime;

    private int groupId;
    private String groupName;
    private String createTime;
    private String updateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_manage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected GroupManagePresenter newPresenter() {
        return new GroupManagePresenter(this, this);
    }

    /**
     * Returns the screen stored in initView; if none has been stored yet, it creates and stores a
     * new instance.
     */
    public static GroupManageActivity getInstance(){
        if (instance == null) {
            instance = new GroupManageActivity();
        }
        return instance;
    }
    @Override
    protected void initView() {
        instance = this;
        // A missing GroupId extra yields 0, which is then passed to every child screen and to the
        // resource check.
        groupId = getIntent().getIntExtra("GroupId", 0);
        groupName = getIntent().getStringExtra("GroupName");
        createTime = getIntent().getStringExtra("CreateTime");
        updateTime = getIntent().getStringExtra("UpdateTime");
        tv_Title.setText(groupName);
        tv_GroupName.setText(groupName);
        tv_CreateTime.setText(createTime);
        // The join-time label shows the UpdateTime extra.
        tv_JoinTime.setText(updateTime);
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    /**
     * Keeps the field in step with the labels, so a later rename screen opens with the new name.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
        tv_Title.setText(groupName);
        tv_GroupName.setText(groupName);
    }

    @OnClick({R.id.iv_reNameGroup, R.id.rl_member, R.id.rl_device, R.id.rl_part})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reNameGroup:
                //跳转重命名
                GroupManagePresenter presenter = (GroupManagePresenter) this.presenter;
                // 7 is the resource id sent with the check. The rename screen opens only from the
                // success callback.
                presenter.checkResource(7);
                break;
            case R.id.rl_member:
                //查看组成员
                Intent intent1 = new Intent(this, MembersActivity.class);
                intent1.putExtra("GroupId", groupId);
                startActivity(intent1);
                break;
            case R.id.rl_device:
                //查看关联设备
                Intent intent = new Intent(this, GroupDeviceActivity.class);
                intent.putExtra("GroupId", groupId);
                startActivity(intent);
                break;
            case R.id.rl_part:
                Intent intent3 = new Intent(this, PartActivity.class);
                intent3.putExtra("GroupId", groupId);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void openRename(int resourceId) {
        // Passes the current name, which setGroupName may have changed since launch.
        Intent intent = new Intent(this, ReNameGroupActivity.class);
        intent.putExtra("GroupName", groupName);
        intent.putExtra("GroupId", groupId);
        startActivity(intent);
    }
}
