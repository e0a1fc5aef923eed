/*
 * Builds a settings row with a selection icon and a title. Construction inflates the layout into
 * the row itself, binds the two views and applies padding, height and theme colours. Callers store
 * values with setData and must then call refresh to push them to the views; both return this so
 * the calls can be chained.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

public class MediaSettingItem extends LinearLayout {
    @BindView(R.id.iv_setting_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_setting_title)
    TextView tvTitle;

    public Context context;

    public String title;

    public boolean selected;

    public MediaSettingItem(Context context) {
        super(context);
        init(context);
    }

    public MediaSettingItem(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public MediaSettingItem(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        // Passing this as the root attaches the inflated children to the row, so binding against
        // the returned view finds them.
        View view = inflate(context, R.layout.item_media_setting, this);
        ButterKnife.bind(this, view);

        setPadding(CommonUtils.dpToPx(16), 0, CommonUtils.dpToPx(16), 0);
        setMinimumHeight(CommonUtils.dpToPx(48));

        applyTheme();
    }

    public final void applyTheme() {
        setBackgroundColor(Color.TRANSPARENT);

        // The colour is read once when the row is built, so a later theme switch needs applyTheme
        // to be called again.
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    /**
     * Only stores the values; nothing on screen changes until refresh runs.
     */
    public MediaSettingItem setData(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
        return this;
    }

    public MediaSettingItem refresh() {
        tvTitle.setText(this.title);

        // A row whose title equals that one literal gets 54dp instead of the usual 48dp.
        if ("关闭定时播放".equals(this.title)) {
            setMinimumHeight(CommonUtils.dpToPx(54));
        } else {
            setMinimumHeight(CommonUtils.dpToPx(48));
        }

        // selected picks the select or unselect icon, and pickByTheme chooses between the plain
        // and night variants.
        ivIcon.setImageResource(ThemeManager.pickByTheme(
                selected ? R.drawable.icon_select : R.drawable.icon_unselect,
                selected ? R.drawable.icon_select_night : R.drawable.icon_unselect_night
        ));
        return this;
    }
}
