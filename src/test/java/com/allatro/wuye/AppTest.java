package com.allatro.wuye;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.ui.main.MainTabFragments;
import com.allatro.wuye.ui.main.me.MeFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in on the port of the api_base_url setting for
 * each test, nobody logged in, and helpers that let answers reach the main thread.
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

    /** Runs the main looper until done holds, as the answers of the backend come in. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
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
