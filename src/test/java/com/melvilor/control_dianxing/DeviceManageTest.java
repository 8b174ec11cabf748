/*
 * Drives the device-management screens reached from the main screen's Mine tab through
 * Robolectric. It mixes simulated taps on real activities with direct requests that seed groups,
 * roles and invitations on the server the app talks to. Each test starts with hub(), which signs
 * up a fresh random mobile so that it becomes the app's user, then walks hub, list and detail
 * screens with next() and checks rows through row() and count(). Requests answer off the main
 * thread, so conditions are waited for with Stands.await, and settle() gives late replies time to
 * land before a count is asserted. DeviceMembersTest reuses these static helpers through a static
 * import.
 */
package com.melvilor.control_dianxing;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.DeveiceManageActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.DeviceGroupActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup.CreateGroupActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.GroupManageActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.ReNameGroupActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.GroupDeviceActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.MembersActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.uselimit.UselimitActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.MyDeviceActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.chosegroup.ChoseGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.melvilor.control_dianxing.Stands.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device-management flows from the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own mobile and never sees
     * accounts, groups or devices made by another test.
     */
    final String me = newMobile();
    /**
     * Set by hub() and used by the direct requests that seed data for the current test.
     */
    String token;
    /**
     * Set by groupDevices() so that later member() calls target the same group the screens show.
     */
    int groupId;

    /**
     * Builds an 11-digit mobile from "13" plus a random value below 1,000,000,000 padded to nine
     * digits, so 42 gives "13000000042"; collisions are possible but improbable.
     */
    static String newMobile() {
        return String.format("13%09d", new Random().nextInt(1000000000));
    }

    /** Signs "me" up (the app's user from now on) and opens the device-management hub. */
    DeveiceManageActivity hub() throws Exception {
        // Must run before openHub(): the latest sign-up decides whose data the app shows.
        token = Stands.signUp(me, "abc12345");
        return openHub();
    }

    /** Opens the device-management hub from the Mine tab of the main screen. */
    static DeveiceManageActivity openHub() throws Exception {
        // setup() takes the activity through create, start and resume, so its tabs can be clicked
        // at once.
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        // The Mine tab has to be selected before its device-management entry can be clicked.
        click(main, R.id.ll_PersonCenter);
        click(main, R.id.tv_devManage);
        return next(main, DeveiceManageActivity.class);
    }

    /** A test's own call: creates a group of the user's with those devices; returns its id. */
    static int group(String token, String name, String... devices) throws Exception {
        // The add response is not read; the group's id is looked up by the list request below
        // instead.
        Stands.post("user/deviceGroup/add", token, Map.of("name", name, "state", 1, "deviceNoList", List.of(devices)));
        // Reads up to 100 of the user's groups and takes the last entry as the new group. This
        // relies on the list being ordered oldest first and on the user having at most 100 groups.
        JsonArray groups = Stands.post("user/userGroup/getUserGroupListByQuery", token, Map.of("currentPage", 1, "pageSize", 100))
                .getAsJsonObject("data").getAsJsonArray("dataList");
        return groups.get(groups.size() - 1).getAsJsonObject().get("groupId").getAsInt();
    }

    /** A test's own calls: a role in the group, an invitation with it accepted by the mobile; returns the role id. */
    static int member(String adminToken, int groupId, String role, String mobile, String memberToken) throws Exception {
        // The role's id is not read from the create response; it is found by name afterwards, and
        // with duplicate names the first match wins.
        Stands.post("user/roleGroup/create", adminToken, Map.of("name", role, "remark", role, "state", 1, "groupId", groupId));
        int roleId = Stands.post("user/roleGroup/listByPage", adminToken, Map.of("currentPage", 1, "pageSize", 100, "name", role,
                "groupId", groupId)).getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsInt();
        // Invites the mobile with this one role, and accept() answers as the invited user, so the
        // member is active before any screen opens.
        Stands.post("user/userGroup/invate", adminToken, Map.of("roleIdList", List.of(roleId), "mobile", mobile, "groupId", groupId));
        accept(memberToken);
        return roleId;
    }

    /** A test's own calls: the user of the token agrees to the invitation it got last. */
    static void accept(String memberToken) throws Exception {
        // Takes the first notice of a ten-item first page, so it relies on the newest notice
        // coming first; with no notice at all, get(0) throws.
        String sign = Stands.post("user/notice/info/listByPage", memberToken, Map.of("currentPage", 1, "pageSize", 10))
                .getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject().get("noticeSign").getAsString();
        // flag 1 answers the invitation identified by its noticeSign.
        Stands.post("user/userGroup/acceptUserInvate", memberToken, Map.of("noticeSign", sign, "flag", 1));
    }

    /**
     * Searches the activity's whole window for the list.
     */
    static View row(Activity screen, int list, int position) {
        return row(screen.getWindow().getDecorView(), list, position);
    }

    /** The row at that position of the list under root, or null while it is not laid out. */
    static View row(View root, int list, int position) {
        // findViewHolderForAdapterPosition returns only attached, bound holders, so a row scrolled
        // off screen or not yet laid out gives null. Callers wait on that null inside await before
        // clicking.
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Counts adapter items rather than visible rows, so footers such as the appoint-manager button
     * in the members list are included.
     */
    static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    static DeviceGroupActivity groups(DeveiceManageActivity hub) throws Exception {
        // next() picks up the group list that this click started.
        click(hub, R.id.cardView_deviceGrope);
        return next(hub, DeviceGroupActivity.class);
    }

    /** Opens the first group's manage screen from the group list. */
    static GroupManageActivity manage(DeviceGroupActivity groups) throws Exception {
        // Waiting on the group name rather than just the row makes sure the group's data is bound
        // before its manage button is pressed.
        Stands.await(() -> !text(row(groups, R.id.rv_deviceGroup_list, 0), R.id.tv_company).isEmpty());
        click(row(groups, R.id.rv_deviceGroup_list, 0).findViewById(R.id.cv_manage));
        return next(groups, GroupManageActivity.class);
    }

    /** Pulls the screen's list down past the refresh header and lets go. */
    static void pull(Activity screen) {
        // Touches go to the refresh layout rather than the list, so its pull-to-refresh handling
        // sees them.
        View layout = screen.findViewById(R.id.smartRefreshLayout);
        // Each pair is an action and a y position: down at 10, moves to 400 and then 800, and
        // release at 800, which makes a 790-pixel drag.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            // Every event has x 100, times 0 and no meta state; only the y position changes.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 100, event[1], 0));
        }
    }

    /** Gives running requests time to answer, then runs the main looper 2 s on. */
    static void settle() throws Exception {
        // The real-time sleep lets network threads finish. The looper idle then runs their posted
        // callbacks and any UI work delayed up to two seconds.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits for a dialog showing that message (or title) and returns it. */
    static Dialog dialog(String message) throws Exception {
        // Either text view may carry the text, so both are compared. isShowing excludes a latest
        // dialog that was already dismissed.
        Stands.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (message.equals(text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_message))
                || message.equals(text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title))));
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog showing that message (or title) and presses its right (or only) button. */
    static void confirm(String message) throws Exception {
        Dialog dialog = dialog(message);
        // A null right button means the one-button layout, whose button is btn_dialog_confirm.
        View button = dialog.findViewById(R.id.btn_dialog_right);
        click(button != null ? button : dialog.findViewById(R.id.btn_dialog_confirm));
    }

    @Test
    public void hubOpensMyDevicesAndDeviceGroups() throws Exception {
        DeveiceManageActivity hub = hub();
        // Both cards are pressed on the same hub, and each start is picked up by next() before the
        // following click.
        click(hub, R.id.cardView_device);
        next(hub, MyDeviceActivity.class);
        click(hub, R.id.cardView_deviceGrope);
        next(hub, DeviceGroupActivity.class);
    }

    @Test
    public void myDevicesListPageByPageAndJoinAGroup() throws Exception {
        DeveiceManageActivity hub = hub();
        click(hub, R.id.cardView_device);
        MyDeviceActivity none = next(hub, MyDeviceActivity.class);
        // This first visit happens before any device is granted, so it checks the empty-list
        // message.
        Stands.await(() -> text(none, R.id.textView_msg).equals("您还没有可用设备。"));

        // The code returned for device 0 is later compared with the code shown in its row. Devices
        // 0 to 10 are granted, which is one more than a first page of ten.
        String code = Stands.server.groups.grantDevice(me, me + "-0");
        for (int i = 1; i < 11; i++) {
            Stands.server.groups.grantDevice(me, me + "-" + i);
        }
        // Creates a group with no devices, so the choose-group screen has exactly one row to join.
        group(token, "客厅");
        // A fresh device list is opened, because the first one loaded while the user had no
        // devices.
        click(hub, R.id.cardView_device);
        MyDeviceActivity devices = next(hub, MyDeviceActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_myDevice_list);
        Stands.await(() -> count(devices, R.id.rv_myDevice_list) == 10);
        View first = row(devices, R.id.rv_myDevice_list, 0);
        assertEquals(me + "-0", text(first, R.id.tv_boxNum));
        assertEquals(me, text(first, R.id.tv_phoneNum));
        assertEquals(code, text(first, R.id.tv_codeNum));
        // Showing the tenth row triggers load-more, which appends device 10: 10 + 1 = 11 rows.
        list.scrollToPosition(9);
        Stands.await(() -> count(devices, R.id.rv_myDevice_list) == 11);

        list.scrollToPosition(0);
        // After scrolling back, row 0 is bound again; the wait makes sure device 0 shows there
        // before its join area is clicked.
        Stands.await(() -> (me + "-0").equals(text(row(devices, R.id.rv_myDevice_list, 0), R.id.tv_boxNum)));
        click(row(devices, R.id.rv_myDevice_list, 0).findViewById(R.id.rl_joinDeviceGroup));
        ChoseGroupActivity chose = next(devices, ChoseGroupActivity.class);
        Stands.await(() -> "客厅".equals(text(row(chose, R.id.rv_group_list, 0), R.id.tv_groupName)));
        click(row(chose, R.id.rv_group_list, 0).findViewById(R.id.tv_join));
        // Two dialogs come in turn: the confirmation first, then the success notice, after which
        // the chooser is finishing.
        confirm("您确认加入该设备组？加入之后该设备将直接进入设备组！");
        confirm("加入成功");
        assertTrue(chose.isFinishing());
        // Once the chooser closes, the device row shows the group's name and rl_belong becomes
        // visible.
        Stands.await(() -> "客厅".equals(text(row(devices, R.id.rv_myDevice_list, 0), R.id.tv_groupName)));
        assertEquals(View.VISIBLE, row(devices, R.id.rv_myDevice_list, 0).findViewById(R.id.rl_belong).getVisibility());
    }

    @Test
    public void aFailedRefreshKeepsTheRowsAndLoadMoreGoesOn() throws Exception {
        DeveiceManageActivity hub = hub();
        // One device is enough, since the paging under test is that of the eleven groups in the
        // chooser.
        Stands.server.groups.grantDevice(me, me + "-0");
        for (int i = 0; i < 11; i++) {
            group(token, "组" + i);
        }
        click(hub, R.id.cardView_device);
        MyDeviceActivity devices = next(hub, MyDeviceActivity.class);
        Stands.await(() -> (me + "-0").equals(text(row(devices, R.id.rv_myDevice_list, 0), R.id.tv_boxNum)));
        click(row(devices, R.id.rv_myDevice_list, 0).findViewById(R.id.rl_joinDeviceGroup));
        ChoseGroupActivity chose = next(devices, ChoseGroupActivity.class);
        // The first page holds ten of the eleven groups.
        Stands.await(() -> count(chose, R.id.rv_group_list) == 10);

        // The old value is saved so the finally block can restore it even when the wait throws,
        // keeping later requests on the working server.
        String server = System.getProperty("stub.server");
        // Port 1 on the loopback address is expected to refuse connections, so the pull's refresh
        // request fails and the error toast is awaited.
        System.setProperty("stub.server", "http://127.0.0.1:1/");
        try {
            pull(chose);
            Stands.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("stub.server", server);
        }
        // A failed refresh must leave the ten loaded rows in place rather than clearing them.
        assertEquals(10, count(chose, R.id.rv_group_list));
        ((RecyclerView) chose.findViewById(R.id.rv_group_list)).scrollToPosition(9);
        Stands.await(() -> count(chose, R.id.rv_group_list) > 10);
        // Loading page one again would give 10 + 10 = 20 rows, while page two gives 10 + 1; settle
        // lets any extra request finish before the count is checked.
        settle();
        assertEquals(11, count(chose, R.id.rv_group_list)); // page 2, not page 1 again
    }

    @Test
    public void deviceGroupsListAndCreateAGroup() throws Exception {
        DeveiceManageActivity hub = hub();
        for (int i = 0; i < 20; i++) { // more than a screen holds
            Stands.server.groups.grantDevice(me, me + "-" + i);
        }
        click(hub, R.id.cardView_deviceGrope);
        DeviceGroupActivity groups = next(hub, DeviceGroupActivity.class);
        // Devices exist but no group does yet, so the group list shows its empty message.
        Stands.await(() -> text(groups, R.id.textView_msg).equals("您还没有可用设备组。"));

        click(groups, R.id.rl_title_iv);
        CreateGroupActivity create = next(groups, CreateGroupActivity.class);
        RecyclerView boxes = create.findViewById(R.id.rv_box_list);
        // Waits for all twenty boxes to be in the adapter and also for row 1 to be bound, since
        // row 1 is clicked next.
        Stands.await(() -> count(create, R.id.rv_box_list) == 20 && row(create, R.id.rv_box_list, 1) != null);
        // The box picker lays devices out two to a row.
        assertEquals(2, ((GridLayoutManager) boxes.getLayoutManager()).getSpanCount());
        // Pressing sure with an empty name must be refused with a toast before any dialog opens.
        click(create, R.id.btn_sure);
        assertEquals("请输入组名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_groupName, "书房");
        // The ticked device's number is kept so the test can later check that it left the
        // ungrouped list.
        String ticked = text(row(create, R.id.rv_box_list, 1), R.id.tv_boxNum);
        click(row(create, R.id.rv_box_list, 1).findViewById(R.id.checkbox));
        // scrolled away and back, the ticked box shows ticked
        boxes.scrollToPosition(19);
        Stands.await(() -> row(create, R.id.rv_box_list, 19) != null);
        boxes.scrollToPosition(0);
        Stands.await(() -> row(create, R.id.rv_box_list, 1) != null);
        assertTrue(((CheckBox) row(create, R.id.rv_box_list, 1).findViewById(R.id.checkbox)).isChecked());
        click(create, R.id.btn_sure);
        confirm("您确认创建该设备组？");
        confirm("创建成功");
        assertTrue(create.isFinishing());
        // The new group takes position 0 of the group list.
        Stands.await(() -> "书房".equals(text(row(groups, R.id.rv_deviceGroup_list, 0), R.id.tv_company)));
        assertEquals(View.VISIBLE, row(groups, R.id.rv_deviceGroup_list, 0).findViewById(R.id.cv_manage).getVisibility());
        // only the ticked device went into the group
        JsonArray left = Stands.post("user/device/noAddGroupSelectByPage", token,
                Map.of("currentPage", 1, "pageSize", 100)).getAsJsonObject("data").getAsJsonArray("dataList");
        // One of twenty devices went into the group, leaving 19 ungrouped; a page size of 100
        // holds them all.
        assertEquals(19, left.size());
        // The number is matched with its quotes so that a ticked "...-1" is not found inside
        // "...-10" or "...-19".
        assertFalse(left.toString().contains("\"" + ticked + "\""));
    }

    @Test
    public void groupManageShowsTheGroupAndRenamesIt() throws Exception {
        DeveiceManageActivity hub = hub();
        // Seeded by request before the group list opens, so it is the only row and sits at
        // position 0.
        group(token, "旧名");
        DeviceGroupActivity groups = groups(hub);
        GroupManageActivity manage = manage(groups);
        assertEquals("旧名", text(manage, R.id.tv_groupName));
        // The manage screen must show the same create time as the list row it was opened from.
        assertEquals(text(row(groups, R.id.rv_deviceGroup_list, 0), R.id.tv_createTime), text(manage, R.id.tv_createTime));

        click(manage, R.id.iv_reNameGroup);
        ReNameGroupActivity rename = next(manage, ReNameGroupActivity.class);
        assertEquals("旧名", text(rename, R.id.et_name));
        // iv_delete empties the name field, so the commit that follows tests the empty-name check.
        click(rename, R.id.iv_delete);
        click(rename, R.id.tv_commit);
        assertEquals("请输入组名称", ShadowToast.getTextOfLatestToast());
        type(rename, R.id.et_name, "新名");
        click(rename, R.id.tv_commit);
        confirm("修改成功");
        assertTrue(rename.isFinishing());
        // These are asserted without waiting, so the manage screen must already show the new name
        // when the rename screen finishes; only the group list is awaited.
        assertEquals("新名", text(manage, R.id.tv_groupName));
        assertEquals("新名", text(manage, R.id.tv_title));
        Stands.await(() -> "新名".equals(text(row(groups, R.id.rv_deviceGroup_list, 0), R.id.tv_company)));
    }

    /** My group's device list, with one device of mine in it. */
    GroupDeviceActivity groupDevices() throws Exception {
        DeveiceManageActivity hub = hub();
        // Device -1 is granted first so the group can be created with it in place.
        Stands.server.groups.grantDevice(me, me + "-1");
        // Stored in the field so tests can add members to this same group by request.
        groupId = group(token, "机房", me + "-1");
        GroupManageActivity manage = manage(groups(hub));
        click(manage, R.id.rl_device);
        GroupDeviceActivity devices = next(manage, GroupDeviceActivity.class);
        // Returns only once the device row is bound, so callers can click its buttons directly.
        Stands.await(() -> (me + "-1").equals(text(row(devices, R.id.rv_list, 0), R.id.tv_boxNum)));
        return devices;
    }

    @Test
    public void groupDevicesUsageLimitAndRestore() throws Exception {
        GroupDeviceActivity devices = groupDevices();

        click(row(devices, R.id.rv_list, 0).findViewById(R.id.tv_useLimit));
        UselimitActivity limit = next(devices, UselimitActivity.class);
        // Before any limit is saved the text is limit_show2; after the save below it reads
        // limit_show1.
        Stands.await(() -> text(limit, R.id.tv_limitShow).equals(limit.getString(R.string.limit_show2)));
        click(limit, R.id.rl_limit1);
        View users = popup();
        ((SearchView) users.findViewById(R.id.searchview)).setQuery(me.substring(5), false);
        // The search uses the last six digits of my mobile, for example "000042" for
        // "13000000042", and must find me as the first result.
        Stands.await(() -> row(users, R.id.recycleView, 0) != null);
        assertEquals(me, text(row(users, R.id.recycleView, 0), R.id.tv_phoneNum));
        // Ticking me, pressing sure in the popup and then sure on the screen saves the limit.
        click(row(users, R.id.recycleView, 0).findViewById(R.id.checkbox));
        click(users.findViewById(R.id.btn_sure));
        click(limit, R.id.btn_sure);
        confirm("成功");
        // A fresh UselimitActivity is opened so the saved state is read back.
        click(row(devices, R.id.rv_list, 0).findViewById(R.id.tv_useLimit));
        UselimitActivity again = next(devices, UselimitActivity.class);
        Stands.await(() -> text(again, R.id.tv_limitShow).equals(again.getString(R.string.limit_show1)));

        // Restoring asks for confirmation first; its result then shows in a popup whose button is
        // pressed.
        click(row(devices, R.id.rv_list, 0).findViewById(R.id.tv_returnDevice));
        confirm("主机还原将清除系统内所有数据，只保留【个人云盘】下的数据");
        Stands.await(() -> "还原成功！".equals(text(popup(), R.id.tv_content)));
        click(popup().findViewById(R.id.btn_GoLogin));
    }

    @Test
    public void listsStopAtTheLastPageAndKeepOneFooterThroughReloads() throws Exception {
        DeveiceManageActivity hub = hub();
        // Eleven groups make one full page of ten plus one group on page two.
        for (int i = 0; i < 11; i++) {
            group(token, "组" + i);
        }
        DeviceGroupActivity groups = groups(hub);
        RecyclerView list = groups.findViewById(R.id.rv_deviceGroup_list);
        Stands.await(() -> count(groups, R.id.rv_deviceGroup_list) == 10);
        list.scrollToPosition(9);
        Stands.await(() -> count(groups, R.id.rv_deviceGroup_list) == 11);
        // The last row is shown, and page two was the last page, so no further request may add
        // rows even after settle.
        list.scrollToPosition(10);
        settle();
        assertEquals(11, count(groups, R.id.rv_deviceGroup_list));

        list.scrollToPosition(0);
        GroupManageActivity manage = manage(groups);
        // The first group's members list, which holds only me.
        click(manage, R.id.rl_member);
        MembersActivity members = next(manage, MembersActivity.class);
        // Settling between pulls lets each refresh finish, so every pull reloads a list that has
        // already been refreshed.
        settle();
        pull(members);
        settle();
        // A footer added on every reload would give 1 + 3 = 4 rows after the first load and two
        // refreshes.
        pull(members);
        settle();
        assertEquals(2, count(members, R.id.rv_member_list)); // me and the appoint footer
    }

    @Test
    public void userSearchKeepsOnlyTheTickedUserAndChosenUsersNeedOne() throws Exception {
        // other signs up before groupDevices() signs up me, so me stays the app's user.
        String other = newMobile();
        String otherToken = Stands.signUp(other, "abc12345");
        GroupDeviceActivity devices = groupDevices();
        // Makes other a member of my group, so the user popup lists two users.
        member(token, groupId, "使用者", other, otherToken);
        click(row(devices, R.id.rv_list, 0).findViewById(R.id.tv_useLimit));
        UselimitActivity limit = next(devices, UselimitActivity.class);

        // a user ticked and unticked again is not chosen
        click(limit, R.id.rl_limit1);
        View users = popup();
        // Row 1 being bound means both users have loaded.
        Stands.await(() -> row(users, R.id.recycleView, 1) != null);
        click(row(users, R.id.recycleView, 0).findViewById(R.id.checkbox));
        // A second click on the same checkbox leaves it unticked.
        click(row(users, R.id.recycleView, 0).findViewById(R.id.checkbox));
        click(users.findViewById(R.id.btn_sure));
        click(limit, R.id.btn_sure);
        // With no user chosen, saving is refused with a toast.
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast());

        // a new search, with no match or another user, starts with nobody ticked
        ShadowToast.reset();
        // The toast reset just above means the last assertion can only pass on a fresh toast.
        click(limit, R.id.rl_limit1);
        View search = popup();
        Stands.await(() -> row(search, R.id.recycleView, 1) != null);
        // Row 0 is ticked before searching, to show that a new search drops that tick.
        click(row(search, R.id.recycleView, 0).findViewById(R.id.checkbox));
        ((SearchView) search.findViewById(R.id.searchview)).setQuery("00000000", false);
        // A query of eight zeros is expected to match neither mobile, so the empty view shows and
        // the adapter holds no rows.
        Stands.await(() -> "哎呀，没找到该用户！".equals(text(search, R.id.tv_empty)));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        ((SearchView) search.findViewById(R.id.searchview)).setQuery(other, false);
        Stands.await(() -> other.equals(text(row(search, R.id.recycleView, 0), R.id.tv_phoneNum)));
        // other's row comes back unticked even though a row was ticked before the searches.
        assertFalse(((CheckBox) row(search, R.id.recycleView, 0).findViewById(R.id.checkbox)).isChecked());
        click(search.findViewById(R.id.btn_sure));
        click(limit, R.id.btn_sure);
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast());
    }
}
