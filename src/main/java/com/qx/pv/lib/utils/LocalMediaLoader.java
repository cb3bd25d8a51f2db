/*
 * Each loadFolders call starts a fresh worker thread that runs one MediaStore query and builds the
 * folder list. It then posts that list to a main-thread handler for the callback. The query sorts
 * by date added, so the folder map meets each directory first at its newest item. The instance
 * holds only the application context and the type.
 */
package com.qx.pv.lib.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.qx.pv.lib.model.PVLocalMedia;
import com.qx.pv.lib.model.PVLocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures (type 1) or videos (type 2) from MediaStore, newest first, off the
 * main thread, and hands them back on it grouped by folder: first "全部图片" with every item, then
 * one folder per parent directory.
 */
public class LocalMediaLoader {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private Context context;
    private int type;

    public interface FolderLoadCallback {
        void onFoldersLoaded(List<PVLocalMediaFolder> folders);
    }

    public LocalMediaLoader(Context context, int type) {
        // The application context is kept so that the worker thread holds no activity.
        this.context = context.getApplicationContext();
        this.type = type;
    }

    public void loadFolders(final FolderLoadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PVLocalMediaFolder> folders = queryFolders();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFoldersLoaded(folders);
                    }
                });
            }
        }).start();
    }

    private List<PVLocalMediaFolder> queryFolders() {
        // Any type other than TYPE_VIDEO is queried as images.
        Uri uri = type == TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Videos are not filtered. Images are limited to JPEG and PNG by the two bound MIME
        // values.
        String selection = type == TYPE_VIDEO ? null : MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] args = type == TYPE_VIDEO ? null : new String[]{"image/jpeg", "image/png"};
        PVLocalMediaFolder all = new PVLocalMediaFolder();
        all.setName("全部图片");
        // The cover path stays empty when no row is read.
        all.setFirstImagePath("");
        // Insertion order follows the newest-first cursor, so folders come out ordered by their
        // newest item.
        Map<String, PVLocalMediaFolder> byDir = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                PVLocalMedia media = new PVLocalMedia(path);
                String dir = new File(path).getParent();
                PVLocalMediaFolder folder = byDir.get(dir);
                if (folder == null) {
                    folder = new PVLocalMediaFolder();
                    folder.setName(new File(dir).getName());
                    folder.setPath(dir);
                    // The first row seen for a directory is its newest, so it becomes the folder's
                    // cover.
                    folder.setFirstImagePath(path);
                    byDir.put(dir, folder);
                }
                // The same media object goes into both its own folder and the all-items folder.
                folder.getImages().add(media);
                folder.setImageNum(folder.getImages().size());
                if (all.getImages().isEmpty()) {
                    all.setFirstImagePath(path);
                }
                all.getImages().add(media);
            }
        } catch (RuntimeException e) {
            // A failed query leaves whatever rows were read before it, and the all-items folder is
            // still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        all.setImageNum(all.getImages().size());
        List<PVLocalMediaFolder> folders = new ArrayList<>();
        // The all-items folder comes first, even when it holds nothing.
        folders.add(all);
        folders.addAll(byDir.values());
        return folders;
    }
}
