/*
 * Fakes loading progress with three chained ValueAnimators and reports elapsed time through a
 * CountDownTimer. Each stage's end callback starts the next one only while active is true.
 * Clearing active before cancelling therefore stops the chain, while setting it first lets a
 * cancelled stage start its successor. The first stage's start restarts the 60s timer, whose ticks
 * and finish go to the listener. startLoading begins at 5%, finishLoading fills from
 * currentProgress to the end and then hides the bar, and stopAnimations halts everything at zero.
 */
package com.valdazo.tanke.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import app.util.AppLog;

/**
 * Staged progress. It accelerates from 5% to 20%, runs linear to 60%, then decelerates to 93%.
 * finishLoading then fills to 100% and hides the bar. Max is 1000, with 10 units per percent.
 */
public class MyProgressBar extends ProgressBar {

    public final String logTag = "FgmMyStory";
    /**
     * 60 * 10 * 100 = 60000 ms, that is 60s. The stage durations below are derived from it, so it
     * must stay declared before them.
     */
    public int totalTime = 60 * 10 * 100; // 这是计时器总时间 单位ms
    /**
     * 5 * 10 * 100 = 5000 ms between ticks.
     */
    public int tickInterval = 5 * 10 * 100; // 这是计时器tick的间隔 单位ms
    /**
     * Counts timer ticks so the immediate first tick can be skipped; it is reset by onFinish,
     * startLoading and finishLoading.
     */
    public int tickCount = 0;
    public int progressUnit = 10; //1%的进度=本值得进度

    /**
     * In progress units these targets are 50, 200, 600, 930 and 1000, out of a max of 1000.
     */
    public int stage1Target = progressUnit * 5;
    public int stage2Target = progressUnit * 20;
    public int stage3Target = progressUnit * 60;
    public int stage4Target = progressUnit * 93;
    public int completeTarget = progressUnit * 100;

    /**
     * Mirrored by setProgress; the fill starts from this value.
     */
    public int currentProgress;
    public CountDownTimer timer;
    public ProgressListener listener;

    public interface ProgressListener {
        void onTick();

        void onFinish();
    }

    public ValueAnimator progressAnimator;
    public ValueAnimator accelerateAnimator;
    /**
     * 60000 / 60 = 1000 ms for 5% to 20%. Linear gets 3000 ms and deceleration 11000 ms, so 93% is
     * reached about 15s after startLoading and held until finishLoading.
     */
    public int accelerateDuration = 1 * totalTime / 60;
    public ValueAnimator linearAnimator;
    public int linearDuration = 3 * totalTime / 60;
    public ValueAnimator decelerateAnimator;
    public int decelerateDuration = 11 * totalTime / 60;
    public int fillDuration = 300;

    public Context context;
    /**
     * The first four flags mark which animator is between its start and end callbacks. active
     * means loading was started and has not yet been finished or stopped.
     */
    public boolean accelerating = false;
    public boolean linearRunning = false;
    public boolean decelerating = false;
    public boolean filling = false;
    public boolean active = false;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The stage animators are built here but not started. startLoading calls
        // accelerateAnimator.start() without a null check, so they must exist first.
        startAccelerateAnimation(stage1Target, stage2Target);
        startLinearAnimation(stage2Target, stage3Target);
        startDecelerateAnimation(stage3Target, stage4Target);
        setMax(progressUnit * 100);
        createTimer();
    }

    /**
     * Unlike the stage builders, this one starts its animator at once; in this class it is called
     * from finishLoading.
     */
    public void startFillAnimation(float from, float to) {
        progressAnimator = ValueAnimator.ofFloat(from, to);
        progressAnimator.setDuration(fillDuration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The stages are cancelled so they stop writing progress during the fill. Cancel
                // also fires their end callbacks, but finishLoading has already cleared active,
                // so no next stage starts.
                accelerateAnimator.cancel();
                linearAnimator.cancel();
                decelerateAnimator.cancel();
                filling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                filling = false;
                // If startLoading ran during the fill, active is true again and the bar stays
                // visible. The cancel in startLoading also arrives here.
                if (!active) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setAnimatedProgress(value);
            }
        });

        progressAnimator.start();
    }

    /**
     * Builds the 20% to 60% stage without starting it; the accelerate stage's end callback starts
     * it.
     */
    public void startLinearAnimation(float from, float to) {
        linearAnimator = ValueAnimator.ofFloat(from, to);
        linearAnimator.setDuration(linearDuration);
        linearAnimator.setInterpolator(new LinearInterpolator());
        linearAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                linearRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                linearRunning = false;
                // ValueAnimator.cancel also ends the animator. With active still true, this chains
                // on. startLoading cancels the stages in order, which stops each one started this
                // way.
                if (active) {
                    decelerateAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        linearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setAnimatedProgress(value);
            }
        });
    }

    /**
     * Builds the last stage, 60% to 93%, without starting it. Nothing chains after it, so progress
     * rests at 930 until finishLoading or stopAnimations.
     */
    public void startDecelerateAnimation(float from, float to) {
        decelerateAnimator = ValueAnimator.ofFloat(from, to);
        decelerateAnimator.setDuration(decelerateDuration);
        decelerateAnimator.setInterpolator(new DecelerateInterpolator());
        decelerateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                decelerating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                decelerating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        decelerateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setAnimatedProgress(value);
            }
        });
    }

    /**
     * Builds the first stage, 5% to 20%, without starting it; startLoading starts it.
     */
    public void startAccelerateAnimation(float from, float to) {
        accelerateAnimator = ValueAnimator.ofFloat(from, to);
        accelerateAnimator.setDuration(accelerateDuration);
        accelerateAnimator.setInterpolator(new AccelerateInterpolator());
        accelerateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                accelerating = true;
                // The timer starts together with the first stage. Any running count is cancelled
                // first, then CountDownTimer.start counts from the full 60s.
                if (timer != null) {
                    timer.cancel();
                    timer.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                accelerating = false;
                if (active) {
                    linearAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        accelerateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setAnimatedProgress(value);
            }
        });
    }

    public void setAnimatedProgress(float value) {
        // Float values are truncated, so 199.7 becomes 199.
        setProgress((int) (value));
    }

    /**
     * Counts 60s in 5s steps. Calling cancel and then start on the same instance restarts it from
     * the full duration.
     */
    public final void createTimer() {
        timer = new CountDownTimer(totalTime, tickInterval) {
            @Override
            public void onFinish() {
                // Reached only when the timer runs the full 60s; finishLoading and stopAnimations
                // cancel it first.
                if (listener != null) {
                    listener.onFinish();
                }
                tickCount = 0;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer fires a tick right at start. That tick is skipped, so onTick
                // comes about every 5s after it.
                if (tickCount != 0) {
                    if (listener != null) {
                        listener.onTick();
                    }
                }
                tickCount++;
            }
        };
    }

    public void startLoading() {
        AppLog.info(logTag, "startFirst");
        setVisibility(VISIBLE);
        // Set before the cancels, so a cancelled fill leaves the bar visible instead of hiding it.
        active = true;
        linearRunning = false;
        decelerating = false;
        filling = false;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (accelerateAnimator != null) {
            accelerateAnimator.cancel();
        }
        if (linearAnimator != null) {
            linearAnimator.cancel();
        }
        if (decelerateAnimator != null) {
            decelerateAnimator.cancel();
        }
        // Zeroed so that the timer's immediate first tick is skipped; that tick fires when the
        // accelerate start restarts the timer.
        tickCount = 0;
        // Relies on the animator built in the constructor; progress restarts from 50.
        accelerateAnimator.start();
    }

    public void stopAnimations() {
        AppLog.info(logTag, "stopAnimation");
        // Cleared first so that cancelled stages do not chain on; cancelling a running fill hides
        // the bar through its end callback.
        active = false;
        if (timer != null) {
            timer.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (accelerateAnimator != null) {
            accelerateAnimator.cancel();
        }
        if (linearAnimator != null) {
            linearAnimator.cancel();
        }
        if (decelerateAnimator != null) {
            decelerateAnimator.cancel();
        }

        // 状态置0
        accelerating = false;
        linearRunning = false;
        decelerating = false;
        filling = false;

        // Goes through the override, so currentProgress becomes 0 as well.
        setProgress(0);
    }

    public void finishLoading() {
        // The timer is cancelled so that listener.onFinish does not fire after completion. active
        // is cleared before the fill, so its cancelling of the stages starts no further stage. For
        // example, at 930 the fill runs 930 to 1000 in 300 ms.
        tickCount = 0;
        if (timer != null) {
            timer.cancel();
        }
        active = false;
        startFillAnimation(currentProgress, completeTarget);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the timer dropped by onDetachedFromWindow; on the first attach the
        // constructor's timer is kept.
        if (timer == null) {
            createTimer();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            // With the reference dropped, a stage started while detached runs without the timer,
            // because the accelerate start restarts only a non-null timer.
            timer = null;
        }
    }

    public void setListener(ProgressListener listener) {
        // A null argument is ignored, so the listener cannot be cleared here.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Mirrors every progress write, so finishLoading knows where to fill from.
        currentProgress = progress;
        super.setProgress(progress);
    }
}
