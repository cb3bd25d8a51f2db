/*
 * Exercises the system-settings screen and the screens it opens under Robolectric, building each
 * activity with Robolectric.buildActivity and checking drawables, dialogs, toasts and recorded
 * intents. The @Before hook clears UpdateAppUtils's static application and initializes it again,
 * so each update check is tied to the current test's Application. The update test first meets an
 * older installed version and gets the new-version dialog, then raises the package's versionName
 * to the offered 2.0.0 and gets the up-to-date toast instead.
 */
package com.allatro.wuye.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.ui.settings.AboutActivity;
import com.allatro.wuye.ui.settings.FeedBackActivity;
import com.allatro.wuye.ui.settings.SysetemSettingsActivity;
import com.allatro.wuye.ui.web.WebActivity;
import com.cylenex.architecture.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import update.UpdateAppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * System settings: the stored switch, the update check, about, feedback and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Before
    public void freshUpdateCheck() {
        // the update stand-in follows the activities of the first Application it is given; each
        // test runs a new one
        ReflectionHelpers.setStaticField(UpdateAppUtils.class, "application", null);
        UpdateAppUtils.init(RuntimeEnvironment.getApplication());
    }

    private static SysetemSettingsActivity settings() {
        return Robolectric.buildActivity(SysetemSettingsActivity.class).setup().get();
    }

    /**
     * Returns the resource id the switch's background was created from, read through the shadow
     * drawable; ic_close means off and ic_open on.
     */
    private static int icon(SysetemSettingsActivity s) {
        return shadowOf(s.findViewById(R.id.iv_default).getBackground()).getCreatedFromResId();
    }

    @Test
    public void defaultSwitchIsStoredAndShownAgain() {
        SysetemSettingsActivity s = settings();
        assertEquals(R.drawable.ic_close, icon(s));
        click(s.findViewById(R.id.iv_default));
        assertEquals(R.drawable.ic_open, icon(s));
        assertTrue(SpUtils.getInstance().getBoolean("isDefault"));
        // A newly built settings screen reads the stored flag back through SpUtils, so the switch
        // shows on again.
        assertEquals(R.drawable.ic_open, icon(settings()));
    }

    @Test
    public void checkUpdateShowsTheUpdateDialogForAnOlderVersionAndAToastForTheLatest() {
        SysetemSettingsActivity s = settings();
        click(s.findViewById(R.id.lly_update));
        // The check runs asynchronously; the dialog appears only after the version answer arrives.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 2.0.0", shadowOf(dialog).getTitle().toString());
        String text = shadowOf(dialog).getMessage().toString();
        assertTrue(text, text.startsWith("新增邻里互动话题分类物业缴费支持按月份查询修复若干已知问题"));
        assertTrue(text, text.contains("https://download.example.com/app-2.0.0.apk"));

        // With the installed versionName equal to the offered 2.0.0 no update is reported;
        // resetting ShadowAlertDialog first lets the later null check prove that no new dialog was
        // shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.allatro.wuye").versionName = "2.0.0";
        ShadowAlertDialog.reset();
        click(s.findViewById(R.id.lly_update));
        waitFor(() -> "您当前是最新版本".equals(toast()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutFeedbackAndAgreementLinksOpenTheirScreens() {
        SysetemSettingsActivity s = settings();
        click(s.findViewById(R.id.lly_about));
        Intent about = shadowOf(s).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about screen prefixes the installed version with "v "; here it is the package's
        // 1.0.0, since this test doesn't change it.
        assertEquals("v 1.0.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());

        click(s.findViewById(R.id.lly_feedback));
        Intent feedback = shadowOf(s).getNextStartedActivity();
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class, feedback).setup().get();
        click(f.findViewById(R.id.tv_right_btn));
        // The right title button toasts 反馈 and closes the feedback screen.
        assertEquals("反馈", toast());
        assertTrue(f.isFinishing());

        click(s.findViewById(R.id.lly_yinsi));
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity w = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("隐私政策", ((TextView) w.findViewById(R.id.tv_main_center_text)).getText().toString());
        // The privacy link hands its title and URL to WebActivity through the intent; the shadow
        // WebView records the last URL it was told to load.
        assertEquals("https://app.example/asserts/privacy-policy.html", shadowOf((WebView) w.findViewById(R.id.wb)).getLastLoadedUrl());
        click(w.findViewById(R.id.iv_back));
        assertTrue(w.isFinishing());
        // Back closes only the web screen; settings stays open beneath it.
        assertFalse(s.isFinishing());
    }
}
