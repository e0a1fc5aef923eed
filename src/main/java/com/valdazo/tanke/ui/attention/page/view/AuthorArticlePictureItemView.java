/*
 * Shows one article picture whose width is the screen width minus 32dp and whose height follows
 * the picture's aspect ratio. bindAttach builds a thumbnail URL, cropped when attach.crop is set,
 * and skips all work when that URL equals the one loaded last. It then sizes the view and loads
 * the picture with Glide, fading it in once it is ready. Only when order is 1, the URL must pass
 * ImageSizeCache.checkUrl first; a URL that fails the check gets a static drawable instead.
 * lastUrl is the only state shared between bindings and load callbacks.
 */
package com.valdazo.tanke.ui.attention.page.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.AdCallback;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageSizeCache;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;

public class AuthorArticlePictureItemView extends RelativeLayout {
    public Context context;
    public ImageView pictureView;
    public ImageView shapeView;
    /**
     * Holds the URL of the last load started; it is cleared when that load fails.
     */
    public String lastUrl;

    public AuthorArticlePictureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.article_picture_item, this);
        pictureView = CommonUtils.findView(view, R.id.article_picture_item_one_picture);
        shapeView = CommonUtils.findView(view, R.id.iv_article_picture_item_shape);
    }

    /**
     * Only the overlay view's background changes; the picture itself is untouched.
     */
    public void applyShapeBackground() {
        shapeView.setBackgroundColor(ThemeManager.shadePictureBgColor);
    }

    public void bindAttach(RecommendArticleAttach attach, int order, AdCallback adCallback) {

        // For example, a 1080px screen at 3x density gives 1080 - 96 = 984px. That width is both
        // requested from the server and used for the height below.
        int requestWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0f);
        String imageUrl;

        AppLog.errorWithCaller("attach.url = " + attach.url + "crop=" + attach.crop + "  (x,y,w,h)=" + attach.x + "," + attach.y + "," + attach.w + "," + attach.h);

        if (attach.crop) {
            imageUrl = ImageUrls.cropThumbnailWidthUrl(attach.url, attach.x, attach.y, attach.w, attach.h, requestWidth);
        } else {
            imageUrl = ImageUrls.thumbnailWidthUrl(attach.url, requestWidth);
        }
        // A rebind with an unchanged URL returns here, so a recycled item showing the same picture
        // is neither resized nor reloaded.
        if (!TextUtils.isEmpty(imageUrl) && (TextUtils.isEmpty(lastUrl) || !imageUrl.equals(lastUrl))) {


            if (attach.w > 0 && attach.h > 0) {
                // The height keeps the attachment's ratio: w 800 and h 600 with a width of 984
                // gives 984 * 0.75 = 738px.
                int newHeight = (int) (requestWidth * ((float) attach.h / (float) attach.w));
                ViewUtils.setLayoutHeight(pictureView, newHeight);
            } else {
                // Without usable dimensions a 1.91:1 ratio is assumed, so a width of 984 gives
                // 515px after truncation.
                int newHeight = (int) (requestWidth / 1.91f);
                ViewUtils.setLayoutHeight(pictureView, newHeight);
            }

            // The URL is recorded before loading, so a placeholder is not retried on a rebind with
            // the same URL; a failed load clears it, so the rebind loads again.
            lastUrl = imageUrl;

            // Only order 1 passes through ImageSizeCache.checkUrl; every other order loads
            // directly.
            if (order == 1) {
                if (ImageSizeCache.checkUrl(imageUrl)) {
                    Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            // The comparison keeps a late failure from an older URL from clearing
                            // the record of a newer URL.
                            if (imageUrl.equals(lastUrl)) {
                                lastUrl = null;
                            }
                            // Returning false lets Glide apply its normal failure handling to the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            // Clearing first stops a fade that is still running before a new one
                            // starts.
                            getPictureView(AuthorArticlePictureItemView.this).clearAnimation();
                            Animation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
                            aniAlpha.setDuration(300);
                            getPictureView(AuthorArticlePictureItemView.this).startAnimation(aniAlpha);
                            return false;
                        }
                    }).into(pictureView);
                } else {
                    // Clearing cancels any pending request on the view, so a late result cannot
                    // overwrite the drawable set next.
                    Glide.with(context).clear(pictureView);
                    pictureView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            } else {
                Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        if (imageUrl.equals(lastUrl)) {
                            lastUrl = null;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        getPictureView(AuthorArticlePictureItemView.this).clearAnimation();
                        Animation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
                        aniAlpha.setDuration(300);
                        getPictureView(AuthorArticlePictureItemView.this).startAnimation(aniAlpha);
                        return false;
                    }
                }).into(pictureView);
            }

        }
    }

    /**
     * Gives the anonymous Glide listeners access to the picture view they animate.
     */
    public static ImageView getPictureView(AuthorArticlePictureItemView view) {
        return view.pictureView;
    }

}
