package com.valdazo.tanke.ui.im.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.model.EaseImageCache;

import java.io.File;

/**
 * Ends the big image's download: on success the temp file becomes the local file and is shown
 * (and cached); on failure the temp file is dropped and the default image shows. Either way the
 * progress dialog closes. The SDK calls back off the main thread.
 */
class ImageDownloadCallback implements EMCallBack {

    private final MyImShowBigImageActivity activity;
    private final String tempPath;

    ImageDownloadCallback(MyImShowBigImageActivity activity, String tempPath) {
        this.activity = activity;
        this.tempPath = tempPath;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            File temp = new File(tempPath);
            File target = new File(activity.localPath);
            temp.renameTo(target);
            Bitmap bitmap = BitmapFactory.decodeFile(target.getAbsolutePath());
            if (bitmap == null) {
                activity.photoView.setImageResource(activity.defaultImage);
            } else {
                activity.bitmap = bitmap;
                activity.photoView.setImageBitmap(bitmap);
                EaseImageCache.getInstance().put(activity.localPath, bitmap);
                activity.hasChanged = true;
            }
            dismiss();
        });
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(() -> {
            new File(tempPath).delete();
            activity.photoView.setImageResource(activity.defaultImage);
            dismiss();
        });
    }

    @Override
    public void onProgress(final int progress, String status) {
        activity.runOnUiThread(() -> {
            if (activity.progressDialog != null) {
                activity.progressDialog.setMessage(progress + "%");
            }
        });
    }

    private void dismiss() {
        if (activity.progressDialog != null && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }
}
