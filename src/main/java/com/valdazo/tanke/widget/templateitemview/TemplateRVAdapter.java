/*
 * Turns a list of TemplateItems into rows by handing each one to one of three fetch classes.
 * onCreateViewHolder picks the fetch by view type, themes the new holder and records it in
 * holders. onBindViewHolder picks the fetch by item class, binds the row and attaches a click
 * handler. Keeping every created holder lets applyThemeToHolders recolour all rows at once.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import template.AuthorTemplateModel;
import template.CopyrightTemplateModel;
import template.TemplateItem;

public class TemplateRVAdapter extends AbstractTemplateRvAdapter {
    /**
     * Holds every holder made by onCreateViewHolder. The list is created on first use, and holders
     * are only ever added here.
     */
    public List<RecyclerView.ViewHolder> holders;

    public TemplateRVAdapter() {
    }

    public TemplateRVAdapter(List<TemplateItem> items, Context context) {
        super(items, context);
    }

    public TemplateRVAdapter(List<TemplateItem> items, Context context, List<View> childViews) {
        super(items, context, childViews);
    }

    public TemplateRVAdapter(AbstractTemplateRvAdapter adapter, List<TemplateItem> itemSet, Context context) {
        super(adapter,itemSet, context);
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    @Override
    public void applyThemeToHolders() {
        if (holders!=null){
            for(RecyclerView.ViewHolder holder:holders){
                applyTheme(holder);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A new fetch object is made for each bind. Items of any other class get no binding, only
        // the click handler and the refresh callback.
        TemplateItem item = getItem(position);
        if (item instanceof FirstTemplateModel) {
            new TemplateViewFetchFirst().bindHolder(item, holder);
        } else if (item instanceof CopyrightTemplateModel) {
            new TemplateViewFetchSecond().bindHolder(item, holder);
        }else if (item instanceof AuthorTemplateModel){
            new TemplateViewFetchThird().bindHolder(item,holder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TemplateRVAdapter.this.listener!=null){
                    // Reports the position passed to this bind, with no extra data.
                    TemplateRVAdapter.this.listener.onItemClick(position, null);
                }
            }
        });
        if (getRefreshListener() != null)
            getRefreshListener().onItemRefreshAfterBind(holder, position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (holders == null) {
            holders = new ArrayList<>();
        }
        RecyclerView.ViewHolder holder;
        // Types 0, 1 and 2 map to the first, second and third fetch. Any other type yields null
        // here and then falls back to a first-template holder, so this never returns null.
        switch (viewType) {
            case 0:
                holder=new TemplateViewFetchFirst().createHolder(parent);
                break;
            case 1:
                holder=new TemplateViewFetchSecond().createHolder(parent);
                break;
            case 2:
                holder=new TemplateViewFetchThird().createHolder(parent);
                break;
            default:
                holder=null;
                break;
        }
        if (holder==null){
            holder=new TemplateViewFetchFirst().createHolder(parent);
        }
        // Theming runs before any bind. For first-template holders the default go icon is set now
        // and is replaced by the model's icon at bind.
        applyTheme(holder);
        holders.add(holder);
        return holder;
    }

    public void applyTheme(RecyclerView.ViewHolder holder){
        if (holder instanceof TemplateViewFetchThird.TemplateViewFetchThirdViewHolder) {
            new TemplateViewFetchThird().applyThemeColors(holder);
        } else if (holder instanceof TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) {
            new TemplateViewFetchFirst().applyThemeColors(holder);
        }else if (holder instanceof TemplateViewFetchSecond.TemplateViewFetchSecondViewHolder){
            new TemplateViewFetchSecond().applyThemeColors(holder);
        }
    }
}
