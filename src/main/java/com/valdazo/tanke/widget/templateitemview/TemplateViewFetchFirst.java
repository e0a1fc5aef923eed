/*
 * Creates, fills and colours the holder for FirstTemplateModel rows. bindHolder copies icons,
 * title, red dot, child views and hint from the model into the inflated layout. applyThemeColors
 * sets text colours, the divider colour and the default icon from ThemeManager. The two share
 * boundGoIconId: once a bind has stored the model's go icon, later theme passes leave that icon
 * alone.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.util.ThemeManager;

import template.TemplateItem;
import template.TemplateViewFetch;

public class TemplateViewFetchFirst implements TemplateViewFetch {
    @Override
    public RecyclerView.ViewHolder createDetachedHolder() {
        // Inflated without a parent, so the row root's layout params are not applied. createHolder
        // passes the parent with attach false instead.
        return new TemplateViewFetchFirstViewHolder(LayoutInflater.from(TankeApplication.getInstance()).inflate(R.layout.item_template_first,null));
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return new TemplateViewFetchFirstViewHolder(LayoutInflater.from(TankeApplication.getInstance()).inflate(R.layout.item_template_first,parent,false));
    }

    @Override
    public void bindHolder(TemplateItem item, RecyclerView.ViewHolder holder) {
        // Any other pairing of item and holder is ignored without error.
        if (item instanceof FirstTemplateModel&&holder instanceof TemplateViewFetchFirstViewHolder){
            TemplateViewFetchFirstViewHolder fetchHolder= (TemplateViewFetchFirstViewHolder) holder;
            FirstTemplateModel model= (FirstTemplateModel) item;
            fetchHolder.centerIcon.setImageResource(model.getCenterIcon());
            fetchHolder.goIcon.setImageResource(model.getGoIcon());
            fetchHolder.boundGoIconId = model.getGoIcon();
            fetchHolder.title.setText(model.getTitle());
            // INVISIBLE rather than GONE keeps the dot's space in the layout.
            if (model.isShowRedPoint()){
                fetchHolder.redPoint.setVisibility(View.VISIBLE);
            }else {
                fetchHolder.redPoint.setVisibility(View.INVISIBLE);
            }
            // Each child view is removed from its current parent before it is added, because a
            // view can have only one parent. This lets the same model views move between recycled
            // holders.
            if (model.getChildViews().size()>0){
                fetchHolder.firstContainer.setVisibility(View.VISIBLE);
                fetchHolder.firstContainer.removeAllViews();
                for(View view:model.getChildViews()){
                    if (view!=null){
                        if (view.getParent()!=null){
                            ViewGroup group= (ViewGroup) view.getParent();
                            group.removeView(view);
                        }
                        fetchHolder.firstContainer.addView(view);
                    }
                }
                // The belowText visibility set in either branch is overridden just below by the
                // hint check, which alone decides whether it shows.
                fetchHolder.belowText.setVisibility(View.GONE);
            }else {
                fetchHolder.firstContainer.setVisibility(View.GONE);
                fetchHolder.belowText.setVisibility(View.VISIBLE);
            }
            if (model.getHint()==null){
                fetchHolder.belowText.setVisibility(View.GONE);
            }else {
                fetchHolder.belowText.setVisibility(View.VISIBLE);
                fetchHolder.belowText.setText(model.getHint());
            }
        }
    }

    @Override
    public void applyThemeColors(RecyclerView.ViewHolder holder) {
        if (holder instanceof TemplateViewFetchFirstViewHolder){
            TemplateViewFetchFirstViewHolder fetchHolder=(TemplateViewFetchFirstViewHolder) holder;
            fetchHolder.title.setTextColor(ThemeManager.textBlack);
            fetchHolder.belowText.setTextColor(ThemeManager.textColorA0to66);
            // When this runs after bind, the go icon set from the model is kept.
            if (fetchHolder.boundGoIconId == null) {
                fetchHolder.goIcon.setImageResource(ThemeManager.iconGoId);
            }
            fetchHolder.bottomDivider.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    /**
     * Looks up the child views once, at construction, so binds and theme passes reuse the
     * references.
     */
    public static class TemplateViewFetchFirstViewHolder extends RecyclerView.ViewHolder {
        public  ImageView centerIcon;
        public TextView backImgText;
        public  TextView title;
        public  TextView belowText;
        public  ImageView goIcon;
        public  View redPoint;
        public  View bottomDivider;
        public  ConstraintLayout rootLayout;
        public  LinearLayout firstContainer;
        /**
         * Stays null until the first bind, then holds the model's go icon so that applyThemeColors
         * does not replace it with ThemeManager.iconGoId. Nothing here resets it, so a recycled
         * holder keeps skipping the theme icon.
         */
        private Integer boundGoIconId;
        public TemplateViewFetchFirstViewHolder(@NonNull View itemView) {
            super(itemView);
            centerIcon =itemView.findViewById(R.id.iv_template_center_icon);
            title=itemView.findViewById(R.id.tv_template_top_title);
            belowText=itemView.findViewById(R.id.tv_template_below_template);
            goIcon=itemView.findViewById(R.id.iv_template_go);
            redPoint=itemView.findViewById(R.id.v_template_red_point);
            bottomDivider=itemView.findViewById(R.id.v_template_bottom_divide);
            firstContainer=itemView.findViewById(R.id.ll_template_first);
            rootLayout=itemView.findViewById(R.id.cl_first_template_root);
            backImgText=itemView.findViewById(R.id.tv_template_first_back_img);
        }
    }
}
