/*
 * Inflates a row that shows a ContractNotice from a shared list: its title, its content text and
 * an optional icon loaded through Glide. The constructor inflates the layout, looks up the views
 * and applies theme colours, in that order. setPosition binds the entry at the given index
 * whenever it is called.
 */
package app.elrolio.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pay.contract.ContractNotice;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;

import java.util.List;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class VipRightHolder<T> implements PopupController {
    public View itemView;
    public Context context;
    public List<T> items;

    public RelativeLayout rootView;
    public TextView titleView;
    public TextView briefView;
    /**
     * Only setPosition fills or clears this view, and it never hides it.
     */
    public ImageView iconView;
    public View lineView;


    public VipRightHolder(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        itemView = CommonUtils.inflateLayout(R.layout.vip_right_item);
        // applyThemeColors colours the views that initViews looks up, so this order is required.
        initViews();
        applyThemeColors();
    }

    private void initViews() {
        rootView = (RelativeLayout) itemView.findViewById(R.id.vip_right_item_rootview);
        titleView = (TextView) itemView.findViewById(R.id.vip_right_item_title);
        briefView = (TextView) itemView.findViewById(R.id.vip_right_item_brife);
        iconView = (ImageView) itemView.findViewById(R.id.vip_right_item_iv);
        lineView = itemView.findViewById(R.id.vip_right_item_line);
    }

    @Override
    public void applyThemeColors() {
        // Colours are read from ThemeManager's static fields at call time, so calling this again
        // picks up the current theme values.
        rootView.setBackgroundColor(ThemeManager.bgWhite);
        titleView.setTextColor(ThemeManager.textBlack);
        briefView.setTextColor(ThemeManager.textColor89to66);
        lineView.setBackgroundColor(ThemeManager.dividingLine);

    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // A position at or past the list end leaves the row showing the last notice bound to it.
        if (position < items.size()) {
            T t = items.get(position);
            // Entries that are not ContractNotice are skipped, and the title, text and icon stay
            // unchanged.
            if (t instanceof ContractNotice) {
                ContractNotice contractNotice = (ContractNotice) t;
                if (contractNotice != null) {
                    titleView.setText(contractNotice.getTitle());
                    briefView.setText(contractNotice.getContent());
                    // The icon is loaded only when a URL is present. When it is empty, iconView
                    // is cleared. Glide ties the load to the context's
                    // lifecycle.
                    if (!CommonUtils.isEmpty(contractNotice.getIcon())) {
                        Glide.with(context).load(contractNotice.getIcon()).into(iconView);
                    } else {
                        Glide.with(context).clear(iconView);
                    }
                }
            }
        }

    }

    @Override
    public View getConvertView() {
        return itemView;
    }

}
