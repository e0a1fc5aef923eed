/*
 * Shows an empty or error placeholder with an image, a message, a reload label and a progress bar,
 * and forwards taps on its click layout to an OnClickSeriesEmptyViewListener as a retry. The
 * layout is inflated into the view itself, and resetView makes it clickable once construction is
 * done. showLoadError and showVipEmptyList set the message and then call updateTheme, which picks
 * colours and images from ThemeManager and from the current network state.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;
import app.util.CommonUtils;

public class SeriesEmptyView extends RelativeLayout {
    public TextView emptyTextView;
    public TextView reloadTextView;
    public ProgressBar loadingProgressBar;
    public ImageView emptyImageView;
    public RelativeLayout clickLayout;
    public Context context;
    /**
     * Stored for callers using DISPLAY_TYPE_EMPTY or DISPLAY_TYPE_ERROR; nothing in this class
     * reads it.
     */
    public int displayType;
    public OnClickSeriesEmptyViewListener clickListener;

    public static final int DISPLAY_TYPE_EMPTY = 0;
    public static final int DISPLAY_TYPE_ERROR = 1;

    public SeriesEmptyView(Context context) {
        this(context, null);
    }

    public SeriesEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        //inflate
        View contentView = LayoutInflater.from(context).inflate(R.layout.series_empty_layout, this);

        clickLayout = (RelativeLayout) contentView.findViewById(R.id.click_layout_series_emptyview);
        emptyTextView = (TextView) contentView.findViewById(R.id.series_empty_tv);
        loadingProgressBar = (ProgressBar) contentView.findViewById(R.id.list_empty_waitView);
        emptyImageView = (ImageView) contentView.findViewById(R.id.series_empty_iv);
        clickLayout.setBackgroundDrawable(ThemeManager.createSelector());
        reloadTextView = (TextView) contentView.findViewById(R.id.tv_net_error_reload);

        // Starts disabled; resetView at the end of the constructor enables it.
        clickLayout.setEnabled(false);
        clickLayout.setClickable(false);

        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (clickListener != null) {
                    clickListener.onRetryClick();
                }
            }
        });

        resetView();
    }

    public void updateTheme() {
        if (clickLayout != null) {
            clickLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        // Chooses the failure image or the no-network image, each in a night or day variant, so
        // four drawables in all.
        if (CommonUtils.isNetworkAvailable()) {
            emptyImageView.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(context, R.drawable.img_jiazaishibai_night) : ContextCompat.getDrawable(context, R.drawable.img_jiazaishibai));
        } else {
            emptyImageView.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(context, R.drawable.img_wangluobukeyong_night) : ContextCompat.getDrawable(context, R.drawable.img_wangluobukeyong));
        }
        // Rebuilt on each call so it follows the current theme colours.
        reloadTextView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.textColorA0to66, 2, CommonUtils.dpToPx(15.0F)));
    }


    public void showLoadError() {
        // Uses the same network check as updateTheme, so the message matches the image that
        // updateTheme picks.
        if (CommonUtils.isNetworkAvailable()) {
            emptyTextView.setText("加载失败，请稍后重试");
        } else {
            emptyTextView.setText("当前网络不可用，内容加载失败了");
        }
        updateTheme();
    }

    /**
     * Returns to the idle state: message and image shown, spinner hidden, retry enabled.
     */
    public void resetView() {
        emptyTextView.setVisibility(VISIBLE);
        emptyImageView.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(GONE);

        clickLayout.setEnabled(true);
        clickLayout.setClickable(true);
    }

    /**
     * Only the text differs from showLoadError; the image still follows the network check in
     * updateTheme.
     */
    public void showVipEmptyList() {
        if (emptyTextView != null) {
            emptyTextView.setText("VIP文章列表为空");
        }
        updateTheme();
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setClickSeriesEmptyViewListener(OnClickSeriesEmptyViewListener listener) {
        this.clickListener = listener;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setTextString(String text) {
        // Guarded against a null view, like showVipEmptyList.
        if (emptyTextView != null) {
            emptyTextView.setText(text);
        }
    }

    /**
     * Implemented by the owner to reload content after a tap.
     */
    public interface OnClickSeriesEmptyViewListener {
        void onRetryClick();
    }
}
