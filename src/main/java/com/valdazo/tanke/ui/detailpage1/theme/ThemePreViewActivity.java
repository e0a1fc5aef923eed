/*
 * Previews a VIP theme and offers a way to the VIP page. onCreate themes the activity, finds the
 * views, wires the buttons, loads the theme that ThemeDetailItem stored in UserSession and
 * schedules a wait spinner. loadTheme requests the body, header and footer images with Glide; each
 * finished or failed request raises loadedCount, and checkLoaded hides the spinner and sets
 * loadFinished once it reaches 3. The spinner appears only if loading is still unfinished after
 * one second. When the VIP page reports result 10036, this activity passes result 10040 with the
 * same data back to its caller and closes.
 */
package com.valdazo.tanke.ui.detailpage1.theme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.CommonUtils;
import app.util.BitmapTools;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.config4.UserSession;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.DataSource;

public class ThemePreViewActivity extends SwipeBackActivity {
    public FrameLayout bgLayout;
    public LinearLayout centerLayout;
    public RelativeLayout titleLayout;
    public TextView cancelText;
    public TextView titleText;
    public View topDivider;
    public RelativeLayout detailBg;
    public ImageView headImage;
    public ImageView footerImage;
    public TextView descTitleText;
    public TextView descText;
    public TextView vipButton;
    public ThemeModel themeModel;
    /**
     * Image slots accounted for, from 0 to 3; see loadTheme.
     */
    public int loadedCount = 0;
    /**
     * Set by checkLoaded; keeps the delayed task from showing the spinner once loading is done.
     */
    public boolean loadFinished = false;
    /**
     * Set to this in onCreate and used as the context for Glide and the screen-width lookup.
     */
    public Activity activity;
    public ProgressBar waitView;

    /**
     * Runs once after the delay from showWaitViewDelayed and only shows the spinner; hiding it is
     * left to checkLoaded.
     */
    class ShowWaitViewTask implements Runnable {
        final ThemePreViewActivity owner;

        ShowWaitViewTask(ThemePreViewActivity themePreViewActivity) {
            this.owner = themePreViewActivity;
        }

        @Override
        public void run() {
             if (!this.owner.loadFinished && this.owner.loadedCount < 3 && this.owner.waitView != null) {
                  this.owner.waitView.setVisibility(View.VISIBLE);
             }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, and views are found before listeners, data
        // and colours use them. The spinner is scheduled last, by which time loadTheme may already
        // have finished.
        ThemeManager.applyActivityTheme(this);
        setContentView( R.layout.activity_theme_preview);
        this.activity = this;
        initView();
        initListener();
        initData();
        refreshTheme();
        showWaitViewDelayed();
    }

    private void initView() {
        this.bgLayout = (FrameLayout) find(R.id.fl_theme_preview_bg_layout);
        this.centerLayout = (LinearLayout) find(R.id.ll_theme_preview_center_layout);
        this.titleLayout = (RelativeLayout) find(R.id.rl_theme_preview_title_layout);
        this.cancelText = (TextView) find(R.id.tv_theme_preview_cancel);
        this.titleText = (TextView) find(R.id.tv_theme_preview_title);
        this.topDivider = find(R.id.v_theme_preview_top_dividline);
        this.detailBg = (RelativeLayout) find(R.id.rl_theme_preview_detail_bg);
        this.headImage = (ImageView) find(R.id.iv_theme_preview_head);
        this.footerImage = (ImageView) find(R.id.iv_theme_preview_footer);
        this.descTitleText = (TextView) find(R.id.tv_theme_preview_desc_title);
        this.descText = (TextView) find(R.id.tv_theme_preview_desc);
        this.vipButton = (TextView) find(R.id.tv_theme_preview_btn);
        this.waitView = (ProgressBar) find(R.id.pb_theme_preView_waitView);
    }

    private void initListener() {
        if (this.vipButton != null) {
            // Opens the VIP page with request code 10039, which onActivityResult matches.
            this.vipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ThemePreViewActivity.this, VipPageActivity.class);
                    ThemePreViewActivity.this.startActivityForResult(intent, 10039);
                }
            });
        }
        if (this.cancelText != null) {
            this.cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes without setting a result.
                    ThemePreViewActivity.this.finish();
                }
            });
        }
    }

    private void initData() {
        loadTheme(UserSession.getInstance().getCurrentTheme());
    }

    private void refreshTheme() {
        // The status bar is styled only while the activity is alive; the last flag differs between
        // night and day theme.
        if (!(isFinishing() || isDestroyed())) {
            if (ThemeManager.isNightTheme) {
                ViewUtils.applyStatusBar(this, ThemeManager.detailItemBgColor, false, false);
            } else {
                ViewUtils.applyStatusBar(this, ThemeManager.detailItemBgColor, false, true);
            }
        }
        if (this.bgLayout != null) {
            this.bgLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (this.vipButton != null) {
            this.vipButton.setBackgroundDrawable(ThemeManager.createStateDrawable(26));
            this.vipButton.setTextColor(ThemeManager.greenBtnWhiteText);
        }
        if (this.centerLayout != null) {
            this.centerLayout.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (this.titleLayout != null) {
            this.titleLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (this.cancelText != null) {
            this.cancelText.setTextColor(ThemeManager.textBlack);
        }
        if (this.titleText != null) {
            this.titleText.setTextColor(ThemeManager.textBlack);
        }
        if (this.topDivider != null) {
            this.topDivider.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (this.detailBg != null) {
            this.detailBg.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (this.descTitleText != null) {
            this.descTitleText.setTextColor(ThemeManager.textBlack);
        }
        if (this.descText != null) {
            this.descText.setTextColor(ThemeManager.textBlack);
        }
    }

    /**
     * loadedCount starts at the number of empty image addresses, and each image requested adds
     * one, whether it succeeds or fails, so checkLoaded can reach 3. A repeated call starts over.
     */
    public final void loadTheme(ThemeModel theme) {
        // With a null theme no image is requested and loadedCount stays 0, so the delayed task
        // shows the spinner and checkLoaded is never called.
        if (theme != null) {
            this.themeModel = theme;
            // For example, a theme with only a header image starts at 2, and the header request's
            // callback brings it to 3.
            this.loadedCount = (CommonUtils.isEmpty(this.themeModel.getBodyImg()) ? 1 : 0)
                    + (CommonUtils.isEmpty(this.themeModel.getHeaderImg()) ? 1 : 0)
                    + (CommonUtils.isEmpty(this.themeModel.getFooterImg()) ? 1 : 0);
            // A theme without any image to load is done at once.
            checkLoaded();
            if (!CommonUtils.isEmpty(this.themeModel.getBodyImg())) {
                // The body image is fetched as a bitmap 69 dp wide and set as the background of
                // detailBg rather than shown in an ImageView.
                String imgUrl = ImageUrls.pngThumbnailWidthUrl(themeModel.getBodyImg(), CommonUtils.dpToPx(69.0f));

                ((RequestBuilder) ((RequestBuilder) Glide
                        .with(this.activity)
                        .asBitmap().load(imgUrl)
                        .placeholder(ThemeManager.imgPortrait136pxThirdId))
                        .error(ThemeManager.imgPortrait136pxThirdId))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(@NonNull Bitmap bitmap, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                if (ThemePreViewActivity.this.detailBg != null) {
                                    // The copy gives the background its own bitmap, separate from
                                    // the one Glide manages for the request.
                                    BitmapDrawable bitmapDrawable = BitmapTools.toRepeatDrawable(bitmap.copy(bitmap.getConfig(), false));
                                    ThemePreViewActivity.this.detailBg.setBackgroundDrawable(bitmapDrawable);
                                }
                                ThemePreViewActivity.this.loadedCount++;
                                ThemePreViewActivity.this.checkLoaded();
                                // Returning false lets Glide carry on with its normal handling of
                                // the result.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                                ThemePreViewActivity.this.loadedCount++;
                                ThemePreViewActivity.this.checkLoaded();
                                return false;
                            }
                        }).preload();
            }
            if (!CommonUtils.isEmpty(this.themeModel.getHeaderImg())) {
                // Header and footer are requested at the screen width less 16 dp and loaded
                // straight into their ImageViews.
                int width = CommonUtils.getScreenWidth(this.activity) - CommonUtils.dpToPx(16.0f);

                String imgUrl = ImageUrls.pngThumbnailWidthUrl(this.themeModel.getHeaderImg(), width);

                Glide
                        .with(this.activity)
                        .load(imgUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                ThemePreViewActivity.this.loadedCount++;
                                ThemePreViewActivity.this.checkLoaded();
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                ThemePreViewActivity.this.loadedCount++;
                                ThemePreViewActivity.this.checkLoaded();
                                return false;
                            }

                        }).into(this.headImage);
            }
            if (!CommonUtils.isEmpty(this.themeModel.getFooterImg())) {
                int width = CommonUtils.getScreenWidth(this.activity) - CommonUtils.dpToPx(16.0f);

                String imgUrl = ImageUrls.pngThumbnailWidthUrl(this.themeModel.getFooterImg(), width);

                Glide
                        .with(this.activity)
                        .load(imgUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                ThemePreViewActivity.this.loadedCount++;
                                ThemePreViewActivity.this.checkLoaded();
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                ThemePreViewActivity.this.loadedCount++;
                                ThemePreViewActivity.this.checkLoaded();
                                return false;
                            }
                        }).into(this.footerImage);
            }
        }
    }

    public final void showWaitViewDelayed() {
        // The task checks loadFinished itself, so nothing needs cancelling when loading ends
        // first.
        CommonUtils.runDelayed(new ShowWaitViewTask(this), 1000L);
    }

    /**
     * Fires only at exactly 3, and only when waitView exists; otherwise loadFinished also stays
     * false.
     */
    public final void checkLoaded() {
        // all three images have finished loading
        if (this.loadedCount == 3 && this.waitView != null) {
            this.waitView.setVisibility(View.GONE);
            this.loadFinished = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("vip", "从vip界面回到preview界面，onActivityResult");
        // Only a return from the VIP page opened with 10039 that reports 10036 is handled. The
        // activity then relays result 10040 and the same data to the activity that started it,
        // such as the one ThemeDetailItem used with request 10041.
        if (requestCode == 10039 && resultCode == 10036) {
            setResult(10040, data);
            finish();
        }
    }
}
