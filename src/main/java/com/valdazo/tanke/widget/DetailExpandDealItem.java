/*
 * A row made of a title and a right-hand icon text, inflated into this RelativeLayout by every
 * constructor. The getters hand those two text views to callers so they can fill them in.
 * applyTheme restyles the title colour and the container background from the current theme and is
 * meant to be called again when the theme changes.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

/**
 * 详情展开项，含标题和右侧图标
 */

public class DetailExpandDealItem extends RelativeLayout {
    public TextView titleView;
    public TextView rightIconView;
    public RelativeLayout expandLayout;

    public DetailExpandDealItem(Context context) {
        super(context);
        initView(context);
    }

    public DetailExpandDealItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailExpandDealItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout as children, so the returned view is
     * this layout and the lookups search its own children.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_expand, this);
        titleView = (TextView) view.findViewById(R.id.tv_top_title);
        rightIconView = (TextView) view.findViewById(R.id.tv_right_icon);
        expandLayout = (RelativeLayout) view.findViewById(R.id.rl_detail_expand);
    }

    public TextView getTvRightIcon() {
        return rightIconView;
    }

    public TextView getTvTopTitle() {
        return titleView;
    }

    public void applyTheme() {
        titleView.setTextColor(ContentTextHelper.getSecondaryTextColor());
        // The background is rebuilt on each call from two theme colours and two dp sizes, 0.5 and
        // 46, each converted to pixels before being passed in.
        expandLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), ContentTextHelper.getNightSurfaceColor(), CommonUtils.dpToPx(0.5f), CommonUtils.dpToPx(46.0f)));
    }

}
