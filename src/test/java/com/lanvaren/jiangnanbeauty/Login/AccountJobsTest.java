/*
 * Drives the login, sign-up, forgot-password, change-password, change-phone and phone-binding
 * screens with Robolectric: it types into EditTexts and clicks views, against one Backend started
 * per class whose URL goes into RetrofitUtil.SERVER_PROPERTY. Tests seed users with addUser and
 * read issued SMS codes with codeSentTo. They check both sides: the screen (toasts, isFinishing,
 * the next started intent) and the backend (passwordOf, phoneOf, lastAsked). Answers come back on
 * other threads, so the helpers pump the main looper until a condition holds. Flows that span
 * screens use next() to build each activity from the intent the previous one started. Users pile
 * up in the shared backend, so each test uses its own phone numbers.
 */
package com.lanvaren.jiangnanbeauty.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.pass.ChangePassActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.pass.no_remember.NoRememberActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.pass.remember.RememberActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.phone.ChangePhoneActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Shared by every test in the class; the users added by one test stay visible to the others.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping so that later test classes in the same JVM do not pick up this
        // class's dead URL.
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
        backend.stop();
    }

    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void passwordLogin() throws Exception {
        // addUser returns the new user's token, which the stored login data is later compared
        // with.
        String token = backend.addUser("13800000001", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box lives on the activity, not on the form page, and must be ticked first;
        // loginFormsRefuseBadInput shows that the login is otherwise refused.
        click(login, R.id.cb_xy);
        // Page 0 is the password form and page 1 the SMS-code form; both have et_account and
        // et_password, and on page 1 et_password takes the code.
        View form = page(login, 0);
        type(form, R.id.et_account, "13800000001");
        type(form, R.id.et_password, "secret1");
        click(form, R.id.tv_login);

        waitFor(login::isFinishing);
        assertEquals(token, getUserInfo.getusertoken(login));
        assertTrue(backend.lastAsked("/index/login/login").startsWith("POST null "));   // the password in the body, not the URL
    }

    @Test
    public void smsCodeLoginSignsUpANewUserWhoIsAskedThePreferenceSurveyOnce() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_mine);   // the user's tab asks for a login
        LoginActivity login = next(main.get(), LoginActivity.class);
        // Pausing the main activity matches it going to the background while the login screen is
        // on top; resume() later replays its return.
        main.pause();
        click(login, R.id.cb_xy);
        View form = page(login, 1);
        type(form, R.id.et_account, "13800000002");
        requestCode(form, R.id.tv_yzm, "13800000002");
        type(form, R.id.et_password, backend.codeSentTo("13800000002"));
        click(form, R.id.tv_login);

        waitFor(login::isFinishing);
        assertEquals(backend.tokenOf("13800000002"), getUserInfo.getusertoken(login));
        assertTrue(backend.lastAsked("/index/login/login").startsWith("POST null "));
        main.resume();   // back on the main screen, the survey; skipped, it is not asked again
        com.lanvaren.jiangnanbeauty.activity.PreferenceActivity survey = next(main.get(), com.lanvaren.jiangnanbeauty.activity.PreferenceActivity.class);
        main.pause();
        click(survey, R.id.tv_tg);
        assertTrue(survey.isFinishing());
        main.resume();
        // Null means the second resume started nothing, so the survey was not offered again.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void forgotPassword() throws Exception {
        backend.addUser("13800000003", "old3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(page(login, 0), R.id.tv_forgetpwd);
        BandOrForgetActivity forget = next(login, BandOrForgetActivity.class);
        // The same activity also serves phone binding (compare bindPhoneToAThirdPartyAccount); the
        // button label tells which mode it opened in.
        assertEquals("下一步", text(forget, R.id.tv_login));
        type(forget, R.id.et_account, "13800000003");
        requestCode(forget, R.id.tv_ezm, "13800000003");
        type(forget, R.id.et_ezm, backend.codeSentTo("13800000003"));
        click(forget, R.id.tv_login);
        // The screen finishes only after the server accepts the code, and only then has it started
        // ForgetPwdActivity, which next() picks up.
        waitFor(forget::isFinishing);
        assertTrue(backend.lastAsked("/index/login/forget_code").startsWith("POST null "));

        ForgetPwdActivity newPass = next(forget, ForgetPwdActivity.class);
        type(newPass, R.id.et_new_pass, "new3");
        type(newPass, R.id.et_true_pass, "new3");
        click(newPass, R.id.tv_sure);
        waitFor(newPass::isFinishing);
        assertEquals("new3", backend.passwordOf("13800000003"));
        assertTrue(backend.lastAsked("/index/personal/modifyPassFirst").startsWith("POST null "));
    }

    @Test
    public void changePasswordWithTheOldOne() throws Exception {
        logIn(backend.addUser("13800000004", "old4"), "13800000004");
        // ChangePassActivity takes the phone from the "phone" extra and shows it in phone_text, as
        // the first assert checks.
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class,
                new Intent().putExtra("phone", "13800000004")).setup().get();
        assertEquals("13800000004", text(change, R.id.phone_text));
        // The "remember" choice finishes this chooser and starts RememberActivity, where et_ezm
        // takes the old password rather than a code.
        click(change, R.id.remember);
        assertTrue(change.isFinishing());

        RememberActivity remember = next(change, RememberActivity.class);
        type(remember, R.id.et_ezm, "old4");
        type(remember, R.id.new_pass, "new4");
        type(remember, R.id.confirm_pass, "new4");
        click(remember, R.id.btn_next);
        waitFor(remember::isFinishing);
        assertEquals("new4", backend.passwordOf("13800000004"));
        assertTrue(backend.lastAsked("/index/personal/modifyPass").startsWith("POST null "));
    }

    @Test
    public void changePhone() throws Exception {
        String token = backend.addUser("13800000005", "pass5");
        logIn(token, "13800000005");
        // as the security centre opens it: the current phone, mode "2"
        Application app = RuntimeEnvironment.getApplication();
        // Started from the application context, so the intent is recorded on the application's
        // shadow, not on an activity's.
        NoRememberActivity.start(app, "13800000005", "2");
        NoRememberActivity verify = Robolectric.buildActivity(NoRememberActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        requestCode(verify, R.id.tv_ezm, "13800000005");
        type(verify, R.id.et_ezm, backend.codeSentTo("13800000005"));
        click(verify, R.id.btn_next);
        waitFor(verify::isFinishing);
        assertTrue(backend.lastAsked("/index/personal/modifyPhone").startsWith("POST null "));

        ChangePhoneActivity change = next(verify, ChangePhoneActivity.class);
        type(change, R.id.new_phone, "13900000005");
        requestCode(change, R.id.tv_ezm, "13900000005");
        type(change, R.id.code, backend.codeSentTo("13900000005"));
        click(change, R.id.btn_next);
        waitFor(change::isFinishing);
        assertEquals("13900000005", backend.phoneOf(token));
    }

    @Test
    public void bindPhoneToAThirdPartyAccount() throws Exception {
        // without an invite code: Thirdlogins/bphone; with one: member/bind_phone
        for (String invite : new String[]{"", "ABC123"}) {
            // A user with neither phone nor password, as a third-party login leaves it; its member
            // id goes to the binding screen.
            String token = backend.addUser(null, null);
            // Each pass needs its own number because the first pass's user keeps its bound phone
            // in the shared backend.
            String phone = invite.isEmpty() ? "13800000006" : "13800000007";
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Started from login, so next(login, ...) finds the intent on login's shadow.
            BandOrForgetActivity.start(login, backend.memberIdOf(token), 1);
            BandOrForgetActivity bind = next(login, BandOrForgetActivity.class);
            assertEquals("立即绑定", text(bind, R.id.tv_login));
            assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_yqm).getVisibility());
            type(bind, R.id.et_account, phone);
            type(bind, R.id.et_yqm, invite);
            requestCode(bind, R.id.tv_ezm, phone);
            type(bind, R.id.et_ezm, backend.codeSentTo(phone));
            click(bind, R.id.tv_login);

            waitFor(bind::isFinishing);
            assertEquals(phone, backend.phoneOf(token));
            assertEquals(token, getUserInfo.getusertoken(bind));
            // A successful binding finishes the screen and moves on to MainActivity.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loginFormsRefuseBadInput() throws Exception {
        backend.addUser("13800000008", "right8");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View byPassword = page(login, 0);
        View byCode = page(login, 1);

        // agreement not ticked
        type(byPassword, R.id.et_account, "13800000008");
        type(byPassword, R.id.et_password, "right8");
        click(byPassword, R.id.tv_login);
        assertEquals("阅读同意底部相关协议才可登录", ShadowToast.getTextOfLatestToast());
        // Ticked here so that every later attempt in this test gets past the agreement check.
        click(login, R.id.cb_xy);

        // empty and malformed phone: a toast, no request
        type(byPassword, R.id.et_account, "");
        click(byPassword, R.id.tv_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(byCode, R.id.et_account, "12345678901");
        click(byCode, R.id.tv_yzm);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // The expected outcome is that nothing is sent, so there is no condition to wait for; a
        // fixed pause gives a stray request time to reach the backend before the null check.
        settle();
        assertNull(backend.codeSentTo("12345678901"));

        // wrong password: the stand-in's msg, the screen stays, nothing stored
        type(byPassword, R.id.et_account, "13800000008");
        type(byPassword, R.id.et_password, "wrong");
        click(byPassword, R.id.tv_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // wrong code
        type(byCode, R.id.et_account, "13800000008");
        requestCode(byCode, R.id.tv_yzm, "13800000008");
        // wrong() returns a code that always differs from the issued one, so the refusal comes
        // from the server.
        type(byCode, R.id.et_password, wrong(backend.codeSentTo("13800000008")));
        click(byCode, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        // An empty token shows that none of the failed attempts stored user data.
        assertEquals("", getUserInfo.getusertoken(login));
    }

    @Test
    public void forgotPasswordRefusesAWrongCode() throws Exception {
        backend.addUser("13800000009", "keep9");
        BandOrForgetActivity forget = Robolectric.buildActivity(BandOrForgetActivity.class,
                new Intent().putExtra("title", "忘记密码")).setup().get();
        // With an empty phone the toast comes before any request, so no code is issued.
        click(forget, R.id.tv_ezm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_account, "13800000009");
        requestCode(forget, R.id.tv_ezm, "13800000009");
        type(forget, R.id.et_ezm, wrong(backend.codeSentTo("13800000009")));
        click(forget, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        assertNull(shadowOf(forget).getNextStartedActivity());
        assertEquals("keep9", backend.passwordOf("13800000009"));
    }

    @Test
    public void codeRequestsShowTheServersRefusalOrANetworkError() throws Exception {
        BandOrForgetActivity forget = Robolectric.buildActivity(BandOrForgetActivity.class,
                new Intent().putExtra("title", "忘记密码")).setup().get();
        type(forget, R.id.et_account, "13800000010");
        click(forget, R.id.tv_ezm);
        // The backend refuses a number it has no user for, and the screen shows the server's
        // message as a toast.
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.codeSentTo("13800000010"));

        // Nothing listens on port 1 of the loopback address, so the request fails with a
        // connection error and the screen shows its network-error toast.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            BandOrForgetActivity offline = Robolectric.buildActivity(BandOrForgetActivity.class,
                    new Intent().putExtra("title", "忘记密码")).setup().get();
            type(offline, R.id.et_account, "13800000011");
            click(offline, R.id.tv_ezm);
            waitFor(() -> "网络异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so the later tests, which share this backend, still reach it
            // even if the wait above fails.
            System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        }
    }

    /** The view of the login form on the pager's page. */
    private static View page(LoginActivity login, int position) {
        // The fragment's own view is returned so that typing and clicks reach the form inside that
        // page.
        return ((TabFragmentPagerAdapter) login.myViewPager.getAdapter()).getItem(position).getView();
    }

    /** The user data a login stores, as the screens read it. */
    private static void logIn(String token, String phone) {
        // The JSON is built by concatenation, for example {"token":"t1","phone":"13800000004"};
        // the tokens and phones used here contain no quote characters.
        getUserInfo.setuserdata(RuntimeEnvironment.getApplication(),
                "{\"token\":\"" + token + "\",\"phone\":\"" + phone + "\"}");
    }

    /** The activity that the screen started last, launched from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so each call sees the next start only once,
        // and a later call returns null unless the screen starts another activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name first gives a clear failure instead of building the wrong
        // activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps "get code" and waits until the code is issued and the screen has shown the answer. */
    private static void requestCode(Object screen, int id, String phone) throws InterruptedException {
        // The toast count is taken before the tap so the wait needs a new toast, not one left over
        // from an earlier step.
        int shown = ShadowToast.shownToastCount();
        // The screen is either an activity or a pager page's view, so it goes to the matching
        // click overload.
        if (screen instanceof Activity) click((Activity) screen, id);
        else click((View) screen, id);
        // Both must hold: the backend has issued the code, and the screen has reacted to the
        // answer with a toast.
        waitFor(() -> backend.codeSentTo(phone) != null && ShadowToast.shownToastCount() > shown);
    }

    /** A tap, then the main looper's turn (ButterKnife's click handlers take one tap per turn). */
    private static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the tasks the click posted, so a following tap in the same test is not
        // swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String wrong(String code) {
        // For example, "000000" gives "111111" and "123456" gives "000000", so the result never
        // equals the issued code.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Five-second deadline, polled every 20 ms; the looper is idled before each check so that
        // callbacks posted from OkHttp threads have run.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The failure message carries the latest toast, which usually holds the validation or
            // server message that explains the stall.
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            Thread.sleep(20);
        }
    }

    /** Gives a request that should not have been sent the time to arrive. */
    private static void settle() throws InterruptedException {
        // Unlike waitFor, there is no condition: it just idles the looper for a fixed 300 ms.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
