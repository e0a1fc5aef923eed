/*
 * Wraps another template adapter and places header rows before its items, shifting every delegated
 * position down by the header count.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import template.TemplateItem;

public class TemplateWithHeaderRVAdapter extends AbstractTemplateRvAdapter {
    public TemplateWithHeaderRVAdapter(List<TemplateItem> models, Context context, List<View> childViews, AbstractTemplateRvAdapter adapter) {
        super(context, childViews, adapter,true);
    }

    @Override
    public int getItemCount() {
        return getWrappedAdapter().getItemCount()+this.getHeaderViews().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header positions are not bound here. With 2 headers, position 3 binds wrapped position
        // 1.
        if (position>=getHeaderViews().size()){
            getWrappedAdapter().onBindViewHolder(holder, position-this.getHeaderViews().size());
        }
    }
}
