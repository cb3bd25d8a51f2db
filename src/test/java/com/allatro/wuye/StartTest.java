/*
 * Drives the app from its manifest launcher: it builds the launcher activity from the package's
 * launch intent, checks the consent text, taps agree and follows the started intent into the main
 * screen. It then taps each of the four tab rows and checks that only the matching tab fragment is
 * visible and only its label has the primary colour. The show helper prints each screen's visible
 * texts and renders its decor view into a PNG, with native graphics so that drawing gives real
 * pixels.
 */
package com.allatro.wuye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allatro.wuye.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher of the manifest shows the consent, agree opens the four-tab main
 * screen, and each tab shows its page. Also the README's start command: it prints the texts on
 * each screen and writes target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsConsentAndAgreeOpensMainWithFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.allatro.wuye");
        // The launcher class is read from the resolved launch intent rather than named, so the
        // test follows whatever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity privacy = Robolectric.buildActivity(launcher, launch).setup().get();
        show(privacy, "consent");
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().toString().contains("用户协议"));

        privacy.findViewById(R.id.btn_bind).performClick();
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> tab(main, 0).isVisible());
        int[] rows = {R.id.lly_home, R.id.lly_app, R.id.lly_list, R.id.lly_me};
        int[] labels = {R.id.tv_home, R.id.tv_app, R.id.tv_list, R.id.tv_me};
        int selected = ContextCompat.getColor(main, R.color.colorPrimary);
        // Tabs are visited from last to first, so the first tap already moves away from the home
        // tab shown at start; each pass checks every tab, so a stale visibility or colour on any
        // other tab fails.
        for (int i = rows.length - 1; i >= 0; i--) {
            main.findViewById(rows[i]).performClick();
            final int shown = i;
            waitFor(() -> tab(main, shown).isVisible());
            for (int j = 0; j < rows.length; j++) {
                assertEquals(j == i, tab(main, j).isVisible());
                assertEquals(j == i, ((TextView) main.findViewById(labels[j])).getCurrentTextColor() == selected);
            }
        }
        show(main, "main");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts(root));
        // The bitmap takes the decor view's laid-out size; createBitmap throws on a zero width or
        // height, so the screen must have been laid out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
