/*
 * A button that wraps every non-null background in a DrawableWrapper before handing it to the
 * platform setter.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.report.DrawableWrapper;

/**
 * 背景Drawable经包装后再设置，null背景被忽略
 */

public class HappyButton extends AppCompatButton {

  public HappyButton(Context context) {
    super(context);
  }

  public HappyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HappyButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setBackgroundDrawable(Drawable background) {
    // A null background is not forwarded, so the current background stays in place and cannot be
    // cleared this way.
    if (background != null) {
      super.setBackgroundDrawable(new DrawableWrapper(background));
    }
  }
}
