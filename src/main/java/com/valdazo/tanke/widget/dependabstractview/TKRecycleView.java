/*
 * Subclasses RecyclerView with only the three standard constructors, each forwarding the context,
 * optional attributes and default style to the parent, so it behaves as the base class in layouts
 * and code.
 */
package com.valdazo.tanke.widget.dependabstractview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TKRecycleView extends RecyclerView {
    public TKRecycleView(@NonNull Context context) {
        super(context);
    }

    public TKRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TKRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
