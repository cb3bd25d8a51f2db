package com.allatro.wuye.property;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.api.WuyeApi;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.usul.User;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.cylenex.architecture.utils.SpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.BackendServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the property tests: log in as the login screen and the "me" tab do, start screens, rows. */
abstract class PropertyTestBase extends AppTest {
    static final String OWNER = "13800000001";
    static final String NO_HOUSE = "13800000003";

    /** Logs in by SMS code, stores the tokens as LoginPresenter does and loads the user as MeFragment does. */
    void login(String phone) {
        WuyeApi api = ApiClient.getInstance().getApi();
        api.requestVerifyCode(json("{\"phone\":\"" + phone + "\"}")).blockingFirst();
        User user = api.loginByPhone(json("{\"phone\":\"" + phone + "\",\"verifycode\":\"" + server.lastCode(phone) + "\"}")).blockingFirst();
        SpUtils.getInstance().putString("token", user.getData().getToken());
        SpUtils.getInstance().putString("refresh_token", user.getData().getRefresh_token());
        AppSession.authToken = user.getData().getToken();
        MeFragment.userInfo = api.getUserInfo().blockingFirst();
    }

    static RequestBody json(String s) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
    }

    /** What the server now holds, asked with the logged-in user's token. */
    JsonElement call(String method, String path) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).header("token", AppSession.authToken);
        b.method(method, method.equals("GET") ? null : json(""));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 0, o.get("code").getAsInt());
            return o.get("data");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The bills the backend stand-in holds (it has no route to add or re-date bills): the test's
     * own change, made while holding the server's lock.
     */
    @SuppressWarnings("unchecked")
    void changeBills(Consumer<List<JsonObject>> change) throws Exception {
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        synchronized (server) {
            change.accept(((Map<String, List<JsonObject>>) db.get(server)).get("bills"));
        }
    }

    /** Runs a screen's own start(context, ...) from another screen and builds the screen it asked for. */
    static <T extends Activity> T open(Consumer<android.content.Context> start, Class<T> type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(from);
        return next(from, type);
    }

    /** Builds the screen the last click on from asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Lays the list out and gives the row view at an adapter position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    static String listTexts(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(rv); i++) out.append(texts(row(rv, i)));
        return out.toString();
    }
}
