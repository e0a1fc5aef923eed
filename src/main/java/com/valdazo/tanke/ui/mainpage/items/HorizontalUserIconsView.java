/*
 * A horizontal row of round avatars for a list of users. setViewMaxWidthPx sets how many avatars
 * fit: the width divided by icon width plus spacing, capped by maxUserCount. updateUsers must come
 * after it, because it does nothing while that count is 0. Avatar views are created lazily, reused
 * on later updates, and hidden rather than removed when not needed. A click on an avatar opens the
 * profile of whichever user currently sits at that index in the list, and also logs an event once
 * markAudioFlow has been called.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

import java.util.ArrayList;
import java.util.List;

import app.model2.EventTracker;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

public class HorizontalUserIconsView extends LinearLayout {


    public int maxUserCount = 10;
    public List<RoundImageViewNoPadding> iconViews = new ArrayList<>();
    public int visibleCount = 0;
    public List<RecommendArticleLikeUser> users;
    /**
     * These defaults are used directly as pixels in the width math unless XML attributes replace
     * them.
     */
    public int iconSpacing = 9;
    public int iconWidth = 27;
    public String avatarUrl = "";
    public boolean audioFlow = false;

    public HorizontalUserIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initOrientation();
    }


    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalUserIcons);

            // Index 0 is spacing and index 1 is width; a value of 0 keeps the default.
            int spacing = a.getDimensionPixelSize(0, 0);
            if (spacing != 0) {
                iconSpacing = spacing;
            }
            int width = a.getDimensionPixelSize(1, 0);
            if (width != 0) {
                iconWidth = width;
            }


            a.recycle();
        }
    }

    public final void initOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Children that copy this flag also take the parent's pressed state, so the whole row
        // highlights together.
        setDuplicateParentStateEnabled(true);

    }

    //调用此方法前，需要setViewMaxWidthPx
    public void updateUsers(Context context, List<RecommendArticleLikeUser> users) {
        this.users = users;
        // The list reference is stored even when returning early, so clicks resolve against it
        // while the old images stay.
        if (this.users == null || visibleCount == 0) {
            return;
        }
        //有多余的view也不删除，只做隐藏
        int userCount = users.size();
        int viewCount = iconViews.size();
        // There are enough views: bind one user per view in order, then hide the rest by binding
        // null.
        if (userCount <= viewCount) {             //可见区域能展示这些users，就不需要新建view
            int i = 0;
            for (; i < userCount; i++) {
                RoundImageViewNoPadding view = iconViews.get(i);
                bindUserIcon(context, view, this.users.get(i));
            }
            for (; i < viewCount; i++) {
                RoundImageViewNoPadding view = iconViews.get(i);
                bindUserIcon(context, view, null);
            }
        } else {
            int i = 0;
            // Reuse every existing view, then create views up to visibleCount. For example, 2
            // views, 6 users and visibleCount 4 rebind 2 and create 2; users 4 and 5 are not
            // shown.
            for (; i < viewCount; i++) {
                RoundImageViewNoPadding view = iconViews.get(i);
                bindUserIcon(context, view, this.users.get(i));
            }
            for (; i < userCount && i < visibleCount; i++) {
                RoundImageViewNoPadding icon = createIconView(context, i);
                iconViews.add(icon);
                bindUserIcon(context, icon, this.users.get(i));
            }
        }
    }

    public final void bindUserIcon(Context context, RoundImageViewNoPadding view, RecommendArticleLikeUser user) {
        if (view == null) {
            return;
        }

        if (user == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // avatarUrl is overwritten on every bind, so it holds only the last URL loaded.
            avatarUrl = ImageUrls.thumbnailWidthUrl(user.head, CommonUtils.dpToPx(27.0F));

            try {
                Glide
                        .with(context)
                        .load(avatarUrl)
                        .placeholder(ThemeManager.imgPortrait136pxThirdId)
                        .error(ThemeManager.imgPortrait136pxThirdId).into(view);
            } catch (OutOfMemoryError e) {

            }

        }
    }

    public void recycleIcons() {

        if (iconViews != null && iconViews.size() > 0) {
            for (RoundImageViewNoPadding icon : iconViews) {
                if (icon != null) {
                    icon.refresh();
                }
            }
        }
    }

    public void markAudioFlow() {
        // Never cleared here, so every later avatar click on this view logs the event.
        audioFlow = true;
    }

    public void setUserIconWidth(int width) {
        // Affects only avatars created later and the next setViewMaxWidthPx.
        iconWidth = width;
    }

    public void setViewMaxWidthPx(int widthPx) {
        // Integer division, for example 600 / (27 + 9) = 16, capped to 10 by default; a width
        // under one slot gives 0.
        visibleCount = widthPx / (iconWidth + iconSpacing);
        if (visibleCount > maxUserCount) {
            visibleCount = maxUserCount;
        }
    }

    public void setMaxUserIconCount(int count) {
        // The new cap takes effect at the next setViewMaxWidthPx.
        maxUserCount = count;
    }

    public RoundImageViewNoPadding createIconView(Context context, final int index) {
        int viewCount = iconViews.size();
        RoundImageViewNoPadding iconView = new RoundImageViewNoPadding(context);
        LayoutParams params = new LayoutParams(iconWidth, iconWidth);
        iconView.setDuplicateParentStateEnabled(true);
        // The first avatar sits flush and each later one gets a left margin of iconSpacing.
        if (viewCount > 0) {
            params.setMargins(iconSpacing, 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        iconView.setLayoutParams(params);
        addView(iconView);

        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is fixed when the view is created but is looked up in the current list
                // at click time, so a reused view opens whichever user now sits at that index.
                if (users != null && users.size() > index) {
                    RecommendArticleLikeUser user = users.get(index);
                    if (user != null) {
                        if (audioFlow) {
                            AppLog.info("media", "isAudioFlow");
                            EventTracker.logEvent(context, "event_980");
                        }
                        Intent intent = new Intent(context, OtherActivity2.class);
                        intent.putExtra("otherUserId", user.userId);
                        // NEW_TASK allows starting the activity from a context that may not be an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        });

        return iconView;
    }
}
