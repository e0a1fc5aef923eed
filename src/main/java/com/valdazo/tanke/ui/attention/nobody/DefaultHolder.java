/*
 * ViewHolder that either inflates a layout id through CommonUtils.inflateLayout or wraps an
 * existing view.
 */
package com.valdazo.tanke.ui.attention.nobody;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

public class DefaultHolder extends RecyclerView.ViewHolder {
    public DefaultHolder(int layoutId) {
        super(CommonUtils.inflateLayout(layoutId));
    }

    public DefaultHolder(View itemView) {
        super(itemView);
    }
}
