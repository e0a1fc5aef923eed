/*
 * Settings holder for one menu button, read by SwipeMenuItemView when it builds the button; the
 * resource-id setters resolve strings and drawables at once through the context given at
 * construction.
 */
package com.valdazo.tanke.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a swipe menu: title (with size and colour), optional icon, background and width
 * in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    private int id;
    private String title;
    private Drawable icon;
    private Drawable background;
    /**
     * Colour and size stay 0 unless set; the size is applied in sp and a 0 colour is fully
     * transparent ARGB, so a visible title needs both set.
     */
    private int titleColor;
    private int titleSize;
    /**
     * Used as the button's exact layout width in pixels; left at 0 the button takes no space, and
     * a menu made only of such buttons measures 0 wide, which keeps its row from swiping at all.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
