/*
 * Wraps another template adapter and adds footer rows after its items. When no child views are
 * given, the constructor adds one LoadMoreFooter in the Wait state with its top line hidden.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.report.LoadMoreFooter;

import java.util.List;

public class TemplateWithFooterRVAdapter extends AbstractTemplateRvAdapter {
    public LoadMoreFooter footerView;
    public TemplateWithFooterRVAdapter(Context context, List<View> childViews, AbstractTemplateRvAdapter adapter) {
        super(context, childViews, adapter,false);
        if (childViews==null){
            this.addFooterView(context);
        }
    }


    @Override
    public int getItemCount() {
        // Footers follow the wrapped items. With 5 wrapped items and one footer the count is 6,
        // and position 5 is the footer.
        return getWrappedAdapter().getItemCount()+this.getFooterViews().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only positions inside the wrapped range are delegated; footer positions are not bound
        // here.
        if (position<getWrappedAdapter().getItemCount()){
            getWrappedAdapter().onBindViewHolder(holder, position);
        }
    }

    public LoadMoreFooter getFooterView() {
        return footerView;
    }

    /**
     * Because it is final, the constructor can call it without a subclass override running on a
     * half-built object.
     */
    public final void addFooterView(Context context){
        this.footerView=new LoadMoreFooter(context);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        footerView.setHideTopLine(true);
        this.getFooterViews().add(this.footerView);
    }
}
