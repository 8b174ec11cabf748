/*
 * Robolectric tests that drive the account screens the way a person would. They open activities,
 * type into fields, click views and wait for toasts, popups and started activities, while a
 * StubServer reached through Stands answers the app's requests. setUp calls Stands.up before every
 * test. The helpers at the bottom chain the steps: choose enters from the chooser, sms asks for a
 * code and types the one the server last issued, and login fills the form and waits for the main
 * screen. started, popup and awaitToast poll through Stands.await until the app has reacted.
 */
package com.melvilor.control_dianxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvilor.control_dianxing.model.login.CodeLoginActivity;
import com.melvilor.control_dianxing.model.login.LoginActivity;
import com.melvilor.control_dianxing.model.main.CompanyMainActivity;
import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.mine.personalinfo.PersonalInfoActivity;
import com.melvilor.control_dianxing.model.mine.personalinfo.changephone.ChangePhoneActivity;
import com.melvilor.control_dianxing.model.mine.personalinfo.commit.CommitActivity;
import com.melvilor.control_dianxing.model.mine.personalinfo.getcode.GetCodeActivity;
import com.melvilor.control_dianxing.model.mine.setting.SettingActivity;
import com.melvilor.control_dianxing.model.mine.setting.UserAgreementActivity;
import com.melvilor.control_dianxing.model.register.RegisterActivity;
import com.melvilor.control_dianxing.model.start.ChoseActivity;
import com.melvilor.control_dianxing.model.start.SplashActivity;
import com.melvilor.control_dianxing.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

import static com.melvilor.control_dianxing.Stands.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account flows, through the screens from the chooser or the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application, used to read and write the same preference files through
     * SpUtils.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Stands.up();
    }

    @Test
    public void agreementPopupLinksDisagreeAndAgree() throws Exception {
        LoginActivity login = choose(R.id.cv_personal, LoginActivity.class);
        idle(500); // the login screen shows its agreement popup after 500 ms
        // popup reads the screen's popupWindow field by reflection and returns its content only
        // while it is showing.
        TextView terms = popup(login, "popupWindow").findViewById(R.id.tv_content1);
        Spanned text = (Spanned) terms.getText();
        // The spans at characters 47 and 54 of the agreement text are the two links. Each click
        // must start UserAgreementActivity, with type 1 for the first link and 2 for the second.
        text.getSpans(47, 48, ClickableSpan.class)[0].onClick(terms);
        assertEquals(1, started(login, UserAgreementActivity.class).getIntExtra("type", 0));
        text.getSpans(54, 55, ClickableSpan.class)[0].onClick(terms);
        assertEquals(2, started(login, UserAgreementActivity.class).getIntExtra("type", 0));
        // Disagreeing finishes the login screen.
        click(popup(login, "popupWindow"), R.id.tv_disAgree);
        assertTrue(login.isFinishing());

        login = open(LoginActivity.class, new Intent());
        idle(500);
        // After agreeing, the popup closes, and a fresh login screen no longer shows it after the
        // 500 ms delay, so the choice is remembered.
        click(popup(login, "popupWindow"), R.id.tv_agree);
        assertNull(popup(login, "popupWindow"));
        login = open(LoginActivity.class, new Intent());
        idle(500);
        assertNull(popup(login, "popupWindow"));
    }

    @Test
    public void passwordLoginChecksThenOpensPersonalMain() throws Exception {
        String mobile = newUser();
        LoginActivity login = choose(R.id.cv_personal, LoginActivity.class);
        // Tries an empty phone, then an empty password, then an invalid number, then a wrong
        // password. Each gives its own toast before the good login succeeds.
        click(login, R.id.btn_login);
        awaitToast("请输入手机号");
        type(login, R.id.et_phone, mobile);
        click(login, R.id.btn_login);
        awaitToast("请输入密码");
        type(login, R.id.et_phone, "12345678901");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.btn_login);
        awaitToast("手机号错误");
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "abc12346");
        click(login, R.id.btn_login);
        awaitToast("手机号或密码错误");
        login(login, mobile, "abc12345");
        // A successful login leaves a token and the phone number in the user preference file.
        assertFalse(SpUtils.getString(app, "user_token").isEmpty());
        assertEquals(mobile, SpUtils.getString(app, "user_phone"));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String mobile = mobile();
        LoginActivity login = choose(R.id.cv_personal, LoginActivity.class);
        click(login, R.id.rl_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        View getCode = register.findViewById(R.id.tv_getCode);
        View button = register.findViewById(R.id.btn_register);
        // Ten digits keep the get-code button disabled; the full eleven enable it.
        type(register, R.id.et_phone, mobile.substring(1));
        assertFalse(getCode.isEnabled());
        type(register, R.id.et_phone, mobile);
        assertTrue(getCode.isEnabled());
        sms(register, mobile);
        // After a code is sent, the button shows 60s and stays disabled; after idling 60000 ms it
        // is enabled again.
        assertEquals("60s", text(getCode));
        assertFalse(getCode.isEnabled());
        idle(60000);
        assertTrue(getCode.isEnabled());

        type(register, R.id.et_pwd, "abc12345");
        type(register, R.id.et_rePwd, "abc1234");
        click(register, R.id.checkbox);
        // The button is disabled with a seven-character repeat and enabled with an eight-character
        // one that still differs. So the mismatch is only reported on click, while unticking the
        // box disables the button again.
        assertFalse(button.isEnabled());
        type(register, R.id.et_rePwd, "abc12346");
        assertTrue(button.isEnabled());
        click(register, R.id.checkbox);
        assertFalse(button.isEnabled());
        click(register, R.id.checkbox);
        click(register, R.id.btn_register);
        awaitToast("两次密码不一致");
        // abcdefgh has the right length but no digit, so the format toast appears.
        type(register, R.id.et_pwd, "abcdefgh");
        type(register, R.id.et_rePwd, "abcdefgh");
        click(register, R.id.btn_register);
        awaitToast("密码格式错误");
        type(register, R.id.et_pwd, "abc12345");
        type(register, R.id.et_rePwd, "abc12345");
        click(register, R.id.btn_register);
        awaitToast("注册成功");
        // Registration finishes the register screen, and the login screen beneath it logs in with
        // the new account.
        assertTrue(register.isFinishing());
        login(login, mobile, "abc12345");
    }

    @Test
    public void companyCodeLoginOpensCompanyMain() throws Exception {
        String mobile = newUser();
        // The company card leads to code login instead of password login, and success opens
        // CompanyMainActivity.
        CodeLoginActivity codeLogin = choose(R.id.cv_company, CodeLoginActivity.class);
        type(codeLogin, R.id.et_phone, mobile);
        sms(codeLogin, mobile);
        click(codeLogin, R.id.btn_login);
        next(codeLogin, CompanyMainActivity.class);
        assertFalse(SpUtils.getString(app, "user_token").isEmpty());
        assertEquals(mobile, SpUtils.getString(app, "user_phone"));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        String mobile = newUser();
        LoginActivity login = choose(R.id.cv_personal, LoginActivity.class);
        click(login, R.id.tv_forgetPwd);
        GetCodeActivity getCode = next(login, GetCodeActivity.class);
        type(getCode, R.id.et_phone, mobile);
        sms(getCode, mobile);
        click(getCode, R.id.btn_next);
        CommitActivity commit = next(getCode, CommitActivity.class);
        // newPassword fills both fields and submits; the success popup in popupWindow then leads
        // back to login.
        newPassword(commit, "new12345");
        login = goLogin(commit, "popupWindow");
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "abc12345");
        // The old password is refused after the reset.
        click(login, R.id.btn_login);
        awaitToast("手机号或密码错误");
        login(login, mobile, "new12345");
    }

    @Test
    public void changePasswordThenPhoneFromMine() throws Exception {
        String mobile = newUser();
        String newMobile = mobile();
        // Gives the user a host on the server, so the end of the test can check that it survives
        // the phone change.
        Stands.server.hosts.grantHost(mobile, "云主机", 30, 1);
        PersonalMainActivity main = login(open(LoginActivity.class, new Intent()), mobile, "abc12345");
        PersonalInfoActivity info = mine(main, R.id.tv_personalInfo, PersonalInfoActivity.class);
        click(info, R.id.rl_changePassword);
        GetCodeActivity getCode = next(info, GetCodeActivity.class);
        // When opened from the info screen, the code screen is prefilled with the logged-in phone.
        assertEquals(mobile, text(getCode, R.id.et_phone));
        sms(getCode, mobile);
        click(getCode, R.id.btn_next);
        CommitActivity commit = next(getCode, CommitActivity.class);
        newPassword(commit, "new12345");
        main = login(goLogin(commit, "popupWindow"), mobile, "new12345");

        info = mine(main, R.id.tv_personalInfo, PersonalInfoActivity.class);
        click(info, R.id.rl_changePhone);
        getCode = next(info, GetCodeActivity.class);
        // The code for a phone change is sent to the old number; the new number then gets its own
        // code on the change screen.
        sms(getCode, mobile);
        click(getCode, R.id.btn_next);
        ChangePhoneActivity change = next(getCode, ChangePhoneActivity.class);
        type(change, R.id.et_phone, newMobile);
        sms(change, newMobile);
        click(change, R.id.btn_sure);
        // The change screen's success popup is held in a field named dialog, not popupWindow.
        PersonalMainActivity changed = login(goLogin(change, "dialog"), newMobile, "new12345");
        Stands.await(() -> "云主机".equals(text(changed, R.id.tv_hostName))); // the hosts stay with the user
    }

    @Test
    public void logoutClearsTheUserAndEndsTheToken() throws Exception {
        // Unlike newUser, this does not clear the store after signUp. The returned token is kept
        // so the server can be asked about it after logout.
        String token = Stands.signUp(mobile(), "abc12345");
        PersonalMainActivity main = open(PersonalMainActivity.class, new Intent());
        SettingActivity setting = mine(main, R.id.tv_setting, SettingActivity.class);
        click(setting, R.id.tv_out);
        // The logout confirmation is held in clearCachePopup.
        click(popup(setting, "clearCachePopup"), R.id.tv_sure);
        Intent login = started(setting, LoginActivity.class);
        assertEquals("", SpUtils.getString(app, "user_token"));
        assertTrue(setting.isFinishing());
        open(LoginActivity.class, login);
        // After logout, the server answers a request with the old token with TOKEN_INVALID.
        assertEquals(StubServer.TOKEN_INVALID, Stands.post("user/user/logout", token, Map.of()).get("code").getAsInt());
    }

    @Test
    public void unknownTokenOpensLoginWithTheTip() throws Exception {
        // Puts guide_shown in the app file and an unknown token in the user file. The splash
        // screen then goes to the personal main screen, which sends the user to login with the tip
        // toast.
        SpUtils.saveAppBoolean(app, "guide_shown", true);
        SpUtils.saveString(app, "user_token", "no-such-token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PersonalMainActivity main = next(splash, PersonalMainActivity.class);
        next(main, LoginActivity.class);
        assertEquals("重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeUsedMarkingAndDuplicateMobileAreRefused() throws Exception {
        String mobile = newUser();
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.et_phone, mobile);
        // Asking for a code for a registered number is refused, and the get-code button stays
        // enabled.
        click(register, R.id.tv_getCode);
        awaitToast("该手机号已注册");
        assertTrue(register.findViewById(R.id.tv_getCode).isEnabled());

        // Opened directly with the extras type 5 and sign 1 rather than from another screen.
        GetCodeActivity getCode = open(GetCodeActivity.class, new Intent().putExtra("type", 5).putExtra("sign", 1));
        type(getCode, R.id.et_phone, mobile);
        sms(getCode, mobile);
        String code = text(getCode, R.id.et_code);
        // Types a code sure to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(getCode, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(getCode, R.id.btn_next);
        awaitToast("验证码错误");
        // No screen starts after a wrong code.
        assertNull(shadowOf(getCode).getNextStartedActivity());
        type(getCode, R.id.et_code, code);
        click(getCode, R.id.btn_next);
        CommitActivity commit = next(getCode, CommitActivity.class);
        newPassword(commit, "new12345");
        Stands.await(() -> popup(commit, "popupWindow") != null);
        // Clicking sure again resubmits with the code the first success already used, and the
        // expired-code toast follows.
        click(commit, R.id.btn_sure);
        awaitToast("验证已失效，请重新获取验证码");
    }

    // ---- helpers: the person's taps and what the screens show

    private static String mobile() {
        // Builds an 11-digit number from 136 and eight zero-padded random digits. For example, 42
        // gives 13600000042.
        return String.format("136%08d", new Random().nextInt(100000000));
    }

    /** A user registered through the server with password abc12345, logged out of the app's store. */
    private String newUser() throws Exception {
        String mobile = mobile();
        Stands.signUp(mobile, "abc12345");
        // Clears the user preferences, so the app starts logged out while the account exists on
        // the server.
        SpUtils.clearUserInfo(app);
        return mobile;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible, so it
        // is ready for clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Intent of the next screen the app starts, waiting for the server where needed. */
    private static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Intent[] intent = new Intent[1];
        // Polls until the activity records a start. The one-element array lets the lambda hand the
        // Intent out, since a lambda cannot assign a local variable.
        Stands.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails if the next started screen is of a different class.
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    private static <T extends Activity> T choose(int card, Class<T> screen) throws InterruptedException {
        ChoseActivity chose = open(ChoseActivity.class, new Intent());
        click(chose, card);
        return next(chose, screen);
    }

    private static <T extends Activity> T mine(PersonalMainActivity main, int row, Class<T> screen) throws InterruptedException {
        // Switches to the Mine tab first, then taps the row.
        click(main, R.id.ll_PersonCenter);
        click(main, row);
        return next(main, screen);
    }

    private static PersonalMainActivity login(LoginActivity login, String mobile, String password) throws InterruptedException {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        return next(login, PersonalMainActivity.class);
    }

    /** Asks for a code and types it in as the SMS the stand-in "sent" reads. */
    private static void sms(Activity screen, String mobile) throws InterruptedException {
        click(screen, R.id.tv_getCode);
        awaitToast("发送成功");
        // The code comes from the server's record of the last code issued for this number.
        type(screen, R.id.et_code, Stands.server.accounts.lastCode(mobile));
    }

    private static void newPassword(CommitActivity commit, String password) {
        type(commit, R.id.et_pwd, password);
        type(commit, R.id.et_Rpwd, password);
        click(commit, R.id.btn_sure);
    }

    /** The success popup's button back to login. */
    private static LoginActivity goLogin(Activity screen, String popupField) throws InterruptedException {
        Stands.await(() -> popup(screen, popupField) != null);
        click(popup(screen, popupField), R.id.btn_GoLogin);
        return next(screen, LoginActivity.class);
    }

    /** The content of the popup held in the screen's field while it shows, or null. */
    private static View popup(Activity screen, String field) {
        try {
            // getDeclaredField looks only at the screen's own class, so the field must be declared
            // there, not inherited. Reflection errors turn into assertion failures.
            Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            PopupWindow popup = (PopupWindow) f.get(screen);
            // A dismissed popup counts as absent, which lets tests assert that it closed.
            return popup != null && popup.isShowing() ? popup.getContentView() : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks without running the main looper (unlike Stands.click): what a click posts waits for an await. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static void awaitToast(String text) throws InterruptedException {
        Stands.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting means the next awaitToast cannot match a toast left over from before, even one
        // with the same text.
        ShadowToast.reset();
    }
}
