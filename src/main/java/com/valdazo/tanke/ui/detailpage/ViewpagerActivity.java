/*
 * Shows a swipeable gallery of image URLs from the intent, with a "current / total" indicator.
 * onCreate reads the URLs, the start rectangle and the current URL, then finds the matching page
 * and opens the pager there. ImagePagerAdapter creates a new PhotoView for each page and loads a
 * width-limited thumbnail with Glide. Only the first page it creates plays the zoom-in animation.
 * The page listener keeps currentPosition updated. A long press on choice 1 downloads that page's
 * URL on a background thread and saves it as a JPEG.
 */
package com.valdazo.tanke.ui.detailpage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.photoview.PhotoView;
import com.valdazo.tanke.widget.photoview.PhotoViewGestures;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import dialog.ActionSheet;
import app.holder.AppPaths;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

public class ViewpagerActivity extends Activity implements PhotoView.OnTransformListener, PhotoViewGestures.GestureListener {

    public TextView indicatorText;
    /**
     * locationX, locationY, width and height give the start rectangle for every page's zoom-in.
     * The series page also uses width as the thumbnail width.
     */
    public int locationX;
    public int locationY;
    public int width;
    public int height;
    public String[] urls;
    public String currentUrl;
    /**
     * The last index whose URL is contained in currentUrl. It stays 0 if none matches.
     */
    public int currentIndex;
    /**
     * Changes only in onPageSelected, and the save action uses it to pick the URL to download.
     */
    public int currentPosition = 0;     // 当前所在的页面
    public CatchViewPager viewPager;
    /**
     * Cleared after the first page is created, so later pages do not animate in.
     */
    public boolean firstLoad = true;
    /**
     * Each new page overwrites this field, so it refers to the page created most recently.
     */
    public PhotoView photoView;
    public boolean    isFromSeriesPage;
    public Bitmap bitmap;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.viewpager_layout);
        indicatorText = (TextView) findViewById(R.id.picture_indicter_tv);
        viewPager = (CatchViewPager) findViewById(R.id.vp);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        locationX = extras.getInt("locationX", 0);
        locationY = extras.getInt("locationY", 0);
        width = extras.getInt("width", 0);
        height = extras.getInt("height", 0);
        urls = extras.getStringArray("urls");
        currentUrl = extras.getString("currentUrl");
        isFromSeriesPage = extras.getBoolean("isFromSeriesPage", false);

        // contains is used instead of equals, so currentUrl can carry extra text around a listed
        // URL. If more than one URL matches, the last one wins.
        for (int i = 0; i < urls.length; i++) {
            if (currentUrl.contains(urls[i])) currentIndex = i;
        }
        if (urls != null) {
            // The indicator starts at page 1. It changes when onPageSelected fires through
            // updateIndicator.
            indicatorText.setText("1 / " + urls.length);
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting page is set after the adapter and listener are attached, so changing the
        // page goes through onPageSelected.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onTransformComplete(int mode) {

    }

    public final void updateIndicator() {
        if (urls != null) {
            // getCount equals urls.length, so the modulo leaves the index unchanged. For example,
            // item 2 of 5 URLs shows "3 / 5".
            int current = viewPager.getCurrentItem() % urls.length;
            indicatorText.setText((current + 1) + " / " + urls.length);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The custom enter and exit animations are applied only when the activity is really
        // closing, not on every pause.
        if (isFinishing()) overridePendingTransition(R.anim.acin, R.anim.acout);
    }

    @Override
    public void onLongPress() {
        showAlertDialog(this);
    }

    @Override
    public void onSingClick() {
        finish();
    }

    public void showAlertDialog(Activity activity) {
        ActionSheet.show(activity, new ActionSheet.ChoiceClickListener() {

            @Override
            public void onChoiceClick(int actionType) {
                switch (actionType) {
                    case 1:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The URL is read from currentPosition on the background
                                    // thread, so it is the page selected when the download starts.
                                    // Every image is decoded and saved as a JPEG, including GIFs.
                                    String show_url = urls[currentPosition];
                                    URL url = new URL(CommonUtils.trimImageExtension(show_url));
                                    InputStream inputStream = url.openStream();
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                    FileUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg", AppPaths.getImageDownloadDir(ViewpagerActivity.this));
                                    inputStream.close();
                                    CommonUtils.showShortToast("图片成功保存至" + AppPaths.getImageDownloadDir(ViewpagerActivity.this));
                                    //发送广播使图片立即呈现在相册中
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppPaths.getImageDownloadDir(ViewpagerActivity.this)))));
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                    CommonUtils.showShortToast("");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    CommonUtils.showShortToast("");
                                } catch (Exception e) {
                                    CommonUtils.showShortToast("");
                                }
                            }
                        }).start();
                        break;
                }
            }
        }, new String[]{});
    }

    public class ImagePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // One page per URL, with no wrap-around.
            return urls.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new PhotoView is created for every page. FIT_CENTER scales each image to fit the
            // page.
            photoView = new PhotoView(ViewpagerActivity.this);
            if (isFromSeriesPage) {

                // Series pages use the width extra as the thumbnail width. Other pages use the
                // screen width minus 32dp.
                Glide.with(ViewpagerActivity.this).load(ImageUrls.thumbnailWidthUrl(urls[position], width)).into(photoView);
            } else {
                Glide.with(ViewpagerActivity.this).load(ImageUrls.thumbnailWidthUrl(urls[position], CommonUtils.getScreenWidth(ViewpagerActivity.this) - CommonUtils.dpToPx(32))).into(photoView);
            }
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setStartRect(width, height, locationX, locationY);
            if (firstLoad) {
                photoView.transformIn();
                firstLoad = false;
            }
            // The view itself is the key object, which is why isViewFromObject compares identity
            // and destroyItem removes that same view.
            container.addView(photoView);
            return photoView;
        }

    }


}
