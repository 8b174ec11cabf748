/*
 * UI tests for the Mine tab's message centre, settings, help centre, coupons and orders, each
 * built with Robolectric and checked against the server that Stands holds. Each test signs its
 * user up first and then drives screens through fromMine, which opens the main screen, switches to
 * Mine and builds the screen a row starts. invite makes an administrator account with groups and
 * invitations through direct posts, then writes back the app's saved token and phone, so the
 * screens still act as the invited user. The list helper reads server state straight from the API,
 * which lets tests check what a tap changed beyond what is on screen.
 */
package com.melvilor.control_dianxing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.melvilor.control_dianxing.model.adapter.FragmentAdapter;
import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.mine.helpcenter.BaseUseActivity;
import com.melvilor.control_dianxing.model.mine.helpcenter.HelpCenterActivity;
import com.melvilor.control_dianxing.model.mine.helpcenter.YunHostUseActivity;
import com.melvilor.control_dianxing.model.mine.messagecenter.MessageAdapter;
import com.melvilor.control_dianxing.model.mine.messagecenter.MessageCenterViewActivity;
import com.melvilor.control_dianxing.model.mine.messagecenter.messagedetail.MessageDetailActivity;
import com.melvilor.control_dianxing.model.mine.mycoupon.CouponActivity;
import com.melvilor.control_dianxing.model.mine.order.MyOrderActivity;
import com.melvilor.control_dianxing.model.mine.order.close.Close;
import com.melvilor.control_dianxing.model.mine.order.complete.Complete;
import com.melvilor.control_dianxing.model.mine.order.waitpay.WaitPay;
import com.melvilor.control_dianxing.model.mine.setting.AboutActivity;
import com.melvilor.control_dianxing.model.mine.setting.SettingActivity;
import com.melvilor.control_dianxing.model.mine.setting.UserAgreementActivity;
import com.melvilor.control_dianxing.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.melvilor.control_dianxing.Stands.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's messages, settings, help, coupons and orders, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * Every account signed up here uses this password, including the administrators that invite
     * creates.
     */
    private static final String PASSWORD = "abc12345";
    /**
     * The application context. SpUtils reads and writes the saved session through it, and tests
     * use it for resources and the cache directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the main screen, opens its Mine tab, taps one row and builds the screen it starts. */
    private static <T extends Activity> T fromMine(int row, Class<T> screen) throws InterruptedException {
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        click(main, R.id.ll_PersonCenter);
        // The Mine rows only exist once that tab's page is in the view hierarchy, so the click
        // waits until findViewById can see the row.
        Stands.await(() -> main.findViewById(row) != null);
        click(main, row);
        return nextNow(main, screen).get();
    }

    /** The row at a position of a list, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // A RecyclerView has no holder for a position that is not laid out. The method scrolls
        // first, then waits until a holder appears, so the result is never null after the await.
        list.scrollToPosition(position);
        Stands.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View row) {
        // The row's icon is compared by the resource it was inflated from. The tests treat
        // msg_new2x as unread and msg2x as read.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_BooleanRead)).getDrawable()).getCreatedFromResId();
    }

    /** The list of the pager's page. */
    private static RecyclerView page(ViewPager pager, int page) {
        // getView() is only non-null once the fragment has created its view, so this is called
        // after the pager has shown or preloaded that page.
        return ((FragmentAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycleView);
    }

    /** Drags a row from right to left over 60% of its width, and lets it settle. */
    private static void swipeLeft(RecyclerView list, View row) {
        // Worked numbers for a row 1000 px wide: the drag starts at x 900 and makes ten 60 px
        // moves 10 ms apart, reaching 300. It is released at 900 − 600 = 300 at 110 ms, a 60%
        // drag. Idling the main looper for a second lets any settle animation finish before the
        // caller checks the row.
        float y = row.getTop() + row.getHeight() / 2f;
        float from = row.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - row.getWidth() * 0.06f * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from - row.getWidth() * 0.6f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Swipes a row of a swipe-menu list open and taps its menu item. */
    private static void deleteBySwipeMenu(RecyclerView list, int position) throws InterruptedException {
        View row = row(list, position);
        swipeLeft(list, row);
        ArrayList<View> found = new ArrayList<>();
        // The menu item is found by its text. The clickable view is the text's parent, so that is
        // what gets clicked. If the swipe did not open the menu, found is empty and get(0) throws.
        row.findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        click((View) found.get(0).getParent());
    }

    /** The confirm text the delete button asks with; the dialog is then cancelled. */
    private static String deleteQuestion(Activity messages) {
        click(messages, R.id.btn_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The left button cancels the dialog, so no delete happens, but the ticks stay in place
        // for the caller's next check. The message is still read from the dismissed dialog's view.
        click(confirm.findViewById(R.id.btn_dialog_left));
        return text(confirm, R.id.tv_dialog_message);
    }

    /**
     * The administrator's own set-up (the device screens are issue 6's): signs up, gets a device and
     * a group with a member role per invitation, and invites the mobile to each group. The app stays
     * signed in as it was. Returns the administrator's token.
     */
    private String invite(String admin, String mobile, int groups) throws Exception {
        // The saved session is read before the administrator signs up and is written back at the
        // end. Whatever signUp leaves in SpUtils, the app ends as the user it was.
        String token = SpUtils.getString(context, "user_token");
        String phone = SpUtils.getString(context, "user_phone");
        String adminToken = Stands.signUp(admin, PASSWORD);
        for (int i = 0; i < groups; i++) {
            // Each group needs a device of its own. The number joins the admin's mobile and the
            // loop index, so it is unique per admin and per group.
            Stands.server.groups.grantDevice(admin, "DX" + admin + i);
            Stands.post("user/deviceGroup/add", adminToken, Map.of("name", "组" + i, "deviceNoList", List.of("DX" + admin + i)));
        }
        // The loop runs over every group the admin can see, which are the groups just added, one
        // invitation each. A call with groups = 11 therefore leaves the invitee 11 messages.
        for (JsonElement group : list(adminToken, "user/userGroup/getUserGroupListByQuery", Map.of())) {
            int groupId = group.getAsJsonObject().get("groupId").getAsInt();
            Stands.post("user/roleGroup/create", adminToken, Map.of("groupId", groupId, "name", "成员", "remark", "", "state", 1));
            // This takes the first role named like the one just created, which is assumed to be
            // that role.
            JsonElement role = list(adminToken, "user/roleGroup/listByPage", Map.of("groupId", groupId, "name", "成员")).get(0);
            Stands.post("user/userGroup/invate", adminToken,
                    Map.of("groupId", groupId, "mobile", mobile, "roleIdList", List.of(role.getAsJsonObject().get("id"))));
        }
        use(phone, token);
        return adminToken;
    }

    private void use(String mobile, String token) {
        SpUtils.saveString(context, "user_token", token);
        SpUtils.saveString(context, "user_phone", mobile);
    }

    /** All rows of a paged list, as a test's own call. */
    private static JsonArray list(String token, String path, Map<String, Object> query) throws Exception {
        // The query is copied into a HashMap because callers pass Map.of, which is immutable and
        // would throw on put. A page size of 100 means a list longer than that comes back cut
        // short.
        Map<String, Object> all = new HashMap<>(query);
        all.put("currentPage", 1);
        all.put("pageSize", 100);
        return Stands.post(path, token, all).getAsJsonObject("data").getAsJsonArray("dataList");
    }

    @Test
    public void messagesArePagedMarkedReadAndDeleted() throws Exception {
        Stands.signUp("13770000101", PASSWORD);
        // Eleven invitations give eleven messages. The screen loads ten per page, so the second
        // page only arrives after scrolling to row 9.
        invite("13770000102", "13770000101", 11);
        MessageCenterViewActivity messages = fromMine(R.id.tv_messageCenter, MessageCenterViewActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_message_list);
        Stands.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(R.drawable.msg_new2x, icon(row(list, 0)));
        row(list, 9);
        Stands.await(() -> list.getAdapter().getItemCount() == 11);

        // tv_right toggles the edit bar. With nothing ticked, both delete and read only show a
        // toast.
        click(messages, R.id.tv_right);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_Edit).getVisibility());
        click(messages, R.id.btn_delete);
        assertEquals("请选择要删除的信息", ShadowToast.getTextOfLatestToast());
        click(messages, R.id.btn_read);
        assertEquals("请选择要标记的信息", ShadowToast.getTextOfLatestToast());

        click(row(list, 0).findViewById(R.id.checkbox));
        // Row 0's view is recycled on the way to the end, so the tick shown after scrolling back
        // must come from the adapter's data, not from the old view.
        row(list, 10); // scrolled to the end and back, the ticked row shows ticked
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.checkbox)).isChecked());
        click(messages, R.id.btn_read);
        // Marking read reloads the list from its first page, ten rows again. Only the ticked row
        // changes icon, and the edit bar closes.
        Stands.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.msg2x, icon(row(list, 0)));
        assertEquals(R.drawable.msg_new2x, icon(row(list, 1)));
        assertEquals(View.GONE, messages.findViewById(R.id.rl_Edit).getVisibility());

        click(messages, R.id.tv_right);
        // Select-all turns the delete confirmation into the whole-list question. Confirming
        // empties the list, which hides tv_right and shows the empty text.
        click(messages, R.id.checkbox_allChose);
        click(messages, R.id.btn_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除全部消息吗？", text(confirm, R.id.tv_dialog_message));
        click(confirm.findViewById(R.id.btn_dialog_right));
        Stands.await(() -> messages.findViewById(R.id.tv_right).getVisibility() == View.GONE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        row(list, 0);
        assertEquals("暂无消息！", text(list, R.id.textView_msg));
    }

    @Test
    public void detailAnswersAnInvitationAndShowsANotice() throws Exception {
        String user = "13770000201";
        String admin = "13770000202";
        Stands.signUp(user, PASSWORD);
        String adminToken = invite(admin, user, 1);
        MessageCenterViewActivity messages = fromMine(R.id.tv_messageCenter, MessageCenterViewActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_message_list);
        // With a single invitation, the list holds exactly one message. Opening its detail marks
        // it read, which row 0's icon then shows.
        Stands.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        click(row(list, 0));
        MessageDetailActivity detail = nextNow(messages, MessageDetailActivity.class).get();
        Stands.await(() -> detail.findViewById(R.id.ff_empty).getVisibility() == View.GONE);
        assertEquals(admin, text(detail, R.id.tv_Title));
        // rl_Chose holds the agree and refuse buttons. It is shown only while the invitation is
        // unanswered and hidden once the state text is set.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_Chose).getVisibility());
        assertEquals(R.drawable.msg2x, icon(row(list, 0)));

        click(detail, R.id.btn_agree);
        Stands.await(() -> "已同意".equals(text(detail, R.id.tv_State)));
        assertEquals("加入成功", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_message));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_Chose).getVisibility());

        // Switching the saved session to the administrator shows the other side. The admin gets
        // one notice, whose content starts with two tabs and names the user who agreed.
        use(admin, adminToken);
        MessageCenterViewActivity told = fromMine(R.id.tv_messageCenter, MessageCenterViewActivity.class);
        RecyclerView toldList = told.findViewById(R.id.rv_message_list);
        Stands.await(() -> ((BaseQuickAdapter<?, ?>) toldList.getAdapter()).getData().size() == 1);
        click(row(toldList, 0));
        MessageDetailActivity notice = nextNow(told, MessageDetailActivity.class).get();
        Stands.await(() -> notice.findViewById(R.id.ff_empty).getVisibility() == View.GONE);
        assertEquals("设备组邀请:", text(notice, R.id.tv_Title));
        assertEquals("\t\t" + user + " 已同意您的设备组邀请", text(notice, R.id.tv_Content));
        assertNotEquals("", text(notice, R.id.tv_Time));
        assertEquals(View.GONE, notice.findViewById(R.id.rl_Chose).getVisibility());
    }

    @Test
    public void settingsClearCacheDialCheckVersionAndOpenAgreements() throws Exception {
        Stands.signUp("13770000301", PASSWORD);
        // A 4096-byte file in the cache directory makes the shown cache size non-zero before
        // clearing. After the popup is confirmed, the size reads 0.0KB.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "junk"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = fromMine(R.id.tv_setting, SettingActivity.class);
        assertNotEquals("0.0KB", text(settings, R.id.tv_cleanTip));
        click(settings, R.id.rl_clean);
        click(popup().findViewById(R.id.tv_sure));
        assertEquals("0.0KB", text(settings, R.id.tv_cleanTip));
        assertEquals("成功清除缓存", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.rl_contactUs);
        click(popup().findViewById(R.id.tv_contactNum));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        // Action and data are compared as one string, so a failure shows both values.
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getData());

        click(settings, R.id.rl_UserAgreement);
        // Both agreement rows open UserAgreementActivity, and only the title string tells them
        // apart.
        assertEquals(context.getString(R.string.UserAgreement), text(nextNow(settings, UserAgreementActivity.class).get(), R.id.tv_title));
        click(settings, R.id.rl_UserHide);
        assertEquals(context.getString(R.string.UserHide), text(nextNow(settings, UserAgreementActivity.class).get(), R.id.tv_title));

        click(settings, R.id.tv_out);
        assertEquals("确定要退出登录吗？", text(popup(), R.id.tv_content));
        // Logging out is cancelled, so the session stays for the version checks that follow.
        click(popup().findViewById(R.id.tv_cancel));

        // The version check is asynchronous, so the test waits for its tip text before opening
        // About.
        Stands.await(() -> "当前已是最新版本".equals(text(settings, R.id.tv_aboutTip)));
        click(settings, R.id.rl_about);
        assertEquals("版本：V.1.0.0", text(nextNow(settings, AboutActivity.class).get(), R.id.tv_version));
        Stands.server.hosts.publishVersion("1.0.1", "修复问题", false);
        try {
            // A fresh SettingActivity built from the same intent runs the version check again
            // against the newly published version. The finally block republishes 1.0.0 so that
            // later work against the same server sees the version this test started with.
            SettingActivity again = Robolectric.buildActivity(SettingActivity.class, settings.getIntent()).setup().get();
            Stands.await(() -> "发现新版本".equals(text(again, R.id.tv_aboutTip)));
            click(again, R.id.rl_about);
            assertEquals("新版本：V.1.0.1", text(nextNow(again, AboutActivity.class).get(), R.id.tv_version));
        } finally {
            Stands.server.hosts.publishVersion("1.0.0", "", false);
        }
    }

    @Test
    public void helpCentreListsQuestionsAndTogglesAnswers() throws Exception {
        Stands.signUp("13770000401", PASSWORD);
        HelpCenterActivity help = fromMine(R.id.tv_helpCenter, HelpCenterActivity.class);
        click(help, R.id.tv_YunHost);
        // The cloud-host help list has 5 questions and the basic-use list has 10.
        assertEquals(5, ((RecyclerView) nextNow(help, YunHostUseActivity.class).get().findViewById(R.id.recycleView)).getAdapter().getItemCount());
        click(help, R.id.tv_baseUse);
        RecyclerView list = nextNow(help, BaseUseActivity.class).get().findViewById(R.id.recycleView);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_content).getVisibility());
        // Tapping a row's header toggles only that row's answer and arrow. Row 2 stays collapsed,
        // and a second tap collapses row 3 again.
        click(row(list, 3).findViewById(R.id.rl_showDetail));
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_toBottom).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_content).getVisibility());
        click(row(list, 3).findViewById(R.id.rl_showDetail));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void couponTabsListAndDeleteItems() throws Exception {
        Stands.signUp("13770000501", PASSWORD);
        CouponActivity coupons = fromMine(R.id.tv_myCoupon, CouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.noScrollViewPager);
        // Page 0 is the first coupon tab. Its list starts with 6 items, and one swipe-menu delete
        // leaves 5.
        RecyclerView vouchers = page(pager, 0);
        assertEquals(6, vouchers.getAdapter().getItemCount());
        deleteBySwipeMenu(vouchers, 0);
        assertEquals(5, vouchers.getAdapter().getItemCount());

        click(coupons, R.id.rl_2);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(coupons.getColor(R.color.SeColorMain), ((TextView) coupons.findViewById(R.id.tv_2)).getCurrentTextColor());
        RecyclerView experience = page(pager, 1);
        assertEquals(6, experience.getAdapter().getItemCount());
        View row = row(experience, 0);
        View delete = row.findViewById(R.id.txt_delete);
        // The experience tab's delete button sits just past the row's right edge, so its left
        // equals the row width. The swipe scrolls the row by exactly the button's width to reveal
        // it.
        assertEquals(row.getWidth(), delete.getLeft());
        swipeLeft(experience, row);
        assertEquals(delete.getWidth(), row.getScrollX());
        click(delete);
        assertEquals(5, experience.getAdapter().getItemCount());

        click(coupons, R.id.rl_3);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView overTime = page(pager, 2);
        assertEquals(9, overTime.getAdapter().getItemCount());
        // The expired tab has 9 items. Deleting the last one, at position 8, checks the swipe menu
        // at the end of the list as well.
        deleteBySwipeMenu(overTime, 8);
        assertEquals(8, overTime.getAdapter().getItemCount());
    }

    @Test
    public void orderTabsShowTheirPages() throws Exception {
        Stands.signUp("13770000601", PASSWORD);
        MyOrderActivity orders = fromMine(R.id.tv_myOrder, MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.noScrollViewPager);
        FragmentAdapter pages = (FragmentAdapter) pager.getAdapter();
        // The tabs are clicked out of order: rl_2, rl_3, then rl_1 show WaitPay, Close and
        // Complete. Each page's view must be attached to the pager, and its label must take the
        // main colour.
        int[] tabs = {R.id.rl_2, R.id.rl_3, R.id.rl_1};
        int[] labels = {R.id.tv_2, R.id.tv_3, R.id.tv_1};
        Class<?>[] shown = {WaitPay.class, Close.class, Complete.class};
        for (int i = 0; i < tabs.length; i++) {
            click(orders, tabs[i]);
            assertEquals(shown[i], pages.getItem(pager.getCurrentItem()).getClass());
            assertEquals(pager, pages.getItem(pager.getCurrentItem()).getView().getParent());
            assertEquals(orders.getColor(R.color.SeColorMain), ((TextView) orders.findViewById(labels[i])).getCurrentTextColor());
        }
        // rl_1 was clicked last, so tv_2's label has gone back to the unselected colour.
        assertEquals(orders.getColor(R.color.NoColorMain), ((TextView) orders.findViewById(R.id.tv_2)).getCurrentTextColor());
    }

    @Test
    public void selectAllExcludesUntickedRowsAndUnreadTicksWarn() throws Exception {
        String token = Stands.signUp("13770000701", PASSWORD);
        // Twelve invitations mean a second page of two rows that the screen has not loaded yet.
        invite("13770000702", "13770000701", 12);
        MessageCenterViewActivity messages = fromMine(R.id.tv_messageCenter, MessageCenterViewActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_message_list);
        Stands.await(() -> list.getAdapter().getItemCount() == 10);
        // kept is the first notice the server lists. The test expects it to be the one in row 0,
        // which it unticks below.
        String kept = list(token, "user/notice/info/listByPage", Map.of()).get(0).getAsJsonObject().get("noticeNo").getAsString();

        // all but the first marked read, the second page, not loaded, too
        click(messages, R.id.tv_right);
        click(messages, R.id.checkbox_allChose);
        click(row(list, 0).findViewById(R.id.checkbox));
        click(messages, R.id.btn_read);
        Stands.await(() -> messages.findViewById(R.id.rl_Edit).getVisibility() == View.GONE);
        // Exactly one unread notice of twelve shows that select-all also covered the two unloaded
        // rows.
        int unread = 0;
        for (JsonElement notice : list(token, "user/notice/info/listByPage", Map.of())) {
            unread += notice.getAsJsonObject().get("state").getAsInt() == 0 ? 1 : 0;
        }
        assertEquals(1, unread);

        // the reloaded list shows the second row read
        Stands.await(() -> ((MessageAdapter) list.getAdapter()).getData().get(1).getState() != 0);
        click(messages, R.id.tv_right);
        click(row(list, 1).findViewById(R.id.checkbox));
        // deleteQuestion cancels each time, so the ticks build up. A read row alone gets the plain
        // question, ticking unread row 0 switches to the unread warning, and unticking it switches
        // back.
        assertEquals("确定要删除选中消息吗？", deleteQuestion(messages));
        click(row(list, 0).findViewById(R.id.checkbox));
        assertEquals("消息中有未读消息，确定要删除吗？", deleteQuestion(messages));
        click(row(list, 0).findViewById(R.id.checkbox));
        assertEquals("确定要删除选中消息吗？", deleteQuestion(messages));

        // select all, leave out the first, delete: only the first is left
        click(row(list, 1).findViewById(R.id.checkbox));
        click(messages, R.id.checkbox_allChose);
        click(row(list, 0).findViewById(R.id.checkbox));
        click(messages, R.id.btn_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除选中消息吗？", text(confirm, R.id.tv_dialog_message));
        click(confirm.findViewById(R.id.btn_dialog_right));
        Stands.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        JsonArray left = list(token, "user/notice/info/listByPage", Map.of());
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getAsJsonObject().get("noticeNo").getAsString());
    }

    @Test
    public void anInvitationIsAnsweredOnce() throws Exception {
        String user = "13770000801";
        String token = Stands.signUp(user, PASSWORD);
        String adminToken = invite("13770000802", user, 1);
        MessageCenterViewActivity messages = fromMine(R.id.tv_messageCenter, MessageCenterViewActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_message_list);
        Stands.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        click(row(list, 0));
        Intent opened = shadowOf(messages).getNextStartedActivity();
        // Two detail screens are built from the same intent, and both show the invitation still
        // unanswered.
        MessageDetailActivity first = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        MessageDetailActivity second = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        Stands.await(() -> first.findViewById(R.id.ff_empty).getVisibility() == View.GONE
                && second.findViewById(R.id.ff_empty).getVisibility() == View.GONE);

        // The first screen refuses, and the second then tries to agree. The server rejects the
        // second answer with a toast, because the invitation has already been handled.
        click(first, R.id.btn_disAgree);
        Stands.await(() -> "已拒绝".equals(text(first, R.id.tv_State)));
        assertEquals("已拒绝", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_message));
        click(second, R.id.btn_agree);
        Stands.await(() -> "该邀请已处理".equals(ShadowToast.getTextOfLatestToast()));

        // The user has joined no group, and the admin has one notice, the refusal, not a second
        // answer.
        assertEquals(0, list(token, "user/userGroup/getUserGroupListByQuery", Map.of()).size());
        assertEquals(1, list(adminToken, "user/notice/info/listByPage", Map.of()).size());
        // A third screen built from the same intent loads the refused state and hides the choice
        // buttons.
        MessageDetailActivity again = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        Stands.await(() -> "已拒绝".equals(text(again, R.id.tv_State)));
        assertEquals(View.GONE, again.findViewById(R.id.rl_Chose).getVisibility());
    }
}
