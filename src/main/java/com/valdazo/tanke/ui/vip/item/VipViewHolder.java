/*
 * Wraps one inflated VIP list row holding an icon and a title. The constructor binds and themes
 * both views, and bind fills them from a ContractTitle.
 */
package com.valdazo.tanke.ui.vip.item;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder;

import pay.contract.ContractTitle;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class VipViewHolder extends DefaultHolder {
    public ImageView iconView;
    public TextView titleView;
    public RelativeLayout rootView;

    public VipViewHolder() {
        super(CommonUtils.inflateLayout(R.layout.vip_recycler_item));
        titleView = itemView.findViewById(R.id.vip_recy_item_text);
        iconView = itemView.findViewById(R.id.vip_recy_item_iv);
        rootView = itemView.findViewById(R.id.vip_recy_item_rootview);
        applyTheme();
    }

    public void applyTheme(){
        titleView.setTextColor(ThemeManager.textBlack);
        rootView.setBackgroundColor(ThemeManager.bgWhite);
    }

    /**
     * A null title changes nothing. An empty icon URL clears iconView.
     */
    public void bind(ContractTitle title){
        if(title!=null){
            titleView.setText(title.getTitle());
            if(!CommonUtils.isEmpty(title.getIcon())){
                // Glide is tied to the application instance, so the load is not bound to any
                // activity's lifecycle.
                Glide.with(TankeApplication.getInstance()).load(title.getIcon()).into(iconView);
            } else {
                // Clearing cancels a load still pending from an earlier bind of this recycled
                // holder, and dropping the drawable removes the old image.
                Glide.with(TankeApplication.getInstance()).clear(iconView);
                iconView.setImageDrawable(null);
            }
        }
    }
}
