/*
 * Robolectric tests that walk the account screens end to end. Each test builds an activity, taps
 * its views and waits with waitUntil for the asynchronous replies. It then builds the next screen
 * from the intent the current one started, because Robolectric does not launch it. Results are
 * read from the latest toast, from SpUtil storage and from UserInfoManager, which are shared
 * between the screens of a test.
 */
package com.dorlalio.danwanqu;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.danwanqu.activity.BaseX5WebViewActivity;
import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.activity.RegisterActivity;
import com.dorlalio.danwanqu.activity.ResetPasswordActivity;
import com.dorlalio.danwanqu.activity.ShowRoleActivity;
import com.dorlalio.danwanqu.activity.WechatBindingActivity;
import com.dorlalio.danwanqu.bean.UserInfo;
import com.dorlalio.danwanqu.wxapi.WXEntryActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.Constants;
import app.shared.core.UserInfoManager;
import app.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    /**
     * Quick login with btn_1 must close the login screen, start MainActivity and store a non-empty
     * token; MainActivity built from that intent then fills the common-service grid.
     */
    @Test
    public void quickLoginOpensHomeWithTheServiceTiles() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_1);
        waitUntil("MainActivity started", () -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SpUtil.getString2("USER_TOKEN").isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_common_service);
        waitUntil("service tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        waitUntil("a tile from the stand-in", () -> visibleTexts(main).contains("一码通"));
    }

    /**
     * A wrong code must show the server's own message as a toast, start no screen and leave the
     * register screen open.
     */
    @Test
    public void smsLoginWithAWrongCodeShowsTheServerMessageAndStays() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement box is ticked first; without it the register button stops at AGREE_FIRST,
        // as the agreement test checks.
        tap(register, R.id.cb_agree_deal);
        ((EditText) register.findViewById(R.id.et_account)).setText("13800138001");
        ((EditText) register.findViewById(R.id.et_verifycode)).setText("9999");
        tap(register, R.id.btn_register);
        waitUntil("the server's message", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertTrue(!register.isFinishing());
    }

    private static final String AGREE_FIRST = "请先阅读并同意《湾区双创用户服务协议》";

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Passes as soon as the latest toast has this text, so an older toast with the same text
        // that is still the latest also passes.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity started, checked to be of the given class. */
    private static Intent started(android.app.Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // activity sees the following start, or null when there is none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Quick login (LoginActivity btn_1..btn_5); returns the MainActivity intent it starts. */
    private static Intent quickLogin(int button) {
        // A controller is kept so that the login screen can be paused, stopped and destroyed once
        // its intent has been taken.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        tap(login, button);
        waitUntil("quick login", login::isFinishing);
        Intent home = started(login, MainActivity.class);
        controller.pause().stop().destroy();
        return home;
    }

    private static RegisterActivity registerScreen() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * SMS login: the password row is hidden, a code request shows the sent toast and starts the 60
     * second label, and code 0000 logs in, starts MainActivity and stores the login flag, name and
     * phone.
     */
    @Test
    public void smsLoginSendsACodeAndOpensHome() {
        RegisterActivity register = registerScreen();
        assertFalse(register.findViewById(R.id.rl_input_pwd).isShown());
        tap(register, R.id.cb_agree_deal);
        type(register, R.id.et_account, "13800138002");
        tap(register, R.id.tv_get_verifycode);
        waitForToast("已发送验证码");
        assertEquals("60s后可重新发送", text(register, R.id.tv_get_verifycode));
        type(register, R.id.et_verifycode, "0000");
        tap(register, R.id.btn_register);
        waitUntil("login", register::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        started(register, MainActivity.class);
        assertTrue(SpUtil.getBoolean2(register, "IS_USER_LOGINED"));
        assertEquals("李四", SpUtil.getString2("USER_NAME"));
        assertEquals("13800138002", SpUtil.getString2("USER_PHONE"));
    }

    /**
     * A ten-digit number gives the invalid-number toast, and the code label keeps its idle text,
     * so no countdown starts. With the agreement unticked, both the register and WeChat taps stop
     * at AGREE_FIRST and open nothing.
     */
    @Test
    public void phoneLengthAndAgreementAreCheckedBeforeAnythingIsSent() {
        RegisterActivity register = registerScreen();
        type(register, R.id.et_account, "1380013800");
        tap(register, R.id.tv_get_verifycode);
        assertEquals("当前手机号不合法，请更正", ShadowToast.getTextOfLatestToast());
        assertEquals("发送验证码", text(register, R.id.tv_get_verifycode));

        type(register, R.id.et_account, "13800138002");
        type(register, R.id.et_verifycode, "0000");
        tap(register, R.id.btn_register);
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
        tap(register, R.id.iv_wechat);
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /**
     * A code request needs no agreement tick. During the countdown a second tap shows no toast at
     * all, and once the countdown has run out a new request succeeds.
     */
    @Test
    public void theCountdownHoldsBackASecondCodeUntilItEnds() {
        RegisterActivity register = registerScreen();
        type(register, R.id.et_account, "13800138004");
        tap(register, R.id.tv_get_verifycode);
        waitForToast("已发送验证码");
        int toasts = ShadowToast.shownToastCount();
        tap(register, R.id.tv_get_verifycode);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // idleFor advances the main looper clock: after 30 seconds the label still counts down,
        // and after 30 + 31 = 61 seconds it shows the idle text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(register, R.id.tv_get_verifycode).endsWith("s后可重新发送"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("发送验证码", text(register, R.id.tv_get_verifycode));
        tap(register, R.id.tv_get_verifycode);
        waitUntil("a second code", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("已发送验证码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Demo login: the role grid has one item per Constants.roleNames. Ticking position 1 and
     * committing logs in, opens MainActivity, closes the register screen too, and stores that
     * role's name and user id 7.
     */
    @Test
    public void demoRoleLogsInAsThatRole() {
        RegisterActivity register = registerScreen();
        tap(register, R.id.tv_show);
        ShowRoleActivity roles = Robolectric.buildActivity(ShowRoleActivity.class,
                started(register, ShowRoleActivity.class)).setup().get();
        RecyclerView grid = roles.findViewById(R.id.rv);
        assertEquals(Constants.roleNames.size(), grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).performClick();
        tap(roles, R.id.btn_commit);
        waitUntil("demo login", roles::isFinishing);
        started(roles, MainActivity.class);
        waitUntil("the register screen closes", register::isFinishing);
        assertEquals("物业演示", SpUtil.getString2("USER_NAME"));
        assertEquals(7, SpUtil.getInt2(roles, "USER_ID"));
    }

    /**
     * After the code and new password are accepted, the reset screen opens a new LoginActivity
     * whose account field already holds the reset phone number.
     */
    @Test
    public void resetPasswordReturnsToLoginWithTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_pwd);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                started(login, ResetPasswordActivity.class)).setup().get();
        type(reset, R.id.et_account, "13800138004");
        tap(reset, R.id.tv_get_verifycode);
        waitForToast("已发送验证码");
        type(reset, R.id.et_verifycode, "0000");
        type(reset, R.id.et_pwd, "new-pass-1");
        tap(reset, R.id.btn_confirm);
        waitUntil("reset", reset::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class,
                started(reset, LoginActivity.class)).setup().get();
        assertEquals("13800138004", text(back, R.id.et_account));
    }

    @Test
    public void aCodeForAnUnknownPhoneShowsTheServerMessage() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_account, "13900000009");
        tap(reset, R.id.tv_get_verifycode);
        waitForToast("该手机号未注册");
    }

    /** WeChat's callback as its SDK delivers it to WXEntryActivity: an accepted SendAuth reply with a code. */
    private static void weChatAuthorises(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A SendAuth.Resp reports COMMAND_SENDAUTH as its type and errCode 0 is ERR_OK, so onResp
        // takes the login branch with this code as the open id.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        // onResp closes the screen at once; the login reply reaches the register screen later
        // through LiveEventBus.
        assertTrue(entry.isFinishing());
    }

    /**
     * With no WeChat client the icon only toasts. An authorisation code the server does not know
     * gets the unbound message, and the register screen opens the binding screen. Binding a phone
     * closes that screen, and the register screen then logs in with the stored open id and opens
     * MainActivity.
     */
    @Test
    public void weChatLoginOfAnUnboundAccountBindsThePhoneAndLogsIn() {
        RegisterActivity register = registerScreen();
        tap(register, R.id.cb_agree_deal);
        tap(register, R.id.iv_wechat);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // nanoTime makes the code new on each run, so it matches no account bound before.
        weChatAuthorises("wx-new-" + System.nanoTime());
        waitForToast("该微信尚未绑定手机号，请先绑定");
        WechatBindingActivity binding = Robolectric.buildActivity(WechatBindingActivity.class,
                started(register, WechatBindingActivity.class)).setup().get();
        assertFalse(binding.findViewById(R.id.rl_input_pwd).isShown());
        type(binding, R.id.et_account, "13800138004");
        tap(binding, R.id.tv_get_verifycode);
        waitForToast("已发送验证码");
        type(binding, R.id.et_verifycode, "0000");
        tap(binding, R.id.btn_bind);
        waitUntil("bound", binding::isFinishing);
        waitUntil("login by openId", register::isFinishing);
        started(register, MainActivity.class);
        assertEquals("赵六", SpUtil.getString2("USER_NAME"));
    }

    @Test
    public void weChatLoginOfABoundAccountLogsInAtOnce() {
        RegisterActivity register = registerScreen();
        // A fixed code that the server treats as bound, so the login follows with no binding
        // screen.
        weChatAuthorises("wx-openid-zhangsan");
        waitUntil("login by openId", register::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        started(register, MainActivity.class);
        assertEquals("张三", SpUtil.getString2("USER_NAME"));
    }

    /**
     * The dialog opens only on the third tap of the hidden view. The typed address is trimmed, set
     * as Constants.serviceUrl and stored under LOCAL_SERVICES, and a later code request goes to it
     * and succeeds.
     */
    @Test
    public void threeQuickTapsOpenTheServerAddressDialogWhichPointsTheAppAtTheTypedAddress() {
        RegisterActivity register = registerScreen();
        tap(register, R.id.view);
        tap(register, R.id.view);
        assertNull(register.urlDialog);
        tap(register, R.id.view);
        assertTrue(register.urlDialog.isShowing());

        // Built from the test server's base URL, so requests to the new address still reach the
        // same server.
        String address = ParkTestApplication.server().baseUrl() + "api/client";
        ((EditText) register.urlDialog.findViewById(R.id.etUrl)).setText(" " + address + " ");
        register.urlDialog.findViewById(R.id.tvOk).performClick();
        assertTrue(!register.urlDialog.isShowing());
        assertEquals(address, Constants.serviceUrl);
        assertEquals(address, SpUtil.getString2("LOCAL_SERVICES"));

        type(register, R.id.et_account, "13800138004");
        tap(register, R.id.tv_get_verifycode);
        waitForToast("已发送验证码");
    }

    @Test
    public void theAgreementLinkOpensTheWebPageScreen() {
        RegisterActivity register = registerScreen();
        tap(register, R.id.tv_agree_deal);
        BaseX5WebViewActivity web = Robolectric.buildActivity(BaseX5WebViewActivity.class,
                started(register, BaseX5WebViewActivity.class)).setup().get();
        assertTrue(visibleTexts(web).contains("用户协议"));
    }

    /**
     * MainActivity replaces the UserInfoManager value at start, and the Mine tab at page 3 shows
     * the name and phone. The stored name and token stay as they were and no screen is started.
     * Posting REFRESH_USERINFO then loads the profile again.
     */
    @Test
    public void homeLoadsTheProfileAtStartAndOnRefresh() {
        Intent home = quickLogin(R.id.btn_4);
        String token = SpUtil.getString2("USER_TOKEN");
        UserInfo before = UserInfoManager.getUserInfo().getValue();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Waits on object identity rather than contents, since a reload with the same data still
        // gives a new object.
        waitUntil("profile", () -> UserInfoManager.getUserInfo().getValue() != before);
        main.viewPager.setCurrentItem(3);
        waitUntil("the Mine tab shows the user", () -> visibleTexts(main).contains("王五")
                && visibleTexts(main).contains("13800138003"));
        // stored without the skip flag: profile kept, same token, no new screen
        assertEquals("王五", SpUtil.getString2("USER_NAME"));
        assertEquals(token, SpUtil.getString2("USER_TOKEN"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        UserInfo loaded = UserInfoManager.getUserInfo().getValue();
        LiveEventBus.get("REFRESH_USERINFO").post(true);
        waitUntil("reloaded profile", () -> UserInfoManager.getUserInfo().getValue() != loaded);
        assertNotSame(loaded, UserInfoManager.getUserInfo().getValue());
    }

    /**
     * After a stop and restart of MainActivity, a refresh with the token set to stale must close
     * it. It must then open the register screen with isToLogin true and the login flag cleared. A
     * later 401 must open no second register screen.
     */
    @Test
    public void aStaleTokenSendsTheUserBackToTheSmsLoginOnceWithTheLoginCleared() {
        Intent home = quickLogin(R.id.btn_3);
        // back from another screen once: the screen still answers a 401 only once
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup()
                .pause().stop().restart().start().resume().get();
        SpUtil.putString("USER_TOKEN", "stale");
        main.homePageFragment.onRefresh();
        waitUntil("relogin", main::isFinishing);
        assertTrue(started(main, RegisterActivity.class).getBooleanExtra("isToLogin", false));
        assertFalse(SpUtil.getBoolean2(main, "IS_USER_LOGINED"));
        // a 401 that arrives after the logout opens no second login screen
        TextView marquee = main.homePageFragment.tvMessage;
        // Waits until the refresh's own message reply has set the marquee; clearing the text
        // afterwards lets the next wait see only the reply to loadMessages.
        waitUntil("the pull's message reply", () -> "当前暂无新消息".contentEquals(marquee.getText()));
        marquee.setText("");
        main.homePageFragment.loadMessages();
        waitUntil("a late 401", () -> "当前暂无新消息".contentEquals(marquee.getText()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Logout from the Mine tab must close MainActivity, open the register screen with isToLogin
     * true and clear the login flag, token and account. That register screen then stays open.
     */
    @Test
    public void logoutFromTheMineTabReturnsToTheSmsLoginWithTheLoginCleared() {
        Intent home = quickLogin(R.id.btn_5);
        UserInfo before = UserInfoManager.getUserInfo().getValue();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        waitUntil("profile", () -> UserInfoManager.getUserInfo().getValue() != before);
        RecyclerView tiles = main.findViewById(R.id.rv_common_service);
        waitUntil("the home page's first load", () -> tiles.getAdapter().getItemCount() > 0);
        main.viewPager.setCurrentItem(3);
        // idle runs all main-thread work queued so far, here the page switch and, after the click,
        // the logout, before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        main.mineFragment.getView().findViewById(R.id.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        Intent next = started(main, RegisterActivity.class);
        assertTrue(next.getBooleanExtra("isToLogin", false));
        assertFalse(SpUtil.getBoolean2(main, "IS_USER_LOGINED"));
        assertEquals("", SpUtil.getString2("USER_TOKEN"));
        assertEquals("", SpUtil.getString2("USER_ACCOUNT"));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertFalse(register.isFinishing());
    }
}
