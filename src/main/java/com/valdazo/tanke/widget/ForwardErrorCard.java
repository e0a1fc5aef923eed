/*
 * Card that only shows a fixed error layout for a forwarded article, with no data binding and no
 * click handling.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;

//文章状态：错误提示
public class ForwardErrorCard extends FrameLayout {

    public ForwardErrorCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ForwardErrorCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForwardErrorCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflated without a parent and then added, so each constructor leaves exactly one child
        // in this frame.
        addView(LayoutInflater.from(context).inflate(R.layout.item_forward_error_card, null));
    }
}
