/*
 * Shows one article picture at screen width inside a frame whose corners come from the
 * RoundFrameLayout radius attribute. loadPicture builds a thumbnail URL, cropped when the
 * attachment asks for it. It sets the image height from the aspect ratio before loading so the row
 * has its final size early, and skips the load when the URL matches the last one. loadedUrl is
 * cleared on failure so the same picture can be requested again, and a successful load fades in.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.callback.AdCallback;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

public class ArticlePictureItem extends RelativeLayout {

    public RoundFrameLayout rootLayout;
    public ImageView pictureView, shapeView;

    public Context context;

    public String loadedUrl;

    /**
     * The constructor replaces this with the screen width, which is then the width for both the
     * URL and the height math.
     */
    public int maxWidth = 984;

    public ArticlePictureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        maxWidth = CommonUtils.getScreenWidth(context);
        View v = LayoutInflater.from(context).inflate(R.layout.article_picture_item, this);
        rootLayout = (RoundFrameLayout) CommonUtils.findView(v, R.id.article_picture_item_root);
        pictureView = (ImageView) CommonUtils.findView(v, R.id.article_picture_item_one_picture);
        shapeView = (ImageView) CommonUtils.findView(v, R.id.iv_article_picture_item_shape);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            // Index 2 of the RoundFrameLayout styleable; 0 or a missing value leaves the frame's
            // own radius unchanged.
            float radius = typedArray.getDimension(2, 0.0f);
            if (radius > 0) {
                rootLayout.setRadius(radius);
            }
            typedArray.recycle();
        }
    }

    public void setShapeColor() {
        shapeView.setBackgroundColor(ThemeManager.shadePictureBgColor);
    }

    public void loadPicture(RecommendArticleAttach attach, final AdCallback adCallback) {
        String url;
        if (attach.crop) {
            // The crop variant also passes the region x, y, w, h to the URL builder.
            url = ImageUrls.cropThumbnailWidthUrl(attach.url, attach.x, attach.y, attach.w, attach.h, maxWidth);
        } else {
            url = ImageUrls.thumbnailWidthUrl(attach.url, maxWidth);
        }
        // With no URL, nothing changes and the previous picture stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Rebinding the same attachment does nothing, so a recycled row does not reload or replay
        // the fade.
        if (!TextUtils.isEmpty(loadedUrl) && loadedUrl.equals(url)) {
            return;
        }
        int imageWidth = attach.w;
        int imageHeight = attach.h;
        if (imageWidth > 0 && imageHeight > 0) {
            // The height follows the aspect ratio, for example maxWidth 1080, w 800, h 600 gives
            // 1080 × 0.75 = 810.
            int viewHeight = (int) ((float) maxWidth * ((float) imageHeight / (float) imageWidth));
            ViewUtils.setLayoutHeight(pictureView, viewHeight);
        } else {
            // Without usable dimensions it falls back to a 1.91:1 ratio, for example 1080 / 1.91 =
            // 565.4, truncated to 565.
            int viewHeight = (int) ((float) maxWidth / 1.91f);
            ViewUtils.setLayoutHeight(pictureView, viewHeight);
        }
        // Set before the request starts, so repeat calls with this URL during loading are skipped.
        loadedUrl = url;
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                                      @Override
                                      public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                          // Clears any running fade so two animations do not
                                          // overlap on recycled rows.
                                          pictureView.clearAnimation();
                                          //渐入效果
                                          AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                                          alphaAnimation.setDuration(300);
                                          pictureView.startAnimation(alphaAnimation);
                                          // Returning false lets Glide place the drawable into the
                                          // view itself.
                                          return false;
                                      }

                                      @Override
                                      public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                          // Clears the URL only if it is still the current one, so
                                          // a late failure of an older request cannot reset a
                                          // newer URL.
                                          if (url.equals(loadedUrl)) {
                                              loadedUrl = null;
                                          }
                                          // Returning false leaves failure handling to Glide's
                                          // default behaviour.
                                          return false;
                                      }
                                  }
        ).into(pictureView);
    }
}
