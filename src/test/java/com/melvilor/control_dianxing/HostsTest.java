/*
 * Robolectric tests that start the app at its splash screen, go on to the personal or company main
 * screen, and check the tab bar, the update offer, the host list with its states, paging and
 * errors, the connect tip and the remote desktop page. Each test signs up its own account through
 * Stands. It then grants hosts or publishes versions on Stands.server and waits with Stands.await
 * and idle until the asynchronous answers reach the views. Tests that publish a newer version put
 * 1.0.0 back in a finally block, so a failed assertion does not leave an update on offer for the
 * tests that follow.
 */
package com.melvilor.control_dianxing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvilor.control_dianxing.model.adapter.FragmentAdapter;
import com.melvilor.control_dianxing.model.main.CompanyMainActivity;
import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.mall.Mall;
import com.melvilor.control_dianxing.model.myhost.remote.RemoteActivity;
import com.melvilor.control_dianxing.model.start.SplashActivity;
import com.melvilor.control_dianxing.utils.DateUtils;
import com.melvilor.control_dianxing.utils.SpUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Map;

import static com.melvilor.control_dianxing.Stands.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Main screens, my cloud hosts, the remote desktop and the app update, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HostsTest {

    /**
     * The permission the update download asks for. Both update tests check that it is the one
     * requested, then grant or deny it.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The Robolectric application. It is used to read popup windows, to grant or deny permissions
     * and to resolve the external files directory where the downloaded apk must appear.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Stands.up();
    }

    /** Starts the app from its launcher; a signed-up user lands on the personal main screen. */
    private PersonalMainActivity launch() {
        // guide_shown is stored before the splash starts because launch expects the splash's next
        // screen to be PersonalMainActivity.
        SpUtils.saveAppBoolean(app, "guide_shown", true);
        // setup() takes the splash through create, start and resume, so the screen it starts is
        // already queued when nextNow looks for it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return nextNow(splash, PersonalMainActivity.class).get();
    }

    /** Lets 200 ms of answers arrive, for what must not happen. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 10 ms sleep followed by idle(20) let background answers arrive and
        // let their posted work run on the main looper. Callers then assert that nothing changed,
        // so the wait must be a fixed time, not a condition.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle(20);
        }
    }

    private static RecyclerView list(Activity activity) {
        // The My Host tab's list. Every row and empty-view lookup below goes through it.
        return activity.findViewById(R.id.rv_myhost_list);
    }

    /** The row of the host list at the position, scrolled into view once the list holds it. */
    private static View row(Activity activity, int position) throws InterruptedException {
        RecyclerView list = list(activity);
        // Pages arrive asynchronously, so this waits until the adapter holds position + 1 items;
        // position 9, for example, needs 10 hosts. Without the wait,
        // findViewHolderForAdapterPosition would return null for an unbound row.
        Stands.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position);
        list.scrollToPosition(position);
        // scrollToPosition only requests the scroll. idle(20) lets the layout run so a holder
        // exists for the position. Scrolling to the last loaded row is also what makes the paging
        // test load its next page.
        idle(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the host list shows its empty or error view with this message, and returns it. */
    private static View emptyView(Activity activity, String message) throws InterruptedException {
        // The check idles on each try so posted adapter updates run between checks. The empty view
        // and the error view both use textView_msg, so only the message text tells which one is
        // showing.
        Stands.await(() -> {
            idle(20);
            TextView msg = list(activity).findViewById(R.id.textView_msg);
            return msg != null && msg.getText().toString().equals(message);
        });
        // The message's parent is returned so callers can reach siblings such as btn_Retry.
        return (View) list(activity).findViewById(R.id.textView_msg).getParent();
    }

    private static AlertDialog awaitDialog(String title) throws InterruptedException {
        // The title is matched by prefix and checked until the latest dialog has it, because the
        // dialog appears only after the version answer arrives.
        Stands.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith(title));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private PopupWindow awaitPopup(PopupWindow before) throws InterruptedException {
        // The previous popup (or null) is passed so the wait ends only on a different popup that
        // is showing. The remote desktop test passes its connecting popup so it can wait for the
        // take-out popup.
        Stands.await(() -> shadowOf(app).getLatestPopupWindow() != before && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    private static void back(Activity activity) {
        // A down and an up event together make one full Back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps each tab in turn: only its page shows, only it has the selected colour and icon. */
    private static void assertTabsSwitch(Activity main, int[][] tabs) {
        // Each row of tabs holds {tap target, label, icon, selected drawable, normal drawable} for
        // one tab, in page order.
        ViewPager pager = main.findViewById(R.id.noScrollViewPager);
        int selected = ContextCompat.getColor(main, R.color.SeColorMain);
        int normal = ContextCompat.getColor(main, R.color.NoColorMain);
        // no swiping: the pager takes no touch
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // The order 1, 2, 3, 0 puts tab 0 last, so its selection is checked after switching away
        // and back, not only as the starting state.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(main.findViewById(tabs[i][0]));
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? selected : normal, ((TextView) main.findViewById(tabs[j][1])).getCurrentTextColor());
                // Index 3 is used for the tapped tab and index 4 for every other tab, and each is
                // compared with the resource the icon's background was created from. For example,
                // with i = 2 only tabs[2][2] shows tabs[2][3]; the other three icons show their
                // normal drawables.
                assertEquals(tabs[j][i == j ? 3 : 4],
                        shadowOf(main.findViewById(tabs[j][2]).getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void personalTabsSwitchByTapAndBackTwiceLeaves() throws Exception {
        Stands.signUp("13940000001", "abc12345");
        // launch goes through the splash, so this signed-up user must arrive on the personal main
        // screen.
        PersonalMainActivity main = launch();
        assertTabsSwitch(main, new int[][]{
                {R.id.ll_MyHost, R.id.tv_MyHost, R.id.iv_MyHost, R.drawable.xzhuji2x, R.drawable.wzhuji2x},
                {R.id.ll_NearbyDevice, R.id.tv_NearbyDevice, R.id.iv_NearbyDevice, R.drawable.xfuji2x, R.drawable.wfuji2x},
                {R.id.ll_HostMall, R.id.tv_HostMall, R.id.iv_HostMall, R.drawable.xshangcheng2x, R.drawable.wshangcheng2x},
                {R.id.ll_PersonCenter, R.id.tv_PersonCenter, R.id.iv_PersonCenter, R.drawable.xwode2x, R.drawable.wwode2x}});

        // The first Back only shows the toast and leaves the activity running.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The current security manager is saved so the finally block can restore it.
        SecurityManager system = System.getSecurityManager();
        // The second Back calls System.exit, which would end the test JVM. This manager turns the
        // exit into a SecurityException that the test catches. checkPermission is left empty so
        // nothing else the run does is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // If this Back returns normally, no exit was attempted and the test fails.
            back(main);
            fail("the second Back within 2 s ends the app");
        } catch (SecurityException exit) {
            // Reaching the catch means exit was attempted. The activity must also be finishing by
            // then.
            assertTrue(main.isFinishing());
        } finally {
            // The original manager comes back even when an assertion fails, so later tests and the
            // runner's own exit use it.
            System.setSecurityManager(system);
        }
    }

    @Test
    public void companyTabsSwitchByTap() throws Exception {
        Stands.signUp("13940000002", "abc12345");
        // The company screen is built directly because launch always expects the personal screen.
        CompanyMainActivity main = Robolectric.buildActivity(CompanyMainActivity.class).setup().get();
        // The company tabs have their own targets and labels but reuse the personal screen's icon
        // drawables.
        assertTabsSwitch(main, new int[][]{
                {R.id.ll_workingTable, R.id.tv_workingTable, R.id.iv_workingTable, R.drawable.xzhuji2x, R.drawable.wzhuji2x},
                {R.id.ll_NearbyDevice, R.id.tv_NearbyDevice, R.id.iv_NearbyDevice, R.drawable.xfuji2x, R.drawable.wfuji2x},
                {R.id.ll_deviceManage, R.id.tv_deviceManage, R.id.iv_deviceManage, R.drawable.xshangcheng2x, R.drawable.wshangcheng2x},
                {R.id.ll_PersonCenter, R.id.tv_PersonCenter, R.id.iv_PersonCenter, R.drawable.xwode2x, R.drawable.wwode2x}});
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledOnGrant() throws Exception {
        // The third argument is false, so this update is not forced. The last test passes true and
        // expects a dialog that cannot be cancelled.
        Stands.server.hosts.publishVersion("1.1.0", "修复已知问题", false);
        try {
            Stands.signUp("13940000003", "abc12345");
            PersonalMainActivity main = launch();
            AlertDialog update = awaitDialog("发现新版本 V1.1.0");
            assertEquals("修复已知问题", shadowOf(update).getMessage());
            // Accepting the update first asks for write storage.
            click(update.getButton(AlertDialog.BUTTON_POSITIVE));
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertEquals(STORAGE, asked.requestedPermissions[0]);

            // Robolectric does not deliver a permission result by itself. The test grants the
            // permission on the shadow application, then calls onRequestPermissionsResult with the
            // recorded request code.
            shadowOf(app).grantPermissions(STORAGE);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            // the permission request is a started activity too: wait for the one started after it
            Stands.await(() -> Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
            // getNextStartedActivity consumes the intent that the await only peeked at.
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file content equals what the server serves for 1.1.0, which shows that the
            // download wrote update.apk into the external files directory.
            assertEquals("apk 1.1.0", new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), "update.apk").toPath())));
        } finally {
            // The installed version is published again, not forced, even if an assertion above
            // failed.
            Stands.server.hosts.publishVersion("1.0.0", "", false);
        }
    }

    @Test
    public void myHostsShowsEmptyThenOneRowPerHostByStateAndDue() throws Exception {
        // The token is kept for the direct list request made further down.
        String token = Stands.signUp("13940000004", "abc12345");
        PersonalMainActivity main = launch();
        // A new account has no hosts, so the empty message shows and the banner stays hidden.
        emptyView(main, "您还没有主机！");
        assertEquals(View.GONE, main.findViewById(R.id.mBanner).getVisibility());

        String[] names = {"正常主机", "将到期主机", "已到期主机", "停用主机", "分配中主机"};
        // Each pair is {days until due, state}. State 1 due in 30 days is a normal host, due in 3
        // days is tagged 即将到期, and due a day ago is tagged 已到期. States 2 and 3 are tagged 停用中 and
        // 分配中 whatever their due time.
        int[][] dueAndState = {{30, 1}, {3, 1}, {-1, 1}, {30, 2}, {30, 3}};
        for (int i = 0; i < names.length; i++) {
            Stands.server.hosts.grantHost("13940000004", names[i], dueAndState[i][0], dueAndState[i][1]);
        }
        // A pull reloads the list, so the five hosts granted after launch appear.
        pull(main.findViewById(R.id.smartRefreshLayout));
        // The same first page is fetched directly, so the expected buy and due times come from the
        // data the app received instead of being worked out here.
        JsonArray hosts = Stands.post("product/vmInfo/getVmInfoList", token, Map.of("currentPage", 1, "pageSize", 10))
                .getAsJsonObject("data").getAsJsonArray("dataList");
        String[] tags = {null, "即将到期", "已到期", "停用中", "分配中"};
        // Only the normal host and the host due soon may show the connect card.
        boolean[] connect = {true, true, false, false, false};
        for (int i = 0; i < names.length; i++) {
            View row = row(main, i);
            JsonObject order = hosts.get(i).getAsJsonObject().getAsJsonObject("durationOrderVO");
            assertEquals(names[i], text(row, R.id.tv_hostName));
            assertEquals(order.get("createTime").getAsString(), text(row, R.id.tv_buyTime));
            assertEquals(order.get("dueTime").getAsString(), text(row, R.id.tv_expireTime));
            View tag = row.findViewById(R.id.tv_expireTip);
            // The host name is the assertion message, so a failure names its row.
            assertEquals(names[i], tags[i] != null, tag.getVisibility() == View.VISIBLE);
            if (tags[i] != null) {
                assertEquals(tags[i], text(row, R.id.tv_expireTip));
            }
            assertEquals(names[i], connect[i], row.findViewById(R.id.cv_connect).getVisibility() == View.VISIBLE);
        }
        // the 连接 card in the layout's colour, not the card's default white
        GradientDrawable card = (GradientDrawable) row(main, 0).findViewById(R.id.cv_connect).getBackground();
        assertEquals(main.getColor(R.color.SeColorMain), card.getColor().getDefaultColor());
        // The banner shows once the list has hosts.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mBanner).getVisibility());

        // a pull with rows shown: until the answer, no row stays that the list let go of
        idle(1000); // the last pull's header has gone back
        // Holding the server's monitor keeps the refresh from being answered, so the assertion
        // inside sees the list between the pull and the reply.
        synchronized (Stands.server) { // the stand-in server answers only after this block
            pull(main.findViewById(R.id.smartRefreshLayout));
            idle(20);
            assertNull(list(main).findViewById(R.id.cv_connect));
        }
        // Once the block ends, the reply arrives and row 0 is rebuilt with the first host.
        assertEquals(names[0], text(row(main, 0), R.id.tv_hostName));
    }

    /** Pulls the list down past the refresh header, as a finger would. */
    private static void pull(View refresh) {
        // All events share one down time, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        // Each pair is {action, y}. Down is at y = 10, the moves go to 200 and then 400, and up is
        // at 400, all at x = 50, so the finger travels 390 px downward.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] move : moves) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 50, move[1], 0));
        }
    }

    @Test
    public void connectShowsTheTipOnceThenOpensRemoteDirectly() throws Exception {
        Stands.signUp("13940000005", "abc12345");
        // grantHost returns the machine key that the remote intent must carry.
        String key = Stands.server.hosts.grantHost("13940000005", "云主机", 30, 1);
        PersonalMainActivity main = launch();
        // first_connect is not set here, unlike in the remote desktop test, so the first tap shows
        // the tip popup instead of opening the remote screen.
        row(main, 0).findViewById(R.id.cv_connect).performClick();
        PopupWindow tip = awaitPopup(null);
        TextView know = tip.getContentView().findViewById(R.id.btn_Know);
        // The tip has two pages. The button reads 下一页 on the first page and 知道了 on the second.
        assertEquals("下一页", know.getText().toString());
        know.performClick();
        assertEquals("知道了", know.getText().toString());
        // After the first page nothing has started yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        know.performClick();
        assertFalse(tip.isShowing());
        // The second tap closes the tip and starts RemoteActivity with the host's key.
        Intent remote = shadowOf(main).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals(key, remote.getStringExtra("machineKey"));

        row(main, 0).findViewById(R.id.cv_connect).performClick();
        // The start is waited for because connecting may depend on an asynchronous answer; the
        // refused-state test shows a state check on tap.
        Stands.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(key, shadowOf(main).getNextStartedActivity().getStringExtra("machineKey"));
        // The latest popup is still the same tip object, so the second connect created no new
        // popup.
        assertSame(tip, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void remoteDesktopLoadsThePageAndFollowsItsBridge() throws Exception {
        String token = Stands.signUp("13940000006", "abc12345");
        String key = Stands.server.hosts.grantHost("13940000006", "云主机", 30, 1);
        // Setting first_connect skips the tip, so the tap leads straight to RemoteActivity.
        SpUtils.saveAppBoolean(app, "first_connect", true);
        PersonalMainActivity main = launch();
        row(main, 0).findViewById(R.id.cv_connect).performClick();
        RemoteActivity remote = next(main, RemoteActivity.class);

        // The page's WebView is the first child of the wv_task container.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) remote.findViewById(R.id.wv_task)).getChildAt(0);
        // The loaded URL carries the machine key and the session token as query parameters.
        assertEquals("https://webapp.example/h5connect/index.html?machineKey=" + key + "&token=" + token,
                shadowOf(web).getLastLoadedUrl());
        // Returning true means the client loads the new URL into the same WebView itself. The last
        // loaded URL confirms this.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://webapp.example/h5connect/next.html"));
        assertEquals("https://webapp.example/h5connect/next.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Posted work runs first so the connecting popup can appear before the test waits for it.
        idle(500);
        PopupWindow connecting = awaitPopup(null);
        // The activity is registered as the page's JavaScript interface under "android". initOver
        // and showTakeOut are the page's calls into it.
        RemoteActivity page = (RemoteActivity) shadowOf(web).getJavascriptInterface("android");
        new Thread(page::initOver).start(); // the page's script calls from its own thread
        // initOver closes the connecting popup.
        Stands.await(() -> !connecting.isShowing());
        // While connected, Back does not finish the screen; leaving goes through the take-out
        // popup.
        back(remote);
        assertFalse(remote.isFinishing());

        new Thread(page::showTakeOut).start();
        PopupWindow takeOut = awaitPopup(connecting);
        // Confirming take-out closes the popup and finishes the remote screen.
        takeOut.getContentView().findViewById(R.id.tv_sure).performClick();
        assertFalse(takeOut.isShowing());
        assertTrue(remote.isFinishing());
    }

    @Test
    public void mallTabShowsItsPage() throws Exception {
        Stands.signUp("13940000007", "abc12345");
        PersonalMainActivity main = launch();
        click(main, R.id.ll_HostMall);
        ViewPager pager = main.findViewById(R.id.noScrollViewPager);
        // The fragment at the pager's current item must be the Mall, or the cast fails.
        Mall mall = (Mall) ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The fragment is resumed and its view is shown, so the Mall page is the visible one after
        // the tap.
        assertTrue(mall.isResumed());
        assertTrue(mall.getView().isShown());
    }

    // ---- the rules these flows rest on

    @Test
    public void expiryLevels() {
        // The test expects level 0 for a due time already passed or equal to now, 1 from one
        // second after now up to exactly seven days later, and 2 from one second past seven days.
        // This matches the host list test, where a host due in 3 days is tagged 即将到期 and one due a
        // day ago is tagged 已到期.
        String now = "2025-03-01 12:00:00";
        assertEquals(0, DateUtils.getDaysLevel(now, "2025-02-28 12:00:00"));
        assertEquals(0, DateUtils.getDaysLevel(now, now));
        assertEquals(1, DateUtils.getDaysLevel(now, "2025-03-01 12:00:01"));
        assertEquals(1, DateUtils.getDaysLevel(now, "2025-03-08 12:00:00"));
        assertEquals(2, DateUtils.getDaysLevel(now, "2025-03-08 12:00:01"));
    }

    @Test
    public void listRetriesAfterANetworkErrorAndPagesToTheLastPage() throws Exception {
        Stands.signUp("13940000008", "abc12345");
        // Twelve hosts fill a first page of 10 and leave 2 for a second page.
        for (int i = 1; i <= 12; i++) {
            Stands.server.hosts.grantHost("13940000008", "主机" + i, 30, 1);
        }
        // The server address property is saved so it can be restored.
        String server = System.getProperty("stub.server");
        // The app is pointed at an address that the test expects to fail, so the first list load
        // shows the network error view.
        System.setProperty("stub.server", "http://127.0.0.1:1/");
        PersonalMainActivity main;
        View error;
        try {
            main = launch();
            error = emptyView(main, "啊哦，网络开小差了~");
        } finally {
            // The address is restored before Retry is tapped, so the retry reaches the server.
            System.setProperty("stub.server", server);
        }
        // The banner stays hidden while the error view shows.
        assertEquals(View.GONE, main.findViewById(R.id.mBanner).getVisibility());
        error.findViewById(R.id.btn_Retry).performClick();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(main).getAdapter();
        assertEquals("主机1", text(row(main, 0), R.id.tv_hostName));
        // Exactly one page of 10 is loaded before scrolling.
        assertEquals(10, adapter.getData().size());
        row(main, 9); // the end of page 1 loads page 2
        // Row 11 exists only once page 2 has been appended.
        assertEquals("主机12", text(row(main, 11), R.id.tv_hostName));
        settle(); // the last page asks no more
        // Twelve items means no further request appended rows or duplicated the last page.
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void refusedStatusShowsTheMessageAndReloadsTheList() throws Exception {
        Stands.signUp("13940000009", "abc12345");
        String key = Stands.server.hosts.grantHost("13940000009", "云主机", 30, 1);
        PersonalMainActivity main = launch();
        // The card is captured while the list still shows the host as state 1 and connectable.
        View connect = row(main, 0).findViewById(R.id.cv_connect);
        // Only the server's state changes, so the list still offers connect.
        Stands.server.hosts.setHostState(key, 2);
        connect.performClick();
        // The tap is refused with the 主机已停用 toast.
        Stands.await(() -> "主机已停用".equals(ShadowToast.getTextOfLatestToast()));
        Stands.await(() -> {
            idle(20);
            // The list reloads after the refusal, and its first child then carries the 停用中 tag.
            return "停用中".equals(text(list(main).getChildAt(0), R.id.tv_expireTip));
        });
        // A disabled host's card is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list(main).getChildAt(0).findViewById(R.id.cv_connect).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Neither the remote screen nor the tip opened.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void updateIsOfferedOnlyWhenNewerOnBothMainScreens() throws Exception {
        Stands.signUp("13940000010", "abc12345");
        PersonalMainActivity personal = launch();
        emptyView(personal, "您还没有主机！");
        settle(); // the same version: nothing shows
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // This version is forced, which is why the dialog below cannot be cancelled.
        Stands.server.hosts.publishVersion("1.0.1", "", true);
        try {
            // The company main screen makes the same version check as the personal one.
            CompanyMainActivity company = Robolectric.buildActivity(CompanyMainActivity.class).setup().get();
            AlertDialog update = awaitDialog("发现新版本 V1.0.1");
            assertFalse(shadowOf(update).isCancelable()); // a forced update
            click(update.getButton(AlertDialog.BUTTON_POSITIVE));
            ShadowActivity.PermissionsRequest asked = shadowOf(company).getLastRequestedPermission();
            shadowOf(app).denyPermissions(STORAGE);
            // Denying storage shows the dialog that asks for the permission, so no download
            // begins.
            company.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("需要您的存储权限，请开启权限！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        } finally {
            Stands.server.hosts.publishVersion("1.0.0", "", false);
        }
    }
}
