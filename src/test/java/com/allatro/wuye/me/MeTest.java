/*
 * Exercises the main screen's "me" tab and the profile edit screen it leads to. The tab is checked
 * once signed out, where it offers login, and once signed in, where each entry starts its own
 * screen. On the profile screen, the avatar is chosen through the image selector's result,
 * uploaded, and stored as a URL; sex comes from a popup and the birthday from a date dialog.
 * Saving is then verified against what the API returns for the user.
 */
package com.allatro.wuye.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.ui.coupon.CouponActivity;
import com.allatro.wuye.ui.customer.CustomerActivity;
import com.allatro.wuye.ui.history.HistoryActivity;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.main.me.order.MyOrderActivity;
import com.allatro.wuye.ui.main.me.setting.SettingActivity;
import com.allatro.wuye.ui.myshop.MyShopActivity;
import com.allatro.wuye.ui.settings.SysetemSettingsActivity;
import com.qx.pv.lib.kuaixun.KuaiXunImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab and the profile edit screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTest {

    /**
     * The controller is returned rather than the activity so that a caller can destroy the screen
     * once it is done with it.
     */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.lly_me));
        return main;
    }

    /**
     * Skips implicit intents, such as permission requests, until it reaches one naming a screen.
     * The click must start such a screen, or the loop runs out of intents.
     */
    private static String started(Activity from, int clicked) {
        click(from.findViewById(clicked));
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void meTabShowsTheUserOrALoginEntryAndStartsTheUsersScreens() {
        ActivityController<MainActivity> out = meTab();
        // Signed out, the user row shows the login entry, and tapping it opens the login screen.
        waitFor(() -> texts(out.get().getWindow().getDecorView()).contains("登录 / 注册"));
        assertEquals(LoginActivity.class.getName(), started(out.get(), R.id.lly_user));
        // Destroying the signed-out screen before logging in keeps its tab from lingering beside
        // the new one.
        out.pause().stop().destroy();

        login("13800000002");
        MainActivity main = meTab().get();
        // Signed in, the tab shows the user's nickname, and the same user row now opens the
        // profile screen.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("周明远"));
        assertEquals(SettingActivity.class.getName(), started(main, R.id.lly_user));
        click(main.findViewById(R.id.tv_order_pay));
        // Read directly instead of through started(), because the intent's "position" extra is
        // checked too.
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The pay entry opens the order list with position 2.
        assertEquals(2, orders.getIntExtra("position", -1));
        assertEquals(CouponActivity.class.getName(), started(main, R.id.tv_coupon));
        assertEquals(HistoryActivity.class.getName(), started(main, R.id.tv_history));
        assertEquals(CustomerActivity.class.getName(), started(main, R.id.tv_customer));
        assertEquals(MyShopActivity.class.getName(), started(main, R.id.tv_my_shop));
        assertEquals(SysetemSettingsActivity.class.getName(), started(main, R.id.tv_system_settings));
    }

    @Test
    public void profileEditUploadsTheAvatarAndSavesNicknameSexAndBirthday() throws Exception {
        login("13800000001");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The form is filled from the logged-in user, before any edit.
        assertEquals("林晓雨", ((EditText) s.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals("13800000001", ((TextView) s.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("女", ((TextView) s.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("1990-01-01", ((TextView) s.findViewById(R.id.tv_brithday)).getText().toString());

        // the avatar: the image selector answers with the chosen file, which is uploaded
        click(s.findViewById(R.id.iv_head));
        // The avatar tap starts the image selector for a result; its intent is kept so that the
        // result can be delivered against it.
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(KuaiXunImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        // with nothing picked its 完成 can't be tapped
        assertFalse(Robolectric.buildActivity(KuaiXunImageActivity.class, pick.intent).setup().get().findViewById(R.id.tv_send).isEnabled());
        File photo = File.createTempFile("face", ".png");
        // The first four bytes of the PNG signature, enough to make a non-empty picture file to
        // upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Hands back a result in the selector's own shape: a string list of paths under
        // "outputList".
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("outputList", chosen));
        // The cast picks String.valueOf(Object), so a field that is still null gives "null" and
        // the condition stays false until the upload has stored the URL.
        waitFor(() -> String.valueOf((Object) ReflectionHelpers.getField(s, "avatarUrl")).startsWith(server.baseUrl() + "uploads/"));

        // sex through the popup, birthday through the picker (it opens on 1990-07-15)
        click(s.findViewById(R.id.tv_sex));
        PopupWindow sex = popup();
        click(sex.getContentView().findViewById(R.id.tv_male));
        // The male choice shows its label at once, and the save below sends it as gender 1.
        assertEquals("男", ((TextView) s.findViewById(R.id.tv_sex)).getText().toString());
        click(s.findViewById(R.id.tv_brithday));
        // Confirming without moving the picker keeps the date it opened on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("1990-07-15", ((TextView) s.findViewById(R.id.tv_brithday)).getText().toString());

        // an empty nickname is refused
        ((EditText) s.findViewById(R.id.et_nickname)).setText("");
        click(s.findViewById(R.id.tv_save));
        // An empty nickname makes the save fail, and the screen stays open.
        waitFor(() -> "保存失败".equals(toast()));
        assertFalse(s.isFinishing());

        ((EditText) s.findViewById(R.id.et_nickname)).setText("晓雨");
        click(s.findViewById(R.id.tv_save));
        waitFor(() -> "保存成功".equals(toast()));
        // A successful save closes the screen.
        assertTrue(s.isFinishing());
        // Read back through the API, so each field is checked as the server stored it rather than
        // as the form shows it.
        UserInfo saved = ApiClient.getInstance().getApi().getUserInfo().blockingFirst();
        assertEquals("晓雨", saved.getData().getNickname());
        assertEquals(1, saved.getData().getGender());
        assertEquals("1990-07-15", saved.getData().getBirthday());
        assertTrue(saved.getData().getAvatar().startsWith(server.baseUrl() + "uploads/"));
    }
}
