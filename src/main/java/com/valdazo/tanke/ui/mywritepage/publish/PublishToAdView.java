/*
 * A publish-page row that lets the user tick an ad-revenue option and open a page about it. This
 * view is the click listener for the row area, the go text and the arrow. onClick tells them apart
 * by identity: the row flips isOpen and its tick icon, and the other two navigate. Callers read
 * the tick state through getIsOpen. applyTheme reads ThemeManager's values at call time, so it
 * must run again for a theme change to show.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import app.util.Navigator;
import app.util.ThemeManager;

public class PublishToAdView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Kept for the navigation call in onClick.
     */
    public Context context;

    public ConstraintLayout container;
    public View adContainer;

    public ImageView checkIcon;
    public TextView titleText;
    public TextView descText;
    public TextView gotoTitleText;
    public ImageView goIcon;
    public View divider;

    public boolean isOpen;

    public ToggleListener toggleListener;

    public PublishToAdView(Context context) {
        super(context);
        this.context = context;
        init(null, 0);
    }

    public PublishToAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs, 0);
    }

    public PublishToAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attaches the layout's children to this view, and bindViews then looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.layout_publish_to_ad, this);
        bindViews();
    }

    private void bindViews() {
        container = findViewById(R.id.cl_editor_ad_container);
        adContainer = findViewById(R.id.v_editor_ad_container);
        checkIcon = findViewById(R.id.iv_editor_ad_check);
        titleText = findViewById(R.id.tv_editor_ad_title);
        descText = findViewById(R.id.tv_editor_ad_desc);
        gotoTitleText = findViewById(R.id.tv_editor_ad_goto_title);
        goIcon = findViewById(R.id.iv_ad_go);
        divider = findViewById(R.id.divider_ad);

        adContainer.setOnClickListener(this);
        gotoTitleText.setOnClickListener(this);
        goIcon.setOnClickListener(this);

        // The unticked icon matches isOpen's default of false.
        checkIcon.setImageResource(R.drawable.icon_tougao_weixuanze);
        descText.setText("勾选后可通过作品获取收益");
    }

    public void applyTheme() {
        if (descText != null) {
            descText.setTextColor(ThemeManager.subTextLightGray);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }
        if (gotoTitleText != null) {
            gotoTitleText.setTextColor(ThemeManager.subTextMediumGray);
        }
        divider.setBackgroundColor(ThemeManager.dividingLine);

        if (goIcon != null) {
            // The arrow has a separate night drawable instead of a tint.
            goIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_tougao_gengduo_night : R.drawable.icon_tougao_gengduo);
        }
    }

    /**
     * Reports the state last set by a row tap. Only onClick changes it within this view.
     */
    public boolean getIsOpen() {
        return isOpen;
    }

    @Override
    public void onClick(View v) {
        if (v == adContainer) {
            // Each row tap flips the state, and the icon below is chosen from the new value. For
            // example, false becomes true and shows the ticked icon.
            isOpen = isOpen ? false : true;
            if (isOpen) {
                checkIcon.setImageResource(R.drawable.icon_tougao_xuanze);
            } else {
                checkIcon.setImageResource(R.drawable.icon_tougao_weixuanze);
            }
        } else if (v == gotoTitleText || v == goIcon) {
            // Both the go text and the arrow lead to the same page using the stored context.
            Navigator.openAdBenefit(context);
        }
    }

    public void setListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public interface ToggleListener {
        void onToggle();
    }
}
