/*
 * A donation row that shows a strip of avatars and a rounded count box which reports clicks to an
 * OnMoreClickListener. The constructor inflates and binds the layout, applies the theme, and only
 * then wires the click, because clickView exists only after inflation. Callers set maxUserIcon,
 * icon width and text size before calling updateContent. updateContent decides whether the count
 * box is shown, gives the avatar strip a width budget, and passes the users on. setMaxUserIcon
 * sets both this view's threshold and the strip's cap, so the two stay in step.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;

import java.util.List;

import app.config4.UserSession;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 作品被打赏头像列表widget
 */

public class ArticleDonationItem extends RelativeLayout {


    public RelativeLayout rootView;
    public RelativeLayout clickView;
    public HorizontalUserIconsView userIcons;
    public TextView donationNum;

    /**
     * -1 means no override; updateContent applies the size only when it is 0 or more.
     */
    public int textSize = -1;
    /**
     * With the default -1, any list, even an empty one (size 0 > -1), shows the count box until
     * setMaxUserIcon is called.
     */
    public int maxUserIcon = -1;

    public Context context;


    public OnMoreClickListener moreClickListener;

    public ArticleDonationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must come before setupClickListener; otherwise clickView is still null when the
        // listener is attached.
        initView();
        setupClickListener();
    }


    public final void bindViews(View view) {
        this.rootView = (RelativeLayout) CommonUtils.findView(view, R.id.article_donation_rootView);
        this.userIcons = (HorizontalUserIconsView) CommonUtils.findView(view, R.id.article_donation_list);
        this.donationNum = (TextView) CommonUtils.findView(view, R.id.tv_article_donation_num);
        this.clickView = (RelativeLayout) CommonUtils.findView(view, R.id.rl_article_donation_click);
    }

    public final void initView() {
        // Inflating with this as root attaches the layout to this view, so bindViews searches the
        // inflated children.
        bindViews(LayoutInflater.from(context).inflate(R.layout.article_donation_item, this));
        applyTheme();
    }

    public void applyTheme() {
        if (clickView != null) {
            clickView.setBackgroundDrawable(ThemeManager.createRadius14Drawable());
        }
        if (donationNum != null) {
            donationNum.setTextColor(ThemeManager.subTextLightGray);
        }

        if (userIcons != null) {
            // Calls refresh on every avatar the strip has created so far, so each one picks up the
            // current theme.
            userIcons.recycleIcons();
        }

    }


    public final void setupClickListener() {
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
            }
        });
    }


    public void setDonationCount(List<RecommendArticleLikeUser> users, int count) {
        // The count becomes plain text, for example 12 becomes "12", and is shown only if the list
        // passes the threshold.
        CharSequence sequence = new SpannableString(count + "");
        updateContent(users, sequence);
    }

    /**
     * users must not be null because size() is called on it. The count box is shown only when the
     * list is longer than maxUserIcon, and is hidden otherwise.
     */
    public void updateContent(List<RecommendArticleLikeUser> users, CharSequence likeTitle) {

        if (users.size() > maxUserIcon) {
            clickView.setVisibility(VISIBLE);
            donationNum.setText(likeTitle);

            if (textSize >= 0) {
                donationNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        } else {
            clickView.setVisibility(GONE);
        }

        // setViewMaxWidthPx turns this width (screen width minus 164dp) into a count of avatars
        // that fit. It must run before updateUsers, which does nothing while that count is 0.
        int maxWidth = UserSession.getInstance().getScreenWidth() - CommonUtils.dpToPx(164.0F);

        userIcons.setViewMaxWidthPx(maxWidth);
        userIcons.updateUsers(context, users);
    }


    public void finishLoading() {
        // Only sets a flag that the strip checks on avatar clicks to log an extra event.
        userIcons.markAudioFlow();
    }


    public void setIconWidth(int width) {
        userIcons.setUserIconWidth(width);
        // setUserIconWidth affects only avatars created later and the next width calculation. The
        // count box gets at least the same width.
        clickView.setMinimumWidth(width);

    }

    public void setMaxUserIcon(int maxUser) {
        maxUserIcon = maxUser;
        userIcons.setMaxUserIconCount(maxUser);
    }

    public void setOnItemMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    public void setTextMargin(int marginPx) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) clickView.getLayoutParams();
        // Changes only the left margin, setting the others to zero, on the count box's existing
        // layout params.
        layoutParams.setMargins(marginPx, 0, 0, 0);

    }

    public void setTextSize(int size) {
        // Stored only; it is applied at the next updateContent, and only when the count box is
        // shown.
        textSize = size;
    }


    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
