/*
 * Shows an error panel with a message, an icon and a reload label, and passes taps on the panel to
 * a single listener. Construction inflates the layout into this view and binds the tap handler. It
 * then picks the text and icon by whether the network is reachable and by the day or night theme.
 * The network check runs only when updateErrorText and applyTheme are called, so callers call them
 * again to refresh the panel, and use hideContainer or showContainer to toggle it.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class ErrorLayout extends LinearLayout {

    /**
     * Panel that receives taps; hideContainer and showContainer toggle only this child, not the
     * whole layout.
     */
    public RelativeLayout errorContainer;
    public TextView errorText;
    public Context context;
    /**
     * Read at tap time, so a listener set after construction still works; while it is null, taps
     * do nothing.
     */
    public OnErrorLayoutClickListener listener;
    public ImageView errorIcon;
    public TextView reloadText;
    public View rootView;

    public ErrorLayout(Context context) {
        super(context);
        init(context);
    }


    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: context must be set before findViews, which skips inflation when it is null,
     * and the views it finds must exist before the click handler, text and theme are applied.
     */
    public final void init(Context context) {
        this.context = context;
        findViews();
        bindClickListener();
        updateErrorText();
        applyTheme();
    }

    public void hideContainer() {
        if (errorContainer != null) {
            errorContainer.setVisibility(GONE);
        }
    }

    public void showContainer() {
        errorContainer.setVisibility(VISIBLE);
    }

    /**
     * Chooses between two fixed messages by network availability at the moment of the call; the
     * text does not change by itself when connectivity changes later.
     */
    public final void updateErrorText() {
        if (CommonUtils.isNetworkAvailable()) {
            errorText.setText("加载失败，请稍后重试");
        } else {
            errorText.setText("当前网络不可用，内容加载失败了");
        }
    }

    // 设置点击事件
    public final void bindClickListener() {
        errorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onErrorLayoutClick();
                }
            }
        });
    }

    public final void findViews() {
        if (context != null) {
            // Inflating with this as root attaches the layout here, so rootView is this same view
            // and the lookups below search its new children.
            rootView = LayoutInflater.from(context).inflate(R.layout.error_layout, this);
            errorContainer = (RelativeLayout) findViewById(R.id.rl_errorLayout);
            errorText = (TextView) findViewById(R.id.tv_errorText);
            errorIcon = (ImageView) findViewById(R.id.iv_error_icon);
            reloadText = (TextView) findViewById(R.id.tv_net_error_reload);
        }
    }

    public void applyTheme() {
        if (errorText != null) {
            errorText.setTextColor(ThemeManager.createTextColorListAlt());
        }
        if (errorContainer != null) {
            errorContainer.setBackgroundColor(ThemeManager.bgWhite);
        }
        // The icon has four variants: network up or down, each in a night and a day version.
        if (CommonUtils.isNetworkAvailable()) {
            errorIcon.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.img_jiazaishibai_night) : ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.img_jiazaishibai));
        } else {
            errorIcon.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.img_wangluobukeyong_night) : ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.img_wangluobukeyong));
        }
        reloadText.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.textColorA0to66, 2, CommonUtils.dpToPx(15)));
    }


    public OnErrorLayoutClickListener getListener() {
        return listener;
    }


    public void setListener(OnErrorLayoutClickListener listener) {
        this.listener = listener;
    }


    public interface OnErrorLayoutClickListener {
        void onErrorLayoutClick();
    }

}
