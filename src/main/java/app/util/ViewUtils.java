/*
 * Static helpers for Android views: status bar styling, margin and size changes made through
 * layout params, text height and line measuring with StaticLayout, RecyclerView dividers, and
 * building a few small widgets. Views it creates use the TankeApplication instance as their
 * context and take colours and icons from ThemeManager. Status bar work goes three ways: direct
 * Window calls, StatusBarUtils, and a new StatusBarConfig per call. Several public overloads only
 * forward to applyStatusBar or applyStatusBarColor. currentView is shared static state that
 * getContentView returns; nothing in this class assigns it.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.MyAutoEllipsisTextView;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;
import app.report.StatusBarConfig;

/**
 * View 的工具
 */
public class ViewUtils {
    /**
     * Being static, whatever view is stored here stays reachable, along with its context, until
     * the field is reassigned.
     */
    public static View currentView;

    /**
     * Makes the status bar opaque in the given colour and the navigation bar black. Clearing all
     * system UI flags gives light status bar icons. The first content child then stops padding
     * itself for system bar insets. Any exception, such as from a null activity, is printed and
     * swallowed.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        try {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only when the translucent flag is cleared and the
            // bar-background drawing flag is set, so these two calls must come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(Color.parseColor("#000000"));
            window.getDecorView().setSystemUiVisibility(0);

            ViewGroup contentLayout = (ViewGroup) window.findViewById(android.R.id.content);
            final View rootView = contentLayout.getChildAt(0);
            if (rootView != null) {
                // Insets are requested again because the fitsSystemWindows change only applies on
                // the next inset dispatch.
                ViewCompat.setFitsSystemWindows(rootView, false);
                ViewCompat.requestApplyInsets(rootView);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Status bar colour with the translucency and icon mode of applyStatusBarColor.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, boolean translucentBg, boolean darkMode) {
        applyStatusBarColor(activity, statusBarColor, translucentBg, darkMode);
    }

    /** applyStatusBar with light status bar icons. */
    public static void applyStatusBar(Activity activity, int statusBarColor, boolean translucentBg) {
        applyStatusBar(activity, statusBarColor, translucentBg, false);
    }

    public static void setStatusBar(Activity activity, int statusBarColor, boolean translucentBg, boolean darkMode) {
        applyStatusBar(activity, statusBarColor, translucentBg, darkMode);
    }

    public static void setMarginAll(View view, int margin) {
        setMargins(view, margin, margin, margin, margin);
    }

    /**
     * Does nothing for a null view or one with no layout params yet. The params must be
     * MarginLayoutParams, or the cast throws, and that exception is not caught here.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.setMargins(left, top, right, bottom);
                // Setting the params again after mutating them makes the view request a new
                // layout.
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * Same guards and MarginLayoutParams precondition as setMargins; sizes are pixels or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    public static void setLayoutSize(View view, int layoutWidth, int layoutHeight) {
        if (view != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.width = layoutWidth;
                lp.height = layoutHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * Adds a 13dp icon to the bottom-right corner of the text view's parent and registers it with
     * the text view through setSpreadImageView. The parent must be a RelativeLayout, otherwise the
     * cast throws, the error is printed and nothing is added. Each call adds another ImageView to
     * the parent.
     */
    public static void addSpreadIcon(MyAutoEllipsisTextView textView) {
        try {
            RelativeLayout parent = (RelativeLayout) textView.getParent();
            Drawable drawable = ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.icon_xiala);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(10), CommonUtils.dpToPx(10));
            ImageView imageView = new ImageView(TankeApplication.getInstance());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(13), CommonUtils.dpToPx(13));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            imageView.setLayoutParams(lp);
            imageView.setImageDrawable(drawable);
            parent.addView(imageView);
            textView.setSpreadImageView(imageView);
            // The icon starts GONE, so it takes no space until something makes it visible.
            imageView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces every system UI visibility flag rather than adding one, so flags set earlier, such
     * as fullscreen ones, are cleared either way. The light status bar flag gives dark icons and
     * needs API 23.
     */
    public static void setLightStatusBar(Window window, boolean isLightStatusBar) {
        if (isLightStatusBar) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(0);
        }
    }


    /**
     * Measures with UNSPECIFIED in both directions, so text that would wrap at its real width is
     * measured unwrapped. The view's measured size is overwritten as a side effect.
     */
    public static int measureHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Builds a centred row of three icon-and-count pairs: views, likes and comments, in that
     * order. Each icon is 13dp square, with a 13dp gap before it and 5dp after, so the first pair
     * also starts 13dp in.
     */
    public static LinearLayout createStatsLayout(long view_times, long like_times, long comment_times) {
        LinearLayout linearLayout = new LinearLayout(TankeApplication.getInstance());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        List<Integer> names = new ArrayList<>();
        List<Long> values = new ArrayList<>();

        names.add(ThemeManager.iconEyeTId);
        names.add(ThemeManager.otherIconThumbId);
        names.add(ThemeManager.otherIconChateId);

        values.add(view_times);
        values.add(like_times);
        values.add(comment_times);

        // names and values are filled in parallel, so index i pairs the i-th icon with the i-th
        // count.
        for (int i = 0; i < names.size(); i++) {
            Integer engResourceID = names.get(i);
            ImageView titleEng = new ImageView(TankeApplication.getInstance());
            titleEng.setImageResource(engResourceID);

            TextView textView = new TextView(TankeApplication.getInstance());
            textView.setTextColor(ThemeManager.textColor66to89);


            // Appending an empty string turns the long into its decimal text, for example 12345
            // becomes "12345", before CommonUtils formats it.
            textView.setText(CommonUtils.formatCompactCount(values.get(i) + ""));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            linearLayout.addView(titleEng);
            linearLayout.addView(textView);
            // The icon has no layout params until addView gives it LinearLayout's defaults, which
            // are MarginLayoutParams, so the cast and resize must come after the add.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleEng.getLayoutParams();
            marginLayoutParams.width = CommonUtils.dpToPx(13);
            marginLayoutParams.height = CommonUtils.dpToPx(13);
            marginLayoutParams.setMargins(CommonUtils.dpToPx(13), 0, CommonUtils.dpToPx(5), 0);
            titleEng.setLayoutParams(marginLayoutParams);
        }

        return linearLayout;
    }


    /**
     * A one-pixel-setting divider in the ThemeManager.dividingLine colour.
     */
    public static DividerItemDecoration createDefaultDivider() {
        return createDivider(1, ThemeManager.dividingLine);
    }

    /**
     * A height of 1 keeps the drawable's own size; any other value sets its intrinsic height in
     * pixels, which the decoration uses as the line thickness. The resource must be a
     * GradientDrawable or the cast throws; if it is null, the decoration keeps its default
     * divider.
     */
    public static DividerItemDecoration createDivider(int height, int resolveColor) {
        DividerItemDecoration divider = new DividerItemDecoration(TankeApplication.getInstance(), DividerItemDecoration.VERTICAL) {

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }
        };

        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.recycleview_divide_line);

        if (drawable != null) {
            // mutate gives this divider its own drawable state, so setColor and setSize do not
            // change other users of the same resource.
            drawable = (GradientDrawable) drawable.mutate();
            drawable.setColor(resolveColor);
            // Example: height 2 sets size 0 by 2, a 2px line; width 0 is enough because the
            // decoration stretches the drawable across the item.
            if (height != 1) {
                drawable.setSize(0, height);
            }
            divider.setDrawable(drawable);
        }
        return divider;
    }

    /**
     * The drawable is chosen once from ThemeManager.isNightTheme. A later theme switch does not
     * change a decoration that already exists.
     */
    public static DividerItemDecoration createThemeDivider() {
        DividerItemDecoration divider = new DividerItemDecoration(TankeApplication.getInstance(), DividerItemDecoration.VERTICAL) {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }
        };
        Drawable d;
        if (ThemeManager.isNightTheme) {
            d = ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.recyleview_divide_line_night);
        } else {
            d = ContextCompat.getDrawable(TankeApplication.getInstance(), R.drawable.recycleview_divide_line);
        }

        // With a null drawable the decoration keeps its default divider.
        if (d != null) {
            divider.setDrawable(d);
        }
        return divider;
    }

    /**
     * Returns the pixel height of text laid out at textWidth after cutting it at an offset taken
     * from the view's existing layout; maxLine 10000 means no cut. Needs a TextView that has
     * already been laid out; otherwise, or on any exception, returns 0.
     */
    public static int measureTextHeightAt(TextView textView, CharSequence text, int maxLine, int textWidth) {
        try {
            if (textView != null && textView.getLayout() != null) {
                // Example: maxLine 3 looks up line index 2 and takes the offset nearest x =
                // textWidth, about the end of the third line of the current layout.
                int end = maxLine == 10000 ? text.length() : textView.getLayout().getOffsetForHorizontal((maxLine - 1), textWidth);
                // Uses plain spacing (multiplier 1, extra 0) and no font padding, while the
                // helpers below copy the view's spacing and include padding.
                return new StaticLayout(text.subSequence(0, end), textView.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static View getContentView() {
        return currentView;
    }

    /**
     * Height of the view's whole text wrapped at textWidth with its paint and line spacing; the
     * view's maxLines and padding do not enter the result.
     */
    public static int measureTextHeight(TextView textView, int textWidth) {
        if (textView == null) {
            return 0;
        }
        return     new StaticLayout(
                textView.getText(), textView.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), true).getHeight();
    }

    /**
     * Counts lines in the same layout measureTextHeight builds; a null view gives 0.
     */
    public static int measureLineCount(TextView textView, int textWidth) {
        if (textView == null) {
            return 0;
        }
        return  new StaticLayout(
                textView.getText(), textView.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), true).getLineCount();
    }

    /**
     * 将文本截断到不超过 maxLine 指定的高度，返回行数
     */
    public static int ellipsizeToHeight(TextView textView, int maxLine, int textWidth) {
        // This method changes the view's text in place; it does not only measure.
        if (textView == null) {
            return 0;
        }
        int lines = 0;
        try {
            CharSequence text = textView.getText();
            StaticLayout staticLayout = new StaticLayout(
                    textView.getText(), textView.getPaint(), textWidth,
                    Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), true);

            lines = staticLayout.getLineCount();

            // maxLine is used as a pixel height, not a line count: each pass compares the layout
            // height against it.
            int maxHeight = maxLine;
            int count = 0;
            // A height exactly equal to the limit also ends the loop, through this test rather
            // than the break below.
            while (staticLayout.getHeight() > maxHeight) {
                count++;
                lines = staticLayout.getLineCount();
                CharSequence ellipsize = textView.getText();
                // getLineEnd(lines - 2) is the end of the second-to-last line, so each pass drops
                // the last line. Example: five 20px lines with a limit of 70 cut to four lines
                // (80px), then to three (60px), where the loop stops.
                int lineEnd = staticLayout.getLineEnd(lines - 2);
                int length = ellipsize.length();
                // If a pass cannot shorten the text, or after 20 passes, the text falls back to
                // its first 55 characters with an end ellipsis and the method reports 3.
                if (lineEnd == length || count >= 20) {
                    textView.setText(ellipsize.subSequence(0, Math.min(55, length)));
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    return 3;
                }
                // The cut uses the original text with an index from the current layout; this lines
                // up because each current text is a prefix of the original.
                textView.setText(text.subSequence(0, lineEnd));
                staticLayout = new StaticLayout(
                        textView.getText(), textView.getPaint(), textWidth,
                        Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), true);
                // Once a cut fits, the cut text is kept and the loop ends.
                if (staticLayout.getHeight() < maxHeight) {
                    break;
                }
            }
        } catch (Exception e) {
            // After an exception the text may already be shortened by earlier passes.
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * Returns the character offset after line index maxLine when the wrapped text has more than
     * maxLine lines, else the full length; 0 for a null view or on an exception. Example: 5 lines
     * with maxLine 3 gives getLineEnd(3), the end of the fourth line, since indices start at 0.
     */
    public static int getLineEndForMaxLines(TextView textView, int maxLine, int textWidth) {
        if (textView == null) {
            return 0;
        }
        int end = 0;
        try {
            StaticLayout staticLayout = new StaticLayout(
                    textView.getText(), textView.getPaint(), textWidth,
                    Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), true);
            if (staticLayout.getLineCount() > maxLine) {
                end = staticLayout.getLineEnd(maxLine);
            } else {
                end = textView.getText().length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return end;
    }

    /**
     * Height of the view's text with its last line removed, wrapped at textWidth. Example: a
     * three-line text is cut at getLineEnd(1), the end of the second line, and that two-line
     * layout's height is returned.
     */
    public static int getHeightWithoutLastLine(TextView textView, int textWidth) {
        if (textView == null) {
            return 0;
        }
        CharSequence text = textView.getText();
        StaticLayout staticLayout = new StaticLayout(
                textView.getText(), textView.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), true);
        int lineEnd = staticLayout.getLineEnd(staticLayout.getLineCount() - 2);
        return new StaticLayout(
                text.subSequence(0, lineEnd), textView.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), true).getHeight();
    }

    /**
     * Same unconstrained measuring as measureHeight, returning width; a long single line reports
     * its full width even if wider than the screen.
     */
    public static int measureWidth(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }

    /**
     * Default status bar for screens: ThemeManager.navBg as the colour, handed to applyStatusBar.
     */
    public static void setStatusBar(Activity activity) {
        applyStatusBar(activity, ThemeManager.navBg, true, false);
    }

    /**
     * A null activity is a no-op. The bar takes the given colour, and StatusBarUtils picks its
     * icon shade from that colour's brightness. Failures are printed and swallowed.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyStatusBar(Activity activity, int statusBarColor, boolean translucentBg, boolean darkMode) {
        if (activity != null) {
            try {
                StatusBarUtils.setStatusBarColor(activity, statusBarColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds FLAG_TRANSLUCENT_STATUS so window content can draw behind the status bar, then
     * configures a StatusBarConfig for the activity as translucent with alpha 0 over the system
     * holo_green_light colour. A null activity does nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyTransparentStatusBar(Activity activity, int statusBarColor, boolean translucentBg, boolean darkMode, int statusBarAlpha) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarConfig statusBarConfig = new StatusBarConfig(activity);
            statusBarConfig.setTranslucent(true);
            statusBarConfig.setAlpha(0f);
            statusBarConfig.setColorRes(android.R.color.holo_green_light);
        }
    }


    /**
     * Makes the status bar translucent on the window, then gives a StatusBarConfig the drawable as
     * background and darkMode as the icon mode. A null activity does nothing.
     */
    public static void applyStatusBarDrawable(Activity activity, Drawable drawable, boolean translucentBg, boolean darkMode) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarConfig statusBarConfig = new StatusBarConfig(activity);
            statusBarConfig.setTranslucent(translucentBg);
            statusBarConfig.setDrawable(drawable);
            statusBarConfig.setLightMode(darkMode, activity);
        }
    }

    /**
     * Configures a new StatusBarConfig: translucency, colour, then icon mode from darkMode. Unlike
     * applyStatusBarDrawable, it does not add FLAG_TRANSLUCENT_STATUS itself.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyStatusBarColor(Activity activity, int statusBarColor, boolean translucentBg, boolean darkMode) {
        if (activity != null) {
            StatusBarConfig statusBarConfig = new StatusBarConfig(activity);
            statusBarConfig.setTranslucent(translucentBg);
            statusBarConfig.setColor(statusBarColor);
            statusBarConfig.setLightMode(darkMode, activity);

        }
    }


    /**
     * Always installs new RelativeLayout.LayoutParams, so the parent must be a RelativeLayout, and
     * RelativeLayout rules on the old params are not carried over. Right and bottom margins become
     * width + left and height + top: a 100px-wide view with left 20 gets right margin 120. With
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2), those constants enter the sums.
     */
    public static void setOffsetMargins(View v, int left, int top) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        margin.setMargins(left, top, margin.width + left, margin.height + top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Sets height through the params class of the parent type; a parent that is none of the four
     * checked types leaves the view unchanged. A subclass of a checked parent takes that parent's
     * branch, so the order of the tests matters.
     */
    public static void setLayoutHeight(View v, int height) {
        if (v.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            layoutParams.height = height;
            v.setLayoutParams(layoutParams);
        } else if (v.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            layoutParams.height = height;
            v.setLayoutParams(layoutParams);
        } else if (v.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            layoutParams.height = height;
            v.setLayoutParams(layoutParams);
        } else if (v.getParent() instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            layoutParams.height = height;
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * Width counterpart of setLayoutHeight, but with no ConstraintLayout branch, so a view in a
     * ConstraintLayout is left unchanged.
     */
    public static void setLayoutWidth(View v, int width) {
        if (v.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            layoutParams.width = width;
            v.setLayoutParams(layoutParams);
            v.requestLayout();
        } else if (v.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            layoutParams.width = width;
            v.setLayoutParams(layoutParams);
            v.requestLayout();
        } else if (v.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            layoutParams.width = width;
            v.setLayoutParams(layoutParams);
            v.requestLayout();
        }
    }


    /**
     * The copy constructor picked for a ViewGroup.LayoutParams argument takes only width and
     * height, so topMargin and bottomMargin read here are 0. The right margin becomes width +
     * left, and the result is RelativeLayout params, as in setOffsetMargins.
     */
    public static void setMarginLeft(View v, int left) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        margin.setMargins(left, margin.topMargin, margin.width + left, margin.bottomMargin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        v.setLayoutParams(layoutParams);
    }

    /**
     * As in setMarginLeft, the copied left and right margins are 0; the bottom margin becomes
     * height + top.
     */
    public static void setMarginTop(View v, int top) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        margin.setMargins(margin.leftMargin, top, margin.rightMargin, margin.height + top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Hides the button for a deleted item. Otherwise it shows one of three styles: the voted label
     * in grey, the vote label in blue with the view enabled, or the vote label in the disabled
     * grey when voting is not allowed.
     */
    public static void bindVoteButton(final int numStart, boolean isDelete, boolean canVote, boolean isVoted, TextView voteView, SeriesPageActivity.OnTicketClickListener listener) {
        if (voteView != null) {
            if (!isDelete) {
                voteView.setVisibility(View.VISIBLE);
                if (canVote) {
                    if (isVoted) {
                        voteView.setText("已投票");
                        voteView.setTextColor(ThemeManager.textColorA0to66);
                        voteView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.dcTo37, 1, CommonUtils.dpToPx(12.5f)));
                    } else {
                        voteView.setEnabled(true);
                        voteView.setText("投月票");
                        voteView.setTextColor(Color.parseColor("#4d9bff"));
                        voteView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, Color.parseColor("#4d9bff"), 1, CommonUtils.dpToPx(12.5f)));
                    }
                } else {
                    voteView.setText("投月票");
                    voteView.setTextColor(ThemeManager.disableTextGray);
                    voteView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.disableTextGray, 1, CommonUtils.dpToPx(12.5f)));
                }
                // The listener is attached in all three visible states, so taps reach it even when
                // voting is closed or already done.
                voteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener makes the tap a no-op; numStart is the value captured at
                        // bind time.
                        if (listener != null) {
                            listener.onTicketClick(numStart);
                        }
                    }
                });
            } else {
                voteView.setVisibility(View.GONE);
            }
        }
    }

    public static int dpToPx(float dp) {
        return CommonUtils.dpToPx(dp);
    }

    public static void raiseElevation(View view) {
        CommonUtils.raiseElevation(view);
    }
}
