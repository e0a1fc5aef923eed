/*
 * Shows one image full screen and can save it to the device's image download directory. onCreate
 * reads the image URLs and start rectangle from the intent extras and can start the zoom-in
 * animation. onResume loads a width-limited thumbnail: urls[0] when opened from the detail page,
 * urls[1] otherwise. Back and single tap either animate out and finish once the transform reports
 * completion, or finish at once. A long press opens an action sheet; choice 1 downloads urls[0] on
 * a new thread. It writes GIFs as raw bytes and decodes other images to a bitmap saved as JPEG.
 */
package com.valdazo.tanke.ui.detailpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.widget.photoview.PhotoView;
import com.valdazo.tanke.widget.photoview.PhotoViewGestures;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import dialog.ActionSheet;
import app.holder.AppPaths;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

public class DetilePictureActivity extends ActivityBase implements PhotoView.OnTransformListener, PhotoViewGestures.GestureListener {

    /**
     * Holds the decoded image last saved from the background download thread.
     */
    public Bitmap bitmap;

    /**
     * Filled in onCreate. Which entries are read depends on fromDetail, so callers must pass at
     * least two entries when not opening from the detail page.
     */
    public String[] urls;

    public PhotoView photoView = null;

    public boolean fromDetail = false;

    /**
     * When false, back and single tap skip the zoom-out animation and finish at once.
     */
    public boolean transformEnabled = true;

    @Override
    public void onBackPressed() {
        if (fromDetail) {
            // The animated exit needs both CommonUtils.isEnabled() and transformEnabled. A new
            // listener replaces the activity itself, so finishing happens only when transformOut
            // reports mode 2.
            if (CommonUtils.isEnabled() && transformEnabled) {
                photoView.setOnTransformListener(new PhotoView.OnTransformListener() {
                    @Override
                    public void onTransformComplete(int mode) {
                        if (mode == 2) {
                            finish();
                            // The normal window transition is turned off because the zoom-out
                            // animation already showed the exit.
                            DetilePictureActivity.this.overridePendingTransition(0, 0);
                        }
                    }
                });
                photoView.transformOut();
            } else finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.detaile_activity_layout);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            int locationX = data.getInt("locationX", 0);
            int locationY = data.getInt("locationY", 0);
            int width = data.getInt("width", 0);
            int height = data.getInt("height", 0);
            boolean needAnim = data.getBoolean("needAnim", true);
            urls = data.getStringArray("urls");
            if (urls == null) {
                // If no string array was passed, a serializable list is accepted instead. Each
                // element is turned into text with String.valueOf.
                ArrayList<?> tempUrls = (ArrayList<?>) data.getSerializable("urls");
                if (tempUrls != null) {
                    urls = new String[tempUrls.size()];
                    for (int i = 0; i < tempUrls.size(); i++) {
                        urls[i] = String.valueOf(tempUrls.get(i));
                    }
                }
            }
            // Without URLs there is nothing to show. A two-element placeholder is set before
            // finishing so later lifecycle calls that index urls[0] or urls[1] do not fail.
            if (urls == null) {
                urls = new String[]{"", ""};
                this.finish();
                return;
            }
            fromDetail = data.getBoolean("isFromDetail");
            photoView = (PhotoView) findViewById(R.id.zoomimageview);
            // The start rectangle comes from the extras (it defaults to 0 when missing). The
            // activity listens for the end of the zoom-in only when animation is requested.
            if (needAnim) {
                photoView.setStartRect(width, height, locationX, locationY);
                photoView.transformIn();
                photoView.setOnTransformListener(this);
            }
        }
    }

    @Override
    public void onTransformComplete(int mode) {
        if (!fromDetail) {
            // Only when not opened from the detail page, urls[0] is loaded at full size after the
            // zoom-in reports mode 1. onResume has already shown urls[1] as a thumbnail.
            if (mode == 1) {
                Glide.with(this).load(urls[0]).into(photoView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fromDetail) {
            if (isFinishing()) DetilePictureActivity.this.overridePendingTransition(0, 0);
        } else {
            // Only the non-detail route gets the custom enter and exit animations. The detail
            // route turns the transition off because PhotoView animates itself.
            if (isFinishing()) overridePendingTransition(R.anim.acin, R.anim.acout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromDetail) {
            // The thumbnail width is the screen width minus 32dp. Because this runs on every
            // resume, the image is reloaded each time the activity comes back to the front.
            Glide.with(this).load(ImageUrls.thumbnailWidthUrl(urls[0], CommonUtils.getScreenWidth(DetilePictureActivity.this) - CommonUtils.dpToPx(32))).into(photoView);
        } else Glide.with(this).load(ImageUrls.thumbnailWidthUrl(urls[1], CommonUtils.getScreenWidth(DetilePictureActivity.this) - CommonUtils.dpToPx(32))).into(photoView);
    }

    @Override
    public void onLongPress() {
        //SHOW DIALOG
        showAlertDialog(this);
    }

    public void showAlertDialog(Activity activity) {
        // The sheet is given an empty array of labels, and only action type 1 is handled.
        ActionSheet.show(activity, new ActionSheet.ChoiceClickListener() {

            @Override
            public void onChoiceClick(int actionType) {
                switch (actionType) {
                    case 1:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Only URLs containing "http" are downloaded. Other values
                                    // skip the download and only show the success toast.
                                    if (urls[0] != null && urls[0].contains("http")) {
                                        URL url = new URL(CommonUtils.trimImageExtension(urls[0]));
                                        InputStream inputStream = url.openStream();
                                        // GIFs are copied byte for byte so the animation is kept.
                                        // Other formats are decoded and re-encoded as JPEG. File
                                        // names use the current time in milliseconds.
                                        if (url.toString().contains("gif")) {
                                            FileUtils.writeStreamToFile(inputStream, System.currentTimeMillis() + ".gif", AppPaths.getImageDownloadDir(DetilePictureActivity.this));
                                        } else {
                                            bitmap = BitmapFactory.decodeStream(inputStream);
                                            FileUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg", AppPaths.getImageDownloadDir(DetilePictureActivity.this));
                                        }
                                        // The stream is closed only on the success path. An
                                        // exception thrown earlier skips this line.
                                        inputStream.close();
                                        CommonUtils.showShortToast("图片成功保存至" + AppPaths.getImageDownloadDir(DetilePictureActivity.this));
                                        //发送广播使图片立即呈现在相册中
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppPaths.getImageDownloadDir(DetilePictureActivity.this)))));
                                    } else CommonUtils.showShortToast("图片成功保存");
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                    AppLog.info("tag6", "" + e.toString());
                                    CommonUtils.showShortToast("");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    AppLog.info("tag6", "" + e.toString());
                                    CommonUtils.showShortToast("");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.info("tag6", "" + e.toString());
                                    CommonUtils.showShortToast("");
                                }
                            }
                        }).start();
                        break;
                }
            }
        }, new String[]{});
    }

    @Override
    public void onSingClick() {
        // Same exit as back, except that CommonUtils.isEnabled() is not checked here.
        if (fromDetail && transformEnabled) {
            photoView.setOnTransformListener(new PhotoView.OnTransformListener() {
                @Override
                public void onTransformComplete(int mode) {
                    if (mode == 2) {
                        finish();
                        DetilePictureActivity.this.overridePendingTransition(0, 0);
                    }
                }
            });
            photoView.transformOut();
        } else {
            finish();
        }
    }

}
