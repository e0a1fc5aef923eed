/*
 * A selectable tag item that inflates its own layout and switches between a selected and an
 * unselected look. Both constructors inflate the layout, look up the icon, text and root views,
 * and then call setIsSelected(false), so every new item starts unselected. setIsSelected records
 * the flag and chooses the text colour and a rounded background fill from ThemeManager. The fill
 * has separate values for night and day themes.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

/**
 * 可选中的标签项
 */
public class SelectedItem extends RelativeLayout{
    public ImageView titleIcon;
    public TextView titleText;
    public RelativeLayout rootLayout;
    /**
     * Plain flag holding the last value passed to setIsSelected; nothing else updates it.
     */
    public boolean selected;
    public SelectedItem(Context context) {
        super(context);
        initViews(context);

    }

    public SelectedItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public final void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.items_selected, this);
        titleIcon = (ImageView) findViewById(R.id.iv_title_input);
        titleText = (TextView) findViewById(R.id.tv_title_input);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_items_selected_root);
        // This must follow the lookups above, because setIsSelected writes to titleText and
        // rootLayout and needs them to exist.
        setIsSelected(false);
    }

    /**
     * 显示选择的图标
     */
    public final void showIcon(){
        // The null check lets this be called even if the inflated layout has no icon view with
        // that id.
        if (titleIcon!= null){
            titleIcon.setVisibility(VISIBLE);
        }
    }
    public ImageView getIv_title_input(){
        return titleIcon;
    }
    public TextView getTv_title_input(){
        return titleText;
    }

    /**
     * Colours and fills are read from ThemeManager only at the moment of the call, so after a
     * theme change an item keeps its old look until this is called again.
     */
    public void setIsSelected(boolean ishasSelected){
        selected = ishasSelected;
        if (selected){
            titleText.setTextColor(ThemeManager.darkGreen);
            if (ThemeManager.isNightTheme){
                // Both states use the same 10.0F radius and differ only in fill colour and text
                // colour, so switching state does not change the item's shape.
                rootLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                        Color.parseColor("#2a3331"), ThemeManager.zeroValue, 0,  10.0F));
            }else{
                rootLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                        Color.parseColor("#ebf8f6"), ThemeManager.zeroValue, 0,  10.0F));
            }

        }else{
            titleText.setTextColor(ThemeManager.textColorA0to66);
            if (ThemeManager.isNightTheme){
                rootLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                        Color.parseColor("#373737"), ThemeManager.zeroValue, 0,  10.0F));
            }else{
                rootLayout.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                        Color.parseColor("#f6f6f6"), ThemeManager.zeroValue, 0,  10.0F));
            }

        }
    }

}
