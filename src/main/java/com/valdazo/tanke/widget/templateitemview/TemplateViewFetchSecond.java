package com.valdazo.tanke.widget.templateitemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.config4.ActivityStack;
import app.util.ThemeManager;

import template.CopyrightTemplateModel;
import template.TemplateItem;
import template.TemplateViewFetch;

public class TemplateViewFetchSecond implements TemplateViewFetch {
    @Override
    public RecyclerView.ViewHolder createDetachedHolder() {
        // This fetch has no detached form, so callers get null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // Inflated against the parent with attach false, so the parent's layout params apply and
        // RecyclerView attaches the view itself.
        return new TemplateViewFetchSecondViewHolder(LayoutInflater.from(TankeApplication.getInstance()).inflate(R.layout.item_copyright_center,parent,false));
    }

    @Override
    public void bindHolder(TemplateItem item, RecyclerView.ViewHolder holder) {
        // Mismatched item and holder types are ignored.
        if (item instanceof CopyrightTemplateModel&&holder instanceof TemplateViewFetchSecondViewHolder){
            TemplateViewFetchSecondViewHolder fetchHolder= (TemplateViewFetchSecondViewHolder) holder;
            CopyrightTemplateModel model= (CopyrightTemplateModel) item;
            // The Glide request is scoped to the activity returned at bind time, so the load
            // follows that activity's lifecycle.
            Glide.with(ActivityStack.getCurrentActivity()).load(model.getAvatarUrl()).into(fetchHolder.avatarImage);
            fetchHolder.titleText.setText(model.getTitle());
            fetchHolder.likeCountText.setText(model.getLikeCount());
            fetchHolder.userText.setText(model.getUserName());
        }
    }

    @Override
    public void applyThemeColors(RecyclerView.ViewHolder holder) {
        if (holder instanceof TemplateViewFetchSecondViewHolder){
            TemplateViewFetchSecondViewHolder fetchHolder= (TemplateViewFetchSecondViewHolder) holder;
            // Each text view is null-checked before it is coloured, so a layout missing one of
            // these ids still themes the rest.
            if (fetchHolder.userText!=null) fetchHolder.userText.setTextColor(ThemeManager.textColorA0to66);
            if (fetchHolder.titleText!=null) fetchHolder.titleText.setTextColor(ThemeManager.textBlack);
            if (fetchHolder.likeCountText!=null) fetchHolder.likeCountText.setTextColor(ThemeManager.textColorA0to66);
        }
    }

    public static class TemplateViewFetchSecondViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView avatarImage;
        public TextView userText;
        public TextView likeCountText;
        /**
         * Views are looked up once here. Any id absent from the layout leaves its field null.
         */
        public TemplateViewFetchSecondViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.tv_copyright_center_title);
            avatarImage=itemView.findViewById(R.id.iv_copyright_center);
            userText=itemView.findViewById(R.id.tv_copyright_user);
            likeCountText=itemView.findViewById(R.id.tv_copyright_like_count);
        }
    }
}
