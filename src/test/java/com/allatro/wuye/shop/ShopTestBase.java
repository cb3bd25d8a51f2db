package com.allatro.wuye.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.ServerDetailAdapter;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests: the user's orders at the server, start screens, the product detail. */
abstract class ShopTestBase extends AppTest {
    static final String USER = "13800000001";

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
