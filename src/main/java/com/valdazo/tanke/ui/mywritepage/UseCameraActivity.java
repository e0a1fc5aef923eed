/*
 * Starts the system camera writing into a new file this activity owns, then checks that file on
 * return. The file path is kept in the instance state so that, if the system recreates this
 * activity while the camera runs, onCreate restores the path instead of starting a second capture.
 * onActivityResult reports the file only when the camera answered OK and the file exists.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes one photo with the system camera and hands it back: the result carries the file path
 * as "image_path" and its uri as data. Cancelled (or with no camera app) it returns
 * RESULT_CANCELED.
 */
public class UseCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PATH = "image_path";
    /**
     * Must match the authority the app declares for its file provider; otherwise getUriForFile
     * throws and the activity returns cancelled.
     */
    private static final String FILE_PROVIDER = "com.ixberel.ixberel.fileProvider";

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PATH) != null) {
            photoFile = new File(savedInstanceState.getString(STATE_PATH));
            return;
        }
        File dir = getExternalFilesDir("camera");
        if (dir == null) {
            // getExternalFilesDir gives null when external storage is unavailable, so the internal
            // files folder is used.
            dir = new File(getFilesDir(), "camera");
        }
        dir.mkdirs();
        // The time in milliseconds gives each capture a new file name.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri output = FileProvider.getUriForFile(this, FILE_PROVIDER, photoFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Lets the camera app write the photo into this app's file through the content uri.
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PATH, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile != null && photoFile.exists()) {
            Intent result = new Intent();
            result.putExtra("image_path", photoFile.getAbsolutePath());
            result.setData(Uri.fromFile(photoFile));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
