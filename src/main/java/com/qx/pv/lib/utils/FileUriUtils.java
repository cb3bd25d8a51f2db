package com.qx.pv.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * New picture files of the library (camera shots, crops) and the path behind a Uri.
 */
public class FileUriUtils {

    public static String getPathFromUri(Context context, Uri uri) {
        return IoUtils.getRealPath(context, context.getContentResolver(), uri);
    }

    /**
     * A new, not yet written JPEG file in the app's pictures folder, named by the time.
     */
    public static File createOutputFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
        return new File(dir, "IMG_" + time + ".jpg");
    }
}
