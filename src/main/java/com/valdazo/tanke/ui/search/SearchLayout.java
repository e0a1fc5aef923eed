/*
 * Makes a horizontal LinearLayout inflate R.layout.item_dialog_card into itself and bind its
 * ButterKnife fields, whichever constructor builds it. Each constructor calls inflateLayout once,
 * and inflateLayout ends by calling the afterInflate hook.
 */
package com.valdazo.tanke.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

public class SearchLayout extends LinearLayout {

    public Context context;
    public SearchLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public SearchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public SearchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        this.context = context;
        // With this as the root, the inflater adds the layout's views as children of this view and
        // returns this view itself, so binding against view binds this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_card, this);
        ButterKnife.bind(this, view);
        afterInflate();
    }

    public final void afterInflate() {

    }
}
