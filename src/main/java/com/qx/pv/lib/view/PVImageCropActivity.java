/*
 * Lets the user crop an image given by file path and returns the cropped JPEG's path to the
 * caller. start launches the activity for a result, passing the path under EXTRA_PATH. onCreate
 * turns that path into sourceUri, then initViews decodes a downsampled, rotation-corrected bitmap
 * into the crop view, and setListeners wires the back and done actions. On done, an output Uri is
 * created and saveBitmap writes the crop there, sets the result under OUTPUT_PATH and finishes.
 * sourceUri must be set before initViews runs, and outputUri before saveBitmap.
 */
package com.qx.pv.lib.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylenex.architecture.utils.ToastUtils;
import com.isseiaoki.simplecropview.CropImageView;
import com.qx.pv.lib.R;
import com.qx.pv.lib.utils.IoUtils;
import com.qx.pv.lib.utils.FileUriUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PVImageCropActivity extends AppCompatActivity {
    /**
     * Request code passed by start, so the caller can match the result in onActivityResult.
     */
    public static    final                      int     REQUEST_CODE_CROP = 69;
    public static    final                      String  OUTPUT_PATH       = "outputPath";
    public static    final                      String  EXTRA_PATH        = "extraPath";
    private static   final                      int     DEFAULT_MAX_SIZE  = 2048;
    /**
     * Upper bound on each decoded side. It is used alone when the GL query reads 0, and as a cap
     * otherwise.
     */
    private static   final                      int     FALLBACK_MAX_SIZE = 2048;
    /**
     * Created with the activity and used only to defer recycling the saved bitmap.
     */
    private          final                      Handler handler           = new Handler();
    private                 Context             context;
    private                 Toolbar             toolbar;
    private                 TextView            doneText;
    private                 CropImageView        cropImageView;
    private                 Uri                 sourceUri;
    private                 Uri                 outputUri;


    /**
     * Reads only the image bounds, then doubles the sample size until both sides, divided by it,
     * fit the texture limit. Example: a 5000x3000 image with limit 2048 tries 1 (5000 too big),
     * then 2 (2500 too big), then 4 (1250x750) and returns 4.
     */
    private int calculateSampleSize(Uri uri) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = null;
        try {
            stream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(stream, null, options);
        } finally {
            IoUtils.closeQuietly(stream);
        }
        int   size   = getMaxTextureSize();
        int   sample = 1;
        // Halve the image until both sides fit into the texture limit
        while (((options.outHeight / sample) > size) || (options.outWidth / sample) > size) {
            sample <<= 1;
        }
        return sample;
    }

    private int getMaxTextureSize() {
        int size = queryMaxTextureSize();
        // A reading of 0 falls back to 2048, and any other reading is capped at 2048, so the
        // result never exceeds 2048.
        return size == 0 ? FALLBACK_MAX_SIZE : Math.min(size, FALLBACK_MAX_SIZE);
    }

    private int queryMaxTextureSize() {
        int[] maxSize = new int[1];
        // Writes into maxSize[0]; if nothing is written, the array keeps its initial 0.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    /**
     * Writes a JPEG at quality 90 to outputUri and returns its file path under OUTPUT_PATH. If
     * outputUri is null or the write fails, no result is set and the activity still finishes.
     */
    private void saveBitmap(final Bitmap bitmap) {
        if (outputUri != null) {
            OutputStream outputStream = null;
            boolean saved = false;
            try {
                outputStream = getContentResolver().openOutputStream(outputUri);
                if (outputStream != null) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(outputStream);
            }
            if (!saved) {
                ToastUtils.show("保存失败");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, FileUriUtils.getPathFromUri(this, outputUri)));
            } else {
                setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, outputUri.getPath()));
            }
        }
        // Recycling is posted instead of done inline, so it runs after the current click handling
        // returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                bitmap.recycle();
            }
        });
        finish();
    }




    public static void start(Activity activity, String sourcePath) {
        Intent intent = new Intent(activity, PVImageCropActivity.class);
        intent.putExtra(EXTRA_PATH, sourcePath);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * Rotates about the bitmap's centre by moving the centre to the origin, rotating, then moving
     * it back. Example: for 400x300 at 90 degrees, the steps translate by (-200,-150), rotate,
     * then translate by (200,150). A null bitmap or an angle of 0 gives the identity matrix.
     */
    public Matrix createRotateMatrix(Bitmap sourceBitmap, int angle) {
        Matrix matrix = new Matrix();
        if (sourceBitmap != null && angle != 0) {
            matrix.preTranslate(-(sourceBitmap.getWidth() / 2), -(sourceBitmap.getHeight() / 2));
            matrix.postRotate(angle);
            matrix.postTranslate(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
        }
        return matrix;
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.pv_ic_back);
        doneText = findViewById(R.id.done_text);
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setHandleSizeInDp(10);


        int metaOrientation;
        Bitmap bitmap;

        // The rotation is read from the resolved file path, since the orientation metadata belongs
        // to the file, not the Uri.
        String realPath = IoUtils.getRealPath(this, getContentResolver(), sourceUri);
        metaOrientation = IoUtils.getImageRotation(realPath);
        InputStream in = null;
        try {
            final int sampleSize = calculateSampleSize(sourceUri);
            in = getContentResolver().openInputStream(sourceUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes about a quarter of each side, which keeps the bitmap
            // within the texture limit.
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + sourceUri);
            }
            // The modulo keeps the angle below 360 degrees, and an angle of 0 leaves the matrix as
            // identity.
            Matrix matrix = createRotateMatrix(bitmap, metaOrientation % 360);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            cropImageView.setImageBitmap(result);
        } catch (final IOException e) {
            e.printStackTrace();
            ToastUtils.show("图片加载失败");
            finish();
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
            ToastUtils.show("图片加载失败");
            finish();
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an indeterminate, non-cancelable dialog while the crop is being written.
                ProgressDialog.show(PVImageCropActivity.this, null, getString(R.string.pv_save_ing), true, false);
                // On N and later, the new output file is registered in MediaStore to get a content
                // Uri. If that insert returns null, saveBitmap sets no result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ContentValues value = new ContentValues(1);
                    value.put(MediaStore.Images.Media.DATA, FileUriUtils.createOutputFile(context).getAbsolutePath());
                    outputUri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
                } else {
                    outputUri = Uri.fromFile(FileUriUtils.createOutputFile(context));
                }
                saveBitmap(cropImageView.getCroppedBitmap());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.pv_activity_image_crop);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // On N and later, the source path is registered in MediaStore to get a content Uri.
        // Missing parent directories are created first, and a null insert falls back to a file
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            ContentValues value = new ContentValues(1);
            value.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            sourceUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
            if (sourceUri == null) {
                sourceUri = Uri.fromFile(new File(path));
            }

        } else {
            sourceUri = Uri.fromFile(new File(path));
        }


        // initViews needs sourceUri from above, and setListeners needs the toolbar and done text
        // found by initViews. setListeners still runs even if initViews has called finish.
        initViews();

        setListeners();
    }
}
