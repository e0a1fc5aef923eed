/*
 * Adapts the activity's shared item list to RecyclerView rows and adds one footer row after the
 * data. getItemViewType returns 1 for unfinished items, 2 for finished ones (isEnd equal to 1 on a
 * UpdataItemBean or SubjectModel) and 0 for the footer. onCreateViewHolder and onBindViewHolder
 * switch on the same codes. The footer state lives in footerStatus and reaches the LoadMoreFooter
 * only on create or bind, so callers must notify the footer row after setFooterStatus. Each holder
 * created is kept in holders so refreshTheme can recolor all of them.
 */
package com.valdazo.tanke.ui.classify.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.report.LoadMoreFooter;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 大类列表在分类页点击更多，到的更多页的的适配器
 */
public class ClassifyMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the same List instance the activity appends to, with no copy made, so the activity's
     * notify calls must match its changes.
     */
    private List items;
    /**
     * Filled in onCreateViewHolder, so a theme change also reaches holders that are not rebound.
     */
    private List<RecyclerView.ViewHolder> holders;
    private LoadMoreFooter.FooterStatus footerStatus;
    private LoadMoreFooter.LoadMoreListener loadMoreListener;


    /**
     * Calls each holder's own theme method according to its class; FooterViewHolder instances are
     * skipped.
     */
    public void refreshTheme() {
        if(holders!=null&&holders.size()>0) {
            for(RecyclerView.ViewHolder holder:holders) {
                if(holder instanceof ClassifyMoreUpdataItem) {
                    ((ClassifyMoreUpdataItem) holder).applyTheme();
                }else if(holder instanceof ClassifyMoreFinishItem) {
                    ((ClassifyMoreFinishItem) holder).refreshTheme();
                }
            }
        }
    }

    /**
     * 设置加载更多的样式。其实就是当滑到最下面的时候，有一个底部提示，告诉用户是什么状态。
     * @param footerStatus 底部状态
     */
    public void setFooterStatus(LoadMoreFooter.FooterStatus footerStatus) {
        // Only stores the value; the footer view picks it up on its next bind, which is why the
        // activity notifies the footer's index right after.
        this.footerStatus = footerStatus;
    }

    /**
     * 返回一共有几个Item可以显示。所有item加上一个加载更多的框框。
     */
    @Override
    public int getItemCount() {
        // The extra row is the footer at index items.size(); an empty list still shows the footer
        // on its own.
        return items.size() + 1;
    }

    /**
     * 返回一个int值，用于区分各种Item的显示界面的。
     */
    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            Object other = items.get(position);
            boolean isComplete = false; //是否已经完结了。
            if (other instanceof UpdataItemBean) { //如果是一本书，并且已经完结了，就把标志位设置成true
                isComplete = ((UpdataItemBean) other).isEnd == 1;
            } else if (other instanceof SubjectModel) {
                isComplete = ((SubjectModel) other).getIsEnd() == 1;
            }
            return isComplete ? 2 : 1; //如果已经完结，返回2，否则返回1。
        } else {
            return 0; //返回0的话，会显示为底部的点击加载更多。
        }
    }

    /**
     * 每次有Item显示的时候，进行绑定数据。
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        switch(type){
            case 0:
                // Type 0 is only ever created as a FooterViewHolder, so this cast holds for footer
                // rows; the instanceof check covers the empty fallback view.
                View view=((FooterViewHolder) viewHolder).view;
                if (view instanceof LoadMoreFooter) { //如果是Footer，把状态设置给他。其他的内容已经在他自己里面写好了
                    ((LoadMoreFooter) view).setStatus(footerStatus);
                }
                break;
            case 1:
                if (viewHolder instanceof ClassifyMoreUpdataItem) { //如果当前是未完结的那种Item，就设置数据。
                    ((ClassifyMoreUpdataItem) viewHolder).setData(items.get(position));
                }
                break;
            case 2:
                if (viewHolder instanceof ClassifyMoreFinishItem) { //如果当前是已经完结的那种Item，就设置数据。
                    ((ClassifyMoreFinishItem) viewHolder).setData(items.get(position));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 每次要显示没有缓存的Item元素的时候，会调用这个。需要创建这个。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // The footer is built in code rather than inflated, starts with the current
                // footerStatus and sends its button taps to loadMoreListener.
                LoadMoreFooter loadMoreFooter = new LoadMoreFooter(context);
                loadMoreFooter.setStatus(footerStatus); //设置状态。
                loadMoreFooter.setHideTopLine(true); //隐藏样式上面的线条。
                loadMoreFooter.setListener(loadMoreListener); //给加载更多的提示框设置监听。
                holder = new FooterViewHolder(loadMoreFooter); //新建一个内部类ViewHolder。
                break;
            case 1:
                //传过来的是一本书或者专辑的未完结的。
                View updata = LayoutInflater.from(context).inflate(R.layout.rec_updata_item, viewGroup, false);
                holder = new ClassifyMoreUpdataItem(context, updata);
                break;
            case 2:
                //传过来的是一本书或者专辑，是已经完结了的。
                View finish = LayoutInflater.from(context).inflate(R.layout.series_finish_item, viewGroup, false);
                holder = new ClassifyMoreFinishItem(context, finish);
                break;
        }
        // A viewType outside 0 to 2 gets an empty View wrapped in a FooterViewHolder, so a
        // non-null holder is always returned.
        if (holder == null) { //解决空指针
            holder = new FooterViewHolder(new View(context));
        }
        holders.add(holder); //holders新增
        return holder;
    }


    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        /**
         * @param itemView 底部显示的视图
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    /***
     * 构造适配器。
     * @param context
     * @param items 返回过来的数据
     * @param loadMoreListener 加载更多的监听
     */
    public ClassifyMoreAdapter(Context context, @NonNull List items, LoadMoreFooter.LoadMoreListener loadMoreListener) {
        this.context = context;
        holders = new ArrayList<>();
        this.items = items;
        this.loadMoreListener = loadMoreListener;
    }
}
