/*
 * Shows a drawable built by ListPresenter at the view's measured width as the image layer, and
 * sends every other image the caller sets to the background instead. The drawable is built lazily:
 * construction and refresh() only set needsUpdate, and the first onMeasure with a positive width
 * builds it. setImageDrawable tells the two apart by equality with the stored drawable.
 * setBackgroundDrawable refuses that same drawable, so it never ends up in the background.
 */
package com.valdazo.tanke.widget.roundview.roundimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.CommonUtils;

import presenter.ListPresenter;

public class MyRoundImageView extends AppCompatImageView {

    public int width;
    /**
     * Set by refresh() and cleared once a drawable is built, so later measures reuse the built
     * drawable.
     */
    public boolean needsUpdate=true;
    public Drawable drawable;
    public int bgShapeColor;
    public boolean hasBgShapeColor =false;

    public MyRoundImageView(Context context) {
        super(context);
        init(context,null);
    }

    public MyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet set) {
        setDuplicateParentStateEnabled(true);
        // Width is still 0 here, so this only leaves needsUpdate set for the first measure.
        refresh();
    }

    public void refresh() {
        needsUpdate = true;
        updateDrawable();

    }

    public void updateDrawable() {
        if (needsUpdate && width > 0) {
            needsUpdate = false;
            if(!hasBgShapeColor)
                drawable = ListPresenter.getInstance().createDrawable(width);
            else
                drawable = ListPresenter.getInstance().createShapeDrawable(width,bgShapeColor);
            // Because this.drawable now equals the argument, the setImageDrawable override below
            // passes it to the image layer rather than the background.
            setImageDrawable(drawable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is taken whatever its mode, so a spec with size 0 leaves the build
        // pending.
        width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0) {
            updateDrawable();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if(drawable!= null && drawable.equals(background))
            return;
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int bgResource) {
        super.setBackgroundResource(bgResource);
    }

    // Switches to a drawable built with the given background shape color
    public void setBgShapeColor(int bgColor){
        // updateDrawable rebuilds only while needsUpdate is set, so once a drawable exists the new
        // color is used after refresh() is called.
        bgShapeColor = bgColor;
        hasBgShapeColor = true;
        updateDrawable();
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        setBackgroundDrawable(new BitmapDrawable(CommonUtils.getResources(), bm));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if(this.drawable != null){
            if(this.drawable.equals(drawable)){
                super.setImageDrawable(drawable);
            }else{
                setBackgroundDrawable(drawable);
            }
        }else{
            setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        setBackgroundResource(resId);
    }

}
