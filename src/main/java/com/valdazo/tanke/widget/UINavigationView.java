/*
 * Navigation bar that lays out three child containers itself: a left container holding a back icon
 * (or a close icon), a center container holding the title or a custom view, and a right-aligned
 * action container filled from NavItem objects. Each action becomes an ImageView or TextView
 * tagged with its NavItem, and clicks route through this view's onClick back to that item.
 * onMeasure and onLayout size the center area by the wider of the two side containers so the title
 * stays centered across screenWidth, and they shift every container down by statusBarHeight.
 * Colors and icons come from ThemeManager and can be reapplied later with refreshTheme or
 * applyTheme.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.util.LinkedList;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class UINavigationView extends ViewGroup implements View.OnClickListener {
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";
    final public static int CENTER_VERTICAL = Gravity.CENTER_VERTICAL;
    final public static int CENTER = Gravity.CENTER;
    public LinearLayout leftContainer;
    public LinearLayout actionContainer;
    public TextView titleText;
    /**
     * Count that the margin rules in insertActionView use: addAction raises it, setActions sets it
     * to the list size and clearActions resets it to 0, while removeAction and removeActionAt
     * leave it unchanged.
     */
    public int actionCount;
    /**
     * Starts as an empty placeholder from initViews and is replaced by each text action that
     * createActionView builds.
     */
    public TextView actionText;
    /**
     * Display width in pixels, read once in initDimens; measure and layout use it instead of the
     * width the parent gives.
     */
    public int screenWidth;
    /**
     * Top offset for all three containers and extra measured height; it stays 0 until
     * setImmersive(true) reads the real height.
     */
    public int statusBarHeight;
    public int actionPadding;
    public int containerPadding;
    public ImageView ivLeftBack;
    /**
     * Set only by setActions, to the view of the last list item.
     */
    public View lastActionView;
    public boolean immersive;
    public LinearLayout centerContainer;
    /**
     * Created in initViews but shown only after showCloseIcon swaps it into leftContainer.
     */
    public ImageView closeIcon;

    public UINavigationView(Context context) {
        super(context);
        // Each constructor builds the child views right away, so every container field is set once
        // any constructor returns.
        initDimens(context);
    }

    public UINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public UINavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimens(context);
    }

    /**
     * Uses the system display density and adds 0.5 before truncating to round; e.g. 2dp at density
     * 2.75 gives 5.5 + 0.5 = 6.0, so 6px.
     */
    public static int dpToPx(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int getStatusBarHeight() {
        return CommonUtils.getStatusBarHeight();
    }

    public void setCenterClickListener(View.OnClickListener onClickListener) {
        centerContainer.setOnClickListener(onClickListener);
    }

    /**
     * Appends after the existing actions. If the current last child is a TextView, it first gets a
     * 10dp right margin so it keeps a gap from the new action. actionCount is raised before
     * insertActionView, so that method's "not the only action" checks see the new total.
     */
    public View addAction(NavItem item) {
        actionCount++;
        int count = actionContainer.getChildCount();
        if (count > 0 && actionContainer.getChildAt(count - 1) instanceof TextView) {
            View prev = actionContainer.getChildAt(count - 1);
            LinearLayout.LayoutParams prevParams = (LinearLayout.LayoutParams) prev.getLayoutParams();
            prevParams.rightMargin = CommonUtils.dpToPx(10);
            prev.setLayoutParams(prevParams);
        }
        return insertActionView(item, count);
    }

    /**
     * Chooses size and margin from the item's drawable resource: two theme icon ids and two pairs
     * of drawable ids get fixed 33dp or 28dp squares. Other items with an icon Drawable get 23dp
     * squares, and everything else (text, or a plain resource icon) wraps its width. position is
     * the child index in actionContainer.
     */
    public View insertActionView(NavItem item, int position) {
        LinearLayout.LayoutParams layoutParams;
        if (item.getDrawable() == ThemeManager.iconPlusClassifyId) {
            layoutParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(33), CommonUtils.dpToPx(33));
        } else if (item.getDrawable() == ThemeManager.iconWebId) {
            layoutParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(28), CommonUtils.dpToPx(28));
        } else if (item.getDrawable() == R.drawable.icon_bianji_xiala || item.getDrawable() == R.drawable.icon_bianji_xiala_night) {
            layoutParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(28), CommonUtils.dpToPx(28));
        } else if (item.getDrawable() == R.drawable.icon_bianjiqi_zuojiazhinang || item.getDrawable() == R.drawable.icon_bianjiqi_zuojiazhinang_night) {
            layoutParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(28), CommonUtils.dpToPx(28));
        } else {
            if (item.getIconDrawable() != null) {
                layoutParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(23), CommonUtils.dpToPx(23));
                // With actionCount 1 the only icon gets no margin and sits against the container's
                // 16dp padding.
                if (actionCount != 1) {
                    layoutParams.rightMargin = CommonUtils.dpToPx(16);
                }
            } else {
                // -1 is MATCH_PARENT, so these actions fill the bar height and center their
                // content through gravity.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1);
                // Only a text action that is not the last of several gets the 10dp gap; e.g. with
                // actionCount 3, positions 0 and 1 get it and position 2 does not.
                if (actionCount != 1 && position < actionCount - 1) {
                    layoutParams.rightMargin = CommonUtils.dpToPx(10);
                }
            }
        }

        View actionView = createActionView(item);
        actionContainer.addView(actionView, position, layoutParams);
        return actionView;
    }

    /**
     * actionCount is set to the list size before inserting, so every margin check knows the total.
     * Items go to indexes 0 to n-1, ahead of any children already present, and an empty list
     * leaves lastActionView unchanged.
     */
    public void setActions(ActionList actions) {
        actionCount = actions.size();
        for (int i = 0; i < actionCount; i++) {
            lastActionView = insertActionView(actions.get(i), i);
        }
    }

    /**
     * Works because createActionView sets each action view's tag to its NavItem; findViewWithTag
     * matches tags with equals.
     */
    public View findActionView(NavItem item) {
        return findViewWithTag(item);
    }

    /**
     * Non-empty text yields a 16sp centered TextView colored by getTextColor, or by
     * ThemeManager.textBlack when that is 0. Otherwise the result is an ImageView showing the
     * drawable resource, or using the icon Drawable as its background when the resource is 0, or
     * empty if both are absent.
     */
    public final View createActionView(NavItem item) {
        View view;
        if (TextUtils.isEmpty(item.getText())) {
            ImageView itemView = new ImageView(getContext());
            if (item.getDrawable() == 0) {
                if (item.getIconDrawable() != null) {
                    itemView.setBackground(item.getIconDrawable());
                }
            } else {
                itemView.setImageResource(item.getDrawable());
            }
            view = itemView;
        } else {
            actionText = new TextView(getContext());
            actionText.setGravity(Gravity.CENTER);
            actionText.setText(item.getText());
            actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            actionText.setTextColor(item.getTextColor() != 0 ? item.getTextColor() : ThemeManager.textBlack);
            if (item.isBold()) {
                actionText.getPaint().setFakeBoldText(true);
            }
            view = actionText;

        }
        // actionPadding is read when the view is created, so setActionPadding affects only actions
        // created afterward.
        view.setPadding(actionPadding, 0, actionPadding, 0);
        view.setTag(item);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Runs from the constructors before any setter can be called, so immersive is still false here
     * and statusBarHeight stays 0 until setImmersive(true).
     */
    public final void initDimens(Context context) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        if (immersive) {
            statusBarHeight = getStatusBarHeight();
        }

        actionPadding = dpToPx(2);
        containerPadding = dpToPx(16);

        initViews(context);
    }

    /**
     * Counts the real child views, which can differ from the actionCount field after removals.
     */
    public int getActionCount() {
        return actionContainer.getChildCount();
    }

    /**
     * addAction does not update lastActionView, so this stays null until setActions runs with a
     * non-empty list.
     */
    public View getActionView() {
        return lastActionView;
    }

    public TextView getCenterText() {
        return titleText;
    }

    public ImageView getIvLeftBack() {
        return ivLeftBack;
    }

    /**
     * Builds the three containers and adds them in the order left, center, action; onMeasure and
     * onLayout reach them through fields, not by index. Only actionContainer gets explicit
     * ViewGroup params (wrap width, full height) and 16dp side padding.
     */
    public final void initViews(Context context) {
        leftContainer = new LinearLayout(context);
        centerContainer = new LinearLayout(context);
        actionContainer = new LinearLayout(context);

        setBackgroundColor(ThemeManager.navBg);
        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1);

        // The left area is 40dp wide and full height; the back icon inside it is 11 by 19dp with a
        // 16dp left margin.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(40), -1);
        LinearLayout.LayoutParams leftParams2 = new LinearLayout.LayoutParams(CommonUtils.dpToPx(11), CommonUtils.dpToPx(19));
        leftParams.gravity = Gravity.BOTTOM;
        leftParams2.setMargins(CommonUtils.dpToPx(16), 0, 0, 0);

        leftContainer.setLayoutParams(leftParams);
        leftContainer.setGravity(Gravity.CENTER);
        ivLeftBack = new ImageView(context);
        ivLeftBack.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_nav_back));
        ivLeftBack.setLayoutParams(leftParams2);
        leftContainer.addView(ivLeftBack);

        closeIcon = new ImageView(context);

        titleText = new TextView(context);
        actionText = new TextView(context);
        centerContainer.addView(titleText);
        centerContainer.setGravity(Gravity.CENTER);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextColor(ThemeManager.textBlack);
        titleText.getPaint().setFakeBoldText(true);
        // Skipped in the layout editor; at runtime the style can override the size, color and bold
        // that were set just above.
        if (!isInEditMode()) {
            titleText.setTextAppearance(context, R.style.navigationTitleStyle);
        }
        actionContainer.setPadding(containerPadding, 0, containerPadding, 0);
        actionContainer.setGravity(CENTER_VERTICAL);
        addView(leftContainer);
        addView(centerContainer);
        addView(actionContainer, containerParams);

        CommonUtils.raiseElevation(this);
    }

    /**
     * Reloads the background, the title color and both left icons from the current ThemeManager
     * state; action views built earlier keep their colors and images.
     */
    public void refreshTheme() {
        setBackgroundColor(ThemeManager.navBg);
        titleText.setTextColor(ThemeManager.textBlack);
        ivLeftBack.setImageDrawable(CommonUtils.getDrawable(R.drawable.icon_nav_back));
        closeIcon.setImageDrawable(CommonUtils.getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_guanbi_night : R.drawable.icon_guanbi));
    }

    /**
     * Same as refreshTheme except that the caller chooses the background color.
     */
    public void applyTheme(int bgColor) {
        setBackgroundColor(bgColor);
        titleText.setTextColor(ThemeManager.textBlack);
        ivLeftBack.setImageDrawable(CommonUtils.getDrawable(R.drawable.icon_nav_back));
        closeIcon.setImageDrawable(CommonUtils.getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_guanbi_night : R.drawable.icon_guanbi));
    }

    /**
     * Matches by NavItem.equals against each child's tag; actionCount is not changed.
     */
    public void removeAction(NavItem navItem) {
        int i = 0;
        int childCount = actionContainer.getChildCount();
        while (i < childCount) {
            View childAt = actionContainer.getChildAt(i);
            if (childAt != null) {
                Object tag = childAt.getTag();
                if ((tag instanceof NavItem) && tag.equals(navItem)) {
                    actionContainer.removeView(childAt);
                }
            }
            i++;
        }
    }

    public void removeActionAt(int index) {
        actionContainer.removeViewAt(index);
    }

    /**
     * Also resets actionCount, so the next addAction counts as the first action again.
     */
    public void clearActions() {
        actionContainer.removeAllViews();
        actionCount = 0;
    }

    public void setSubTitleColor(int color) {
        // Intentionally does nothing.
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Colors the newest text action (see createActionView); with none yet, only the placeholder.
     */
    public void setActionTextColor(int color) {
        actionText.setTextColor(color);
    }

    /**
     * Null or empty titles become "". Otherwise only the text before the first newline is kept,
     * e.g. "Draft\nSaved" shows "Draft"; a newline at index 0 is kept because the check needs
     * index > 0.
     */
    public void setTitle(String title) {
        if (title == null || CommonUtils.isEmpty(title)) {
            title = "";
        } else {
            int index = title.indexOf("\n");
            if (index > 0) {
                title = title.substring(0, index);
            }
        }
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    /**
     * size is in sp.
     */
    public void setCurrentTextSize(int size) {
        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTitleBackground(int resId) {
        titleText.setBackgroundResource(resId);
    }

    /**
     * Replaces everything in leftContainer, including the back icon, with a 17dp close icon that
     * has a 16dp left margin. leftContainer's click listener still applies.
     */
    public void showCloseIcon() {
        if (closeIcon == null || leftContainer == null) {
            return;
        }

        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(17), CommonUtils.dpToPx(17));
        leftParams.setMargins(CommonUtils.dpToPx(16), 0, 0, 0);
        closeIcon.setImageDrawable(CommonUtils.getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_guanbi_night : R.drawable.icon_guanbi));
        closeIcon.setLayoutParams(leftParams);

        leftContainer.removeAllViews();
        leftContainer.addView(closeIcon);
    }

    /**
     * Besides the grey icon, this also sets the whole bar background to ThemeManager.bgWhite.
     */
    public void showGreyBackIcon() {
        if (ivLeftBack != null) {
            ivLeftBack.setImageResource(R.drawable.icon_return_grey);
            setBackgroundColor(ThemeManager.bgWhite);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof NavItem) {
            ((NavItem) tag).onItemClick(v);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        leftContainer.layout(0, statusBarHeight,
                leftContainer.getMeasuredWidth(),
                leftContainer.getMeasuredHeight() + statusBarHeight);

        actionContainer.layout(screenWidth - actionContainer.getMeasuredWidth(),
                statusBarHeight,
                screenWidth,
                actionContainer.getMeasuredHeight() + statusBarHeight);

        if (leftContainer.getMeasuredWidth() > actionContainer.getMeasuredWidth()) {
            centerContainer.layout(leftContainer.getMeasuredWidth(), statusBarHeight, screenWidth - leftContainer.getMeasuredWidth(), getMeasuredHeight());
        } else {
            centerContainer.layout(actionContainer.getMeasuredWidth(), statusBarHeight, screenWidth - actionContainer.getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(leftContainer, widthMeasureSpec, heightMeasureSpec);
        measureChild(actionContainer, widthMeasureSpec, heightMeasureSpec);
        // The center area reserves the wider side on both edges so the title stays centered.
        if (leftContainer.getMeasuredWidth() > actionContainer.getMeasuredWidth()) {
            centerContainer.measure(MeasureSpec.makeMeasureSpec(screenWidth - leftContainer.getMeasuredWidth() * 2, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            centerContainer.measure(MeasureSpec.makeMeasureSpec(screenWidth - actionContainer.getMeasuredWidth() * 2, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) + statusBarHeight);
    }

    public void setTitleBold() {
        if (titleText != null) {
            titleText.getPaint().setFakeBoldText(true);
        }
    }

    public void setActionPadding(int padding) {
        actionPadding = padding;
    }

    /**
     * Hides the title TextView without removing it, so setTitle still updates the hidden text;
     * each call appends another view after it.
     */
    public void setCustomTitle(View customTitle) {
        titleText.setVisibility(View.GONE);
        centerContainer.addView(customTitle);
    }

    /**
     * Turning it on reads the status bar height; turning it off leaves statusBarHeight at its
     * previous value.
     */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        if (immersive) {
            statusBarHeight = getStatusBarHeight();
        }
    }

    public void setLeftClickListener(View.OnClickListener onClickListener) {
        leftContainer.setOnClickListener(onClickListener);
    }

    public void setLeftVisible(boolean visible) {
        leftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the back icon's image; the change is not visible while showCloseIcon has replaced
     * the back icon.
     */
    public void setM_return_white_Res(int resId) {
        if (ivLeftBack != null) {
            ivLeftBack.setImageResource(resId);
        }
    }

    public void setOnTitleClickListener(View.OnClickListener onClickListener) {
        titleText.setOnClickListener(onClickListener);
    }

    /**
     * If getText is non-empty, the item becomes a text action. Otherwise a non-zero getDrawable or
     * a getIconDrawable gives an icon. The item is also the view's tag, so onItemClick receives the
     * tapped action view.
     */
    public interface NavItem {
        String getText();

        int getDrawable();

        Drawable getIconDrawable();

        void onItemClick(View view);

        boolean isBold();

        int getTextColor();
    }

    /**
     * Ordered list for setActions; list order becomes child order in the action container.
     */
    public static class ActionList extends LinkedList<NavItem> {
    }

    /**
     * getDrawable is always 0, and a textColor of 0 means the theme default. getIconDrawable and
     * onItemClick are left to subclasses.
     */
    public static abstract class TextItem implements NavItem {
        public final String text;
        public boolean bold;
        public int textColor;

        public TextItem(String text, boolean bold, int textColor) {
            this.text = text;
            this.bold = bold;
            this.textColor = textColor;
        }

        /**
         * textColor stays 0 here, which createActionView treats as the theme default.
         */
        public TextItem(String text, boolean bold) {
            this.text = text;
            this.bold = bold;
        }

        public TextItem(String text) {
            this.text = text;
            this.bold = false;
        }

        @Override
        public boolean isBold() {
            return bold;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }
    }

    /**
     * Each constructor sets either a resource id or a Drawable, and the other stays 0 or null;
     * createActionView and insertActionView check these to choose how the icon is shown and sized.
     */
    public abstract static class IconItem implements NavItem {
        public int drawableRes;
        public Drawable drawable;

        public IconItem(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public IconItem(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public boolean isBold() {
            return false;
        }

        @Override
        public Drawable getIconDrawable() {
            return drawable;
        }

        @Override
        public int getTextColor() {
            return 0;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public int getDrawable() {
            return drawableRes;
        }
    }
}
