/*
 * Creates, fills and colours the holder for AuthorTemplateModel rows. bindHolder loads the avatar
 * with Glide, sets the name and brief, and swaps the model's badge view into messContainer. A view
 * tag on that container remembers which badge was added, so the next bind on a recycled holder can
 * remove it. applyThemeColors sets text colours, two backgrounds and the divider colour from
 * ThemeManager and ContentTextHelper.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import template.AuthorTemplateModel;
import template.TemplateItem;
import template.TemplateViewFetch;

public class TemplateViewFetchThird implements TemplateViewFetch {
    @Override
    public RecyclerView.ViewHolder createDetachedHolder() {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return new TemplateViewFetchThirdViewHolder(LayoutInflater.from(TankeApplication.getInstance()).inflate(R.layout.item_authors_libraries,parent,false));
    }

    @Override
    public void bindHolder(TemplateItem item, RecyclerView.ViewHolder holder) {
        // Other item or holder types are skipped.
        if (item instanceof AuthorTemplateModel&&holder instanceof TemplateViewFetchThirdViewHolder){
            TemplateViewFetchThirdViewHolder fetchHolder= (TemplateViewFetchThirdViewHolder) holder;
            AuthorTemplateModel model= (AuthorTemplateModel) item;
            Glide.with(ActivityStack.getCurrentActivity()).load(model.getAvatarUrl()).into(fetchHolder.iconImage);
            // The tag, keyed by the container's own id, holds the badge from the previous bind.
            // Removing it first stops badges from piling up as the holder is reused.
            View oldBadge=(View) fetchHolder.messContainer.getTag(R.id.ll_authors_libraries_mess);
            if (oldBadge!=null){
                fetchHolder.messContainer.removeView(oldBadge);
            }
            // The tag is updated even when the model has no badge. It then stores null, so the
            // next bind has nothing to remove.
            fetchHolder.messContainer.setTag(R.id.ll_authors_libraries_mess,model.getBadgeView());
            if (model.getBadgeView()!=null){
                View badge=model.getBadgeView();
                // A badge still attached elsewhere, such as in another holder, is detached first
                // because a view can have only one parent.
                if (badge.getParent() instanceof ViewGroup){
                    ((ViewGroup) badge.getParent()).removeView(badge);
                }
                fetchHolder.messContainer.addView(badge);
            }
            fetchHolder.itemNameText.setText(model.getItemName());
            fetchHolder.briefText.setText(model.getBrief());
        }
    }

    @Override
    public void applyThemeColors(RecyclerView.ViewHolder holder) {
        if (holder instanceof TemplateViewFetchThirdViewHolder){
            TemplateViewFetchThirdViewHolder fetchHolder= (TemplateViewFetchThirdViewHolder) holder;
            fetchHolder.itemNameText.setTextColor(ThemeManager.textBlack);
            fetchHolder.briefText.setTextColor(ThemeManager.textColorA0to66);
            // Both cover layers get drawables from createSolidStrokeDrawable with the same
            // trailing arguments, 0, 0 and 3dp converted to pixels. Only the colour argument
            // differs between them.
            fetchHolder.coverLayerOne.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getDividerColor(),0,0, CommonUtils.dpToPx(3.0f)));
            fetchHolder.coverLayerTwo.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getPressedColor(),0,0,CommonUtils.dpToPx(3.0f)));
            fetchHolder.itemDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        }
    }

    public static class TemplateViewFetchThirdViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView itemNameText;
        public TextView briefText;
        public TextView dealText;
        public LinearLayout messContainer;
        public View coverLayerOne;
        public View coverLayerTwo;
        public View itemDivider;

        /**
         * Finds each view once, so binds and theme passes reuse the references.
         */
        public TemplateViewFetchThirdViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage=itemView.findViewById(R.id.iv_authors_libraries_item);
            itemNameText=itemView.findViewById(R.id.tv_authors_libraries_item);
            briefText=itemView.findViewById(R.id.tv_authors_libraries_brief);
            messContainer=itemView.findViewById(R.id.ll_authors_libraries_mess);
            dealText=itemView.findViewById(R.id.tv_authors_deal);
            coverLayerOne=itemView.findViewById(R.id.cover_layer_one);
            coverLayerTwo=itemView.findViewById(R.id.cover_layer_two);
            itemDivider=itemView.findViewById(R.id.creation_strategy_item_divider);
        }
    }
}
