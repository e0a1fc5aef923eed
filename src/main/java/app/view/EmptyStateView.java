/*
 * Lays out a full-size vertical column that centres a prompt line above an outlined button, and
 * the button calls Navigator.openLoginOrOneTap with the view's context. Text sizes and spacing are
 * set once in the constructor. The colours come from ThemeManager's static fields and are applied
 * in applyTheme, so calling applyTheme again after a day/night switch repaints the view without
 * rebuilding it.
 */
package app.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.Navigator;
import app.util.ThemeManager;

/**
 * What a page shows in place of its list while nobody is logged in: a line saying so and a
 * login button that opens the login page. Fills its parent.
 */
public class EmptyStateView extends LinearLayout {

    private final TextView tipText;
    private final TextView loginButton;

    public EmptyStateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Being clickable, the view consumes taps on its empty area instead of letting them reach
        // views underneath it.
        setClickable(true);
        // Converts dp to pixels for the padding and margin below: at density 2.0, 32 dp becomes 64
        // px, 8 dp becomes 16 px and 16 dp becomes 32 px.
        float density = getResources().getDisplayMetrics().density;

        tipText = new TextView(context);
        tipText.setText(R.string.login_tip);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText);

        loginButton = new TextView(context);
        loginButton.setText(R.string.to_login);
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        loginButton.setGravity(Gravity.CENTER);
        // The cast truncates instead of rounding: at density 1.5 this gives 48 and 12 px.
        int padH = (int) (32 * density);
        int padV = (int) (8 * density);
        loginButton.setPadding(padH, padV, padH, padV);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (16 * density);
        loginButton.setOnClickListener(v -> Navigator.openLoginOrOneTap(getContext()));
        addView(loginButton, lp);
        // Must run after both text views are assigned, because applyTheme sets colours on each of
        // them.
        applyTheme();
    }

    /** Colours for the current day/night theme. */
    public void applyTheme() {
        setBackgroundColor(ThemeManager.underBgGray);
        tipText.setTextColor(ThemeManager.subTextMediumGray);
        loginButton.setTextColor(ThemeManager.darkGreen);
        // The last argument is 16 dp converted to pixels in the same way as the paddings, so it is
        // 32 px at density 2.0.
        loginButton.setBackground(ThemeManager.createSolidStrokeDrawable(0, ThemeManager.darkGreen, 1,
                getResources().getDisplayMetrics().density * 16));
    }
}
