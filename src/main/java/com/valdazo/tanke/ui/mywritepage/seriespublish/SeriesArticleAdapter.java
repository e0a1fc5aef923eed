/*
 * Fills list rows for a series's articles. getView inflates series_article_item only when the
 * recycled view carries no tag, keeps an ArticleViewHolder in that tag and re-applies theme
 * colours. It then copies the SelectListItem's badge text, subtitle and note into the holder and
 * rebuilds the row's tag chips through bindTags. Taps on a row's operate icon go to the
 * ArticleActionListener set through setActionListener, with the row position.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import app.util.ContentTextHelper;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.BorderTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.model.SelectListItem;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class SeriesArticleAdapter extends BaseAdapter {
    public Context context;
    /**
     * Never null after construction: a null list passed in is replaced by an empty one, so
     * getCount returns 0. The caller's list is held by reference, not copied.
     */
    public List<SelectListItem> items;
    public ArticleActionListener actionListener;

    public SeriesArticleAdapter(List<SelectListItem> items, Context context) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();

        this.context = context;
    }

    public void setActionListener(ArticleActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ArticleViewHolder holder;
            // A recycled view without a holder tag is treated like no view at all and replaced by
            // a newly inflated one.
            if (convertView != null && convertView.getTag() != null)
                holder = (ArticleViewHolder) convertView.getTag();
            else {
                convertView = LayoutInflater.from(context).inflate(R.layout.series_article_item, null);
                holder = new ArticleViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Colours are read again from ThemeManager's static fields on every bind, so a
            // recycled row picks up a theme change the next time it is shown.
            holder.applyTheme();

            SelectListItem item = items.get(position);
            // A null item skips all binding, so the row keeps the texts and click listener from
            // its last use.
            if (item != null) {
                holder.getBottomTipsView().setText(item.getBadgeText());
                bindTags(holder.getTagContainer(), item);
                holder.getTitleView().setText(item.getSubtitle());
                holder.getRightBottomTipsView().setText(item.getNote());

                // A new listener is set on each bind, so the captured position matches the row now
                // shown. actionListener is read at click time, so a listener set after binding is
                // still used.
                holder.getOperateIcon().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (actionListener != null)
                            actionListener.onOperateClick(position);
                    }
                });
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is sent as an analytics event whose id joins three parts with "////":
            // the exception text, the current activity's class (or "null") and this adapter's
            // class. A bare View is returned so the list still receives a row.
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    public final void bindTags(LinearLayout container, SelectListItem item) {
        // Recycled rows still hold the chips of their earlier item, so the container is emptied
        // before new chips are added.
        container.removeAllViews();

        // A null title throws here, and getView's catch then returns an empty View for the row.
        String titleText = item.getTitle().toString();
        int titleColor = item.getTitleColor();
        // A chip is added only for non-empty text. Each chip uses its colour for text and outline,
        // plus a fill blended from that colour at factor 0.1.
        if (!TextUtils.isEmpty(titleText)) {
            BorderTextView titleTag = new BorderTextView(context)
                    .setContent(titleText)
                    .setFontColor(titleColor)
                    .setFontSize(8.0F)
                    .setStrokeColor(titleColor)
                    .setFillColor(ContentTextHelper.blendAlphaColor(0.1f, titleColor))
                    .applyStyle();
            
            container.addView(titleTag);
            // Spacing must come after addView: the chip has no layout params until the
            // LinearLayout assigns its defaults, and applyTagSpacing casts and edits them.
            applyTagSpacing(titleTag);
        }

        String tagText = item.getTagText();
        if (!TextUtils.isEmpty(tagText)) {
            int tagColor = item.getTagTextColor();
            BorderTextView tagView = new BorderTextView(context)
                    .setContent(tagText)
                    .setFontColor(tagColor)
                    .setFontSize(8.0F)
                    .setStrokeColor(tagColor)
                    .setFillColor(ContentTextHelper.blendAlphaColor(0.1f, tagColor))
                    .applyStyle();
            
            container.addView(tagView);
            applyTagSpacing(tagView);
        }
    }

    public final void applyTagSpacing(BorderTextView view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.rightMargin = CommonUtils.dpToPx(4.0F);
        view.setLayoutParams(params);
    }

    public class ArticleViewHolder {
        public TextView titleView;
        public TextView bottomTipsView;
        public TextView rightBottomTipsView;
        public ConstraintLayout rootLayout;
        public View dividerLine;
        public ImageView operateIcon;
        public LinearLayout tagContainer;

        public ArticleViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_list_standard_item_title);
            bottomTipsView = (TextView) view.findViewById(R.id.tv_list_standard_item_bottom_tips);
            rightBottomTipsView = (TextView) view.findViewById(R.id.tv_list_standard_item_right_bottom_tips);
            rootLayout = view.findViewById(R.id.cl_standard_root);
            dividerLine = view.findViewById(R.id.v_divide_line);
            operateIcon = view.findViewById(R.id.iv_operate);
            tagContainer = view.findViewById(R.id.ll_tag_container);
        }

        public TextView getBottomTipsView() {
            return bottomTipsView;
        }

        public LinearLayout getTagContainer() {
            return tagContainer;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getRightBottomTipsView() {
            return rightBottomTipsView;
        }

        public ImageView getOperateIcon() {
            return operateIcon;
        }

        public void applyTheme() {
            titleView.setTextColor(ThemeManager.textBlack);
            bottomTipsView.setTextColor(ThemeManager.textColor89to66);
            rightBottomTipsView.setTextColor(ThemeManager.textColorA0to66);
            dividerLine.setBackgroundColor(ThemeManager.dividingLine);

            operateIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_guanli_gengduo_night : R.drawable.icon_guanli_gengduo);
        }
    }

    /**
     * Of these three methods, only onOperateClick is called by this adapter.
     */
    public interface ArticleActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onOperateClick(int position);
    }
}
