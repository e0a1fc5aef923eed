/*
 * Header view that inflates its layout into itself and exposes four text views plus a bottom strip
 * and a divider. Theme colours are applied once at construction, and applyTheme can apply them
 * again later. setAmounts fills only the coupon and share texts, each behind the same fixed prefix
 * character.
 */
package com.valdazo.tanke.ui.money;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class IncommoneyHead extends RelativeLayout {

    public Context context;

    public LinearLayout headLayout;

    public TextView moneyText, couponText, alipayText, shareText;

    public View bottomView, dividerLine;

    public IncommoneyHead(Context context) {
        // Delegates with null attributes, so code-created and XML-inflated headers set themselves
        // up the same way.
        this(context, null);
    }

    public IncommoneyHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated layout as children of this view, so
        // findViewById on this works directly.
        View contentView = LayoutInflater.from(context).inflate(R.layout.incomheadlayu, this);
        headLayout = (LinearLayout) findViewById(R.id.moneyheadlayu);
        moneyText = (TextView) contentView.findViewById(R.id.incomheadtvmu);
        couponText = (TextView) contentView.findViewById(R.id.incomheadtvcouu);
        alipayText = (TextView) contentView.findViewById(R.id.incomheadtvalu);
        shareText = (TextView) contentView.findViewById(R.id.incomheadtvshu);
        bottomView = contentView.findViewById(R.id.extrahead_bottview);
        dividerLine = contentView.findViewById(R.id.extrahead_line);
        applyTheme();
    }

    public void applyTheme() {
        // Theming runs only when the bottom strip was found. The coupon and share texts are never
        // recoloured here.
        if (bottomView != null) {
            headLayout.setBackgroundColor(ThemeManager.bgWhite);
            moneyText.setTextColor(ThemeManager.subTextDarkGray);
            alipayText.setTextColor(ThemeManager.subTextDarkGray);
            bottomView.setBackgroundColor(ThemeManager.underBgGray);
            dividerLine.setBackgroundColor(ThemeManager.bgWhite);
        }

    }

    public void setAmounts(String coupon, String share) {
        // Values are concatenated as they are, so a null argument shows the text "null" after the
        // prefix. For example, "12.50" becomes the prefix followed by 12.50.
        if (shareText != null) {
            couponText.setText("\uffe5" + coupon);
            shareText.setText("\uffe5" + share);
        }
    }

}
