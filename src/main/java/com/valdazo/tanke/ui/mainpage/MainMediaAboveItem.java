/*
 * Compact "now playing" row that inflates main_media_item and shows what is playing. It can spin
 * the play icon and lazily opens a MediaControlDialog. Text and divider colors are copied from
 * ThemeManager's static fields only when applyTheme runs. The dialog exists only after the first
 * showControlDialog call, so setMediaControlDialogButtonClickListener has an effect only after
 * that call. Later shows reuse the same dialog instance, and dismissControlDialog releases it
 * without clearing the field.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mediaplayer.view.MediaControlDialog;

import listener.MediaDialogListener;

public class MainMediaAboveItem extends RelativeLayout {
    private Context context;

    private View bottomLine;

    private RelativeLayout rootView;
    private ImageView playIcon;
    private TextView nameView;
    private Animation rotateAnimation;
    /**
     * Null until the first showControlDialog; after that the same instance is reused for every
     * show and release.
     */
    private MediaControlDialog controlDialog;

    public MainMediaAboveItem(Context context) {
        this(context, null);
    }

    public MainMediaAboveItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = CommonUtils.inflateLayout(R.layout.main_media_item, this);
        rootView = (RelativeLayout) view.findViewById(R.id.media_play_rootview);
        playIcon = (ImageView) view.findViewById(R.id.media_play_icon);
        nameView = (TextView) view.findViewById(R.id.media_play_name);
        bottomLine = view.findViewById(R.id.media_bottom_line);
    }

    /**
     * Re-reads the current ThemeManager, so call it again after a theme switch.
     */
    public void applyTheme() {
        nameView.setTextColor(ThemeManager.primaryTextColor);
        bottomLine.setBackgroundColor(ThemeManager.dividerColor);
    }

    /**
     * 打开控制框
     */
    public void showControlDialog() {
        // Created on first use with the view's context, so repeated calls show one shared dialog
        // instead of stacking new ones.
        if (controlDialog == null) {
            controlDialog = new MediaControlDialog(context);
        }
        controlDialog.show();
    }

    /**
     * 设置Dialog的按钮监听
     */
    public void setMediaControlDialogButtonClickListener(MediaDialogListener listener) {
        // Silently does nothing before showControlDialog has created the dialog, so a listener set
        // earlier is dropped rather than queued.
        if (controlDialog != null) {
            controlDialog.setActionListener(listener);
        }
    }

    /**
     * 开启图片旋转动画
     */
    public void startRotateAnimation() {
        // Loaded once from R.anim.media_rotate and cached, so restarting the spin does not reload
        // the resource.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.media_rotate);
        }
        playIcon.startAnimation(rotateAnimation);
    }

    /**
     * 结束动画
     */
    public void stopAnimation() {
        stopRotateAnimation();
    }

    /**
     * 停止动画播放
     */
    public void stopRotateAnimation() {
        // If the animation was never loaded, the icon cannot be spinning, so clearing is skipped.
        if (rotateAnimation != null && playIcon != null) {
            playIcon.clearAnimation();
        }
    }

    /**
     * 设置正在播放内容名称
     */
    public void setPlayingInfo(String authorName, String articleTitle) {
        if (nameView != null) {
            // Joins author and title with a hyphen after the prefix, e.g. "Li" and "Spring" give
            // "正在播放 Li-Spring".
            nameView.setText("正在播放 " + (authorName + "-" + articleTitle));
        }
    }

    public void dismissControlDialog() {
        if (controlDialog != null) {
            // The field keeps the released dialog, so a later showControlDialog shows this same
            // object again rather than building a new one.
            controlDialog.release();
        }
    }
}
