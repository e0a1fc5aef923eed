/*
 * An image button that wraps non-null backgrounds and image drawables in a DrawableWrapper before
 * handing them to the platform setters.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import app.report.DrawableWrapper;

/**
 * 背景和图片Drawable经包装后再设置，null被忽略
 */

public class HappyImageButton extends AppCompatImageButton {

  public HappyImageButton(Context context) {
    super(context);
  }

  public HappyImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HappyImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setBackgroundDrawable(Drawable background) {
    // Null is dropped, so the existing background stays.
    if (background != null) {
      super.setBackgroundDrawable(new DrawableWrapper(background));
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    // Same rule as the background: a null image is ignored, so whatever image is already shown
    // stays visible.
    if (drawable != null) {
      super.setImageDrawable(new DrawableWrapper(drawable));
    }
  }

}
