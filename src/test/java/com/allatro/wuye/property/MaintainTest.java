/*
 * Covers filing a repair report: the screen shows the user's house and hotline, photos come back
 * from the media picker, and submitting uploads them and files the report. pickPhotos taps the
 * grid's last cell, checks that the picker started with a limit of 3, and feeds the chosen files
 * back through the Robolectric activity shadow. photo() writes bytes to a temp file and submit()
 * enters the content and taps send. Results are checked through toasts, the progress dialog,
 * whether the screen finishes, and the newest entry of affair/list.
 */
package com.allatro.wuye.property;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.allatro.wuye.R;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.maintain.MaintainActivity;
import com.google.gson.JsonObject;
import com.qx.pv.lib.model.PVMedia;
import com.qx.pv.lib.view.PVPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reporting a repair (home "报事报修"): the user's house and hotline, the content, up to 3 photos
 * from the media picker, uploaded and sent with the report.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainTest extends PropertyTestBase {

    static MaintainActivity repair() {
        return open(MaintainActivity::start, MaintainActivity.class);
    }

    /** Taps the grid's add cell and answers as the media picker does (name = full path, path = display name). */
    static void pickPhotos(MaintainActivity a, File... files) {
        GridView grid = a.findViewById(R.id.gv_picture);
        // The add cell is the grid's last item, so its position is the count minus one.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PVPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(3, pick.intent.getIntExtra(PVPickerActivity.MAX_SELECT_COUNT, 0));
        ArrayList<PVMedia> chosen = new ArrayList<>();
        for (File f : files) chosen.add(new PVMedia(f.getPath(), f.getName(), 0, 1, f.length(), 0, f.getParent()));
        // The list goes back under EXTRA_RESULT with the picker's RESULT_CODE, as if the picker
        // had returned.
        shadowOf(a).receiveResult(pick.intent, PVPickerActivity.RESULT_CODE, new Intent().putParcelableArrayListExtra(PVPickerActivity.EXTRA_RESULT, chosen));
    }

    static File photo(byte[] content) throws Exception {
        File f = File.createTempFile("leak", ".jpg");
        // Files are removed when the JVM exits; a test may also delete one earlier to make the
        // upload fail.
        f.deleteOnExit();
        Files.write(f.toPath(), content);
        return f;
    }

    static void submit(MaintainActivity a, String content) {
        ((EditText) a.findViewById(R.id.et_content)).setText(content);
        a.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void aReportWithAPhotoIsUploadedAndFiledForTheUsersHouse() throws Exception {
        login(OWNER);
        MaintainActivity a = repair();
        assertEquals("云州市青禾苑3幢1单元502", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_describe)).getText().toString().endsWith("服务热线 0000-66000001"));

        // The bytes fetched back from the stored picture URL must equal these exactly.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        pickPhotos(a, photo(jpeg));
        assertEquals(2, ((GridView) a.findViewById(R.id.gv_picture)).getAdapter().getCount()); // the photo and the add cell

        submit(a, "厨房水槽下水管堵塞");
        // The progress dialog is showing right after submit and must be gone once 报事完成 appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> "报事完成".equals(toast()));
        assertFalse(progress.isShowing());
        assertTrue(a.isFinishing());

        // The newest report, the only entry on a page of size 1, must hold the content, house 1
        // and status 1.
        JsonObject filed = call("GET", "affair/list?page=1&size=1").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("厨房水槽下水管堵塞", filed.get("content").getAsString());
        assertEquals(1, filed.get("house_id").getAsInt());
        assertEquals(1, filed.get("status").getAsInt());
        String url = filed.getAsJsonArray("pics").get(0).getAsString();
        // A plain OkHttp client fetches the picture URL, and try-with-resources closes the
        // response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(jpeg, r.body().bytes());
        }
    }

    @Test
    public void theReportNeedsALoginAHouseAndContent() {
        // Without a login the screen toasts 请先登录, starts LoginActivity and finishes itself.
        MaintainActivity out = repair();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        login(NO_HOUSE);
        // A user with no bound house is turned away with 未绑定房屋信息.
        MaintainActivity noHouse = repair();
        assertEquals("未绑定房屋信息", toast());
        assertTrue(noHouse.isFinishing());

        login(OWNER);
        MaintainActivity a = repair();
        // Empty content is rejected with a toast, before any progress dialog shows, and the screen
        // stays open.
        submit(a, "");
        assertEquals("请输入报事内容", toast());
        // getLatestDialog may be null here because no dialog need have been shown in this test.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aFailedUploadOrSubmitToastsClosesTheProgressAndKeepsTheReport() throws Exception {
        login(OWNER);
        MaintainActivity a = repair();
        File gone = photo(new byte[]{1});
        pickPhotos(a, gone);
        // Deleting the file after it is picked makes the upload fail, giving 上传失败 with the dialog
        // closed and the report kept.
        assertTrue(gone.delete());
        submit(a, "楼道灯不亮");
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> "上传失败".equals(toast()));
        assertFalse(progress.isShowing());
        assertFalse(a.isFinishing());

        // A fresh screen without photos tests a failing submit on its own.
        MaintainActivity b = repair();
        // The invalid token is set after the screen opens, so the screen loads but the submit
        // fails with 报事失败.
        AppSession.authToken = "expired";
        submit(b, "楼道灯不亮");
        Dialog progress2 = ShadowDialog.getLatestDialog();
        assertTrue(progress2.isShowing());
        waitFor(() -> "报事失败".equals(toast()));
        assertFalse(progress2.isShowing());
        assertFalse(b.isFinishing());
    }
}
