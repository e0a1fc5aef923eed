/*
 * Row showing a colored dot and a description text, inflated into itself and bound by id. Callers
 * set desc and then call refresh, and both return this for chaining. Colors come from ThemeManager
 * and ContentTextHelper when the row is created.
 */
package com.valdazo.tanke.widget;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class VersionDescItem extends LinearLayout {

    public Context context;
    public String desc;
    @BindView(R.id.dot)
    View dot;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public VersionDescItem(Context context) {
        super(context);
        initViews(context);
    }

    public VersionDescItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VersionDescItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * An empty or null desc leaves the current text unchanged.
     */
    public VersionDescItem refresh() {
        if (!TextUtils.isEmpty(desc))
            tvDesc.setText(desc);
        return this;
    }

    public final void initViews(Context context) {
        this.context = context;
        // View.inflate with this as root attaches the layout here and returns this, so binding
        // finds dot and tvDesc among its children.
        ButterKnife.bind(this, View.inflate(context, R.layout.item_version_desc, this));
        applyColors();
    }

    public final void applyColors() {
        dot.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#49B7B3"), 0, 0, CommonUtils.dpToPx(3)));
        tvDesc.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    public VersionDescItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
