/*
 * Exercises group members, roles and role permissions through the screens below a group's manage
 * screen, using Robolectric. Each test signs up two fresh mobiles and seeds a group, plus roles,
 * invitations and devices where needed, by direct request with DeviceManageTest's helpers. It then
 * drives the invite, edit, remove, appoint-manager, role-editing and permission screens and checks
 * their rows. Most tests must call manageMyGroup() first, because it fills token, otherToken and
 * groupId, which the seeding requests need. Rows are read only after waiting for their text, since
 * lists fill asynchronously.
 */
package com.melvilor.control_dianxing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import com.melvilor.control_dianxing.model.mine.devicemanage.DeveiceManageActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.DeviceGroupActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.GroupManageActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.MembersActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.appointmanager.AppointManagerActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite.InviteActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter.MemberEditeActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.PartActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.creatpart.CreatePartActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.partediter.PartEditeActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail.PowerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.melvilor.control_dianxing.DeviceManageTest.*;
import static com.melvilor.control_dianxing.Stands.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The members, roles and permission flows of a device group, from the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMembersTest {

    /**
     * A fresh mobile per test instance; it becomes the app's user.
     */
    final String me = newMobile();
    /**
     * The second account, which is invited, edited, removed or made owner depending on the test.
     */
    final String other = newMobile();
    String token;
    String otherToken;
    /**
     * Set by manageMyGroup(), or in the refused-permission test to the group that other owns.
     */
    int groupId;

    /** Signs up "other", then "me" (the app's user), gives me a group and opens its manage screen. */
    GroupManageActivity manageMyGroup(String name) throws Exception {
        // other signs up first and me last, because the latest sign-up becomes the app's user.
        otherToken = Stands.signUp(other, "abc12345");
        token = Stands.signUp(me, "abc12345");
        DeveiceManageActivity hub = openHub();
        // The group is created by request after the hub is open but before the group list opens,
        // so it loads as row 0.
        groupId = group(token, name);
        return manage(groups(hub));
    }

    MembersActivity members(GroupManageActivity manage) throws Exception {
        click(manage, R.id.rl_member);
        MembersActivity members = next(manage, MembersActivity.class);
        // Row 0 is me, the group's creator; waiting on its phone text makes sure the list is bound
        // before callers read rows.
        Stands.await(() -> !text(row(members, R.id.rv_member_list, 0), R.id.tv_phone).isEmpty());
        return members;
    }

    @Test
    public void membersInviteThenStopAMember() throws Exception {
        GroupManageActivity manage = manageMyGroup("家");
        // Adds a role besides the built-in one, so the invite's role popup has a tickable row 1.
        Stands.post("user/roleGroup/create", token, Map.of("name", "家人", "remark", "家人", "state", 1, "groupId", groupId));
        MembersActivity members = members(manage);
        View admin = row(members, R.id.rv_member_list, 0);
        assertEquals(me, text(admin, R.id.tv_phone));
        assertEquals("启用中", text(admin, R.id.tv_state));
        // My own row hides its action area ll_show.
        assertEquals(View.GONE, admin.findViewById(R.id.ll_show).getVisibility());

        click(members, R.id.tv_right);
        InviteActivity invite = next(members, InviteActivity.class);
        EditText phone = invite.findViewById(R.id.et_phoneNum);
        // Dropping the leading digit leaves ten digits, and the sure button stays hidden until all
        // eleven are typed.
        phone.setText(other.substring(1));
        assertEquals(View.GONE, invite.findViewById(R.id.btn_sure).getVisibility());
        phone.setText(other);
        click(invite, R.id.btn_sure);
        // With the number accepted but no role chosen, sending is refused.
        assertEquals("至少添加一个角色", ShadowToast.getTextOfLatestToast());
        click(invite, R.id.iv_add);
        Stands.await(() -> row(popup(), R.id.rv_list, 1) != null);
        // Row 0 of the role popup is the built-in role, whose rl_show stays hidden; row 1 is 家人.
        assertEquals(View.GONE, row(popup(), R.id.rv_list, 0).findViewById(R.id.rl_show).getVisibility());
        click(row(popup(), R.id.rv_list, 1).findViewById(R.id.checkbox));
        click(popup().findViewById(R.id.btn_sure));
        Stands.await(() -> "家人".equals(text(row(invite, R.id.rv_list, 0), R.id.tv_content)));
        click(invite, R.id.btn_sure);
        confirm("邀请成功");
        assertTrue(invite.isFinishing());
        // The invited member appears at row 1 in a pending state until they accept.
        Stands.await(() -> "待确认".equals(text(row(members, R.id.rv_member_list, 1), R.id.tv_state)));

        accept(otherToken);
        // The invitation is accepted by request, so the list is pulled to refresh before the new
        // state can show.
        pull(members);
        Stands.await(() -> "启用中".equals(text(row(members, R.id.rv_member_list, 1), R.id.tv_state)));
        // On an enabled member tv_start stops them, and afterwards its label offers enabling
        // again.
        click(row(members, R.id.rv_member_list, 1).findViewById(R.id.tv_start));
        confirm("您确认停用该成员？");
        confirm("操作成功");
        Stands.await(() -> "停用中".equals(text(row(members, R.id.rv_member_list, 1), R.id.tv_state)));
        assertEquals("启用", text(row(members, R.id.rv_member_list, 1), R.id.tv_start));
    }

    @Test
    public void memberEditChangesRolesThenRemovesTheMemberKeepingItsBoxes() throws Exception {
        GroupManageActivity manage = manageMyGroup("店");
        // other joins with role 店员 and then 店长 is added, so the popup rows are the built-in role,
        // 店员 and 店长.
        member(token, groupId, "店员", other, otherToken);
        Stands.post("user/roleGroup/create", token, Map.of("name", "店长", "remark", "店长", "state", 1, "groupId", groupId));
        Stands.server.groups.grantDevice(other, other + "-1");
        // other puts a device of their own into my group; removing other later must leave it
        // there.
        Stands.post("user/device/deviceAddGroup", otherToken, Map.of("groupId", groupId, "deviceNoList", List.of(other + "-1")));
        MembersActivity members = members(manage);
        // Row 1 is other; waiting on its phone avoids clicking an unbound row.
        Stands.await(() -> !text(row(members, R.id.rv_member_list, 1), R.id.tv_phone).isEmpty());

        click(row(members, R.id.rv_member_list, 1).findViewById(R.id.tv_edit));
        MemberEditeActivity edit = next(members, MemberEditeActivity.class);
        Stands.await(() -> "店员".equals(text(row(edit, R.id.rv_list, 0), R.id.tv_content)));
        assertEquals(other, text(edit, R.id.tv_phone));
        // Removes 店员 from the edit list, and row 2 of the popup then adds 店长 in its place.
        click(row(edit, R.id.rv_list, 0).findViewById(R.id.rl_delete));
        click(edit, R.id.iv_add);
        Stands.await(() -> row(popup(), R.id.rv_list, 2) != null);
        click(row(popup(), R.id.rv_list, 2).findViewById(R.id.checkbox));
        click(popup().findViewById(R.id.btn_sure));
        Stands.await(() -> "店长".equals(text(row(edit, R.id.rv_list, 0), R.id.tv_content)));
        click(edit, R.id.btn_sure);
        confirm("修改成功");
        assertTrue(edit.isFinishing());
        Stands.await(() -> "店长".equals(text(row(members, R.id.rv_member_list, 1), R.id.tv_part)));

        click(row(members, R.id.rv_member_list, 1).findViewById(R.id.tv_edit));
        MemberEditeActivity remove = next(members, MemberEditeActivity.class);
        // Waiting for ff_empty to hide makes sure the member's data has loaded before tv_right is
        // pressed.
        Stands.await(() -> remove.findViewById(R.id.ff_empty).getVisibility() == View.GONE);
        click(remove, R.id.tv_right);
        // The dialog asks whether other's boxes leave the group too; the left button keeps them,
        // as the device check below confirms.
        click(dialog("是否将" + other + "用户盒子一起踢出设备组?").findViewById(R.id.btn_dialog_left));
        confirm("删除成功");
        Stands.await(() -> count(members, R.id.rv_member_list) == 2); // me and the footer
        // Read by request: the group's first device is still other's.
        assertEquals(other + "-1", Stands.post("user/deviceGroup/listByPage", token, Map.of("currentPage", 1, "pageSize", 10,
                "groupId", groupId)).getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject().get("deviceNo").getAsString());
    }

    @Test
    public void appointANewAdministratorFromTheFooter() throws Exception {
        GroupManageActivity manage = manageMyGroup("车队");
        // other joins as 司机, so the appoint popup shows the built-in role at row 0 and 司机 at row
        // 1.
        member(token, groupId, "司机", other, otherToken);
        MembersActivity members = members(manage);
        // The appoint button lives in the list's footer, which exists only once the list is bound.
        Stands.await(() -> members.findViewById(R.id.btn_appoint_manager) != null);
        click(members, R.id.btn_appoint_manager);
        AppointManagerActivity appoint = next(members, AppointManagerActivity.class);
        type(appoint, R.id.et_phone, other);
        click(appoint, R.id.tv_getCode);
        Stands.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The verification code is read back from the server's accounts for other.
        type(appoint, R.id.et_code, Stands.server.accounts.lastCode(other));
        click(appoint, R.id.et_personID);
        Stands.await(() -> row(popup(), R.id.rv_list, 1) != null);
        click(row(popup(), R.id.rv_list, 1).findViewById(R.id.checkbox));
        click(popup().findViewById(R.id.btn_sure));
        // Choosing the role writes its name into et_personID.
        assertEquals("司机", text(appoint, R.id.et_personID));
        click(appoint, R.id.btn_sure);
        confirm("指定成功");
        assertTrue(appoint.isFinishing());
        // After the handover, row 0 shows 司机 as its role and row 1 has no action area.
        Stands.await(() -> "司机".equals(text(row(members, R.id.rv_member_list, 0), R.id.tv_part)));
        assertEquals(View.GONE, row(members, R.id.rv_member_list, 1).findViewById(R.id.ll_show).getVisibility());
    }

    @Test
    public void rolePopupsShowEveryRoleAndKeepTheirTicksThroughScrolling() throws Exception {
        GroupManageActivity manage = manageMyGroup("团队");
        member(token, groupId, "成员", other, otherToken);
        for (int i = 0; i < 12; i++) { // more than the popup shows; two share a name
            // The popup rows come out as the built-in role, 成员, the two 同名 at rows 2 and 3, then
            // 角色2 to 角色11: 1 + 1 + 12 = 14 rows.
            String name = i < 2 ? "同名" : "角色" + i;
            Stands.post("user/roleGroup/create", token, Map.of("name", name, "remark", name, "state", 1, "groupId", groupId));
        }
        MembersActivity members = members(manage);
        Stands.await(() -> !text(row(members, R.id.rv_member_list, 1), R.id.tv_phone).isEmpty());

        click(members, R.id.tv_right);
        InviteActivity invite = next(members, InviteActivity.class);
        click(invite, R.id.iv_add);
        Stands.await(() -> row(popup(), R.id.rv_list, 3) != null);
        View inviteRoles = popup();
        click(row(inviteRoles, R.id.rv_list, 2).findViewById(R.id.checkbox));
        click(row(inviteRoles, R.id.rv_list, 3).findViewById(R.id.checkbox));
        // Row 3 is ticked and then unticked; if ticks were tracked by name, unticking it would
        // also clear row 2.
        click(row(inviteRoles, R.id.rv_list, 3).findViewById(R.id.checkbox));
        scrollAwayAndBack(inviteRoles);
        assertTrue(ticked(inviteRoles, 2));
        assertFalse(ticked(inviteRoles, 3));
        // Sure copies only the ticked roles into the invite's list.
        click(inviteRoles.findViewById(R.id.btn_sure));
        assertEquals(1, count(invite, R.id.rv_list)); // the one 同名 still ticked

        click(row(members, R.id.rv_member_list, 1).findViewById(R.id.tv_edit));
        MemberEditeActivity edit = next(members, MemberEditeActivity.class);
        // The edit screen loads other's current role 成员, which the popup must show already ticked
        // at row 1.
        Stands.await(() -> "成员".equals(text(row(edit, R.id.rv_list, 0), R.id.tv_content)));
        click(edit, R.id.iv_add);
        // Comparing with the earlier popup keeps the wait from reading the invite's popup.
        Stands.await(() -> popup() != inviteRoles && row(popup(), R.id.rv_list, 4) != null);
        View editRoles = popup();
        click(row(editRoles, R.id.rv_list, 4).findViewById(R.id.checkbox));
        scrollAwayAndBack(editRoles);
        assertTrue(ticked(editRoles, 1) && ticked(editRoles, 4));

        Stands.await(() -> members.findViewById(R.id.btn_appoint_manager) != null);
        click(members, R.id.btn_appoint_manager);
        AppointManagerActivity appoint = next(members, AppointManagerActivity.class);
        click(appoint, R.id.et_personID);
        // Only the scrolling and visibility check is run on the appoint screen's role popup.
        Stands.await(() -> popup() != editRoles && row(popup(), R.id.rv_list, 1) != null);
        scrollAwayAndBack(popup());
    }

    /**
     * Scrolls a role popup's list down to its end, as a finger would, so rows are reused for
     * others: every row but the hidden built-in role shows. Then scrolls back up.
     */
    static void scrollAwayAndBack(View popup) {
        RecyclerView roles = popup.findViewById(R.id.rv_list);
        // At most 100 steps of 40 pixels (4,000 pixels in all), stopping as soon as the list
        // cannot scroll further down, so the loop always ends.
        for (int step = 0; step < 100 && roles.canScrollVertically(1); step++) {
            roles.scrollBy(0, 40);
        }
        // The last attached child must hold the adapter's last position, which proves the end was
        // reached; for example, 14 items end at position 13.
        assertEquals(roles.getAdapter().getItemCount() - 1, roles.getChildAdapterPosition(roles.getChildAt(roles.getChildCount() - 1)));
        for (int i = 0; i < roles.getChildCount(); i++) {
            View child = roles.getChildAt(i);
            // Position 0 is the built-in role and must be GONE; every reused holder bound to
            // another role must be VISIBLE, which catches visibility carried over through
            // recycling.
            assertEquals(roles.getChildAdapterPosition(child) == 0 ? View.GONE : View.VISIBLE,
                    child.findViewById(R.id.rl_show).getVisibility());
        }
        // The same bounded loop runs upward, so the top positions are bound again for ticked().
        for (int step = 0; step < 100 && roles.canScrollVertically(-1); step++) {
            roles.scrollBy(0, -40);
        }
    }

    static boolean ticked(View popup, int position) {
        // Valid only for a bound row; an unbound position makes row() return null here.
        return ((CheckBox) row(popup, R.id.rv_list, position).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void rolesCreateEditAndSetTheirPermissions() throws Exception {
        GroupManageActivity manage = manageMyGroup("工作室");
        // rl_part opens the role list, whose row 0 is the group's built-in role.
        click(manage, R.id.rl_part);
        PartActivity parts = next(manage, PartActivity.class);
        Stands.await(() -> !text(row(parts, R.id.rv_part_list, 0), R.id.tv_part_name).isEmpty());

        click(parts, R.id.rl_title_iv);
        CreatePartActivity create = next(parts, CreatePartActivity.class);
        click(create, R.id.btn_sure);
        assertEquals("请输入角色名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_partName, "访客");
        // The name is validated first and the description second.
        click(create, R.id.btn_sure);
        assertEquals("请输入角色说明", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_partShow, "只能看");
        click(create, R.id.btn_sure);
        confirm("创建成功");
        // The new role takes row 1, after the built-in role.
        Stands.await(() -> "访客".equals(text(row(parts, R.id.rv_part_list, 1), R.id.tv_part_name)));

        click(row(parts, R.id.rv_part_list, 1).findViewById(R.id.tv_editor));
        PartEditeActivity edit = next(parts, PartEditeActivity.class);
        Stands.await(() -> "访客".equals(text(edit, R.id.er_part)));
        // A newly created role starts enabled.
        assertTrue(((Switch) edit.findViewById(R.id.part_switch)).isChecked());
        type(edit, R.id.er_part, "来宾");
        // Toggling the switch disables the role, which the list then shows as 不可用.
        click(edit, R.id.part_switch);
        click(edit, R.id.btn_sure);
        confirm("是否确认修改该角色？");
        confirm("修改成功");
        Stands.await(() -> "来宾".equals(text(row(parts, R.id.rv_part_list, 1), R.id.tv_part_name)));
        assertEquals("不可用", text(row(parts, R.id.rv_part_list, 1), R.id.tv_state));

        click(row(parts, R.id.rv_part_list, 1).findViewById(R.id.tv_power_deploy));
        PowerDetailActivity top = next(parts, PowerDetailActivity.class);
        // The top permission level has four entries and shows no checkbox.
        Stands.await(() -> count(top, R.id.recycleView) == 4 && row(top, R.id.recycleView, 0) != null);
        assertEquals(View.INVISIBLE, row(top, R.id.recycleView, 0).findViewById(R.id.checkbox).getVisibility());
        click(row(top, R.id.recycleView, 0).findViewById(R.id.rl_next));
        PowerDetailActivity level = next(top, PowerDetailActivity.class);
        // This first call only waits for the first load; clicking before the second load ends
        // could let the reload reset the tick.
        checkbox(level);
        settle(); // it loads on create and again on resume
        click(checkbox(level));
        click(level, R.id.btn_commit);
        Stands.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful commit the commit button hides.
        assertEquals(View.GONE, level.findViewById(R.id.btn_commit).getVisibility());

        // Reopening the same level must show the tick as read back from the server.
        click(row(top, R.id.recycleView, 0).findViewById(R.id.rl_next));
        assertTrue(checkbox(next(top, PowerDetailActivity.class)).isChecked());

        // the built-in administrator role: its permissions are only viewed
        click(row(parts, R.id.rv_part_list, 0).findViewById(R.id.ll_power_details));
        // Opened from ll_power_details rather than tv_power_deploy, the detail screen only views
        // permissions: ticks show but the checkboxes are disabled.
        PowerDetailActivity view = next(parts, PowerDetailActivity.class);
        // Waits for rl_next in the row, since the next click needs it.
        Stands.await(() -> row(view, R.id.recycleView, 0).findViewById(R.id.rl_next) != null);
        click(row(view, R.id.recycleView, 0).findViewById(R.id.rl_next));
        CheckBox held = checkbox(next(view, PowerDetailActivity.class));
        assertTrue(held.isChecked());
        assertFalse(held.isEnabled());
    }

    /** The checkbox of the first row of a permission level, once it shows. */
    static CheckBox checkbox(PowerDetailActivity level) throws Exception {
        // Waiting for the first permission's name makes sure the level's rows are bound with data.
        Stands.await(() -> "修改组名称".equals(text(row(level, R.id.recycleView, 0), R.id.tv_name)));
        return row(level, R.id.recycleView, 0).findViewById(R.id.checkbox);
    }

    @Test
    public void aRefusedPermissionShowsTheServerMessageAndOpensNothing() throws Exception {
        // other owns the group, and me joins it with role 访客, which member() creates without
        // setting any permissions.
        otherToken = Stands.signUp(other, "abc12345");
        groupId = group(otherToken, "别人的组");
        // me signs up after other, so the app opens as me.
        token = Stands.signUp(me, "abc12345");
        member(otherToken, groupId, "访客", me, token);
        DeveiceManageActivity hub = openHub();
        GroupManageActivity manage = manage(groups(hub));
        click(manage, R.id.iv_reNameGroup);
        // The rename is refused by the server and only a toast shows.
        Stands.await(() -> "您没有该权限".equals(ShadowToast.getTextOfLatestToast()));
        click(manage, R.id.rl_member);
        MembersActivity members = next(manage, MembersActivity.class);
        // The reset means the next wait needs a fresh toast rather than matching the first one.
        ShadowToast.reset();
        click(members, R.id.tv_right);
        Stands.await(() -> "您没有该权限".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Once replies are handled, neither refused action may have queued an activity start.
        assertNull(shadowOf(manage).getNextStartedActivity());
        assertNull(shadowOf(members).getNextStartedActivity());
        assertEquals(2, count(members, R.id.rv_member_list)); // the two members, no appoint footer

        // stopped in the group: it is listed without its manage button
        String myNo = Stands.post("user/userGroup/listByPage", otherToken, Map.of("currentPage", 1, "pageSize", 10, "groupId", groupId))
                .getAsJsonObject("data").getAsJsonArray("dataList").get(1).getAsJsonObject().get("userNo").getAsString();
        // The owner takes row 1 of the member list as me and sets state 0 to stop me in the group.
        Stands.post("user/userGroup/changeUserGroup", otherToken, Map.of("userNo", myNo, "state", 0, "groupId", groupId));
        DeviceGroupActivity groups = groups(hub);
        Stands.await(() -> !text(row(groups, R.id.rv_deviceGroup_list, 0), R.id.tv_company).isEmpty());
        // A stopped member still sees the group, but its manage button is INVISIBLE and still
        // keeps its space.
        assertEquals(View.INVISIBLE, row(groups, R.id.rv_deviceGroup_list, 0).findViewById(R.id.cv_manage).getVisibility());
    }
}
