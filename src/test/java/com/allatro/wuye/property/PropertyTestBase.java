package com.allatro.wuye.property;

import android.app.Activity;

import com.allatro.wuye.AppTest;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.BackendServer;

/** Helpers of the property tests: the stand-in's bills, and screens started as the app starts them. */
abstract class PropertyTestBase extends AppTest {
    static final String OWNER = "13800000001";
    static final String NO_HOUSE = "13800000003";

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
        Activity from = host();
        start.accept(from);
        return next(from, type);
    }
}
