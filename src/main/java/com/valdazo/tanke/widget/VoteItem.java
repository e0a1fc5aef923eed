/*
 * Renders one poll option as a row: option text, ticket count and a bar whose width is the
 * option's share of total across the row. A caller sets option, total, listener and two flags
 * through chained setters, then calls refresh, which picks one of three looks: locked, hidden
 * (voteEnabled false, centered text, no count) or results. A click in the hidden look records a
 * vote locally and reports it to the listener. A click on the voted option in results asks for
 * confirmation and reports a withdrawal. animateReveal and animateHide move between hidden and
 * results without refresh, and animateHide rolls local counts back once its animations end.
 */
package com.valdazo.tanke.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VoteOptionInfo;
import com.google.android.material.animation.ArgbEvaluatorCompat;

import dialog.DialogUtil;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.ThemeManager;

public class VoteItem extends RelativeLayout {

    @BindView(R.id.vote_percent)
    View votePercent;
    @BindView(R.id.tv_vote_content)
    TextView tvVoteContent;
    @BindView(R.id.tv_vote_tickets)
    TextView tvVoteTickets;

    /**
     * Kept for the confirmation dialog shown from the click handler.
     */
    public Context context;
    public VoteOptionInfo option;
    /**
     * Denominator for the bar width; zero or less gives an empty bar.
     */
    public int total;
    public OnVoteListener listener;
    public boolean locked;
    public boolean voteEnabled;
    /**
     * Working copy of option's count: the click handler increments it and animateHide decrements
     * it, then each writes it back into option.
     */
    public int count;

    public VoteItem(Context context) {
        super(context);
        init(context);
    }

    public VoteItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoteItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Does nothing while option is null. The setters only store values, so this must run after
     * them for any change to show.
     */
    public void refresh() {
        if (option != null) {
            // Re-syncs the working count from option, discarding any local change not written
            // back.
            count = option.getCount();
            tvVoteContent.setText(option.getContent());
            tvVoteTickets.setText(String.valueOf(count));
            // Neutral bar fill first; only the voted branch below replaces it with the highlight
            // fill.
            votePercent.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getSurfaceColor(), 0, 0, CORNER_RADIUS));
            // Locked shows counts in neutral colors whatever alreadyVote says, and the click
            // handler returns early for this state.
            if (locked) {
                tvVoteContent.setTextColor(ContentTextHelper.getQuaternaryColor());
                tvVoteTickets.setVisibility(VISIBLE);
                tvVoteTickets.setTextColor(ContentTextHelper.getQuaternaryColor());
                RelativeLayout.LayoutParams contentParams = (LayoutParams) tvVoteContent.getLayoutParams();
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_START, R.id.tv_vote_content);
                tvVoteContent.setLayoutParams(contentParams);
                setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), ContentTextHelper.getNightSurfaceColor(), CORNER_RADIUS / 2, CORNER_RADIUS));
            } else if (!voteEnabled) {
                // Results are hidden until the user votes: centered option text, no ticket count
                tvVoteContent.setTextColor(ContentTextHelper.getLinkBlueColor());
                tvVoteTickets.setVisibility(GONE);
                RelativeLayout.LayoutParams contentParams = (LayoutParams) tvVoteContent.getLayoutParams();
                // The start rule is dropped so the centering rule positions the text, and the
                // ticket view is GONE so nothing sits beside it.
                contentParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.tv_vote_content);
                tvVoteContent.setLayoutParams(contentParams);
                setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), ContentTextHelper.getNightSurfaceColor(), CORNER_RADIUS / 2, CORNER_RADIUS));
            } else {
                tvVoteTickets.setVisibility(VISIBLE);
                // alreadyVote == 1 marks the user's own choice; it gets highlighted text, border
                // and bar, other options stay neutral.
                if (option.getAlreadyVote() == 1) {
                    tvVoteContent.setTextColor(ContentTextHelper.getLinkBlueColor());
                    tvVoteTickets.setTextColor(ContentTextHelper.getLinkBlueColor());
                    setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), Color.parseColor("#33206CCA"), CORNER_RADIUS / 2, CORNER_RADIUS));
                    votePercent.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#1F206CCA"), 0, 0, CORNER_RADIUS));
                } else {
                    tvVoteContent.setTextColor(ContentTextHelper.getQuaternaryColor());
                    tvVoteTickets.setTextColor(ContentTextHelper.getQuaternaryColor());
                    setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), ContentTextHelper.getNightSurfaceColor(), CORNER_RADIUS / 2, CORNER_RADIUS));
                }
                RelativeLayout.LayoutParams contentParams = (LayoutParams) tvVoteContent.getLayoutParams();
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_START, R.id.tv_vote_content);
                tvVoteContent.setLayoutParams(contentParams);
            }
            // Every state recomputes the bar; in the hidden state total is normally what sets its
            // width.
            updatePercentBar();
        }
    }

    /**
     * Posted to the view's queue so getMeasuredWidth is read after a layout pass rather than as 0
     * on a freshly inflated row.
     */
    public final void updatePercentBar() {
        this.post(new Runnable() {
            @Override
            public void run() {
                int width = getMeasuredWidth();
                LayoutParams paramsPercent = (LayoutParams) votePercent.getLayoutParams();
                if (total <= 0) {
                    paramsPercent.width = 0;
                } else {
                    // The int product is taken first, then divided as a float: width 300, count 3,
                    // total 12 gives 900 / 12 = 75 px.
                    paramsPercent.width = (int) (width * option.getCount() * 1.0f / total);
                }
                votePercent.setLayoutParams(paramsPercent);
            }
        });
    }

    public final void init(Context context) {
        this.context = context;
        // Inflates item_vote with this row as parent, so the bound child views live directly
        // inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vote, this);
        ButterKnife.bind(this, view);
        this.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Login is checked before the locked test, so a logged-out click opens login even
                // on a locked row.
                if (!UserInfo.getInstance().isLogin()) {
                    Navigator.openLoginOrOneTap(getContext());
                    return;
                }
                if (locked) {
                    return;
                }
                if (option == null || listener == null) {
                    return;
                }
                // In the hidden state the click marks this option voted and increments count in
                // option itself before reporting true; the row is not redrawn here.
                if (!voteEnabled) {
                    option.setAlreadyVote(1);
                    count++;
                    option.setCount(count);
                    listener.onVote(option, true);
                } else if (option.getAlreadyVote() == 1) {
                    DialogUtil.showDialog(context, "是否取消投票？", null, "取消", null, new String[]{"确定"}, new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                        @Override
                        public void onConfirm() {
                            listener.onVote(option, false);
                        }
                    }});
                }
            }
        });
        // Sets starting colors that refresh and the animations replace.
        applyTheme();
    }

    public final void applyTheme() {
        setBackgroundColor(ContentTextHelper.getImageBgColor());
        votePercent.setBackgroundColor(Color.parseColor("#4D0EC2A7"));
        tvVoteContent.setTextColor(ThemeManager.darkGreen);
        tvVoteTickets.setTextColor(ThemeManager.darkGreen);
    }

    /**
     * 2dp in pixels; every drawable built here uses it with its half as the last two arguments.
     */
    public static final int CORNER_RADIUS = CommonUtils.dpToPx(2.0F);

    /**
     * Each setter only stores its value and returns this for chaining; call refresh afterwards.
     */
    public VoteItem setOption(VoteOptionInfo option) {
        this.option = option;
        return this;
    }

    public VoteItem setTotal(int total) {
        this.total = total;
        return this;
    }

    public VoteItem setListener(OnVoteListener listener) {
        this.listener = listener;
        return this;
    }

    public VoteItem setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public VoteItem setVoteEnabled(boolean voteEnabled) {
        this.voteEnabled = voteEnabled;
        return this;
    }

    /**
     * Milliseconds shared by all animators and by the delayed rollback in animateHide, so the
     * rollback runs as they finish.
     */
    public static final int ANIMATION_DURATION = 500;

    /**
     * Turns a hidden row into results: colors switch at once, then the bar grows from 0, the text
     * slides toward the start and the count fades in. Layout rules are left as refresh set them;
     * the slide uses translation only.
     */
    public void animateReveal() {
        if (option == null) {
            return;
        }
        if (option.getAlreadyVote() == 1) {
            votePercent.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#1F206CCA"), 0, 0, CORNER_RADIUS));
            tvVoteContent.setTextColor(ContentTextHelper.getLinkBlueColor());
            tvVoteTickets.setTextColor(ContentTextHelper.getLinkBlueColor());
            setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), Color.parseColor("#33206CCA"), CORNER_RADIUS / 2, CORNER_RADIUS));
        } else {
            votePercent.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getSurfaceColor(), 0, 0, CORNER_RADIUS));
            tvVoteContent.setTextColor(ContentTextHelper.getQuaternaryColor());
            tvVoteTickets.setTextColor(ContentTextHelper.getQuaternaryColor());
            setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), ContentTextHelper.getNightSurfaceColor(), CORNER_RADIUS / 2, CORNER_RADIUS));
        }
        int totalWidth = getMeasuredWidth();
        int targetPercentWidth = 0;
        if (total > 0) {
            // Same formula as updatePercentBar, read directly because the row is already laid out
            // when this runs.
            targetPercentWidth = (int) (totalWidth * option.getCount() * 1.0F / total);
        }
        ValueAnimator percentAnimator = ValueAnimator.ofInt(0, targetPercentWidth);
        percentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        percentAnimator.setDuration(ANIMATION_DURATION);
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) votePercent.getLayoutParams();
                params.width = value;
                votePercent.setLayoutParams(params);
            }
        });
        percentAnimator.start();

        // Slide the option text from the center to the start
        int translationX = (int) tvVoteContent.getTranslationX();
        // Moves the centered text left by half the free width, leaving 18dp. Width 300, 18dp = 54
        // px, text 100 gives (300 - 54 - 100) / 2 = 73, so translation goes from 0 to -73.
        int targetTranslationX = translationX - (totalWidth - CommonUtils.dpToPx(18.0F) - tvVoteContent.getMeasuredWidth()) / 2;
        ViewPropertyAnimator contentAnimator = tvVoteContent.animate().translationX(targetTranslationX);
        contentAnimator.setDuration(ANIMATION_DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
        // Only an unvoted option fades from the hidden look's link color to neutral; a voted
        // option keeps the link color set above.
        if (option.getAlreadyVote() == 0) {
            ValueAnimator textColorAnimator = ValueAnimator.ofObject(new ArgbEvaluatorCompat(), ContentTextHelper.getLinkBlueColor(), ContentTextHelper.getQuaternaryColor());
            textColorAnimator.setDuration(ANIMATION_DURATION);
            textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int color = (Integer) animation.getAnimatedValue();
                    tvVoteContent.setTextColor(color);
                }
            });
            textColorAnimator.start();
        }

        // Starts transparent so the fade below runs from zero after the count is filled in.
        tvVoteTickets.setAlpha(0);
        tvVoteTickets.setText(String.valueOf(option.getCount()));
        tvVoteTickets.setVisibility(VISIBLE);
        tvVoteTickets.animate().alpha(1)
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    /**
     * Reverses animateReveal: bar shrinks from its computed width to 0, text slides back, count
     * fades out, unvoted text returns to the link color.
     */
    public void animateHide() {
        if (option == null) {
            return;
        }
        int totalWidth = getMeasuredWidth();
        int initialPercentWidth = 0;
        if (total > 0) {
            initialPercentWidth = (int) (totalWidth * option.getCount() * 1.0F / total);
        }
        ValueAnimator percentAnimator = ValueAnimator.ofInt(initialPercentWidth, 0);
        percentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        percentAnimator.setDuration(ANIMATION_DURATION);
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) votePercent.getLayoutParams();
                params.width = value;
                votePercent.setLayoutParams(params);
            }
        });
        percentAnimator.start();

        // Slide the option text back to the center
        int translationX = (int) tvVoteContent.getTranslationX();
        // Adds the same offset animateReveal subtracted, so with unchanged widths the text ends
        // where it started.
        int targetTranslationX = translationX + (totalWidth - CommonUtils.dpToPx(18.0F) - tvVoteContent.getMeasuredWidth()) / 2;
        ViewPropertyAnimator contentAnimator = tvVoteContent.animate().translationX(targetTranslationX);
        contentAnimator.setDuration(ANIMATION_DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        tvVoteTickets.animate().alpha(0).setDuration(ANIMATION_DURATION).start();

        if (option.getAlreadyVote() == 0) {
            ValueAnimator textColorAnimator = ValueAnimator.ofObject(new ArgbEvaluatorCompat(), ContentTextHelper.getQuaternaryColor(), ContentTextHelper.getLinkBlueColor());
            textColorAnimator.setDuration(ANIMATION_DURATION);
            textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int color = (Integer) animation.getAnimatedValue();
                    tvVoteContent.setTextColor(color);
                }
            });
            textColorAnimator.start();
        }

        // Once the animations finish, withdraw the vote from the local counts
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                tvVoteTickets.setVisibility(GONE);
                // Checked when the runnable fires: only the voted option loses a ticket and its
                // highlight border, while total drops in every row this runs on.
                if (option.getAlreadyVote() == 1) {
                    setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), ContentTextHelper.getNightSurfaceColor(), CORNER_RADIUS / 2, CORNER_RADIUS));
                    count--;
                }
                option.setAlreadyVote(0);
                option.setCount(count);
                total--;
            }
        }, ANIMATION_DURATION);
    }

    /**
     * vote is true for a new vote on option and false for a confirmed withdrawal.
     */
    public interface OnVoteListener {
        void onVote(VoteOptionInfo option, boolean vote);
    }
}
