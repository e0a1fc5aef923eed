/*
 * Builds a vote-result dialog whose icon, title, tip, button label and remaining-vote counter are
 * all chosen from the quota state held by a VoteQuota. The nested builder must receive the article
 * data, quota and confirm listener through setParams before create is called, because create
 * inflates the layout, binds the views and fills them from those fields straight away. When the
 * action button is tapped, the listener receives the dialog plus the quota state as its which
 * argument, so the caller can branch on the same state that chose the content.
 */
package com.valdazo.tanke.ui.detailpage1.jinghaiVote;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import app.quota.VoteQuota;
import app.report.BaseDialog;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class JingHaiVoteDialog extends BaseDialog {

    public JingHaiVoteDialog(Context context) {
        super(context);
    }

    public JingHaiVoteDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Fields are filled in two phases: setParams supplies the data, then create sets dialogView
     * and bindViews sets the widgets that refreshContent writes into.
     */
    public static class JingHaiVoteDialogBuilder {
        public Context context;
        public View dialogView;
        public View bgView;
        public ImageView topIcon;
        public TextView titleView;
        public TextView tipView;
        public TextView actionButton;
        public TextView remainTimesView;
        public ArticleDetailData voteData;
        public VoteQuota voteInfo;
        public DialogInterface.OnClickListener confirmListener;

        public JingHaiVoteDialogBuilder(Context context) {
            this.context = context;
        }

        public JingHaiVoteDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final JingHaiVoteDialog dialog = new JingHaiVoteDialog(context, R.style.dialog);
            dialogView = inflater.inflate(R.layout.dialog_jinghai_vote, null);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            // Offsets the window vertically by 25dp in the negative y direction; dpToPx keeps the
            // shift the same on every screen density.
            dialog.getWindow().getAttributes().y = CommonUtils.dpToPx(-25.0F);
            // bindViews must run before refreshContent, which dereferences every view field as
            // well as voteInfo, so setParams has to precede create.
            bindViews();
            refreshContent();
            if (confirmListener != null) {
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The state is read when the button is tapped, not when the dialog was
                        // built; JingHaiVoteView treats 0 as "vote again" and 2 as "share".
                        confirmListener.onClick(dialog, voteInfo.getQuotaState());
                    }
                });
            }
            dialog.setContentView(dialogView);
            return dialog;
        }

        public final void bindViews() {
            bgView = dialogView.findViewById(R.id.v_vote_bg);
            topIcon = dialogView.findViewById(R.id.iv_vote_top_icon);
            titleView = dialogView.findViewById(R.id.tv_vote_title);
            tipView = dialogView.findViewById(R.id.tv_vote_tip);
            actionButton = dialogView.findViewById(R.id.tv_vote_btn);
            remainTimesView = dialogView.findViewById(R.id.tv_vote_remain_times);
        }

        /**
         * Maps the quota state to content: 0 is a successful vote naming the article, 1 repeats
         * the success count with a max-times tip, 2 asks the user to share, and 3 reports that no
         * votes are left.
         */
        public final void refreshContent() {
            int stage = voteInfo.getQuotaState();
            String title = null;
            String tip = null;
            int iconRes = 0;
            int buttonText = 0;

            if (stage == 0) {
                title = CommonUtils.getStringFormat(R.string.vote_title, this.voteData.getTitle());
                tip = CommonUtils.getStringFormat(R.string.vote_succes_times, this.voteInfo.userWorksCount);
                iconRes = R.drawable.img_toupiao_yes;
                buttonText = R.string.vote_one_time;
            } else if (stage == 1) {
                title = CommonUtils.getStringFormat(R.string.vote_succes_times, this.voteInfo.userWorksCount);
                tip = CommonUtils.getString(R.string.vote_max_times);
                iconRes = R.drawable.img_toupiao_yes;
                buttonText = R.string.vote_more;
            } else if (stage == 2) {
                title = CommonUtils.getString(R.string.vote_share_title);
                iconRes = R.drawable.img_fenxiang;
                buttonText = R.string.vote_to_share;
            } else if (stage == 3) {
                boolean isVip = UserInfo.getInstance().checkIsVip();
                // The limit shown is 30 for VIP users and 20 for everyone else; for example, a
                // non-VIP user sees 20 formatted into the no-more-times text.
                int limit = isVip ? 30 : 20;
                title = CommonUtils.getStringFormat(R.string.vote_no_more_times, limit);
                tip = CommonUtils.getString(R.string.vote_no_more_times_tip);
                iconRes = R.drawable.img_toupiao_no;
                buttonText = R.string.ok;
            }

            topIcon.setImageResource(iconRes);

            // Only the share state highlights its title, covering characters 11 to 15 with both
            // ends clamped to the length. A 12-character title gets the span [11,12), and a title
            // of 11 characters or fewer gets an empty span. The tip is hidden because this state
            // sets none.
            if (stage == 2) {
                ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.darkGreen);
                SpannableStringBuilder titleStrBuilder = new SpannableStringBuilder(title);
                int length = titleStrBuilder.length();
                titleStrBuilder.setSpan(span, Math.min(11, length), Math.min(15, length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(titleStrBuilder);

                tipView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(tip);
            }
            actionButton.setText(buttonText);
            String remainTimesText = CommonUtils.getStringFormat(R.string.vote_remain_times, this.voteInfo.userVotes);
            // The counter is colored from index 5 up to, but not including, its last character, so
            // a 12-character string gets [5,11). The color changes from the accent green to a
            // separate fixed color once userVotes reaches 0.
            int color = this.voteInfo.userVotes == 0 ? Color.parseColor("#f95f42") : ThemeManager.darkGreen;
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            SpannableStringBuilder spanBuilder =  new SpannableStringBuilder(remainTimesText);
            spanBuilder.setSpan(span, 5, remainTimesText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            remainTimesView.setText(spanBuilder);

            // tip color
            if (stage == 0) {
                // Only the successful-vote state uses the accent color for the tip; all other
                // states use the medium gray.
                tipView.setTextColor(ThemeManager.darkGreen);
            } else {
                tipView.setTextColor(ThemeManager.subTextMediumGray);
            }
            {
                // Both backgrounds are rebuilt on every refresh, using the current ThemeManager
                // values: a bgWhite panel with 14dp corners and a gradient button with 20.5dp
                // corners.
                int bgColor = ThemeManager.bgWhite;
                bgView.setBackground(
                        ThemeManager.createSolidStrokeDrawable(
                                bgColor, bgColor, 0, CommonUtils.dpToPx(14.0F)
                        )
                );
                actionButton.setBackground(ThemeManager.createGradientBgDrawable(CommonUtils.dpToPx(20.5f)));
            }
        }

        /**
         * Stores the three values that create and refreshContent read, then returns the builder so
         * create can be chained.
         */
        public JingHaiVoteDialogBuilder setParams(ArticleDetailData voteData,
                                                  VoteQuota voteInfo,
                                                  DialogInterface.OnClickListener confirmListener) {
             this.voteData = voteData;
             this.voteInfo = voteInfo;
             this.confirmListener = confirmListener;
             return this;
         }
    }
}
