/*
 * An image view that wraps non-null backgrounds and image drawables in a DrawableWrapper before
 * handing them to the platform setters.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.report.DrawableWrapper;

/**
 * 背景和图片Drawable经包装后再设置，null被忽略
 */

public class HappyImageView extends AppCompatImageView {

  public HappyImageView(Context context) {
    super(context);
  }

  public HappyImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HappyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    // A null image is ignored, so the current image cannot be cleared by passing null here.
    if (drawable != null) {
      super.setImageDrawable(new DrawableWrapper(drawable));
    }
  }

}
