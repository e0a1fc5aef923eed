/*
 * Provides a compound view that inflates one row layout holding four SendGiftsListItem children.
 * It collects them in a fixed order (left, center, right, fourth) so callers can fill each slot by
 * index.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼物item组件，包含四个SendGiftsListItem
 */
public class SendGiftsItemGroup extends RelativeLayout {

    public Context context;
    public RelativeLayout rootLayout;

    public LayoutInflater inflater;

    public List<SendGiftsListItem> listItems;

    public SendGiftsItemGroup(Context context) {
        super(context);
        initView(context);
    }


    public SendGiftsItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(final Context context) {
        this.context = context;
        // The list is rebuilt on each initView call, so it always holds exactly these four entries
        // in this order.
        listItems = new ArrayList<SendGiftsListItem>();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_group_send_gifts,this);
        rootLayout = (RelativeLayout)findViewById(R.id.rl_gifts_group_root);
        listItems.add((SendGiftsListItem) findViewById(R.id.sgi_left_part));
        listItems.add((SendGiftsListItem) findViewById(R.id.sgi_center_part));
        listItems.add((SendGiftsListItem) findViewById(R.id.sgi_right_part));
        listItems.add((SendGiftsListItem) findViewById(R.id.sgi_fourth_part));
    }


    public RelativeLayout getRl_gifts_group_root(){
        return rootLayout;
    }

    public List<SendGiftsListItem> getSendGiftsListItems() {
        // The getter never returns null. If the list was cleared to null, it replaces it with an
        // empty list.
        if (listItems == null) {
            listItems = new ArrayList<>();
        }
        return listItems;
    }
}
