/*
 * Runs the media library screens against a device MediaStore that the test fills itself.
 * FakeMediaStore is registered as the "media" content provider and keeps every file in one SQLite
 * table; URIs for images or video narrow it by media_type, and each inserted row streams its bytes
 * to and from the real file at _data. fillGallery inserts one video and three JPEGs with falling
 * date_added values, so the screens list them video, a, b, c. Each test opens a screen through its
 * start call or from a host screen, taps cells after laying the list out, then checks the result
 * each screen returns. handBack passes that result to the opener, as the system would.
 */
package com.allatro.wuye.media;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.ui.dynamic.add.AddDynamicActivity;
import com.qx.pv.lib.kuaixun.KuaiXunImageActivity;
import com.qx.pv.lib.model.PVLocalMedia;
import com.qx.pv.lib.model.PVMedia;
import com.qx.pv.lib.showpic.LookPhotoTextActivity;
import com.qx.pv.lib.view.PVImageCropActivity;
import com.qx.pv.lib.view.PVImagePreviewActivity;
import com.qx.pv.lib.view.PVPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media library as the app's screens use it, over a device MediaStore that the test fills:
 * DCIM/Camera holds a.jpg (40x20) and b.jpg and a video, Pictures/Screens holds c.jpg; newest
 * first: video, a, b, c.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaLibraryTest extends AppTest {
    /**
     * Absolute paths of the three images, set before each test and used to check the selection a
     * screen returns.
     */
    private String a;
    private String b;
    private String c;

    /** The device's MediaStore: one table of files, with the images/video/file views of it. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * In-memory database created in onCreate, so each provider instance starts with an empty
         * table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that disappears with the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " date_added INTEGER, media_type INTEGER, mime_type TEXT, _size INTEGER)");
            return true;
        }

        private static String where(Uri uri, String selection) {
            // Starting from "1" lets every later filter be appended as " AND ..." whether or not
            // an earlier one was added.
            String w = "1";
            // Only the images and video views filter by type; the files view, such as
            // external/file, matches every row.
            if (uri.getPathSegments().contains("images")) {
                w += " AND media_type=1";
            } else if (uri.getPathSegments().contains("video")) {
                w += " AND media_type=3";
            }
            // A numeric last segment selects one row. For example, .../images/media/5 becomes "1
            // AND media_type=1 AND _id=5".
            if (uri.getLastPathSegment().matches("\\d+")) {
                w += " AND _id=" + uri.getLastPathSegment();
            }
            // The caller's selection is parenthesised so that an OR inside it cannot widen the
            // type or id filter.
            return selection == null ? w : w + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection arguments and sort order pass straight to SQLite, so ordering
            // by date_added DESC returns the newest file first.
            return db.query("files", projection, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copying keeps the caller's ContentValues unchanged when defaults are added.
            ContentValues row = new ContentValues(values);
            // Rows inserted without a type are typed by their URI (3 under video, otherwise 1) and
            // given a JPEG mime type. The test's own inserts always carry both columns.
            if (!row.containsKey("media_type")) {
                row.put("media_type", uri.getPathSegments().contains("video") ? 3 : 1);
                row.put("mime_type", "image/jpeg");
            }
            // The new row's id is appended to the URI it was inserted under, giving the URI the
            // app later opens.
            Uri inserted = ContentUris.withAppendedId(uri, db.insert("files", null, row));
            // Its content is its file (through streams: Robolectric's file descriptors need
            // java.io opened to reflection).
            File file = new File(row.getAsString("_data"));
            // Both suppliers are registered for the inserted URI alone, so only files inserted
            // here can be opened through the resolver.
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerInputStreamSupplier(inserted, () -> open(() -> new FileInputStream(file)));
            resolver.registerOutputStreamSupplier(inserted, () -> open(() -> new FileOutputStream(file)));
            return inserted;
        }

        @Override
        public String getType(Uri uri) {
            // No mime type is reported by URI; readers take mime_type from the rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletion and update change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * An opener that may throw IOException, so that stream suppliers, which cannot throw checked
     * exceptions, can still open files.
     */
    interface Opener<T> {
        T open() throws IOException;
    }

    private static <T> T open(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            // Wraps the checked exception so that the failure surfaces in the test rather than
            // being lost.
            throw new RuntimeException(e);
        }
    }

    @Before
    public void fillGallery() throws IOException {
        // The "media" authority is the one MediaStore URIs use, so every app query reaches this
        // provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // date_added 400, 300, 200 and 100 give the newest-first order video, a, b, c that every
        // grid position below depends on.
        putFile("DCIM/Camera/v.mp4", 400, 3, "video/mp4");
        a = putImage("DCIM/Camera/a.jpg", 300, 40, 20);
        b = putImage("DCIM/Camera/b.jpg", 200, 30, 30);
        c = putImage("Pictures/Screens/c.jpg", 100, 30, 30);
    }

    /**
     * A real JPEG of the given size is written first, so that screens can decode it (a is 40x20, b
     * and c are 30x30).
     */
    private static String putImage(String name, long dateAdded, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every pixel gets one opaque colour, so the JPEG has real content rather than an
        // all-transparent image.
        bitmap.eraseColor(0xFFCC3300);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the image with media type 1 once its file exists.
        return putFile(name, dateAdded, 1, "image/jpeg");
    }

    /**
     * Inserted through the Files URI, so where() adds no type filter and the explicit media_type
     * column is kept.
     */
    private static String putFile(String name, long dateAdded, int mediaType, String mimeType) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // The video gets an empty file, so its row carries a size of 0; an image file written
        // beforehand is left as it is.
        if (!file.exists()) {
            new FileOutputStream(file).close();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return file.getAbsolutePath();
    }

    // ---- helpers ----

    /** Lays a view out on a 320x480 screen, so that its list rows exist. */
    private static void layout(View view) {
        // A fixed 320x480 exact measure gives the list a size, so it creates rows for the visible
        // positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
    }

    private static View cell(RecyclerView list, int position) {
        layout(list);
        // The position must be among the rows laid out on that screen; a position that is not
        // shown has no view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen that the next started-for-result intent of from opens, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type, int requestCode) {
        // Takes the request off the queue, so callers that need the intent afterwards peek at it
        // before calling this.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // The screen is built from the very intent that was started, so it sees the caller's
        // extras.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands to's result to from, as the system does when to finishes. */
    private static void handBack(Activity from, Intent request, Activity to) {
        // The screen must have finished, as the system delivers a result only then.
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        // Lets the receiving screen's posted work run before the test checks its state.
        idle();
    }

    private KuaiXunImageActivity openSelector(Activity host, int max) {
        // Opens the selector in multiple mode with max as the limit; it must start under request
        // code 66.
        KuaiXunImageActivity.start(host, max, KuaiXunImageActivity.MODE_MULTIPLE, true, true, false, false, max);
        KuaiXunImageActivity selector = next(host, KuaiXunImageActivity.class, 66);
        RecyclerView grid = selector.findViewById(R.id.folder_list);
        // Four items: the camera cell at position 0, then a, b and c. The video is not listed
        // here.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        return selector;
    }

    private static String badge(RecyclerView grid, int position) {
        // The check badge shows the picture's place in the selection order, or nothing when it is
        // unselected.
        return ((TextView) cell(grid, position).findViewById(R.id.tv_check)).getText().toString();
    }

    /**
     * Keeps the order of the list, so selection order can be compared as a list of paths.
     */
    private static List<String> paths(List<PVLocalMedia> media) {
        List<String> out = new ArrayList<>();
        for (PVLocalMedia m : media) {
            out.add(m.getPath());
        }
        return out;
    }

    // ---- job 1: pick photos for a post ----

    @Test
    public void pickPhotosForAPost() {
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        GridView pics = add.findViewById(R.id.gv_picture);
        // The first cell of the post's picture grid opens the picker under request code 200.
        pics.performItemClick(null, 0, 0);
        // Peeked rather than taken, so that next() below can still take it off the queue.
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        PVPickerActivity picker = next(add, PVPickerActivity.class, 200);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // Three items, because the post asks for images only and leaves out the video.
        waitFor(() -> grid.getAdapter().getItemCount() == 3); // images only: a, b, c

        // Position 0 is a and position 2 is c, following the newest-first order.
        cell(grid, 0).findViewById(R.id.media_image).performClick();
        cell(grid, 2).findViewById(R.id.media_image).performClick();
        // Two chosen out of a maximum of nine.
        assertEquals("完成(2/9)", ((TextView) picker.findViewById(R.id.done)).getText().toString());
        picker.findViewById(R.id.done).performClick();

        // The picker's own result code, which handBack passes on to the post screen unchanged.
        assertEquals(19901026, shadowOf(picker).getResultCode());
        ArrayList<PVMedia> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("select_result");
        // The result keeps the tap order and carries each file's path, name, media type and byte
        // size.
        assertEquals(Arrays.asList(a, c), Arrays.asList(chosen.get(0).path, chosen.get(1).path));
        assertEquals("a.jpg", chosen.get(0).name);
        assertEquals(1, chosen.get(0).mediaType);
        assertEquals(new File(a).length(), chosen.get(0).size);
        handBack(add, request, picker);
        // The grid shows the two chosen pictures followed by its add cell.
        assertEquals(3, pics.getAdapter().getCount()); // two pictures and the add cell
    }

    /** Maximum refused, no mixing in single-type mode, folder switch, back returns nothing. */
    @Test
    public void pickerRules() {
        Activity host = host();
        // Images and video allowed, at most two.
        PVPickerActivity.start(host, new ArrayList<PVMedia>(), true, PVPickerActivity.PICKER_IMAGE_VIDEO, 2);
        PVPickerActivity picker = next(host, PVPickerActivity.class, 200);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // Four items: the video comes first as the newest, then a, b and c.
        waitFor(() -> grid.getAdapter().getItemCount() == 4); // the video too
        TextView done = picker.findViewById(R.id.done);

        cell(grid, 0).findViewById(R.id.media_image).performClick(); // the video
        // While the video is selected, an image cannot be added.
        cell(grid, 1).findViewById(R.id.media_image).performClick(); // a: refused
        assertEquals("不能同时选择图片或视频", toast());
        cell(grid, 0).findViewById(R.id.media_image).performClick(); // the video off again
        cell(grid, 1).findViewById(R.id.media_image).performClick(); // a
        // The reverse also holds: once an image is selected, the video is refused.
        cell(grid, 0).findViewById(R.id.media_image).performClick(); // the video: refused
        assertEquals("不能同时选择图片或视频", toast());
        cell(grid, 2).findViewById(R.id.media_image).performClick(); // b
        // With a and b already selected, a third pick is over the maximum of 2 and changes
        // nothing.
        cell(grid, 3).findViewById(R.id.media_image).performClick(); // c: over the maximum
        assertEquals("已达到可选数量上限", toast());
        assertEquals("完成(2/2)", done.getText().toString());

        TextView folderButton = picker.findViewById(R.id.category_btn);
        assertEquals("全部", folderButton.getText().toString());
        folderButton.performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        ListView folders = findList(popup.getContentView());
        // Three entries: all media, then one per directory holding files.
        assertEquals(3, folders.getAdapter().getCount()); // 全部, Camera, Screens
        // Position 2 is the Screens folder, which holds only c.
        folders.performItemClick(null, 2, 0);
        idle();
        assertEquals("Screens", folderButton.getText().toString());
        assertEquals(1, grid.getAdapter().getItemCount());
        // The folder switch keeps the two picks already made.
        assertEquals("完成(2/2)", done.getText().toString());

        picker.findViewById(R.id.iv_return).performClick();
        assertTrue(picker.isFinishing());
        // Going back returns RESULT_CANCELED with no data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    private static ListView findList(View view) {
        // Depth-first: the first ListView found in child order is returned, or null when the tree
        // holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- job 2: select images by folder ----

    @Test
    public void selectImagesByFolder() {
        Activity host = host();
        KuaiXunImageActivity selector = openSelector(host, 9);
        RecyclerView grid = selector.findViewById(R.id.folder_list);
        RecyclerView strip = selector.findViewById(R.id.rcy_choose);
        TextView send = selector.findViewById(R.id.tv_send);
        // Send is disabled until something is selected.
        assertFalse(send.isEnabled());

        // c is ticked first and a second, so their badges show 1 and 2 while b shows none.
        cell(grid, 3).findViewById(R.id.tv_check).performClick(); // c (position 0 is the camera)
        cell(grid, 1).findViewById(R.id.tv_check).performClick(); // a
        assertEquals("1", badge(grid, 3));
        assertEquals("2", badge(grid, 1));
        assertEquals("", badge(grid, 2));
        // The strip below the grid lists the two selected pictures.
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(send.isEnabled());

        selector.findViewById(R.id.lly_choose).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        RecyclerView folders = popup.getContentView().findViewById(R.id.folder_list);
        // Three folders: all images, Camera and Screens.
        assertEquals(3, folders.getAdapter().getItemCount()); // 全部图片, Camera, Screens
        cell(folders, 2).performClick();
        idle();
        assertEquals("Screens", ((TextView) selector.findViewById(R.id.tv_name)).getText().toString());
        // Inside Screens the grid holds the camera cell and c, and c keeps its badge 1.
        assertEquals(2, grid.getAdapter().getItemCount()); // the camera and c
        assertEquals("1", badge(grid, 1));

        // Position 0 in the strip is c, the first pick. Removing it there clears its badge in the
        // grid too.
        cell(strip, 0).findViewById(R.id.iv_delete).performClick(); // drops c
        assertEquals("", badge(grid, 1));
        assertEquals(1, strip.getAdapter().getItemCount());

        send.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // Only a is left, so the result list holds its path alone.
        assertEquals(Arrays.asList(a), shadowOf(selector).getResultIntent().getStringArrayListExtra("outputList"));
    }

    @Test
    public void selectorRefusesMoreThanItsMaximum() {
        KuaiXunImageActivity selector = openSelector(host(), 2);
        RecyclerView grid = selector.findViewById(R.id.folder_list);
        // Ticks positions 1 to 3, that is a, b, c; with a maximum of 2 the third tick is refused.
        for (int position = 1; position <= 3; position++) {
            cell(grid, position).findViewById(R.id.tv_check).performClick();
        }
        assertEquals("你最多可以选择2张图片", toast());
        // c stays unselected and the strip still holds two.
        assertEquals("", badge(grid, 3));
        assertEquals(2, ((RecyclerView) selector.findViewById(R.id.rcy_choose)).getAdapter().getItemCount());
    }

    /** The camera cell: shoots into our file, the photo joins the selection. */
    @Test
    public void takePhotoIntoTheSelection() throws IOException {
        KuaiXunImageActivity selector = openSelector(host(), 9);
        RecyclerView grid = selector.findViewById(R.id.folder_list);

        cell(grid, 0).performClick();
        // The camera cell starts the capture intent under request code 67, with an output URI from
        // the app's file provider.
        ShadowActivity.IntentForResult camera = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(67, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.allatro.wuye.authority.fileprovider", output.getAuthority());
        // The camera app writes the photo to the file behind the Uri (root "external_files").
        File shot = new File(selector.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data; the selector relies on the output file it chose.
        shadowOf(selector).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();

        assertEquals(1, ((RecyclerView) selector.findViewById(R.id.rcy_choose)).getAdapter().getItemCount());
        selector.findViewById(R.id.tv_send).performClick();
        ArrayList<String> out = shadowOf(selector).getResultIntent().getStringArrayListExtra("outputList");
        assertEquals(1, out.size());
        // The photo becomes the only selection and is returned by its absolute path.
        assertEquals(shot.getAbsolutePath(), out.get(0));
        assertTrue(shot.length() > 0);
    }

    // ---- job 3: preview the selection ----

    @Test
    public void previewSelection() {
        KuaiXunImageActivity selector = openSelector(host(), 9);
        RecyclerView grid = selector.findViewById(R.id.folder_list);

        // Tapping the picture itself, rather than its check badge, opens the preview under request
        // code 68.
        cell(grid, 2).performClick(); // b
        Intent request = shadowOf(selector).peekNextStartedActivityForResult().intent;
        PVImagePreviewActivity preview = next(selector, PVImagePreviewActivity.class, 68);
        // b is the second of three images, so the title shows 2/3.
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        preview.findViewById(R.id.checkbox_select).performClick();
        assertEquals("完成(1/9)", ((TextView) preview.findViewById(R.id.done_text)).getText().toString());
        // Going back returns the selection with isDone false.
        preview.findViewById(R.id.iv_return).performClick(); // back: the selection only
        assertFalse(shadowOf(preview).getResultIntent().getBooleanExtra("isDone", true));
        handBack(selector, request, preview);
        assertFalse(selector.isFinishing());
        // b, ticked inside the preview, is now selected in the grid.
        assertEquals("1", badge(grid, 2));

        cell(grid, 1).performClick(); // a
        request = shadowOf(selector).peekNextStartedActivityForResult().intent;
        preview = next(selector, PVImagePreviewActivity.class, 68);
        // The preview opens on a, the first image.
        assertEquals("1/3", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(1);
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        // Moving to b shows it already checked, carried over from the first preview.
        assertTrue(((android.widget.CheckBox) preview.findViewById(R.id.checkbox_select)).isChecked());
        ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(0);
        preview.findViewById(R.id.checkbox_select).performClick();
        // With a also ticked, done returns isDone true.
        preview.findViewById(R.id.done_text).performClick();
        Intent result = shadowOf(preview).getResultIntent();
        assertTrue(result.getBooleanExtra("isDone", false));
        // The list is in selection order, b before a.
        assertEquals(Arrays.asList(b, a), paths((List<PVLocalMedia>) result.getSerializableExtra("outputList")));

        handBack(selector, request, preview);
        assertTrue(selector.isFinishing());
        // A done result from the preview closes the selector with the same paths, in the same
        // order.
        assertEquals(Arrays.asList(b, a), shadowOf(selector).getResultIntent().getStringArrayListExtra("outputList"));
    }

    // ---- job: crop the picture chosen for the avatar ----

    /** The selector as the settings screen opens it for the avatar: one picture, then its crop. */
    private KuaiXunImageActivity openAvatarSelector(Activity host) {
        // Single mode with one picture allowed, under the same request code 66.
        KuaiXunImageActivity.start(host, 1, KuaiXunImageActivity.MODE_SINGLE, true, true, true, false, 1);
        KuaiXunImageActivity selector = next(host, KuaiXunImageActivity.class, 66);
        RecyclerView grid = selector.findViewById(R.id.folder_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        return selector;
    }

    @Test
    public void cropTheChosenPicture() {
        Activity host = host();
        KuaiXunImageActivity selector = openAvatarSelector(host);
        RecyclerView grid = selector.findViewById(R.id.folder_list);

        // In single mode, tapping a picture opens the crop screen under request code 69, with the
        // picture's path in "extraPath".
        cell(grid, 1).performClick(); // a
        Intent request = shadowOf(selector).peekNextStartedActivityForResult().intent;
        assertEquals(a, request.getStringExtra("extraPath"));
        PVImageCropActivity crop = next(selector, PVImageCropActivity.class, 69);
        // Done writes the cropped picture to a new file and returns its path in "outputPath".
        click(crop.findViewById(R.id.done_text));

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String output = shadowOf(crop).getResultIntent().getStringExtra("outputPath");
        assertTrue(new File(output).length() > 0);
        handBack(selector, request, crop);
        assertTrue(selector.isFinishing());
        // The selector returns the cropped file rather than the original a.
        assertEquals(Arrays.asList(output), shadowOf(selector).getResultIntent().getStringArrayListExtra("outputList"));
    }

    /** A picture that can't be read: the crop screen says so and closes, the selector stays. */
    @Test
    public void cropOfAnUnreadablePictureCloses() throws IOException {
        Activity host = host();
        KuaiXunImageActivity selector = openAvatarSelector(host);
        // The file at a is overwritten with text after the selector has listed it, so only
        // decoding it fails.
        try (OutputStream out = new FileOutputStream(a)) {
            out.write("not a picture".getBytes());
        }

        cell(selector.findViewById(R.id.folder_list), 1).performClick(); // a
        Intent request = shadowOf(selector).peekNextStartedActivityForResult().intent;
        PVImageCropActivity crop = next(selector, PVImageCropActivity.class, 69);
        // The crop screen reports the load failure, then finishes with RESULT_CANCELED.
        assertEquals("图片加载失败", toast());
        handBack(selector, request, crop);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // A cancelled crop leaves the selector open for another choice.
        assertFalse(selector.isFinishing());
    }

    // ---- the photo viewer with texts ----

    @Test
    public void photoViewerWithoutTextsCloses() {
        Activity host = host();
        // One picture path and an empty list of texts.
        LookPhotoTextActivity.startPreview(host, 0, new ArrayList<>(Arrays.asList(a)), new ArrayList<String>());
        // Given no texts, the viewer finishes as soon as it opens.
        assertTrue(next(host, LookPhotoTextActivity.class).isFinishing());
    }
}
