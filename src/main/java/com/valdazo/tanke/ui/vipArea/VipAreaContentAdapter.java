/*
 * Binds a list of VipAreaBookInfoModel entries into fixed-width horizontal cards, and the
 * contentType passed at construction decides each card's size, title, description, type badge,
 * cover and tap target. setItems replaces the list and triggers a full rebind. For each position,
 * onBindViewHolder then runs updateItemLayout, bindCountAndTitle, the description and badge step,
 * loadCover and bindClickListener, in that order. The nested ContentViewHolder looks up the card's
 * views and applies theme colours once, when it is created, and every binding step reaches those
 * views through its getters.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import java.util.HashMap;
import java.util.List;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.model2.EventTracker;

public class VipAreaContentAdapter extends RecyclerView.Adapter<VipAreaContentAdapter.ContentViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder; assign it through setItems, since
     * setting this public field alone does not tell the RecyclerView to redraw.
     */
    public List<VipAreaBookInfoModel> items;
    public Context context;
    /**
     * Tested against 3, 4, 5, 6 and 8 in the binding steps; any other value takes the general
     * branches everywhere, without the type badge or the click event.
     */
    public int contentType;

    public VipAreaContentAdapter(Context context, int contentType) {
        this.context = context;
        this.contentType = contentType;
    }

    private String getTypeLabel(int type) {
        switch (type) {
            case 2:
                return "连载";
            case 3:
                return "系列文";
            default:
                return "短篇";
        }
    }

    /**
     * Supplies the fromPage extra for the general click branch; only content types 3 and 4 map to
     * a section name.
     */
    private String getSectionTitle(int type) {
        switch (type) {
            case 3:
                return "VIP专区-畅销精选";
            case 4:
                return "VIP专区-新作速递";
            default:
                return "";
        }
    }

    /**
     * Sets a new listener on every bind, so the captured item and position belong to the current
     * binding. Types 5 and 6 log an event and open the subject or series page by the item's
     * subjectId or seriesId. Type 8 reports the position through a separate tracker and opens the
     * series page without a fromPage extra.
     */
    public final void bindClickListener(VipAreaBookInfoModel item, ContentViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentType == 5) {
                    EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {{
                        put("FunctionName", "经典必看-系列");
                    }});
                    Intent contentIntent = new Intent(context, SubjectInfoPageActivity.class);
                    contentIntent.putExtra("subjectInfoPageObjectId", item.getSubjectId());
                    contentIntent.putExtra("subjectInfoPageTitle", item.getTitle());
                    contentIntent.putExtra("fromPage", "VIP专区-经典必看-系列");
                    CommonUtils.startActivitySafely(contentIntent);
                } else if (contentType == 6) {
                    EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {{
                        put("FunctionName", "经典必看-连载");
                    }});
                    Intent contentIntent = new Intent(context, SeriesPageActivity.class);
                    contentIntent.putExtra("bookId", item.getSeriesId());
                    contentIntent.putExtra("fromPage", "VIP专区-经典必看-连载");
                    CommonUtils.startActivitySafely(contentIntent);
                } else if (contentType == 8) {
                    app.util.EventTracker.trackSimilarStoryClick(position, "连载主页");
                    Intent contentIntent = new Intent(context, SeriesPageActivity.class);
                    contentIntent.putExtra("bookId", item.getSeriesId());
                    CommonUtils.startActivitySafely(contentIntent);
                } else {
                    // For every other content type the destination follows the item's own type and
                    // is keyed by objectId. An item type other than 2 or 3 opens nothing, yet
                    // content types 3 and 4 still log their click event below.
                    if (item.getType() == 3) {
                        Intent contentIntent = new Intent(context, SubjectInfoPageActivity.class);
                        contentIntent.putExtra("subjectInfoPageObjectId", item.getObjectId());
                        contentIntent.putExtra("subjectInfoPageTitle", item.getTitle());
                        contentIntent.putExtra("fromPage", getSectionTitle(contentType));
                        CommonUtils.startActivitySafely(contentIntent);
                    } else if (item.getType() == 2) {
                        Intent contentIntent = new Intent(context, SeriesPageActivity.class);
                        contentIntent.putExtra("bookId", item.getObjectId());
                        contentIntent.putExtra("fromPage", getSectionTitle(contentType));
                        CommonUtils.startActivitySafely(contentIntent);
                    }

                    if (contentType == 3) {
                        EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {{
                            put("FunctionName", "畅销精选");
                        }});
                    } else if (contentType == 4) {
                        EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {{
                            put("FunctionName", "新作速递");
                        }});
                    }
                }
            }
        });
    }

    /**
     * Leaves both images untouched when the URL is empty. This runs after updateItemLayout, so the
     * cover visibility chosen here overrides the one set there.
     */
    public final void loadCover(VipAreaBookInfoModel item, ContentViewHolder holder) {
        String coverUrl = item.getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            if ((contentType == 6) || (contentType == 5) || (contentType == 8)) {
                holder.getCoverImage().setVisibility(View.GONE);
                // Types 5, 6 and 8 draw only into the background image, whatever the item type.
                Glide.with(context).load(coverUrl).into(holder.getBgImage());
            } else {
                // A type-3 item shows the sharp cover on top of a blurred copy of the same image;
                // a type-2 item fills the background like the fixed types, and any other item type
                // loads nothing.
                if (item.getType() == 3) {
                    holder.getCoverImage().setVisibility(View.VISIBLE);
                    Glide.with(context).load(coverUrl).into(holder.getCoverImage());
                    // The blurred URL is derived from the cover URL by ContentTextHelper with the
                    // arguments 190 and 50, so both images come from one source.
                    String blurUrl = ContentTextHelper.appendBlurParams(coverUrl, 190, 50);
                    Glide.with(context).load(blurUrl).into(holder.getBgImage());
                } else if (item.getType() == 2) {
                    holder.getCoverImage().setVisibility(View.GONE);
                    Glide.with(context).load(coverUrl).into(holder.getBgImage());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Covers the case where setItems was never called, so onBindViewHolder is never asked to
        // index a null list.
        return items == null ? 0 : items.size();
    }

    public final void updateItemLayout(@NonNull ContentViewHolder holder, int position) {
        if (contentType == 5) {
            // Item width is 6/19 of the screen width minus the horizontal padding
            int itemWidth = (int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(52.0f)) * 6 / 19 * 1f);
            ViewGroup.MarginLayoutParams itemLp = (RecyclerView.LayoutParams) holder.getContentLayout().getLayoutParams();
            itemLp.width = itemWidth;
            // Only the first card gets a 16dp left margin, which insets the start of the row.
            if (position == 0) {
                itemLp.leftMargin = CommonUtils.dpToPx(16.0f);
            } else {
                // Set explicitly for other positions because a recycled holder may still carry the
                // 16dp margin it was given at position 0.
                itemLp.leftMargin = CommonUtils.dpToPx(0.0f);
            }
            holder.getContentLayout().setLayoutParams(itemLp);
            LinearLayout.LayoutParams bgLp = (LinearLayout.LayoutParams) holder.getContentBgLayout().getLayoutParams();
            // Type 5 cards get a square background as tall as the card is wide, and the cover is
            // hidden because loadCover draws only into the background for this type.
            bgLp.height = itemWidth;
            holder.getCoverImage().setVisibility(View.GONE);
            holder.getContentBgLayout().setLayoutParams(bgLp);
        } else {
            int itemWidth = (int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(52.0f)) * 6 / 19 * 1f);
            RecyclerView.LayoutParams itemLp = (RecyclerView.LayoutParams) holder.getContentLayout().getLayoutParams();
            itemLp.width = itemWidth;
            if (position == 0) {
                itemLp.leftMargin = CommonUtils.dpToPx(16.0f);
            } else {
                itemLp.leftMargin = CommonUtils.dpToPx(0.0f);
            }
            holder.getContentLayout().setLayoutParams(itemLp);
            LinearLayout.LayoutParams bgLp = (LinearLayout.LayoutParams) holder.getContentBgLayout().getLayoutParams();
            // Worked example: a 1080px screen with 52dp at 156px gives (1080 − 156) × 6 / 19 ≈
            // 291px wide, so the background is 291 × 141 / 102 ≈ 402px tall, a portrait card.
            bgLp.height = (int) (itemWidth * 141 / 102f);
            holder.getCoverImage().setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams coverLp = (FrameLayout.LayoutParams) holder.getCoverLayout().getLayoutParams();
            // The cover is a square 8dp narrower than the card, e.g. 291 − 24 = 267px at 3×
            // density.
            coverLp.width = itemWidth - CommonUtils.dpToPx(8.0f);
            coverLp.height = itemWidth - CommonUtils.dpToPx(8.0f);
            holder.getCoverLayout().setLayoutParams(coverLp);
            holder.getContentBgLayout().setLayoutParams(bgLp);
        }
    }

    /**
     * The audience count is passed to formatCompactCount as a string. The title comes from
     * subjectName for type 5, bookName for types 6 and 8, and title otherwise.
     */
    public final void bindCountAndTitle(@NonNull ContentViewHolder holder, VipAreaBookInfoModel item) {
        holder.getAudienceView().setText(CommonUtils.formatCompactCount(String.valueOf(item.getTotalWatcher())));
        String title;
        if (contentType == 5) {
            title = item.getSubjectName();
        } else if (contentType == 6 || contentType == 8) {
            title = item.getBookName();
        } else {
            title = item.getTitle();
        }
        holder.getTitleView().setText(title);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        updateItemLayout(holder, position);
        // Layout is applied before the null check, so even a null entry keeps the card size. A
        // null entry also loses its click listener, so tapping it does nothing.
        VipAreaBookInfoModel itemModel = items.get(position);
        if (itemModel == null) {
            holder.itemView.setOnClickListener(null);
            return;
        } else {
            bindCountAndTitle(holder, itemModel);
        }

        String desc;
        // Types 3 and 8 show the model's own description; every other type fills the shared format
        // resource with author and category names.
        if (((contentType == 3) || (contentType == 8))) {
            desc = itemModel.getDesc();
        } else {
            desc = String.format(context.getString(R.string.vip_area_content_desc), itemModel.getAuthorName(), itemModel.getCategoryName());
        }
        holder.getDescView().setText(desc);
        // The badge shows only for content types 3 and 4 with item type 2 or 3. Every other case
        // hides it, which also clears a badge left on a recycled holder.
        if (contentType == 3 || contentType == 4) {
            holder.getTypeView().setVisibility(View.VISIBLE);
            if (itemModel.getType() == 3) {
                holder.getTypeView().setBackgroundResource(R.drawable.shape_vip_content_type_series_bg);
                holder.getTypeView().setText("系列");
            } else if (itemModel.getType() == 2) {
                holder.getTypeView().setBackgroundResource(R.drawable.shape_vip_content_type_subject_bg);
                holder.getTypeView().setText("连载");
            } else {
                holder.getTypeView().setVisibility(View.GONE);
            }
        } else {
            holder.getTypeView().setVisibility(View.GONE);
        }

        loadCover(itemModel, holder);
        bindClickListener(itemModel, holder, position);
    }

    @Override
    public @NonNull
    ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root gets the
        // RecyclerView.LayoutParams that updateItemLayout later casts and resizes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_area_content, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Colours from ContentTextHelper are applied here at creation only, so a rebind does not
     * refresh them.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;
        public TextView typeView;
        public TextView audienceView;
        public ImageView bgImage;
        public ImageView coverImage;
        public RoundFrameLayout coverLayout;
        public TextView descView;
        public TextView titleView;
        public RoundFrameLayout contentBgLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentBgLayout = itemView.findViewById(R.id.rfl_content_bg);
            coverLayout = itemView.findViewById(R.id.rfl_content_cover);
            typeView = itemView.findViewById(R.id.tv_content_type);
            audienceView = itemView.findViewById(R.id.tv_content_audience_amount);
            bgImage = itemView.findViewById(R.id.iv_content_bg);
            coverImage = itemView.findViewById(R.id.iv_content_cover);
            descView = itemView.findViewById(R.id.tv_content_desc);
            titleView = itemView.findViewById(R.id.tv_content_title);
            contentLayout = itemView.findViewById(R.id.ll_content);
            contentLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
            titleView.setTextColor(ContentTextHelper.getHintColor());
            descView.setTextColor(ContentTextHelper.getCaptionColor());
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView getTypeView() {
            return typeView;
        }

        public ImageView getBgImage() {
            return bgImage;
        }

        public TextView getAudienceView() {
            return audienceView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public LinearLayout getContentLayout() {
            return contentLayout;
        }

        public RoundFrameLayout getContentBgLayout() {
            return contentBgLayout;
        }

        public ImageView getCoverImage() {
            return coverImage;
        }

        public RoundFrameLayout getCoverLayout() {
            return coverLayout;
        }
    }

    /**
     * Keeps the caller's list by reference and rebinds every row; later changes to that same list
     * appear only after another notify.
     */
    public void setItems(List<VipAreaBookInfoModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
