package com.allatro.wuye.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.widget.TextView;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.ServerDetailAdapter;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;
import org.robolectric.shadows.ShadowDialog;
import com.allatro.wuye.AppTest;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.cylenex.architecture.utils.SpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests: log in as the login screen stores it, start screens, rows, popups. */
abstract class ShopTestBase extends AppTest {
    static final String USER = "13800000001";

    /** Logs in by SMS code and stores the tokens as the login screen does; returns the token. */
    String login(String phone) {
        String token = token(phone);
        SpUtils.getInstance().putString("token", token);
        AppSession.authToken = token;
        return token;
    }

    String token(String phone) {
        call("POST", "phone/loginregister/verifycode", null, "{\"phone\":\"" + phone + "\"}");
        return call("POST", "userphone/loginregister", null, "{\"phone\":\"" + phone + "\",\"verifycode\":\""
                + server.lastCode(phone) + "\"}").getAsJsonObject().get("token").getAsString();
    }

    /** A call to the backend stand-in, as a check of what it now holds. */
    JsonElement call(String method, String path, String token, String json) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path);
        if (token != null) b.header("token", token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json == null ? "" : json);
        b.method(method, method.equals("GET") ? null : body);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 0, o.get("code").getAsInt());
            return o.get("data");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The user's order id as the server holds it. */
    JsonObject order(String token, int id) {
        for (JsonElement e : call("GET", "order/list?page=1&size=100", token, null).getAsJsonObject().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    /** The user's newest order, once the user has total orders. */
    JsonObject newestOrder(String token, int total) {
        waitFor(() -> call("GET", "order/list?page=1&size=1", token, null).getAsJsonObject().get("total").getAsInt() == total);
        return call("GET", "order/list?page=1&size=1", token, null).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** Builds the activity the app started last, checking its class. */
    static <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** A screen to start others from, as the app's screens do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper with its clock moving (layout passes, delayed posts). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void settle(BooleanSupplier done) {
        waitFor(() -> {
            idle();
            return done.getAsBoolean();
        });
    }

    /** The shown row at an adapter position. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Lets answers in flight arrive (real time), then runs the main looper. */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static ServerDetailActivity openDetail(int id) {
        ServerDetailActivity.start(host(), id);
        ServerDetailActivity detail = started(ServerDetailActivity.class);
        waitFor(() -> ((TextView) header(detail).findViewById(R.id.tv_name)).getText().length() > 0);
        return detail;
    }

    static View header(ServerDetailActivity detail) {
        return ((ServerDetailAdapter) ((RecyclerView) detail.findViewById(R.id.rcy_data)).getAdapter()).getHeaderLayout();
    }

    /** Opens the time picker from the sheet and confirms the time it offers. */
    static void pickTime(ServerDetailActivity detail, View sheet) {
        sheet.findViewById(R.id.tv_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(((TextView) sheet.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }
}
