package com.allatro.wuye;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.api.WuyeApi;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.usul.User;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.main.MainTabFragments;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.cylenex.architecture.utils.SpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in on the port of the api_base_url setting for
 * each test, nobody logged in, and the helpers the tests share: log in, wait for answers, taps,
 * rows, and what the server now holds.
 */
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife ignores taps until the main looper re-enables them after a tap; a test that
        // ended right after one would leave them ignored for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = BackendServer.start(Uri.parse(url).getPort());
        AppSession.authToken = null;
        AppSession.currentUser = null;
        MeFragment.userInfo = null;
        MainTabFragments.clearInstance();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    // ------------------------------------------------------------------ the user

    /**
     * Logs in by SMS code as the login screen does (both tokens stored, the user in the session)
     * and loads the user as the "me" tab does; returns the token.
     */
    protected String login(String phone) {
        User user = signIn(phone);
        SpUtils.getInstance().putString("token", user.getData().getToken());
        SpUtils.getInstance().putString("refresh_token", user.getData().getRefresh_token());
        AppSession.currentUser = user;
        AppSession.authToken = user.getData().getToken();
        MeFragment.userInfo = ApiClient.getInstance().getApi().getUserInfo().blockingFirst();
        return AppSession.authToken;
    }

    /** A token of another user of the test; the session stays as it is. */
    protected String token(String phone) {
        return signIn(phone).getData().getToken();
    }

    private User signIn(String phone) {
        WuyeApi api = ApiClient.getInstance().getApi();
        api.requestVerifyCode(json("{\"phone\":\"" + phone + "\"}")).blockingFirst();
        return api.loginByPhone(json("{\"phone\":\"" + phone + "\",\"verifycode\":\"" + server.lastCode(phone) + "\"}")).blockingFirst();
    }

    private static RequestBody json(String s) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
    }

    /** A call to the backend stand-in, as a check of what it now holds: the data of its answer. */
    protected JsonElement call(String method, String path, String token, String json) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path);
        if (token != null) b.header("token", token);
        b.method(method, method.equals("GET") ? null : json(json == null ? "" : json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 0, o.get("code").getAsInt());
            return o.get("data");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Adds a row to a table of the stand-in, for rows that it has no route to make. */
    protected void insert(String table, String json) {
        try {
            Method insert = BackendServer.class.getDeclaredMethod("insert", String.class, JsonObject.class);
            insert.setAccessible(true);
            insert.invoke(server, table, JsonParser.parseString(json));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The same with the logged-in user's token. */
    protected JsonElement call(String method, String path) {
        return call(method, path, AppSession.authToken, null);
    }

    /** Runs a step with the backend down, as with the network off; then starts it again on its port. */
    protected void withTheServerDown(Runnable step) {
        int port = server.port();
        server.stop();
        try {
            step.run();
        } finally {
            server = BackendServer.start(port);
        }
    }

    // ------------------------------------------------------------------ waits

    /**
     * Runs the main looper until done holds, as the answers of the backend come in; returns as
     * soon as it holds, fails after a minute.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Like waitFor, but lets the clock run too (delayed posts, animations). */
    protected static void settle(BooleanSupplier done) {
        waitFor(() -> {
            idle();
            return done.getAsBoolean();
        });
    }

    /** Runs the main looper with its clock moving (layout passes, delayed posts). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Runs a step with the app's requests made on this thread, so that their answers are in when
     * it returns: for a step whose answer shows nothing, or that should send nothing.
     */
    protected static void answered(Runnable step) {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            step.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has handed a payment request to the WeChat SDK (which logs it). */
    protected static void waitForWechatPay() {
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
    }

    /** Runs the clock until the refresh layout is back at rest. */
    protected static void rest(SmartRefreshLayout refresh) {
        settle(() -> refresh.getState() == RefreshState.None);
    }

    /** Pulls up for the next page until the list has n rows (a pull the widget drops is made again). */
    protected static void loadMore(SmartRefreshLayout refresh, RecyclerView rv, int n) {
        settle(() -> {
            if (rows(rv) != n && refresh.getState() == RefreshState.None) refresh.autoLoadMore();
            return rows(rv) == n;
        });
        rest(refresh);
    }

    /** Pulls down until the refresh has run and the header is back at rest (a dropped pull is made again). */
    protected static void pullDown(SmartRefreshLayout refresh) {
        boolean[] ran = {false};
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                ran[0] |= newState == RefreshState.Refreshing;
            }
        });
        settle(() -> {
            if (!ran[0] && refresh.getState() == RefreshState.None) refresh.autoRefresh();
            return ran[0] && refresh.getState() == RefreshState.None;
        });
    }

    /**
     * A pull to refresh with the backend down, once the list is at rest: the header comes back to
     * rest (this times out if it keeps spinning) and the list keeps its rows.
     */
    protected void failedRefreshKeepsTheRows(SmartRefreshLayout refresh, RecyclerView rv) {
        rest(refresh);
        int n = rows(rv);
        withTheServerDown(() -> pullDown(refresh));
        assertEquals(n, rows(rv));
    }

    // ------------------------------------------------------------------ screens

    /** A tap, then the main looper runs, as between two taps of a user. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen to start others from, as the app's screens do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the screen the last click on from asked for, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tab of the main screen: 0 home, 1 services, 2 list, 3 me. */
    protected static Fragment tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The row view at an adapter position, once the list, laid out tall, has it. */
    protected static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder[] holder = {null};
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            return (holder[0] = rv.findViewHolderForAdapterPosition(position)) != null;
        });
        return holder[0].itemView;
    }

    protected static String listTexts(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(rv); i++) out.append(texts(row(rv, i)));
        return out.toString();
    }

    /** The texts of an order row's shown buttons, left to right. */
    protected static List<String> buttons(View row) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tv_left_btn, R.id.tv_right_btn}) {
            TextView b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE) out.add(b.getText().toString());
        }
        return out;
    }

    /** The texts of the shown TextViews under root, one a line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
