/*
 * Builds a title bar in code: a 40dp back arrow on the left, a single-line bold title centred, and
 * a padded text on the right. The getters hand the two text views to callers to fill. Colours come
 * from ThemeManager's fields through refreshTheme. It runs once at construction and can be called
 * again to repaint after those fields change.
 */
package com.valdazo.tanke.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

/**
 * Title bar with a back arrow on the left, a title in the middle and a small text (a count or
 * an action such as 提交) on the right.
 */
public class NavigationView extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleText;
    private final TextView countText;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int side = (int) (16 * density);

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.icon_nav_back);
        backView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The arrow spans the bar's height. Its 16dp left inset leaves the icon centred in the
        // remaining width.
        LayoutParams backParams = new LayoutParams((int) (40 * density), LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backView.setPadding(side, 0, 0, 0);
        addView(backView, backParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.getPaint().setFakeBoldText(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        countText.setGravity(Gravity.CENTER);
        countText.setPadding(side, 0, side, 0);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        countParams.addRule(ALIGN_PARENT_RIGHT);
        addView(countText, countParams);
        // Applies the current theme colours once so the bar is coloured before any caller acts.
        refreshTheme();
    }

    /** The back arrow closes the activity. */
    public void setLeftReturn(final Activity activity) {
        // Until this is called, the arrow has no click handler.
        backView.setOnClickListener(v -> activity.finish());
    }

    public TextView getTv_tags_title() {
        return titleText;
    }

    public TextView getTv_tags_count() {
        return countText;
    }

    /**
     * Reads ThemeManager's current fields each time, so calling it after they change repaints the
     * bar.
     */
    public void refreshTheme() {
        setBackgroundColor(ThemeManager.navBg);
        titleText.setTextColor(ThemeManager.textBlack);
        countText.setTextColor(ThemeManager.darkGreen);
    }
}
