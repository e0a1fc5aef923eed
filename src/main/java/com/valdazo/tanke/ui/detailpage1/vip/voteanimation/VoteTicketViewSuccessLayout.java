/*
 * A RelativeLayout that plays a timed vote-success sequence and then reports completion to a
 * VoteSuccessListener. reset() cancels any running timer, clears the one-shot flags and starts a
 * 2700 ms CountDownTimer. Each 50 ms tick turns the remaining time into elapsed time and passes it
 * to handleTime. handleTime picks a window by elapsed time: before 600 ms it fades in the
 * description and centre images, before 2200 ms it runs the 0–100 progress animation drawn into
 * centerImage, before 2300 ms it fades out the centre layout, and after that it notifies the
 * listener. Boolean flags make each step start only once across the many ticks in its window.
 */
package com.valdazo.tanke.ui.detailpage1.vip.voteanimation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.config4.UserSession;
import app.util.CommonUtils;
import dialog.TicketSuccessAnimationUtils;
import dialog.VoteSuccessListener;

public class VoteTicketViewSuccessLayout extends RelativeLayout {
    public View bgView;
    public ImageView centerImage;
    public RelativeLayout centerLayout;
    public ImageView centerBg;
    public ImageView centerShadow;
    public LinearLayout llCenterLayout;
    public TextView tv_vote_success_desc;

    public CountDownTimer countDownTimer;
    public TicketSuccessAnimationUtils effect;
    public Context context;

    public VoteSuccessListener listener;
    /**
     * Highest progress value (0–100) drawn so far in this run; resetViews sets it back to 0.
     */
    public int progress = 0;

    // 流程控制
    public int pendingValue = 0;
    /**
     * One-shot guards checked by handleTime so that a step starts on the first tick of its window
     * and not on later ones; resetViews clears all of them before a new run.
     */
    public boolean phaseStarted = false;
    public boolean centerFadeStarted = false;
    public boolean centerBgFadeOutStarted = false;
    public boolean progressStarted = false;
    public boolean fadeAllOutStarted = false;
    public boolean finished = false;
    public boolean listenerNotified = false;

    /**
     * Times in milliseconds. The description fades in over 400 ms and the centre images over 500
     * ms, both from time 0. Progress starts at 600 ms and lasts 550 ms. The fade-out starts at
     * 2200 ms and lasts 300 ms, so it is still running when the listener fires at 2300 ms.
     */
    private static final int TEXT_FADE_IN_TIME = 400;
    private static final int PATH_START_TIME = 600;
    private static final int PROGRESS_DURATION = 550;
    private static final int PROGRESS_FINISH_TIME = 2200;
    private static final int SHADOW_FADE_IN_TIME = 500;
    private static final int FADE_ALL_OUT_DURATION = 300;
    private static final int FADE_ALL_OUT_TIME = 2300;
    private static final int COUNTDOWN_TIME = 2700;

    public VoteTicketViewSuccessLayout(Context context) {
        super(context);
        init(context);
    }

    public VoteTicketViewSuccessLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors; context is stored first because inflateViews reads it.
     */
    public final void init(Context context) {
        this.context = context;
        inflateViews();
        initListeners();
        initState();
    }

    public final void initState() {

    }

    public final void initListeners() {

    }

    public final void inflateViews() {
        // Inflates with this view as the parent, so the layout's children become children of this
        // layout.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_vote_ticket_success_view, this);
        bgView = v.findViewById(R.id.v_bg);
        centerImage = (ImageView) v.findViewById(R.id.iv_centerview);
        llCenterLayout = (LinearLayout) v.findViewById(R.id.ll_centerlayout);
        centerLayout = (RelativeLayout) v.findViewById(R.id.rl_center_layout);
        centerBg = (ImageView) v.findViewById(R.id.iv_centerview_bg);
        centerShadow = (ImageView) v.findViewById(R.id.iv_centerview_shadow);
        tv_vote_success_desc = (TextView) v.findViewById(R.id.tv_vote_success_desc);

        int screenHeight = UserSession.getInstance().getScreenHeight();
        // Places the centre block at 24% of the screen height, e.g. a 2000 px screen gives a 480
        // px top margin; the params object is edited in place before the first layout pass.
        int topMargin = (int) (screenHeight * 0.24f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llCenterLayout.getLayoutParams();
        params.topMargin = topMargin;
    }

    /**
     * Only resetViews calls this, so nothing plays until reset() is called. Elapsed time is
     * COUNTDOWN_TIME minus the remaining time, e.g. 2100 ms left gives 600 ms elapsed, which falls
     * in the progress window.
     */
    public final void startCountdown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_TIME, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsed = COUNTDOWN_TIME - millisUntilFinished;
                handleTime(elapsed);
            }

            @Override
            public void onFinish() {
                // 流程结束
            }
        };
        countDownTimer.start();
    }

    /**
     * Windows are tested in ascending order, so an elapsed time of 2250 ms fails the first two
     * tests and starts the fade-out.
     */
    public final void handleTime(long currentTime) {
        if (currentTime < PATH_START_TIME) {
            if (!phaseStarted) {
                phaseStarted = true;
            }
            if (!centerFadeStarted) {
                centerFadeStarted = true;
                fadeInView(tv_vote_success_desc);
            }
            if (!centerBgFadeOutStarted) {
                centerBgFadeOutStarted = true;
                fadeInCenterImages();
            }
        } else if (currentTime < PROGRESS_FINISH_TIME) {
            if (!progressStarted) {
                progressStarted = true;
                animateProgress();
            }
        } else if (currentTime < FADE_ALL_OUT_TIME) {
            if (!fadeAllOutStarted) {
                fadeAllOutStarted = true;
                fadeOutCenterLayout();
            }
        } else {
            if (!finished) {
                finished = true;
            }
            if (!listenerNotified) {
                // The flag is set before the call, so the listener is notified at most once per
                // run even though ticks keep arriving until the timer ends.
                listenerNotified = true;
                if (listener != null) listener.onFinished();
            }
        }
    }

    public final void resetViews() {
        // Cancelling the old timer first stops two timers from driving handleTime at once after
        // repeated resets.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        progress = 0;
        centerImage.setVisibility(INVISIBLE);
        centerBg.setVisibility(INVISIBLE);
        centerShadow.setVisibility(INVISIBLE);
        // Restores the alpha left at 0 by fadeOutCenterLayout in the previous run.
        centerLayout.setAlpha(1f);

        phaseStarted = false;
        centerFadeStarted = false;
        centerBgFadeOutStarted = false;
        progressStarted = false;
        fadeAllOutStarted = false;
        finished = false;
        listenerNotified = false;

        // The flags must be cleared before this, because the first tick at about 0 ms elapsed
        // would otherwise skip the opening steps.
        startCountdown();
    }

    /**
     * The effect object is created once and reused for every frame. Display density is truncated
     * to int, so 2.75 becomes 2. Each call draws the frame for the current progress into
     * centerImage.
     */
    public final void renderEffect() {
        if (effect == null) {
            effect = new TicketSuccessAnimationUtils(context);
            float density = CommonUtils.getResources().getDisplayMetrics().density;
            effect.applyScale((int) density);
        }
        effect.drawAnimationFrame(centerImage, progress);
    }

    public final void fadeInCenterImages() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1f);
        anim.setDuration(SHADOW_FADE_IN_TIME);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Visibility is set on every update so that the views hidden by resetViews appear
                // as soon as the fade starts.
                centerBg.setVisibility(VISIBLE);
                centerShadow.setVisibility(VISIBLE);
                centerShadow.setAlpha((float) animation.getAnimatedValue());
                centerBg.setAlpha((float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    public final void fadeOutCenterLayout() {
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.setDuration(FADE_ALL_OUT_DURATION);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only alpha changes; the layout stays VISIBLE at alpha 0 until resetViews
                // restores it.
                centerLayout.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    public final void fadeInView(final View view) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(TEXT_FADE_IN_TIME);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setVisibility(VISIBLE);
                view.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    public final void fadeOutView(final View view) {
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        // Unlike fadeInView, this leaves visibility unchanged, so the view keeps its space at
        // alpha 0.
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    public final void animateProgress() {
        ValueAnimator anim = ValueAnimator.ofInt(0, 100);
        anim.setDuration(PROGRESS_DURATION);
        // A linear interpolator makes progress track time evenly, about 18 units per 100 ms over
        // 550 ms.
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Keeps the maximum so the drawn frame never goes backward. For example, a value of 40
            // after 45 redraws frame 45.
            progress = value <= progress ? progress : value;
            renderEffect();
        });
        anim.start();
    }

    public final void fadeInShadow(final View view) {
        // Shadow peaks at 0.65 alpha, not full opacity; fadeOutShadow starts from that same value.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 0.65f);
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setVisibility(VISIBLE);
                view.setAlpha((float) animation.getAnimatedValue());
                view.setAlpha((float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    public final void fadeOutShadow(final View view) {
        // Made visible before fading so the shadow is seen even if it was hidden when the fade
        // began.
        view.setVisibility(VISIBLE);
        ValueAnimator anim = ValueAnimator.ofFloat(0.65f, 0f);
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    // 对外接口：让父 view 控制显示
    public void reset() {
        // Public entry point; restarts the whole sequence from time 0 even if one is already
        // running.
        resetViews();
    }

    public void setListener(VoteSuccessListener listener) {
        // Read only when the final step fires, so it can be set before or during a run.
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so that handleTime is not called after the view leaves the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
