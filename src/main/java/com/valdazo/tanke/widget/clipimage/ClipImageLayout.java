/*
 * Stacks a zoomable image view under the crop-frame view, both filling this layout, so the frame
 * is drawn over the picture. Padding and ratio set here are passed to both children, so the region
 * drawn as framed agrees with the one the zoom view cuts out. Cropping itself is left to the zoom
 * view.
 */
package com.valdazo.tanke.widget.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 由可缩放、移动的图片和裁切框叠加而成的布局
 */
public class ClipImageLayout extends RelativeLayout {
    public ClipZoomImageView zoomImageView;
    public ClipImageBorderView borderView;
    /**
     * Horizontal frame margin: it starts as 0 dp, which the constructor converts to 0 px, and
     * setHorizontalPadding stores later values as given.
     */
    public int padding = 0;
    public float ratio = 1;

    /**
     * Only this two-argument constructor exists, the one layout inflation uses, which fits the
     * activity obtaining this view through findViewById.
     */
    public ClipImageLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        android.view.ViewGroup.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.addView(zoomImageView, lp);
        // Added second, so the frame view draws above the image and its mask covers the picture
        // outside the frame.
        this.addView(borderView, lp);

        // 计算padding的px
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, getResources().getDisplayMetrics());
        // Both children get the same padding so that the drawn frame and the crop region line up.
        zoomImageView.setHorizontalPadding(padding);
        borderView.setHorizontalPadding(padding);
    }

    /**
     * 对外公布设置边距的方法
     *
     * @param mHorizontalPadding
     */
    public void setHorizontalPadding(int mHorizontalPadding)
    {
        this.padding = mHorizontalPadding;
        zoomImageView.setHorizontalPadding(this.padding);
        borderView.setHorizontalPadding(this.padding);
    }

    /**
     * 裁切图片
     *
     * @return
     */
    public Bitmap getCroppedBitmap()
    {
        // Delegates to the zoom view's clip; CropTask calls this on its worker thread.
        return zoomImageView.clip();
    }

    public void setImageDrawable(Drawable drawable)
    {
        zoomImageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap)
    {
        zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * 设置裁剪比例
     *
     * @param radio
     */
    public void setRadio(float radio)
    {
        this.ratio = radio;
        // The ratio goes to both children for the same reason as the padding.
        zoomImageView.setRadio(this.ratio);
        borderView.setRadio(this.ratio);
    }
}
