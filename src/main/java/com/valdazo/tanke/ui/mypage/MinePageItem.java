/*
 * A settings-style row inflated from contribute_works_manage. A button, icon, title, count text,
 * switch icon and divider are exposed through getters, and applyTheme recolors them from
 * ThemeManager's current values.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class MinePageItem extends RelativeLayout {
    /**
     * Kept so initViews can inflate with it; each constructor assigns it before calling initViews.
     */
    public Context context;
    public Button manageButton;
    public ImageView manageIcon;
    public TextView titleView;
    public ImageView switchIcon;
    public TextView numView;
    public View dividerLine;

    public MinePageItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MinePageItem(Context context, @Nullable AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initViews();
    }
    /**
     * Binds the children once after inflation; a getter returns null for any id missing from the
     * layout.
     */
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.contribute_works_manage, this);
        manageButton = (Button) findViewById(R.id.mine_manager_button);
        manageIcon = (ImageView) findViewById(R.id.mine_manager_icon);
        titleView = (TextView) findViewById(R.id.mine_manager_title);
        switchIcon = (ImageView) findViewById(R.id.icon_manager_switch_icon);
        numView = (TextView) findViewById(R.id.mine_manager_num);
        dividerLine = findViewById(R.id.v_divid_line);
    }

    public ImageView getIcon_manager_switch_icon() {
        return this.switchIcon;
    }

    public Button getMine_manager_button() {
        return this.manageButton;
    }

    public ImageView getMine_manager_icon() {
        return this.manageIcon;
    }

    public TextView getMine_manager_num() {
        return this.numView;
    }

    public TextView getMine_manager_title() {
        return this.titleView;
    }

    public View getV_divid_line() {
        return this.dividerLine;
    }

    /**
     * Reads ThemeManager's static colors and icon at call time, so it must be called again after a
     * theme change to pick up new values; children that were not found are skipped.
     */
    public void applyTheme() {
        if (manageButton != null) {
            manageButton.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (switchIcon != null) {
            switchIcon.setImageResource(ThemeManager.iconGoId);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textBlack);
        }
        if(dividerLine!= null){
            dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        if(numView!= null){
            numView.setTextColor(ThemeManager.textColorA0to66);
        }
    }
}
