package com.valdazo.tanke.widget.buttom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * Follow/add-to-shelf button: a centered horizontal row of an optional plus icon and a title. Its
 * look is set only by applyStatus, which reads attentionType, needPlusIcon and backgroundEnabled
 * when it runs, so set those before calling setStatus or refresh.
 */
public class AttentionButton extends RelativeLayout {

    public Context context;

    public LinearLayout container;
    public ImageView iconView;
    public TextView titleView;

    public boolean backgroundEnabled = true;

    // 是否需要为按钮显示+号
    public boolean needPlusIcon = false;
    // 关注类型，根据关注类型的不同，文案会有所变化
    public int attentionType = 0;

    /**
     * Applied in sp by TextView.setTextSize(float). Field initializers run before the constructor
     * body, so buildViews already sees 14.
     */
    public int textSize = 14;

    /**
     * Affects only later applyStatus calls; a background that is already set stays in place.
     */
    public void setBackgroundEnabled(boolean enabled) {
        backgroundEnabled = enabled;
    }

    public AttentionButton(Context context) {
        super(context);

        init(context);
    }

    public AttentionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public AttentionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Every constructor ends here, so the child views exist before any setter can run.
     */
    public final void init(Context context) {
        this.context = context;
        buildViews();
    }


    public final void buildViews() {

        // container - linear_layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);

        container = new LinearLayout(context);
        container.setLayoutParams(params);

        // icon image view - small plus icon
        LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 3dp gap between the icon and the title.
        iconViewParams.setMargins(0, 0, CommonUtils.dpToPx(3), 0);
        iconViewParams.gravity = Gravity.CENTER_VERTICAL;

        iconView = new ImageView(context);
        iconView.setLayoutParams(iconViewParams);
        // initially not visible
        iconView.setVisibility(GONE);

        // title text view
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = new TextView(context);
        titleView.setLayoutParams(titleViewParams);
        titleView.setTextSize(textSize);

        // add views to view hierarchy
        container.addView(iconView);
        container.addView(titleView);
        addView(container);

    }

    public int getTextSize() {
        return textSize;
    }


    /**
     * Any status above zero counts as followed; zero and negatives show the not-followed state.
     * attentionType 1 picks the shelf strings, and every other value picks the author strings.
     */
    public final void applyStatus(int status) {
        if (status > 0) {
            // set title view text
            if (attentionType == 1) {
                // attention for a fiction -> show add to shelf / added to shelf
                titleView.setText(R.string.added_to_shelf);
            } else {
                // attention for an author -> show attention / followed
                titleView.setText(R.string.main_attention_ed);
            }

            titleView.setTextColor(Color.parseColor("#a0a0a0"));

            // set background drawable
            if (backgroundEnabled) {
                // Grey 1dp stroke with a 14.5dp corner radius.
                Drawable bkgDrawable = ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                        Color.parseColor("#a0a0a0"),
                        CommonUtils.dpToPx(1),
                        CommonUtils.dpToPx(14.5f));

                setBackground(bkgDrawable);
            }

            // Icon visibility is changed only while needPlusIcon is true, so turning the flag off
            // later leaves the icon as it was last set.
            if (needPlusIcon) {
                // hide plus icon
                iconView.setVisibility(GONE);
            }


        } else {

            // 没有关注时，只有needPlusIcon=true，才会显示icon，并设置默认的初始文字
            if (needPlusIcon) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(R.drawable.icon_subscribe_plus);
                // set title view text
                if (attentionType == 1) {
                    // attention for a fiction -> show add to shelf / added to shelf
                    titleView.setText(R.string.add_to_shelf);
                } else {
                    // attention for an author -> show attention / followed
                    titleView.setText(R.string.main_attention);
                }
            } else {
                // set title view text
                if (attentionType == 1) {
                    // attention for a fiction -> show add to shelf / added to shelf
                    titleView.setText(R.string.add_to_shelf);
                } else {
                    // attention for an author -> show attention / followed
                    titleView.setText(R.string.main_attention);
                }
            }


            titleView.setTextColor(Color.parseColor("#0EC2A7"));

            // set background drawable
            if (backgroundEnabled) {
                Drawable bkgDrawable = ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                        Color.parseColor("#02DFBD"),
                        1,
                        CommonUtils.dpToPx(14.5f));
                setBackgroundDrawable(bkgDrawable);
            }

        }
    }


    /**
     * refresh attention button status
     *
     * @param status attention status.
     */
    public void refresh(int status) {
        // Same effect as setStatus.
        applyStatus(status);
    }

    /**
     * 设置关注类型，关注总共有两种：
     * 1. 加入书架：1
     * 2. 关注作者：其他值
     *
     * @param attentionType 关注类型
     */
    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    /**
     * set whether to show plus icon
     *
     * @param needPlusIcon whether to show plus icon.
     */
    public void setNeedPlusIcon(boolean needPlusIcon) {
        this.needPlusIcon = needPlusIcon;
    }

    /**
     * set attention button style
     *
     * @param status attention status.
     */
    public void setStatus(int status) {
        applyStatus(status);
    }

    public void setTextSize(int size) {
        this.textSize = size;
        // 仅当初始化过titleView，才setTextSize
        if (titleView != null) {
            titleView.setTextSize(size);
        }

    }
}
