/*
 * A ScrollView whose computeScroll catches any exception thrown by the standard implementation and
 * prints its stack trace instead of letting it propagate.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

public class CatchIndexOutBoundsScrollView extends ScrollView {
    public CatchIndexOutBoundsScrollView(Context context) {
        super(context);
    }

    public CatchIndexOutBoundsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatchIndexOutBoundsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument superclass constructor exists only from API 21, so older devices must use
     * the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CatchIndexOutBoundsScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void computeScroll() {
        // A failing call loses only that step's scroll update; later calls still reach the
        // superclass.
        try {
            super.computeScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
