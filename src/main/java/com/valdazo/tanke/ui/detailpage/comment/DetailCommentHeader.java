/*
 * A header above a comment list that shows either a fixed title or a label with a count and, for
 * types 1 and 2, a hot/new switch with a sliding indicator. init inflates the layout, binds the
 * views and applies the theme before setting click listeners, so the views exist before anything
 * touches them. bindData sets visibility, text and the selected type. onClick changes the type,
 * tells the SwitchListener and animates the indicator. The indicator rests at zero under the hot
 * switch and at 13dp plus the hot switch's width under the new switch.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class DetailCommentHeader extends LinearLayout implements View.OnClickListener{

    /**
     * Type codes shared with the listener: 1 is hot and 2 is new, and currentType starts at new.
     */
    public int hotType = 1;
    public int newType = 2;
    public int currentType = 2;
    public int defaultType = 0;

    public interface SwitchListener {
        void onTypeSelected(int type);
    }

    public Context context;
    public TextView descText;
    public View topDivider;
    public TextView hotSwitch;
    public TextView newSwitch;
    public View bottomSwitch;
    public View bottomDivider;

    public RelativeLayout headRoot;

    public SwitchListener switchListener;

    /**
     * Views are looked up under the inflated view; applyTheme tolerates nulls, but bindData and
     * onClick assume the views exist.
     */
    public final void bindViews(View view) {
        headRoot = (RelativeLayout) CommonUtils.findView(view,R.id.rl_comment_head);
        descText = (TextView) CommonUtils.findView(view, R.id.tv_detail_comment_head_desc);
        topDivider = CommonUtils.findView(view, R.id.v_comment_top);
        hotSwitch = (TextView) CommonUtils.findView(view, R.id.tvHotCommentSwitch);
        newSwitch = (TextView) CommonUtils.findView(view, R.id.tvNewCommentSwitch);
        bottomSwitch = CommonUtils.findView(view, R.id.vBottomSwitch);
        bottomDivider = CommonUtils.findView(view, R.id.v_comment_header_bottom_divider);
    }


    public DetailCommentHeader(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DetailCommentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_comment_head1, this);
        setOrientation(LinearLayout.VERTICAL);
        setMinimumHeight(CommonUtils.dpToPx(45.0F));
        bindViews(view);

        applyTheme(false);

        hotSwitch.setOnClickListener(this);
        newSwitch.setOnClickListener(this);
    }

    /**
     * With forceWhite, the text and backgrounds fade between theme colours; otherwise they are set
     * directly. In both cases the remaining views are then set directly, headRoot included.
     */
    public void applyTheme(boolean forceWhite) {
        if (forceWhite) {
            ColorTransitions.fadeTextColor(descText, ThemeManager.textBlack);
            ColorTransitions.fadeBackground(headRoot, ThemeManager.textColorFontAlt, ThemeManager.detailItemBgColor);
            ColorTransitions.fadeBackground(this, ThemeManager.textColorFontAlt, ThemeManager.detailItemBgColor);
        } else {
            if (null != descText) {
                descText.setTextColor(ThemeManager.textBlack);
            }
            setBackgroundColor(ThemeManager.detailItemBgColor);
        }

        if (null != headRoot) {
            headRoot.setBackgroundColor(ThemeManager.detailItemBgColor);
        }
        if (null != bottomSwitch) {
            bottomSwitch.setBackgroundDrawable(ThemeManager.getSwitchIndicator());
        }
        if (null != hotSwitch) {
            hotSwitch.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (null != newSwitch) {
            newSwitch.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (null != topDivider) {
            topDivider.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (null != bottomDivider) {
            bottomDivider.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    public void bindData(int hotCount,int newCount,int totalCount,int type, SwitchListener switchListener,int currentType ) {
        // Hidden only when all three counts are zero; the text is still set below.
        if (hotCount == 0 && newCount == 0 && totalCount == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        String datatype = "";
        int dataCount;
        // The label says hot if any hot comments exist, otherwise new; the count is of that kind.
        if (hotCount > 0) {
            datatype = "热门";
            dataCount = hotCount;
        } else {
            datatype = "最新";
            dataCount = newCount;
        }
        // Types 1 and 2 show the fixed title and keep the switches. Any other type shows the label
        // and count and hides the switches; for example, hotCount 0 and newCount 5 format with the
        // new label and 5.
        if (type == 1 || type == 2) {
            descText.setText(CommonUtils.getResString(R.string.detail_comment_title));
        } else {
            descText.setText(CommonUtils.getStringFormat(R.string.detail_comment_type, datatype, dataCount));
            hotSwitch.setVisibility(GONE);
            newSwitch.setVisibility(GONE);
            bottomSwitch.setVisibility(GONE);
        }

        this.switchListener = switchListener;
        // Stores the selected type and moves the indicator under its switch once the switches are laid out.
        this.currentType = currentType;
        // If 13dp is 39px and the hot switch is 120px wide, a new selection puts the indicator at
        // 159px.
        post(() -> bottomSwitch.setTranslationX(this.currentType == hotType ? 0 : CommonUtils.dpToPx(13.0F) + hotSwitch.getWidth()));
    }

    @Override
    public void onClick(View v) {
        // The listener is told even when the tapped type is already current, and the indicator
        // animates to the same offsets bindData uses.
        switch (v.getId()) {
            case R.id.tvHotCommentSwitch:
                currentType = hotType;
                if (switchListener != null) {
                    switchListener.onTypeSelected(currentType);
                }
                bottomSwitch.animate().translationX(0);
                break;
            case R.id.tvNewCommentSwitch:
                currentType = newType;
                if (switchListener != null) {
                    switchListener.onTypeSelected(currentType);
                }
                bottomSwitch.animate().translationX(CommonUtils.dpToPx(13.0F) + hotSwitch.getWidth());
                break;
            default:

        }
    }
}
