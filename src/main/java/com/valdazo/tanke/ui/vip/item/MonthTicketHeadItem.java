/*
 * Renders one date row for the header card: a background image, a title and a brief line. The
 * constructor inflates, binds and themes the row at once, so it is colored before the parent's
 * applyTheme pass. setData fills only the brief line.
 */
package com.valdazo.tanke.ui.vip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class MonthTicketHeadItem extends RelativeLayout {
    public Context context;
    public RelativeLayout rootView;
    public ImageView bgImage;
    public TextView titleView,briefView;

    public MonthTicketHeadItem(Context context) {
        this(context, null);
    }

    public MonthTicketHeadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.month_ticket_head_item, this);
        bindViews(view);
        applyTheme();
    }

    public final void bindViews(View view) {
        rootView = view.findViewById(R.id.mth_item_root);
        bgImage = view.findViewById(R.id.month_ticket_head_bg);
        titleView=view.findViewById(R.id.month_ticket_head_title);
        briefView=view.findViewById(R.id.month_ticket_head_brife);
    }

    public void applyTheme() {
        rootView.setBackgroundColor(ThemeManager.underBgGray);
        titleView.setTextColor(ThemeManager.textBlack);
        briefView.setTextColor(ThemeManager.textColor89to66);
        // Night mode picks a separate background drawable instead of tinting one.
        if(ThemeManager.isNightTheme){
            bgImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.bg_monthlyticket_night));
        }else{
            bgImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.bg_monthlyticket));
        }
    }

    public void setData(String data){
        // The date string goes after a fixed prefix; a null data prints as the text null.
        if(briefView!=null){
            briefView.setText("有效期至"+data);
        }
    }
}
