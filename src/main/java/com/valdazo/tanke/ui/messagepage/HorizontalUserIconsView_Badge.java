/*
 * Shows a row of user avatars, each with a dot badge that is visible while that user's isRead is
 * false. setViewMaxWidthPx must run first, because updateUsers shows nothing while visibleCount is
 * zero. Icon views are created lazily and never removed: updateUsers grows iconViews to the number
 * shown and hides the rest. A tap reads the current users list by the view's index, marks that
 * user read, hides its dot, tells the listener and opens OtherActivity2 for that user.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.badgeview.BadgeImageView;

import java.util.ArrayList;
import java.util.List;

import app.badge.BadgeConfig;
import app.message.LikeUserModel;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

/**
 * Row of the avatars of the users who liked or followed (a praise message): like
 * mainpage.items.HorizontalUserIconsView, but each avatar carries a dot badge while that user's
 * like is unread. A tap tells the listener and opens the user's page.
 */
public class HorizontalUserIconsView_Badge extends LinearLayout {

    /** Tells of a tap on a user's avatar. */
    public interface BadgeClickListener {
        void onBadgeClick(LikeUserModel userInfo, BadgeImageView view);
    }

    /**
     * Upper bound on visible avatars, whatever width is given.
     */
    public int maxUserCount = 10;
    public int iconSpacing = CommonUtils.dpToPx(9.0F);
    public int iconWidth = CommonUtils.dpToPx(27.0F);
    /**
     * Stays 0 until setViewMaxWidthPx runs.
     */
    public int visibleCount = 0;
    public List<BadgeImageView> iconViews = new ArrayList<>();
    public List<LikeUserModel> users;
    public BadgeClickListener listener;

    public HorizontalUserIconsView_Badge(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public HorizontalUserIconsView_Badge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setHorizontalUserIconsView_BadgeListener(BadgeClickListener listener) {
        this.listener = listener;
    }

    /** How many avatars fit in widthPx, at most maxUserCount. Call before updateUsers. */
    public void setViewMaxWidthPx(int widthPx) {
        // Integer division floors the count. Example at density 1, where the sizes are 27px and
        // 9px: 200 / 36 gives 5 icons, while 400 / 36 gives 11, capped to 10.
        visibleCount = Math.min(widthPx / (iconWidth + iconSpacing), maxUserCount);
    }

    /** Shows the first visibleCount users; extra views are hidden, not removed. */
    public void updateUsers(Context context, List<LikeUserModel> users) {
        // Stored even when nothing is drawn, because the click handlers read this field at tap
        // time.
        this.users = users;
        if (users == null || visibleCount == 0) {
            return;
        }
        int shown = Math.min(users.size(), visibleCount);
        // New views take their index from their position, and that index is what their click
        // handler later looks up.
        while (iconViews.size() < shown) {
            iconViews.add(createIconView(context, iconViews.size()));
        }
        // Views beyond the shown count are bound with null and become GONE instead of being
        // removed.
        for (int i = 0; i < iconViews.size(); i++) {
            bindUserIcon(context, iconViews.get(i), i < shown ? users.get(i) : null);
        }
    }

    private void bindUserIcon(Context context, BadgeImageView view, LikeUserModel user) {
        if (user == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // A read user's dot is hidden and an unread user's dot is shown.
        if (user.isRead) {
            view.hide();
        } else {
            view.show();
        }
        try {
            // The thumbnail is requested at iconWidth; the portrait placeholder shows while
            // loading and on error.
            Glide.with(context)
                    .load(ImageUrls.thumbnailWidthUrl(user.head, iconWidth))
                    .placeholder(ThemeManager.imgPortrait136pxThirdId)
                    .error(ThemeManager.imgPortrait136pxThirdId).into(view);
        } catch (OutOfMemoryError e) {
        }
    }

    private BadgeImageView createIconView(final Context context, final int index) {
        BadgeImageView iconView = new BadgeImageView(context);
        BadgeConfig config = new BadgeConfig();
        config.setOffsetX(2);
        config.setOffsetY(2);
        config.setDiameter(6);
        iconView.setConfigOptions(config);
        LayoutParams params = new LayoutParams(iconWidth, iconWidth);
        // Only the first view has no left margin, so the spacing falls between icons.
        params.setMargins(iconViews.isEmpty() ? 0 : iconSpacing, 0, 0, 0);
        iconView.setLayoutParams(params);
        addView(iconView);
        iconView.setOnClickListener(v -> {
            // The list may have been replaced by a shorter one since this view was created, so an
            // index past its end ignores the tap.
            if (users == null || users.size() <= index) {
                return;
            }
            LikeUserModel user = users.get(index);
            // The model is marked read locally and the dot hidden at once, before the listener is
            // called.
            user.isRead = true;
            iconView.hide();
            if (listener != null) {
                listener.onBadgeClick(user, iconView);
            }
            Intent intent = new Intent(context, OtherActivity2.class);
            intent.putExtra("otherUserId", user.userId);
            // The flag is needed because the context that started the view may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        return iconView;
    }

    public void recycleIcons() {
        for (BadgeImageView icon : iconViews) {
            if (icon != null) {
                icon.refresh();
            }
        }
    }
}
