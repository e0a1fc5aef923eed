/*
 * Card for a vote showing a title, one VoteItem row per option, and a footer where the result,
 * deadline and tips lines fade in and out by state. setData copies a VoteInfoModel into the shared
 * fields ended, alreadyVoted and voteCount, rebuilds the rows, and then sets the footer without
 * animation. When a row reports a vote, the card updates those fields, animates the footer and
 * pushes the new state to every row.
 */
package com.valdazo.tanke.widget;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.talbezo.tanke.bean.VoteOptionInfo;

import java.util.List;

import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class VoteCard extends LinearLayout {


    public Context context;

    @BindView(R.id.tv_vote_card_title)
    TextView tvTitle;
    @BindView(R.id.ll_vote_card_item_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_vote_card_tips)
    TextView tvTips;
    @BindView(R.id.tv_vote_card_result)
    TextView tvResult;
    @BindView(R.id.tv_vote_card_deadline)
    TextView tvDeadline;

    /**
     * Total passed to each row through setTotal; onVote raises or lowers it.
     */
    public int voteCount;
    public boolean ended;
    public boolean alreadyVoted;
    public List<VoteOptionInfo> options;

    public VoteCard(Context context) {
        super(context);
        initViews(context);
    }

    public VoteCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoteCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public VoteListener listener;

    /**
     * Rows are 40dp tall with a 6dp top gap. voteCount, alreadyVoted and ended are read now, so
     * setData sets them before calling this; the voted flag goes to setVoteEnabled and the ended
     * flag to setLocked.
     */
    public final void addOptionItem(VoteOptionInfo option) {
        VoteItem voteItem = new VoteItem(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx((40)));
        params.topMargin = CommonUtils.dpToPx(6);
        voteItem.setLayoutParams(params);
        voteItem.setOption(option).setTotal(voteCount).setVoteEnabled(alreadyVoted).setLocked(ended).setListener(new VoteItem.OnVoteListener() {
            @Override
            public void onVote(VoteOptionInfo option, boolean selected) {
                if (listener != null)
                    listener.onOptionSelected(option, selected);
                alreadyVoted = selected;

                // refreshState reads only ended and alreadyVoted, so it can run before voteCount
                // changes.
                refreshState(true);

                if (selected) {
                    voteCount++;
                }
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    View view = llContainer.getChildAt(i);
                    if (view instanceof VoteItem) {
                        VoteItem voteItem = (VoteItem) view;
                        voteItem.setVoteEnabled(selected);
                        voteItem.setTotal(voteCount);
                        if (selected)
                            voteItem.animateReveal();
                        else
                            voteItem.animateHide();
                    }
                }
                if (!selected)
                    voteCount--;
            }
        }).refresh();
        llContainer.addView(voteItem);
    }

    public VoteCard setListener(VoteListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * getEndTime is compared with System.currentTimeMillis, so it is taken as epoch milliseconds.
     */
    public void setData(VoteInfoModel voteInfo) {
        if (voteInfo == null)
            return;
        ended = voteInfo.getEndTime() <= System.currentTimeMillis();
        alreadyVoted = voteInfo.getAlreadyVote() == 1;
        tvTitle.setText(voteInfo.getTitle());
        tvDeadline.setText(TimeUtils.describeTimeLeft(voteInfo.getEndTime()));
        voteCount = voteInfo.getVoteCount();
        options = voteInfo.getOptions();
        // Rows are cleared only when new options exist, so a null or empty list leaves the old
        // rows in place.
        if (options != null && !options.isEmpty()) {
            llContainer.removeAllViews();
            for (int i = 0; i < options.size(); i++) {
                VoteOptionInfo option = options.get(i);
                if (option != null) {
                    // The option whose id matches the model's voted id is marked as voted before
                    // its row is built.
                    if (option.getVoId() == voteInfo.getVoteVoId()) {
                        option.setAlreadyVote(1);
                    }
                    addOptionItem(option);
                }
            }
        }

        refreshState(false);
    }

    public final void initViews(Context context) {
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_vote_card, this));
        setOrientation(VERTICAL);
        setPadding(CommonUtils.dpToPx(10), CommonUtils.dpToPx(12), CommonUtils.dpToPx(10), CommonUtils.dpToPx(10));
        applyTheme();
        tvTips.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Fires only when the tips line is visible and holds the phrase that the voted
                // state sets, so hidden or ended text is ignored.
                if (tvTips.getAlpha() > 0 && !TextUtils.isEmpty(tvTips.getText()) && tvTips.getText().toString().contains("投票想法") && listener != null)
                    listener.onVoteHintClick();
            }
        });
    }

    public final void applyTheme() {
        setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getTagBgColor(), 0, 0, CommonUtils.dpToPx(4)));
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvTips.setTextColor(ContentTextHelper.getMinorTextColor());
        tvResult.setTextColor(ContentTextHelper.getMinorTextColor());
        tvDeadline.setTextColor(ContentTextHelper.getMinorTextColor());
    }

    /**
     * Chooses one footer state in priority order: ended, then voted, then open. In the first two
     * the result and deadline fade out and tips fades in, in the open state the reverse; animated
     * uses 500ms alpha animations, otherwise alpha is set at once. The open branch leaves the tips
     * text and icon as they were.
     */
    public final void refreshState(boolean animated) {
        if (ended) {
            // Clears any icon left by the voted state.
            tvTips.setCompoundDrawables(null, null, null, null);

            tvTips.setTextColor(ContentTextHelper.getMinorTextColor());
            tvTips.setText("投票已结束");

            if (animated) {
                tvResult.animate().alpha(0).setDuration(500).start();
                tvDeadline.animate().alpha(0).setDuration(500).start();
                tvTips.animate().alpha(1).setDuration(500).start();
            } else {
                tvResult.setAlpha(0);
                tvDeadline.setAlpha(0);
                tvTips.setAlpha(1);
            }
        } else if (alreadyVoted) {
            tvTips.setTextColor(ContentTextHelper.getLinkBlueColor());
            tvTips.setText("留下我的投票想法");
            Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_toupiao_xiangfa);
            // setCompoundDrawables needs explicit bounds, here a 14dp square.
            leftDrawable.setBounds(0, 0, CommonUtils.dpToPx(14), CommonUtils.dpToPx(14));
            tvTips.setCompoundDrawables(leftDrawable, null, null, null);
            tvTips.setCompoundDrawablePadding(CommonUtils.dpToPx(4));

            if (animated) {
                tvResult.animate().alpha(0).setDuration(500).start();
                tvDeadline.animate().alpha(0).setDuration(500).start();
                tvTips.animate().alpha(1).setDuration(500).start();
            } else {
                tvResult.setAlpha(0);
                tvDeadline.setAlpha(0);
                tvTips.setAlpha(1);
            }
        } else {
            if (animated) {
                tvResult.animate().alpha(1).setDuration(500).start();
                tvDeadline.animate().alpha(1).setDuration(500).start();
                tvTips.animate().alpha(0).setDuration(500).start();
            } else {
                tvResult.setAlpha(1);
                tvDeadline.setAlpha(1);
                tvTips.setAlpha(0);
            }
        }
    }

    /**
     * onOptionSelected is called before the card updates its own fields and rows.
     */
    public interface VoteListener {
        void onOptionSelected(VoteOptionInfo option, boolean selected);

        void onVoteHintClick();
    }


}
