/*
 * Custom view that draws a light gray dashed vertical line down its left edge when its lineStyle
 * attribute is 1. Any other style draws nothing beyond the base View.
 */
package com.talbezo.tanke.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;

public class NativeDrawView extends View {
    public NativeDrawView(Context context) {
        super(context);
    }

    public NativeDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获得我们所定义的自定义样式属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.nativeDrawView);
        // Reads index 0 of the nativeDrawView styleable, which defaults to 0 and so draws nothing.
        // The array must be recycled after reading.
        lineStyle = typedArray.getInt(0, 0);
        typedArray.recycle();
    }


    public int lineStyle;


    public static int sharedCount;

    public

    Paint getPaint(){

        Paint paint = new Paint();

        paint.setColor(Color.parseColor("#dcdcdc"));

        return paint;

    }

    @Override

    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if(lineStyle==1){
            Paint paint = getPaint();

            paint.setStrokeWidth(2);

            // Dashes are 6 px on and 9 px off, 2 px wide. The line sits at x = 1, so the stroke
            // spans x 0 to 2 and stays fully inside the view.
            paint.setPathEffect(new DashPathEffect(new float[] { 6, 9}, 0));

            canvas.drawLine(1, 0, 1, getHeight(), paint);
        }

    }
}
