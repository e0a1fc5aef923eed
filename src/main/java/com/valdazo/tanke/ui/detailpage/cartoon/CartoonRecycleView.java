/*
 * A RecyclerView subclass that adds no behaviour of its own. The three constructors pass their
 * arguments straight to RecyclerView. CartoonFragment holds its image list as this type.
 */
package com.valdazo.tanke.ui.detailpage.cartoon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CartoonRecycleView extends RecyclerView {
    public CartoonRecycleView(Context context) {
        super(context);
    }

    public CartoonRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CartoonRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
