/*
 * Shows a picture for the user to pan and zoom under a fixed crop frame, then writes the framed
 * part to a JPEG file and returns that file's path to the caller. A caller launches it through a
 * startActivity helper, which puts the source path, an optional content Uri and the frame ratio
 * into the Intent. onCreate reads these, takes the EXIF rotation from the path and asks Glide for
 * the bitmap. onGetBitmapSuccess fits the bitmap to the screen width, rotates it and wires the OK
 * and cancel buttons. OK runs CropTask, which crops and writes off the main thread and then
 * returns the path as the result.
 */
package com.valdazo.tanke.widget.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config4.ActivityStack;

import app.util.FileUtils;

import toast.ToastUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class ClipImageActivity extends Activity implements View.OnClickListener {
    /**
     * Key under which the result Intent carries the path of the written crop file.
     */
    public static final String RESULT_PATH = "crop_image";
    public static final String PATH_EXTRA = "path";
    public static final String URI_EXTRA = "uri";
    /**
     * Frame ratio used when no ratio extra is given; 1 gives a square frame.
     */
    private static final float DEFAULR_RADIO = 1;

    /**
     * File name inside the FileUtils cache directory; every crop overwrites this one file.
     */
    public static final String TMP_PATH = "clip_temp.jpg";
    public static final String RATIO_EXTRA = "ratio";

    public ClipImageLayout clipLayout = null;
    public int rotation;
    /**
     * Set by writeBitmapToFile on the AsyncTask worker thread and read by CropTask after the
     * write, hence volatile.
     */
    private volatile boolean writeFailed;

    /**
     * Launches for a result with the default ratio; the uri goes into the Intent data and is
     * loaded in preference to path, while path is still used for the EXIF rotation.
     */
    public static void startActivity(Activity activity, String path, Uri uri, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(PATH_EXTRA, path);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the three-argument form, plus a crop ratio stored under RATIO_EXTRA.
     */
    public static void startActivity(Activity activity, String path, Uri uri, int requestCode, float radio) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(PATH_EXTRA, path);
        intent.setData(uri);
        intent.putExtra(RATIO_EXTRA, radio);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, String path, Uri uri, int requestCode, float radio, float outputX, float outputY) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(PATH_EXTRA, path);
        intent.setData(uri);
        intent.putExtra(RATIO_EXTRA, radio);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_layout);
        String path = getIntent().getStringExtra(PATH_EXTRA);
        Uri uri = getIntent().getData();
        // A missing ratio extra falls back to 1, so the frame is square.
        float ratio = getIntent().getFloatExtra(RATIO_EXTRA, DEFAULR_RADIO);
        clipLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        clipLayout.setRadio(ratio);
        // Rotation comes from the file path even when the image is loaded from the uri, so without
        // a readable path it is 0.
        rotation = readExifRotation(path);
        loadBitmap(path, uri);
    }

    public final void loadBitmap(final String path, final Uri uri) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = false;
        opts.inInputShareable = true;
        opts.inDither = false;
        opts.inPurgeable = true;
        try {
            // When both are given, the uri wins over path. Glide is bound to ActivityStack's
            // current activity rather than to this one; if that is null, nothing is loaded and
            // onGetBitmapSuccess never runs.
            if (uri != null && ActivityStack.getCurrentActivity() != null) {
                Glide.with(ActivityStack.getCurrentActivity())
                        .asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Glide delivers this callback on the main thread, so the views
                                // can be updated directly.
                                onGetBitmapSuccess(resource);
                            }
                        });

            } else if (path != null && ActivityStack.getCurrentActivity() != null) {
                Glide.with(ActivityStack.getCurrentActivity())
                        .asBitmap()
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                onGetBitmapSuccess(resource);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the bitmap so its width equals the screen width, keeping the aspect ratio: on a
     * 1080-pixel-wide screen a 540x720 image gives a ratio of 2.0 and becomes 1080x1440.
     */
    public void onGetBitmapSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                int screenWidth = display.getWidth(), screenHeight = display.getHeight();
                float ratio = (float) screenWidth / (float) bitmap.getWidth();
                int height = (int) (bitmap.getHeight() * ratio);
                bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
                if (bitmap != null) {
                    // Rotation is applied after scaling, so with 90 or 270 that 1080x1440 image
                    // ends up 1440x1080 and no longer matches the screen width.
                    if (rotation == 0) {
                        clipLayout.setImageBitmap(bitmap);
                    } else {
                        bitmap = rotateBitmap(rotation, bitmap);
                        clipLayout.setImageBitmap(bitmap);
                    }
                } else {
                    // A null scaled bitmap closes the screen without setResult, so the caller gets
                    // RESULT_CANCELED.
                    finish();
                }
                // Listeners are attached here, after a bitmap arrives, not in onCreate; an
                // exception earlier in this block skips them.
                findViewById(R.id.okBtn).setOnClickListener(ClipImageActivity.this);
                findViewById(R.id.cancleBtn).setOnClickListener(ClipImageActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees. Any other value, including the mirrored
     * orientations, gives 0, and any exception, such as one from a null or unreadable path, is
     * printed and also gives 0.
     */
    public final int readExifRotation(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int attr = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (attr) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a new bitmap turned by the given degrees; for 90 or 270 the width and height swap.
     */
    public final Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Static wrapper that CropTask uses to write through the given activity instance.
     */
    public static void saveBitmap(ClipImageActivity activity, Bitmap bm, String picName) {
        activity.writeBitmapToFile(bm, picName);
    }

    /**
     * Any earlier file at this path is removed, so each crop replaces the last. An IOException is
     * printed and recorded, and can leave an empty or partial file.
     */
    public final void writeBitmapToFile(Bitmap bm, String picName) {
        // Holds the target file itself; deleting it first means createNewFile starts from an empty
        // file.
        File fileFolder = new File(picName);
        if (fileFolder.exists()) {
            fileFolder.delete();
        }
        FileOutputStream fOut = null;
        // Cleared before each attempt so that a failure from an earlier crop does not mark this
        // one as failed.
        writeFailed = false;
        try {
            fileFolder.createNewFile();
            fOut = new FileOutputStream(fileFolder);
            // Encodes as JPEG at quality 80 directly into the file stream.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.flush();
        } catch (IOException e) {
            writeFailed = true;
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    // Closing in finally releases the file handle even when compress or flush
                    // throws.
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static accessor CropTask uses to reach the layout that performs the crop.
     */
    public static ClipImageLayout getClipLayout(ClipImageActivity activity) {
        return activity.clipLayout;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, which here can only be the cancel button, finishes without a
        // result.
        if (v.getId() == R.id.okBtn) {
            ToastUtils.show(this, getResources().getString(R.string.wait_msg));
            // Each OK press starts a new task; the toast only asks the user to wait, and the
            // screen stays open until onPostExecute finishes it.
            new CropTask().execute();
        } else {
            finish();
        }
    }

    /**
     * Crops, writes the file, then returns RESULT_OK. doInBackground returns false if writing
     * failed, and then the screen finishes without setting a result.
     */
    public class CropTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        public Boolean doInBackground(String... params) {
            // Runs on the worker thread; getCroppedBitmap pulls the framed region out of the zoom
            // view.
            Bitmap bitmap = ClipImageActivity.getClipLayout(ClipImageActivity.this).getCroppedBitmap();
            // onPostExecute rebuilds this same path expression, and the two must stay identical
            // for the returned path to name the written file.
            String cropImgPath = FileUtils.getCacheDirPath(ClipImageActivity.this, true) + "/" + TMP_PATH;
            saveBitmap(ClipImageActivity.this, bitmap, cropImgPath);
            // Read right after the synchronous write on the same thread, so it reflects this crop
            // only.
            return !writeFailed;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // A failed write or a null result finishes without setResult, which leaves
            // RESULT_CANCELED for the caller.
            if (aBoolean == null || !aBoolean) {
                finish();
                return;
            }
            String cropImgPath = FileUtils.getCacheDirPath(ClipImageActivity.this, true) + "/" + TMP_PATH;
            Intent intent = new Intent();
            // The caller reads the crop file's path back from RESULT_PATH.
            intent.putExtra(RESULT_PATH, cropImgPath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
