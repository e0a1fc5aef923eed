/*
 * Shows one chat image full screen in a zoomable photo view. onCreate chooses the source in order:
 * an existing local file from the "uri" extra, taken from the image cache or decoded by a
 * background task; then a remote path downloaded through the chat SDK; otherwise a default
 * drawable. Click and long-click listeners built with this activity are attached to the photo
 * view. showSaveDialog offers a single save action, and back returns RESULT_OK only when
 * hasChanged is set.
 */
package com.valdazo.tanke.ui.im.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View.OnLongClickListener;
import android.widget.ProgressBar;

import com.ixberel.ixberel.R;
import dialog.ActionSheet;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseLoadLocalBigImgTask;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyImShowBigImageActivity extends EaseBaseActivity {

    private static final String TAG = "ShowBigImage";
    private ProgressBar loadProgressBar;
    EasePhotoView photoView;
    String localPath;
    Bitmap bitmap;
    ProgressDialog progressDialog;
    /**
     * Replaced in onCreate by the "default_image" extra, which falls back to the default avatar,
     * so this initial value only holds before onCreate runs.
     */
    int defaultImage = R.drawable.ease_default_image;

    /**
     * The path ends with a separator, so a file name can be appended directly, as in root +
     * "/tanke/imageDownload/" + name.
     */
    static final String imageDownloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "tanke" + File.separator + "imageDownload" + File.separator;

    /**
     * Read only by onBackPressed to decide whether RESULT_OK is sent back to the caller.
     */
    boolean hasChanged;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_show_big_image);
        super.onCreate(savedInstanceState);
        // These lookups only find views after setContentView has inflated the layout above.
        photoView = (EasePhotoView) findViewById(R.id.image);
        loadProgressBar = (ProgressBar) findViewById(R.id.pb_load_local);

        defaultImage = getIntent().getIntExtra("default_image", R.drawable.ease_default_avatar);

        Uri uri = getIntent().getParcelableExtra("uri");
        // The intent must carry an extras bundle; if getExtras() returned null, these three reads
        // would throw before anything is shown.
        String remotepath = getIntent().getExtras().getString("remotepath");
        localPath = getIntent().getExtras().getString("localUrl");
        String secret = getIntent().getExtras().getString("secret");

        EMLog.d(TAG, "show big image uri:" + uri + " remotepath:" + remotepath);

        // 本地存在，直接显示本地的图片
        if (uri != null && new File(uri.getPath()).exists()) {

            EMLog.d(TAG, "showbigimage file exists. directly show it");
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The cache is keyed by the file path. On a hit the bitmap is shown at once; on a
            // miss, the task decodes the file with the values 640 and 960 and is given the
            // progress bar.
            bitmap = EaseImageCache.getInstance().get(uri.getPath());
            if (bitmap == null) {
                EaseLoadLocalBigImgTask task = new EaseLoadLocalBigImgTask(this, uri.getPath(), photoView,
                        loadProgressBar, 640, 960);
                // From Honeycomb on, execute() runs tasks one at a time, so executeOnExecutor puts
                // this decode on the shared thread pool; older platforms only offer execute().
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }

            } else {
                photoView.setImageBitmap(bitmap);
            }

        } else if (remotepath != null) {// 去服务器下载图片
            EMLog.d(TAG, "download remote image");
            Map<String, String> maps = new HashMap<String, String>();
            // The share-secret entry is added only for a non-empty secret; otherwise an empty map
            // is passed to the download.
            if (!TextUtils.isEmpty(secret)) {
                maps.put("share-secret", secret);
            }
            downloadImage(remotepath, maps);
        } else { // 都没有显示默认图片
            photoView.setImageResource(defaultImage);
        }
        photoView.setOnClickListener(new ImageClickListener(this));
        OnLongClickListener longClickListener = new ImageLongClickListener(this);
        photoView.setOnLongClickListener(longClickListener);
    }

    /**
     * 下载图片
     *
     * @param remoteFilePath
     */
    private void downloadImage(String remoteFilePath, Map<String, String> maps) {
        String message = getResources().getString(R.string.Download_the_pictures);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();

        // localPath must be non-null here. The download goes to a sibling temp file, for example
        // "/a/b/img.jpg" gives "/a/b/temp_img.jpg", and that path is handed to the callback.
        File file = new File(localPath);
        final String tempPath = file.getParent() + "/temp_" + file.getName();
        final ImageDownloadCallback callback = new ImageDownloadCallback(this, tempPath);

        //从服务器下载文件
        EMClient.getInstance().chatManager().downloadFile(remoteFilePath, tempPath, maps, callback);
    }

    @Override
    public void onBackPressed() {
        // Without a change, no result is set and the caller receives the default cancelled result.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    public void showSaveDialog(Activity context) {
        ActionSheet.show(context, new SaveImageListener(this), new String[]{"保存"});
    }

}
