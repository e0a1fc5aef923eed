/*
 * Makes a GridView measure to the full height of all its rows rather than to a scrollable window.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置不滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is 536870911, a size that fits the spec's size bits. With AT_MOST
        // the grid takes its content height, so it grows instead of scrolling.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


}
