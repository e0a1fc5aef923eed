/*
 * Shows a titled list of related-reading rows built from a list of RelatedReadingDataModel.
 * setData stores the list and calls refreshItems, which rebuilds one DetailRelatedReadingItem per
 * entry inside itemContainer, or hides the header when the list is null or empty. applyTheme
 * recolors the title, the divider and every row already added.
 */
package com.valdazo.tanke.ui.detailpage.relatedreading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;

import app.util.ThemeManager;

public class DetailRelatedReadingHeader extends LinearLayout {
    public Context context;
    public View rootView;
    public TextView titleView;
    public LinearLayout itemContainer;
    public ArrayList<RelatedReadingDataModel> dataList;
    public View dividerView;

    public DetailRelatedReadingHeader(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DetailRelatedReadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews(){
        // Inflating with this as the parent attaches the layout to this view and returns this
        // view, so rootView is the header itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_detail_related_reading_header,this);
        itemContainer = (LinearLayout) rootView.findViewById(R.id.ll_detail_related_reading_header);
        titleView = (TextView) rootView.findViewById(R.id.tv_related_header);
        dividerView = rootView.findViewById(R.id.v_related_v1);
        // Must follow the lookups above, because applyTheme dereferences titleView and dividerView
        // without a null check.
        applyTheme(false);
    }

    public final void refreshItems(){
        if(dataList != null && dataList.size() > 0){
            rootView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from an earlier setData from being shown twice.
            itemContainer.removeAllViews();
            for(int i = 0;i < dataList.size();i++){
                final RelatedReadingDataModel dataModel = dataList.get(i);
                DetailRelatedReadingItem item = new DetailRelatedReadingItem(context);
                item.setData(dataModel);
                itemContainer.addView(item);
                item.setIndex(i);
                if(i == 0){
                    // Only the row at index 0 loses its divider line.
                    item.hideDivider();
                }
            }
        }else {
            // Old rows are not removed here; they stay in itemContainer but are hidden along with
            // the header.
            rootView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }


    public void applyTheme(boolean anim) {
        if(itemContainer != null){
            int count = itemContainer.getChildCount();
            for(int i = 0;i < count;i++){
                // The cast needs itemContainer to hold only DetailRelatedReadingItem children,
                // which is what refreshItems adds.
                DetailRelatedReadingItem item = (DetailRelatedReadingItem) itemContainer.getChildAt(i);
                item.applyTheme(anim);
            }
        }
        titleView.setTextColor(ThemeManager.textBlack);
        dividerView.setBackgroundColor(ThemeManager.underBgGray);
    }

    public void setData(ArrayList<RelatedReadingDataModel> dataList) {
        this.dataList = dataList;
        refreshItems();
    }
}
