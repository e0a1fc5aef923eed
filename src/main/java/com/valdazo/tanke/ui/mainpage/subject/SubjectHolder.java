/*
 * Shows one row of the recommended-subject list. The constructor inflates the row layout and finds
 * its views, bindData fills the title, follower count, story count and cover from a SubjectBean,
 * and applyTheme recolours the row for day or night. Tapping the follow button on an unfollowed
 * subject asks FollowController to follow it. On success, the callback updates the bean's status,
 * refreshes the button and, when the shared RecommendArticle has subjects, passes that article to
 * AccountManager.updateArticle. The subject and recommendArticle fields set by bindData are what
 * the click handler and the callback read later.
 */
package com.valdazo.tanke.ui.mainpage.subject;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.SubjectBean;
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder;
import com.valdazo.tanke.widget.buttom.AttentionButton;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import java.util.ArrayList;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import app.follow.FollowController;

import app.config4.ActivityStack;

import app.database.migration.AccountManager;

import subscription.SubjectCallback;

public class SubjectHolder extends DefaultHolder {
    public TextView titleView;
    public XRoundImageView coverView;
    public TextView followCountView;
    public TextView storyCountView;
    public AttentionButton followButton;
    public RelativeLayout itemRootView;
    public RelativeLayout itemRootView2;
    public RelativeLayout itemRootView3;
    public View dividerView;

    public SubjectBean subject;
    public RecommendArticle recommendArticle;

    public SubjectHolder() {
        super(CommonUtils.inflateLayout(R.layout.subject_recycler_item));
        titleView = itemView.findViewById(R.id.rech_subject_title);
        coverView = itemView.findViewById(R.id.rech_subject_iv);
        coverView.setType(3);

        followButton = itemView.findViewById(R.id.rech_subject_followview);
        followCountView = itemView.findViewById(R.id.rech_subject_follow);
        storyCountView = itemView.findViewById(R.id.rech_subject_story);
        itemRootView = itemView.findViewById(R.id.rech_item_rootview);
        itemRootView2 = itemView.findViewById(R.id.rech_item_rootview2);
        itemRootView3 = itemView.findViewById(R.id.rech_item_rootview3);
        dividerView = itemView.findViewById(R.id.rec_sub_above_line);

        followButton.setBackgroundEnabled(false);
        followButton.setNeedPlusIcon(true);
        followButton.setAttentionType(1);
        // The listener is attached once per holder and reads the subject field at click time, so
        // it always acts on the bean bound most recently.
        bindClickListener();
    }

    private void bindClickListener() {
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subject != null) {
                    // The callback is built on the first tap and reused on later taps. It works on
                    // the holder's subject field, so if the row is rebound before a response
                    // arrives, the newer bean is the one updated.
                    createSubscribeCallback();
                    // Only a status of zero or below starts a follow; with a positive status the
                    // tap does nothing here.
                    if (subject.getSubscriptionStatus() <= 0) {
                        //关注
                        FollowController controller = new FollowController(ActivityStack.getCurrentActivity());
                        controller.followSubjectOrPrompt(subject.getSubscriptionStatus(), subject.getSubjectId(), 0, subject.getSubjectName(), "", true, subscribeCallback);
                    }
                }
            }
        });
    }

    private void refreshAttentionStatus() {
        if (subject != null && followButton != null) {
            followButton.setStatus(subject.getSubscriptionStatus());
        }
    }

    public SubjectCallback subscribeCallback;

    public final void createSubscribeCallback() {
        if (subscribeCallback == null) {
            subscribeCallback = new SubjectCallback() {
                @Override
                public void onSubjectError(boolean aFollow, int errorCode, int type) {

                }

                @Override
                public void onSubjectSuccess(boolean aFollow) {
                    // The result maps to status 1 for followed and 0 otherwise, so a later tap on
                    // a followed subject is ignored by the click check.
                    if (aFollow) {
                        subject.setSubscriptionStatus(1);
                    } else {
                        subject.setSubscriptionStatus(0);
                    }
                    refreshAttentionStatus();
                    // The shared article is saved only when its subject array is non-null and
                    // non-empty, and the save result is only logged.
                    if (recommendArticle != null && recommendArticle.subjectArray != null && recommendArticle.subjectArray.size() > 0) {
                        AppLog.info("tag5","updata  subject "+AccountManager.getInstance().updateArticle(recommendArticle, "recommend_article_only"));
                    }
                }

                @Override
                public void onCancel() {

                }
            };
        }
    }

    public void applyTheme() {
        // A null dividerView is taken to mean the views were not found; the other view fields are
        // used without a null check.
        if (dividerView == null) {
            return;
        }
        titleView.setTextColor(ThemeManager.textBlack);
        followCountView.setTextColor(ThemeManager.a0to89);
        storyCountView.setTextColor(ThemeManager.a0to89);
        itemRootView.setBackgroundDrawable(ThemeManager.createSelector());

        if (ThemeManager.isNightTheme) {
            itemRootView3.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        } else {
            itemRootView3.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }

        dividerView.setBackgroundColor(ThemeManager.dividingLine);
        // Redraws the follow button so it matches the bound subject's status after a theme switch.
        refreshAttentionStatus();
    }

    public void bindData(SubjectBean subject, RecommendArticle ra) {
        // A null subject leaves the previous binding in place, including the subject that the
        // follow button acts on.
        if (subject == null || dividerView == null) {
            return;
        }
        this.subject = subject;
        this.recommendArticle = ra;
        titleView.setText(subject.getSubjectName());
        followCountView.setText(CommonUtils.getString(R.string.rech_follow) + " " + CommonUtils.formatNumber(subject.getSubscriptionNum()));
        storyCountView.setText(CommonUtils.getString(R.string.rech_story) + " " + CommonUtils.formatNumber(subject.getArticleCount()));


        ArrayList<RecommendArticleAttach> attaches = subject.subjectCover;
        // Only the first cover attach is used; when there is none, a cached round placeholder
        // drawable is shown.
        if (attaches != null && attaches.size() > 0) {
            loadCover(attaches.get(0), coverView);
        } else {
            coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
        // applyTheme runs on every bind, so recycled rows pick up the current theme and follow
        // state.
        applyTheme();
    }

    public final void loadCover(RecommendArticleAttach attach, XRoundImageView imageView) {
        if (attach == null) {
            return;
        }
        // The thumbnail width is 37% of the screen width. For example, 1080 px gives (int) 399.6 =
        // 399. A result of zero or less falls back to 84 dp.
        int width = (int) ((CommonUtils.getResources().getDisplayMetrics().widthPixels) * 0.37);
        if (width <= 0) {
            width = CommonUtils.dpToPx(84.0F);
        }

        String url;
        // Cropped attaches pass their x, y, w, h region to the crop URL builder; other attaches
        // get a plain width-limited thumbnail URL.
        if (attach.crop) {
            int x = attach.x;
            int y = attach.y;
            int w = attach.w;
            int h = attach.h;
            url = ImageUrls.cropThumbnailWidthUrl(attach.url, x, y, w, h, width);
        } else {
            url = ImageUrls.thumbnailWidthUrl(attach.url, width);
        }

        if (!CommonUtils.isEmpty(url)) {
            // Glide preloads the URL into its cache with the application context, and any
            // exception is swallowed so that binding continues.
            try {
                Glide.with(TankeApplication.getInstance())
                        .load(url)
                        .preload();
            } catch (Exception e) {
            }
        }
    }

}
