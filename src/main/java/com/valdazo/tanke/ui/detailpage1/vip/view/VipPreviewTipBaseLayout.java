/*
 * Gives tip views a fixed setup sequence: each constructor runs init, which stores the context and
 * then calls four empty hooks in order (inflate, listeners, data, styles), so a subclass creates
 * its views before wiring and styling them.
 */
package com.valdazo.tanke.ui.detailpage1.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class VipPreviewTipBaseLayout extends LinearLayout {
    public Context context;

    public View contentView;

    public VipPreviewTipBaseLayout(Context context) {
        super(context);
        init(context);
    }

    public VipPreviewTipBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipPreviewTipBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the super constructor, so an override executes before any subclass field
     * initializer or constructor body.
     */
    public void init(Context context) {
        this.context = context;
        inflateViews();
        initListeners();
        initData();
        applyStyles();
    }

    public void inflateViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void applyStyles() {
    }
}
