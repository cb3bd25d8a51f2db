package com.allatro.wuye.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.api.WuyeApi;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.usul.User;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.ui.main.MainActivity;
import com.cylenex.architecture.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home-area tests: login as the login screen does, start screens, rows. */
abstract class HomeTestBase extends AppTest {

    /** Logs in by SMS code as LoginPresenter does and stores the tokens the same way. */
    void login(String phone) {
        WuyeApi api = ApiClient.getInstance().getApi();
        api.requestVerifyCode(json("{\"phone\":\"" + phone + "\"}")).blockingFirst();
        User user = api.loginByPhone(json("{\"phone\":\"" + phone + "\",\"verifycode\":\"" + server.lastCode(phone) + "\"}")).blockingFirst();
        SpUtils.getInstance().putString("token", user.getData().getToken());
        SpUtils.getInstance().putString("refresh_token", user.getData().getRefresh_token());
        AppSession.authToken = user.getData().getToken();
    }

    static RequestBody json(String s) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
    }

    /** Like waitFor, but lets the clock run (delayed posts, animations). */
    static void settle(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tab(main, 0) != null && tab(main, 0).isVisible());
        return main;
    }

    /** The home tab's header (banner, marquee, shortcuts, grids), once the page has loaded. */
    static View header(MainActivity main) {
        return row((RecyclerView) tab(main, 0).getView().findViewById(R.id.rv_data), 0);
    }

    static MainActivity mainLoaded() {
        MainActivity main = startMain();
        waitFor(() -> ((TextView) header(main).findViewById(R.id.tv_address_name)).getText().length() > 0);
        return main;
    }

    /** Runs the clock until the refresh layout is back at rest. */
    static void rest(SmartRefreshLayout refresh) {
        settle(() -> refresh.getState() == RefreshState.None);
    }

    /** Pulls up for the next page until the list has n rows (a pull the widget drops is made again). */
    static void loadMore(SmartRefreshLayout refresh, RecyclerView rv, int n) {
        settle(() -> {
            if (rows(rv) != n && refresh.getState() == RefreshState.None) refresh.autoLoadMore();
            return rows(rv) == n;
        });
        rest(refresh);
    }

    /** Pulls down until the refresh has run and the header is back at rest (a dropped pull is made again). */
    static void pullDown(SmartRefreshLayout refresh) {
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

    static Fragment tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    /** Starts the screen the last click asked for, asserting its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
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

    static View find(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("no view " + id, v != null);
        return v;
    }
}
