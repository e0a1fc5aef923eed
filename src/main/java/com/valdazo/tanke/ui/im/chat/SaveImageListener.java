/*
 * Handles the first choice of the big image's save sheet by copying the local image file, under
 * its own name, into the download directory. It then asks the media scanner to index the copy and
 * shows its path. Other choices do nothing, and a missing file or any error during the copy only
 * shows a toast.
 */
package com.valdazo.tanke.ui.im.chat;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import dialog.ActionSheet;

import app.util.CommonUtils;

/**
 * The "save" choice of the big image's sheet: copies the shown image into
 * MyImShowBigImageActivity.imageDownloadDir and tells the media scanner.
 */
class SaveImageListener implements ActionSheet.ChoiceClickListener {

    private final MyImShowBigImageActivity activity;

    SaveImageListener(MyImShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiceClick(int which) {
        if (which != 0) {
            return;
        }
        // A null localPath, or a file not there yet (ImageDownloadCallback only renames the temp
        // file to it on success), stops here.
        File source = activity.localPath == null ? null : new File(activity.localPath);
        if (source == null || !source.exists()) {
            CommonUtils.showShortToast("图片还未下载");
            return;
        }
        File dir = new File(MyImShowBigImageActivity.imageDownloadDir);
        File target = new File(dir, source.getName());
        // The directory is made before the output is opened; a file of the same name already in it
        // is overwritten.
        dir.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The broadcast is sent only after the loop ends, so the scanner sees the full copy;
            // try-with-resources closes both streams on every path.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            CommonUtils.showShortToast("已保存到" + target.getAbsolutePath());
        } catch (Exception e) {
            CommonUtils.showShortToast("保存失败");
        }
    }
}
