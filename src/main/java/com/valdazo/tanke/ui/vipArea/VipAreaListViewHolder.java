/*
 * Renders one full-width section of the VIP area: a header with title, subtitle and a view-all
 * link, above a horizontal list of books. The constructor finds the views and applies theme
 * colours. setViewType then picks the header texts and visibility for the section type and creates
 * the inner adapter, and bindBooks, called on each bind, swaps in the books, overrides the title
 * with the server's module name and sets the header background. For three of the types, the
 * view-all click opens a further screen chosen by the type held at click time.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.valdazo.tanke.widget.LinearItemDecoration;

import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

public class VipAreaListViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView titleView;
    public TextView subtitleView;
    public TextView viewAllView;
    public RelativeLayout headerLayout;
    public View dividerView;
    public LinearLayout layoutContent;
    public RecyclerView contentRecycler;
    public ImageView rightArrowView;
    public ImageView headerIcon;
    public VipAreaContentAdapter contentAdapter;
    public LinearLayout layoutTitle;
    public LinearLayout layoutSubtitle;
    public LinearLayout layoutViewAll;
    public List<VipAreaBookInfoModel> books;

    /**
     * Section type, one of the VipAreaListAdapter constants; it is zero until setViewType runs,
     * and the view-all listener reads it again on each click.
     */
    public int viewType;
    /**
     * Server module name kept only for the new-book section, so that its view-all screen can show
     * the same title.
     */
    public String title;

    public VipAreaListViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        applyTheme();
    }

    /**
     * Skipped for the flow type, which hides its content area; for every other type it creates the
     * adapter that bindBooks feeds. The layout manager prefetches 4 inner items when this row is
     * about to scroll into view.
     */
    private void setupContentList() {
        if (viewType == VipAreaListAdapter.TYPE_FLOW_CONTENT) {
            return;
        }
        contentAdapter = new VipAreaContentAdapter(context, viewType);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        manager.setInitialPrefetchItemCount(4);
        contentRecycler.setLayoutManager(manager);
        contentRecycler.addItemDecoration(new LinearItemDecoration(12, 0));
        contentRecycler.setAdapter(contentAdapter);
    }

    /**
     * Sets the default header for each section, and bindBooks replaces these texts when the server
     * gives a module name. The classic-series type shows both title and subtitle, while the serial
     * and flow types show only the subtitle. Types without a case, such as the trailing header
     * type, keep the state left by applyTheme.
     */
    private void applyStyleForType() {
        if (viewType != VipAreaListAdapter.TYPE_CLASSIC_SERIES) {
            switch (viewType) {
                case VipAreaListAdapter.TYPE_VIP_CONCENTRATION:
                    layoutTitle.setVisibility(View.VISIBLE);
                    layoutSubtitle.setVisibility(View.GONE);
                    layoutViewAll.setVisibility(View.GONE);
                    titleView.setText("\u7545\u9500\u7cbe\u9009");
                    // This header background does not last: bindBooks sets it again, choosing by
                    // first-module position instead.
                    headerLayout.setBackgroundColor(Color.TRANSPARENT);
                    headerIcon.setImageResource(R.drawable.icon_huiyuan_vip);
                    dividerView.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutContent.setPadding(0, 0, 0, CommonUtils.dpToPx(19.0F));
                    break;
                case VipAreaListAdapter.TYPE_NEW_BOOK:
                    layoutTitle.setVisibility(View.VISIBLE);
                    layoutSubtitle.setVisibility(View.GONE);
                    layoutViewAll.setVisibility(View.VISIBLE);
                    titleView.setText("\u65b0\u4e66\u901f\u9012");
                    headerLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
                    dividerView.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutContent.setPadding(0, 0, 0, CommonUtils.dpToPx(22.0F));
                    break;
                case VipAreaListAdapter.TYPE_CLASSIC_SERIAL:
                    layoutTitle.setVisibility(View.GONE);
                    layoutSubtitle.setVisibility(View.VISIBLE);
                    layoutViewAll.setVisibility(View.VISIBLE);
                    subtitleView.setText("\u7ecf\u5178\u8fde\u8f7d");
                    headerLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
                    dividerView.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutContent.setPadding(0, 0, 0, 0);
                    break;
                case VipAreaListAdapter.TYPE_FLOW_CONTENT:
                    layoutTitle.setVisibility(View.GONE);
                    layoutSubtitle.setVisibility(View.VISIBLE);
                    layoutViewAll.setVisibility(View.GONE);
                    subtitleView.setText("\u7ecf\u5178\u77ed\u7bc7");
                    headerLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
                    dividerView.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.GONE);
                    break;
            }
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
            layoutSubtitle.setVisibility(View.VISIBLE);
            layoutViewAll.setVisibility(View.VISIBLE);
            titleView.setText("\u5fc5\u770b\u7ecf\u5178");
            subtitleView.setText("\u7ecf\u5178\u7cfb\u5217");
            headerLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
            dividerView.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
            layoutContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Colours and the arrow icon are read from the theme once, at construction, so a holder keeps
     * the theme that was active when it was created.
     */
    private void applyTheme() {
        titleView.setTextColor(ContentTextHelper.getSubtitleColor());
        subtitleView.setTextColor(ContentTextHelper.getSubtitleColor());
        viewAllView.setTextColor(ContentTextHelper.getFaintColor());
        layoutContent.setBackgroundColor(ContentTextHelper.getInputBgColor());
        headerLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        dividerView.setBackgroundColor(ContentTextHelper.getCardBgColor());
        rightArrowView.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_huiyuan_gengduo_night : R.drawable.icon_huiyuan_gengduo);
        headerIcon.setImageResource(R.drawable.icon_huiyuan_vip);
    }

    private void bindViews(View itemView) {
        layoutTitle = (LinearLayout)itemView.findViewById(R.id.ll_title);
        layoutSubtitle = (LinearLayout)itemView.findViewById(R.id.ll_subtitle);
        layoutViewAll = (LinearLayout) itemView.findViewById(R.id.ll_view_all);
        titleView = (TextView)itemView.findViewById(R.id.tv_title);
        subtitleView = (TextView)itemView.findViewById(R.id.tv_subtitle);
        viewAllView = (TextView)itemView.findViewById(R.id.tv_view_all);
        headerLayout = (RelativeLayout)itemView.findViewById(R.id.rl_header);
        dividerView = itemView.findViewById(R.id.list_divider);
        layoutContent = (LinearLayout)itemView.findViewById(R.id.ll_content);
        contentRecycler = (RecyclerView)itemView.findViewById(R.id.rv_vip_list_content);
        rightArrowView = (ImageView)itemView.findViewById(R.id.iv_right_arrow);
        headerIcon = (ImageView)itemView.findViewById(R.id.iv_header);

        // The target is chosen by viewType at click time; the VIP concentration type has no case
        // here, and its view-all area is hidden.
        layoutViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (viewType) {
                    case VipAreaListAdapter.TYPE_NEW_BOOK:
                        Intent newBookIntent = new Intent(context, NewBookActivity.class);
                        // Falls back to the default section text when no server module name was
                        // stored for this holder.
                        newBookIntent.putExtra("title",
                                TextUtils.isEmpty(title) ? "\u65b0\u4e66\u901f\u9012" : title);
                        newBookIntent.putExtra("fromPage", "VIP\u4e13\u533a-\u65b0\u4f5c\u901f\u9012-\u66f4\u591a");
                        context.startActivity(newBookIntent);
                        break;
                    case VipAreaListAdapter.TYPE_CLASSIC_SERIES:// 经典系列
                        Intent classicMustReadIntent = new Intent(context, ClassicMustReadActivity.class);
                        // Both classic sections open the same activity and differ only in the
                        // index extra: 0 for series and 1 for serial.
                        classicMustReadIntent.putExtra("index", 0);
                        classicMustReadIntent.putExtra("fromPage", "VIP\u4e13\u533a-\u7ecf\u5178\u5fc5\u770b-\u7cfb\u5217-\u66f4\u591a");
                        context.startActivity(classicMustReadIntent);
                        break;
                    case VipAreaListAdapter.TYPE_CLASSIC_SERIAL:// 经典连载
                        Intent classicMustReadIntent1 = new Intent(context, ClassicMustReadActivity.class);
                        classicMustReadIntent1.putExtra("index", 1);
                        classicMustReadIntent1.putExtra("fromPage", "VIP\u4e13\u533a-\u7ecf\u5178\u5fc5\u770b-\u8fde\u8f7d-\u66f4\u591a");
                        context.startActivity(classicMustReadIntent1);
                        break;
                }
            }
        });
    }

    /**
     * content becomes the inner adapter's item list by reference, and every inner row is redrawn.
     * The header text is replaced only for a non-empty title; for the new-book type it is also
     * kept for the view-all click. The new-book and VIP types change the title line, and the two
     * classic types change the subtitle line.
     */
    public void bindBooks(List<VipAreaBookInfoModel> content, String title, int viewType) {
        this.books = content;

        if (!TextUtils.isEmpty(title)) {
            switch (this.viewType) {
                case VipAreaListAdapter.TYPE_NEW_BOOK:
                    titleView.setText(title);
                    this.title = title;
                    break;
                case VipAreaListAdapter.TYPE_VIP_CONCENTRATION:
                    titleView.setText(title);
                    break;
                case VipAreaListAdapter.TYPE_CLASSIC_SERIES:
                case VipAreaListAdapter.TYPE_CLASSIC_SERIAL:
                    subtitleView.setText(title);
                    break;
            }
        }

        // 首个模块的头部背景透明
        if (viewType == this.viewType) {
            // Reached when viewType, the first module's type passed by the adapter, equals this
            // holder's type. For example, with first module 5, a classic-series row gets a
            // transparent header and every other list row gets the input background colour.
            headerLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            headerLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        }
        // contentAdapter is created in setViewType, so that call has to come before the first
        // bindBooks.
        contentAdapter.items = books;
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Styling runs before the inner list is built; the adapter calls this once, right after
     * constructing the holder.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        applyStyleForType();
        setupContentList();
    }
}
