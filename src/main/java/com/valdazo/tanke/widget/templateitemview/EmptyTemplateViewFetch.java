/*
 * Supplies a placeholder row that shows nothing: createHolder wraps a bare View made from the
 * parent's context, while binding and theming leave the holder as it is and no detached holder is
 * produced.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import template.TemplateItem;
import template.TemplateViewFetch;

public class EmptyTemplateViewFetch implements TemplateViewFetch {
    @Override
    public RecyclerView.ViewHolder createDetachedHolder() {
        // This fetch has no detached form, so callers get null here.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // The holder wraps a blank view instead of inflating a layout.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void bindHolder(TemplateItem item, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void applyThemeColors(RecyclerView.ViewHolder holder) {

    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
