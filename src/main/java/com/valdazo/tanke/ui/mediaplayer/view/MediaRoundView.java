package com.valdazo.tanke.ui.mediaplayer.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

import app.mediabar.MediaPlayerManager2;

import app.util.AppLog;
import app.util.ThemeManager;

/**
 * Round record icon that spins while the player is in state 2. Outside the feeds page it is shown
 * for states 2 and 3 and hidden for every other state.
 */
public class MediaRoundView extends RelativeLayout {
    public RelativeLayout rootView;

    public ImageView roundImage;

    public MediaPlayerManager2 player;

    public Context context;

    public ObjectAnimator rotateAnimator;

    public int lastStatus;

    /**
     * 当前图标是否为白色
     */
    public boolean needWhiteIcon = false;

    public MediaRoundView(Context context) {
        super(context);
        init(context);
    }

    public MediaRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * A null context leaves every view unset. The layout is inflated before initPlayer because
     * refreshStatus may switch roundImage's icon and start its animator.
     */
    public final void init(Context context) {
        if (null == context)
            return;
        this.context = context;
        inflateLayout();
        initViews();
        initPlayer();
        onStart();
    }

    public final void onStart() {

    }

    public final void initViews() {

    }

    public void initListeners() {
    }

    public final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.media_round_view, this);
        rootView = findViewById(R.id.rl_media_rount_rootView);
        roundImage = findViewById(R.id.iv_media_round);
        setupRotateAnimator(roundImage);
    }

    public void onStop() {

    }

    /**
     * Built only once. One full turn takes 5000 ms at constant speed and repeats forever.
     */
    public final void setupRotateAnimator(View target) {
        if (rotateAnimator == null && target != null) {
            rotateAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f).setDuration(5000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    public final void initPlayer() {
        player = MediaPlayerManager2.getInstance();
        // Hidden first, so only states 2 and 3 in refreshStatus make it visible.
        this.setVisibility(GONE);
        refreshStatus(false);
    }

    public boolean getNeedWhiteIcon() {
        return needWhiteIcon;
    }

    public void setNeedWhiteIcon(boolean needWhiteIcon) {
        this.needWhiteIcon = needWhiteIcon;
        if (needWhiteIcon) {
            roundImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_unrecord_night : R.drawable.icon_unrecord);
        } else {
            roundImage.setImageResource(R.drawable.icon_record);
        }
    }


    /**
     * The idle icon ignores needWhiteIcon. cancel() stops the rotation at its current angle. A
     * later start() begins again from 0°.
     */
    public final void showIdleIcon() {
        if (roundImage != null) {
            if (ThemeManager.isNightTheme) {
                roundImage.setImageResource(R.drawable.icon_unrecord_night);

            } else {
                roundImage.setImageResource(R.drawable.icon_unrecord);

            }
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
        }
    }

    public final void showRecordingIcon() {
        if (roundImage != null) {
            if (needWhiteIcon) {
                roundImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_unrecord_night : R.drawable.icon_unrecord);
            } else {
                roundImage.setImageResource(R.drawable.icon_record);
            }
            if (roundImage != null && rotateAnimator != null) {
                rotateAnimator.start();
            }
        }
    }

    /**
     * When inFeedsPage is true, states 2 and 3 leave the visibility unchanged, while other states
     * still hide the view. lastStatus starts at 0, so the first state 2 or 3 always applies its
     * icon.
     */
    public void refreshStatus(boolean inFeedsPage) {
        if (null == player) {
            player = MediaPlayerManager2.getInstance();
        }
        int currentPlayerStatus = player.getPlayerState();
        AppLog.info("refreshStatus", "currentPlayerStatus:" + currentPlayerStatus);
        // 2: 播放中, 3: 暂停, 其余状态隐藏
        switch (currentPlayerStatus) {
            case 2:
                if (!inFeedsPage) {
                    this.setVisibility(VISIBLE);
                }
                if (lastStatus != currentPlayerStatus) {
                    showRecordingIcon();
                    lastStatus = currentPlayerStatus;
                }
                break;
            case 3:
                if (!inFeedsPage) {
                    this.setVisibility(VISIBLE);
                }
                if (lastStatus != currentPlayerStatus) {
                    showIdleIcon();
                    lastStatus = currentPlayerStatus;
                }
                break;
            default:
                this.setVisibility(GONE);
                break;
        }

        // Also recorded for hidden states, so returning from a hidden state to 2 or 3 reapplies
        // the icon.
        lastStatus = currentPlayerStatus;
    }

}
