/*
 * Holds a settings row with a toggle: icon, title, SwitchButton and divider. Each checked change
 * of the switch is passed to the listener supplied in bindItem; before any bind there is no
 * listener and changes are dropped. applyTheme reloads the switch's images and recolors the title
 * and divider, animating them when isRefreshTheme is true.
 */
package com.valdazo.tanke.ui.mypage.mine;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

import app.util.ColorTransitions;
import app.util.ThemeManager;

import listener.MineSwitchListener;

public class MineSwitchItem extends RecyclerView.ViewHolder {
    public Context context;

    public ImageView iconView;
    public TextView titleText;
    public SwitchButton switchButton;
    public View divider;

    public FgmMineAdapter.MineItem item;
    public MineSwitchListener listener;

    public MineSwitchItem(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        applyTheme(false);
    }

    private void bindViews(View view) {
        iconView = view.findViewById(R.id.mine_settings_icon);
        titleText = view.findViewById(R.id.mine_settings_title);
        switchButton = view.findViewById(R.id.sb_settings_switch);
        divider = view.findViewById(R.id.v_divide);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onResult(isChecked);
                }
            }
        });
    }

    public void applyTheme(boolean isRefreshTheme) {
        // Before the first bind item is null, so no icon is set yet.
        refreshIcon();
        switchButton.reloadBitmaps();
        if (isRefreshTheme) {
            ColorTransitions.fadeBackground(divider, ThemeManager.iconManageIdentificationId, ThemeManager.dividingLine);
            ColorTransitions.fadeTextColor(titleText, ThemeManager.textBlack);
        } else {
            divider.setBackgroundColor(ThemeManager.dividingLine);
            titleText.setTextColor(ThemeManager.textBlack);
        }
    }

    /**
     * Stores the item and listener before calling setChecked. It then sets the icon for the
     * current theme and hides the divider for items with showDot.
     */
    public void bindItem(FgmMineAdapter.MineItem item, boolean isChecked, MineSwitchListener listener) {
        this.item = item;
        this.listener = listener;
        titleText.setText(item.titleRes);
        refreshIcon();
        switchButton.setChecked(isChecked);
        divider.setVisibility(this.item.showDot ? View.GONE : View.VISIBLE);
    }

    /**
     * Changes only the toggle state and keeps the bound item and listener.
     */
    public void setChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }

    public final void refreshIcon() {
        if (item != null) {
            // Uses the night icon when the night theme is on and the day icon otherwise.
            iconView.setBackgroundResource(ThemeManager.isNightTheme ? item.nightIconRes : item.iconRes);
        }
    }
}
