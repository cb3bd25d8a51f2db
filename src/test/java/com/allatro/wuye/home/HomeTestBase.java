package com.allatro.wuye.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.ui.main.MainActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home-area tests: start the main screen, its home header, started screens. */
abstract class HomeTestBase extends AppTest {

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
        // the layout already says 选择小区; the hot products come with the page
        waitFor(() -> rows((RecyclerView) header(main).findViewById(R.id.ry_hot)) > 0);
        return main;
    }

    static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
    }

    static View find(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("no view " + id, v != null);
        return v;
    }
}
