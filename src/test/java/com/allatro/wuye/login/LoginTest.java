/*
 * Drives the login screens end to end under Robolectric: SMS-code login, WeChat login with phone
 * binding, the periodic token refresh on the main screen, and the WeChat pay callback. Screens are
 * opened through open(), which records every controller in screens, and nextStarted() later
 * destroys the ones that have finished. Login results are checked in three places: the persisted
 * "token" and "refresh_token" values in SpUtils, the in-memory AppSession fields, and the user
 * info the API returns. Tests that log in again first clear that state, so a later login cannot
 * ride on an earlier session.
 */
package com.allatro.wuye.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.login.bind.BindActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.wxapi.WXEntryActivity;
import com.allatro.wuye.wxapi.WXPayEntryActivity;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.SpUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login by SMS code, WeChat login with phone binding, the token refresh, and the WeChat pay
 * result, as the user runs them against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Every controller opened through open(), kept so that nextStarted() can destroy finished
     * screens; screens built with Robolectric.buildActivity directly are not in it and must be
     * destroyed by hand.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume before it is returned, and its
     * controller is recorded for nextStarted().
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    private LoginActivity login() {
        // A null intent opens the screen the way a launcher start would, with no extras.
        return open(LoginActivity.class, null);
    }

    /**
     * Sets the text in one call rather than as keystrokes, so the screen sees only the final
     * value.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Screens a started since the last look (the permission requests left aside). */
    private static List<Intent> startedScreens(Activity a) {
        // Draining getNextStartedActivity() until it returns null empties the shadow's queue. A
        // second call therefore sees only screens started after this one.
        List<Intent> screens = new ArrayList<>();
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            // Intents with no component are implicit ones, such as permission requests, and are
            // dropped so that only real screen starts are counted.
            if (i.getComponent() != null) {
                screens.add(i);
            }
        }
        return screens;
    }

    /** The screen a starts next; finished screens are then destroyed, as the system does. */
    private Intent nextStarted(Activity a) {
        List<Intent> next = new ArrayList<>();
        // addAll returns true only when something new was found, and the !next.isEmpty() half
        // keeps the condition true once any screen has been collected. Screens gathered on an
        // earlier evaluation are never lost to a later evaluation that finds nothing.
        waitFor(() -> next.addAll(startedScreens(a)) || !next.isEmpty());
        for (ActivityController<?> c : screens) {
            // A screen that called finish() is not torn down by Robolectric on its own. Destroying
            // it here runs its destroy-time cleanup before the test goes on, as a device would.
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Only the first screen started is returned; any others were already taken off the queue
        // by startedScreens and are dropped.
        return next.get(0);
    }

    @Test
    public void getCodeChecksThePhoneThenCountsDownAndAFailedSendStopsIt() {
        LoginActivity a = login();
        TextView getCode = a.findViewById(R.id.tv_get_code);

        click(getCode);
        assertEquals("请输入手机号", toast());
        // Ten digits: the length check refuses it on the screen, and the assertNull below proves
        // no code was requested.
        type(a, R.id.et_phone, "1380000000");
        click(getCode);
        assertEquals("请输入正确手机号", toast());
        assertNull(server.lastCode("1380000000"));

        type(a, R.id.et_phone, "13800000001");
        click(getCode);
        waitFor(() -> server.lastCode("13800000001") != null && "验证码发送成功".equals(toast()));
        // Text ending in the seconds unit means the countdown has started, and the button stays
        // disabled while it runs.
        waitFor(() -> getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isEnabled());

        // 11 characters but no mobile number: the server refuses, the countdown stops
        LoginActivity b = login();
        TextView getCode2 = b.findViewById(R.id.tv_get_code);
        type(b, R.id.et_phone, "23800000001");
        click(getCode2);
        waitFor(() -> "验证码发送失败".equals(toast()));
        // Once the send fails, the label returns to its idle text and the button is enabled again.
        assertEquals("获取验证码", getCode2.getText().toString());
        assertTrue(getCode2.isEnabled());
    }

    @Test
    public void phoneLoginStoresBothTokensOpensMainWhoseMeTabKnowsTheUser() {
        LoginActivity a = login();
        type(a, R.id.et_phone, "13800000001");
        click(a.findViewById(R.id.tv_get_code));
        waitFor(() -> server.lastCode("13800000001") != null);

        String code = server.lastCode("13800000001");
        // Always a code that differs from the issued one: if the server sent "000000", "111111" is
        // typed, otherwise "000000".
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.btn_login));
        waitFor(() -> "登录失败".equals(toast()));
        // A rejected code starts no screen at all, so the login screen stays put.
        assertTrue(startedScreens(a).isEmpty());

        type(a, R.id.et_code, server.lastCode("13800000001"));
        click(a.findViewById(R.id.btn_login));
        Intent main = nextStarted(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Both tokens are persisted; the token refresh test later depends on exactly these two
        // keys.
        assertFalse(SpUtils.getInstance().getString("token").isEmpty());
        assertFalse(SpUtils.getInstance().getString("refresh_token").isEmpty());

        MainActivity m = open(MainActivity.class, main);
        // MeFragment.userInfo is a static field that is filled once the main screen loads the
        // user, so it can be checked without opening the tab.
        waitFor(() -> MeFragment.userInfo != null);
        assertEquals("13800000001", MeFragment.userInfo.getData().getPhone());
        click(m.findViewById(R.id.lly_me));
        // After the tab switch, the me tab shows the nickname the server holds for this phone.
        waitFor(() -> texts(m.getWindow().getDecorView()).contains("林晓雨"));
    }

    @Test
    public void weChatCodeOfABoundAccountLogsInAndAnUnboundOneIsBoundToAPhone() {
        LoginActivity a = login();
        click(a.findViewById(R.id.iv_wechat));
        // The WeChat app is not involved: its success answer is delivered straight to the entry
        // screen.
        answerWeChatAuth("wx-code-of-user1");
        Intent main = nextStarted(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(SpUtils.getInstance().getString("refresh_token").isEmpty());
        // The token that was persisted and the one held in memory must be the same value.
        assertEquals(SpUtils.getInstance().getString("token"), AppSession.authToken);

        // an account not bound yet goes to the bind screen with the server's cache key
        SpUtils.getInstance().putString("token", "");
        SpUtils.getInstance().putString("refresh_token", "");
        LoginActivity b = login();
        click(b.findViewById(R.id.iv_wechat));
        answerWeChatAuth("wx-code-new");
        Intent bind = nextStarted(b);
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen receives type 1 and a non-empty "opid" extra carrying the server's key
        // for the pending WeChat account.
        assertEquals(1, bind.getIntExtra("type", 0));
        assertFalse(bind.getStringExtra("opid").isEmpty());

        // The bind screen is opened with the exact intent the login screen built, extras included.
        BindActivity c = open(BindActivity.class, bind);
        // an empty or short phone is refused on the screen, and no bind is sent
        answered(() -> click(c.findViewById(R.id.btn_bind)));
        assertEquals("请输入手机号", toast());
        type(c, R.id.et_phone, "1380000000");
        answered(() -> click(c.findViewById(R.id.btn_bind)));
        assertEquals("请输入正确手机号", toast());
        type(c, R.id.et_phone, "13800000003");
        // The SMS code is requested for the new phone, and the issued code is typed before
        // binding.
        click(c.findViewById(R.id.tv_get_code));
        waitFor(() -> server.lastCode("13800000003") != null);
        type(c, R.id.et_code, server.lastCode("13800000003"));
        click(c.findViewById(R.id.btn_bind));
        Intent main2 = nextStarted(c);
        assertEquals(MainActivity.class.getName(), main2.getComponent().getClassName());
        assertFalse(SpUtils.getInstance().getString("refresh_token").isEmpty());
        // After binding, the session user is the phone that was just bound.
        assertEquals("13800000003", AppSession.currentUser.getData().getUser_info().getPhone());

        // the same WeChat account now logs straight in as the bound phone
        AppSession.authToken = null;
        LoginActivity d = login();
        // No tap on the WeChat icon is needed here; the auth answer alone drives the login screen.
        answerWeChatAuth("wx-code-new");
        nextStarted(d);
        // Asked directly through the API, the user is the bound phone, so this WeChat account now
        // maps to it.
        assertEquals("13800000003", ApiClient.getInstance().getApi().getUserInfo().blockingFirst().getData().getPhone());
    }

    @Test
    public void weChatLoginToABoundAccountDoesNotGoOnAsTheLastSessionsUser() {
        // Leaves a session for 13800000002 behind, so the check below catches any step that reuses
        // it.
        phoneLogin("13800000002");
        // then WeChat login to the account bound to 13800000001
        LoginActivity a = login();
        click(a.findViewById(R.id.iv_wechat));
        answerWeChatAuth("wx-code-of-user1");
        Intent main = nextStarted(a);
        // The refresh token as the WeChat login left it; opening the main screen refreshes it.
        String refresh = SpUtils.getInstance().getString("refresh_token");
        open(MainActivity.class, main);
        // The wait ends only after the refresh on start has replaced the token. The user info
        // below is then read with the refreshed session.
        waitFor(() -> !refresh.equals(SpUtils.getInstance().getString("refresh_token")));
        assertEquals("13800000001", ApiClient.getInstance().getApi().getUserInfo().blockingFirst().getData().getPhone());
    }

    /** Logs in by SMS code on the login screen, up to the main screen it starts. */
    private void phoneLogin(String phone) {
        LoginActivity a = login();
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.tv_get_code));
        waitFor(() -> server.lastCode(phone) != null);
        type(a, R.id.et_code, server.lastCode(phone));
        click(a.findViewById(R.id.btn_login));
        nextStarted(a);
    }

    /** WeChat answering the auth request: its result reaches WXEntryActivity. */
    private void answerWeChatAuth(String code) {
        // The entry activity is set up first so that onResp runs on a live screen, as it would
        // when WeChat returns to the app.
        WXEntryActivity entry = open(WXEntryActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        // Zero is the WeChat SDK's success code.
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        // The entry screen must close itself after handing on the result.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void tokenRefreshOnStartAndEveryTenMinutesReadsWhatLoginWrote() {
        // a login of an earlier run of the app: only the stored tokens are left
        phoneLogin("13800000002");
        // Only the persisted tokens are kept; clearing both session fields below leaves the main
        // screen nothing else to start from.
        String refresh0 = SpUtils.getInstance().getString("refresh_token");
        AppSession.currentUser = null;
        AppSession.authToken = null;

        // Built directly, so it is not tracked in screens and is destroyed by hand at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The refresh on start must replace the stored refresh token and copy the new access token
        // into AppSession.
        waitFor(() -> !refresh0.equals(SpUtils.getInstance().getString("refresh_token")));
        String refresh1 = SpUtils.getInstance().getString("refresh_token");
        assertEquals(SpUtils.getInstance().getString("token"), AppSession.authToken);
        waitFor(() -> MeFragment.userInfo != null);
        assertEquals("13800000002", MeFragment.userInfo.getData().getPhone());

        // Advances the main looper's clock by ten minutes, which runs whatever the main screen
        // scheduled for that interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> !refresh1.equals(SpUtils.getInstance().getString("refresh_token")));
        assertEquals(SpUtils.getInstance().getString("token"), AppSession.authToken);
        assertEquals("13800000002", ApiClient.getInstance().getApi().getUserInfo().blockingFirst().getData().getPhone());

        // a closed main screen refreshes no more
        main.pause().stop().destroy();
        String refresh2 = SpUtils.getInstance().getString("refresh_token");
        answered(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10)));
        assertEquals(refresh2, SpUtils.getInstance().getString("refresh_token"));
    }

    @Test
    public void weChatPayResultPostsSuccessOnTheBusAndShowsFailures() {
        List<Bus> heard = new ArrayList<>();
        // Collects every Bus event posted while the pay screens answer; it is disposed at the end
        // so that the singleton bus keeps no subscriber after this test.
        Disposable d = EventBus.getInstance().toObservable(Bus.class).subscribe(heard::add);
        WXPayEntryActivity ok = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        ok.onResp(pay(0));
        assertEquals(1, heard.size());
        // A successful payment posts exactly one event, of type 2.
        assertEquals(2, heard.get(0).getType());

        // -1 is the WeChat SDK's general error and -2 is the user cancelling. Both show the
        // failure text, with different toasts.
        for (int err : new int[]{-1, -2}) {
            WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            failed.onResp(pay(err));
            assertEquals("支付失败！", ((TextView) failed.findViewById(R.id.wxpay_text)).getText().toString());
            assertEquals(err == -1 ? "支付失败" : "支付取消", toast());
        }
        // Still a single event: failed or cancelled payments post nothing on the bus.
        assertEquals(1, heard.size());
        d.dispose();
    }

    /**
     * Only errCode is set, which is the one field the pay callback is checked against here.
     */
    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }
}
