/*
 * Shows a header card with an icon, a title and a container of date rows. The constructor inflates
 * the layout into this view, binds its children and themes them. addItems then appends one
 * MonthTicketHeadItem per date string and keeps each in items, so a later applyTheme call recolors
 * every row along with the header.
 */
package com.valdazo.tanke.ui.vip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import pay.contract.ContractUsage;
import app.util.ThemeManager;

public class MonthTicketHead extends RelativeLayout {
    public Context context;
    public RelativeLayout rootView;
    public RelativeLayout contentLayout;
    public LinearLayout itemContainer;
    public List<MonthTicketHeadItem> items;
    public TextView titleText;
    public View icon;

    public MonthTicketHead(Context context) {
        this(context, null);
    }

    /**
     * items is created before applyTheme runs, because applyTheme walks it; at construction it is
     * empty, so only the header views get colored.
     */
    public MonthTicketHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        items = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.month_ticket_head, this);
        bindViews(view);
        applyTheme();
    }

    /**
     * Row count follows data alone: three strings add three rows whatever usages holds. Each call
     * appends, so rows from earlier calls stay, and if bindViews found no container nothing
     * happens.
     */
    public void addItems(List<String> data,List<ContractUsage> usages) {
        if(itemContainer != null) {
            // An empty usages list hides the content area; a non-empty one leaves its visibility
            // as it was.
            if(usages.size() == 0) {
                contentLayout.setVisibility(GONE);
            }
            for (int i = 0;i<data.size();i++){
                MonthTicketHeadItem item=new MonthTicketHeadItem(context);
                item.setData(data.get(i));
                itemContainer.addView(item);
                items.add(item);
            }

        }
    }

    public final void bindViews(View view) {
        rootView = view.findViewById(R.id.month_ticket_head_rootview);
        contentLayout= view.findViewById(R.id.month_ticket_head_layout);
        itemContainer = view.findViewById(R.id.month_ticket_head_contain);
        icon = view.findViewById(R.id.vip_month_head_icon);
        titleText = view.findViewById(R.id.vip_month_head_text);
    }

    public void applyTheme() {
        rootView.setBackgroundColor(ThemeManager.underBgGray);
        contentLayout.setBackgroundColor(ThemeManager.bgWhite);
        icon.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        titleText.setTextColor(ThemeManager.textColor89to66);
        if(items!=null&&items.size()>0){
            for(int i = 0;i<items.size();i++){
                items.get(i).applyTheme();
            }
        }
    }
}
