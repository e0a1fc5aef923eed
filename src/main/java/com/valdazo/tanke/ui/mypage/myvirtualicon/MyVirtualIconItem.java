/*
 * A row view that inflates item_my_virtual_icon into itself and keeps references to its three text
 * views and its main container, exposed both as public fields and through getters. Both
 * constructors run init, so the references are set once construction returns. refreshTextColors
 * applies whatever static colors ThemeManager holds at the moment it is called.
 */
package com.valdazo.tanke.ui.mypage.myvirtualicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class MyVirtualIconItem extends RelativeLayout {

    public Context context;
    public LinearLayout ll_item_virtual_icon_main;
    public TextView tv_item_virtual_icon, tv_item_virtual_icon_money, tv_item_virtual_icon_other_money;

    public MyVirtualIconItem(Context context) {
        super(context);
        init(context);
    }

    public MyVirtualIconItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout, so the findViewById lookups search the
     * inflated item. They must come after the inflate, or they return null.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_my_virtual_icon, this);
        tv_item_virtual_icon_other_money = (TextView) findViewById(R.id.tv_item_virtual_icon_other_money);
        tv_item_virtual_icon_money = (TextView) findViewById(R.id.tv_item_virtual_icon_money);
        tv_item_virtual_icon = (TextView) findViewById(R.id.tv_item_virtual_icon);
        ll_item_virtual_icon_main = (LinearLayout) findViewById(R.id.ll_item_virtual_icon_main);
    }

    public void refreshTextColors() {
        // The money line takes a different theme color from the other two texts, which share
        // textBlackColor.
        tv_item_virtual_icon.setTextColor(ThemeManager.textBlackColor);
        tv_item_virtual_icon_money.setTextColor(ThemeManager.textColor89to66al);
        tv_item_virtual_icon_other_money.setTextColor(ThemeManager.textBlackColor);
    }

    public LinearLayout getLl_item_virtual_icon_main() {
        return ll_item_virtual_icon_main;
    }

    public TextView getTv_item_virtual_icon() {
        return tv_item_virtual_icon;
    }

    public TextView getTv_item_virtual_icon_money() {
        return tv_item_virtual_icon_money;
    }

    public TextView getTv_item_virtual_icon_other_money() {
        return tv_item_virtual_icon_other_money;
    }
}
