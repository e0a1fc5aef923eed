/*
 * Wraps an ItemDynamicCard as one row of a user-page list. getConvertView inflates
 * item_user_page_dynamic_container, binds llRoot and dynamicCard, and applies the card's theme.
 * setPosition must come after it: it takes the model at the given index of the shared attentions
 * list and binds the card with a source-page label, the listener and the position.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.widget.ItemDynamicCard;

import java.util.List;

import app.attention.article.AttentionBaseDialog;

import app.report.PopupController;

public class ItemUserPageDynamicContainer extends AttentionBaseDialog implements PopupController {

    public List<AttentionModel> attentions;

    public Context context;

    public ItemDynamicCard.ItemDynamicCardListener listener;

    /**
     * Model from the latest setPosition call; an out-of-range index leaves the previous value, but
     * a null entry sets it to null.
     */
    public AttentionModel currentAttention;

    @BindView(R.id.ll_dynamic_container_root)
    LinearLayout llRoot;
    @BindView(R.id.container_dynamic_card)
    ItemDynamicCard dynamicCard;

    public ItemUserPageDynamicContainer(Context context, List<AttentionModel> attentions,
                                        ItemDynamicCard.ItemDynamicCardListener listener) {
        super();
        this.context = context;
        this.attentions = attentions;
        this.listener = listener;
    }

    @Override
    public void refreshTheme() {
        dynamicCard.applyTheme();
    }

    @Override
    public void hide() {

    }


    @Override
    public void setPosition(int position) {
        if (null == attentions || position >= attentions.size())
            return;

        currentAttention = attentions.get(position);
        if (this.currentAttention == null)
            return;

        // The label and listener are set on the card before bind, so bind already has both.
        dynamicCard.setSourcePage("个人主页")
                .setListener(listener)
                .bind(currentAttention, position);
    }


    // 获取这个项的视图
    @Override
    public View getConvertView() {
        // 填充布局，并返回
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_user_page_dynamic_container, null);

        // dynamicCard is assigned only by this call, so it must run before refreshTheme uses it.
        ButterKnife.bind(this, convertView);
        refreshTheme();
        return convertView;
    }
}
