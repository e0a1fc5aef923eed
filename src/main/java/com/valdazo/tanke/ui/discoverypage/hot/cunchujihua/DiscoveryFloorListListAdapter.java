/*
 * Adapter for the cards of one discovery floor. Each bind first sizes the card so three fit across
 * the screen. It then fills the title, click count, description, type badge and, for types other
 * than 2 and 3, an article block, loads the cover with Glide and sets a click handler that opens a
 * page by type and logs an event. Every holder it creates is kept in holders so refreshTextColors
 * can recolor them all, and appendItems adds the pages fetched by DiscoveryFloorList.
 */
package com.valdazo.tanke.ui.discoverypage.hot.cunchujihua;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import app.floor.Floor;
import app.floor.FloorObject;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ContentTextHelper;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoveryFloorListListAdapter extends RecyclerView.Adapter<DiscoveryFloorListListAdapter.ContentViewHolder> {

    public Context context;
    /**
     * Kept by reference and appended to in place; if it is null the adapter shows nothing and
     * ignores appends.
     */
    public List<FloorObject> items;
    /**
     * Every holder from onCreateViewHolder, whether on screen or not; none are removed here.
     */
    public final List<ContentViewHolder> holders;
    public Floor floorInfo;

    public DiscoveryFloorListListAdapter(Context context, Floor floorInfo,
                                         List<FloorObject> items) {
        this.context = context;
        this.items = items;
        this.floorInfo = floorInfo;
        this.holders = new ArrayList<>();
    }

    /**
     * Ignores a null or empty page; otherwise refreshes the whole list rather than only the
     * inserted range.
     */
    public void appendItems(List<FloorObject> items) {
        if (this.items != null && items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Picks the target view by type. Type 3 shows the square cover with a blurred copy of the same
     * image behind it, type 2 draws the cover as the full background, and any other type fills the
     * article cover. An empty URL loads nothing and leaves the cover visibility that layoutItem
     * set.
     */
    public final void loadCover(FloorObject object, ContentViewHolder holder) {
        String coverUrl = object.getCoverUrl();
        int type = object.getType();
        if (!TextUtils.isEmpty(coverUrl)) {
            if (type == 3) {
                // 类型为系列
                holder.contentCoverImage.setVisibility(View.VISIBLE);
                Glide
                        .with(context)
                        .load(coverUrl)
                        .into(holder.contentCoverImage);

                // The same URL with blur parameters added, so the background is the cover blurred
                // rather than a separate image.
                String url = ContentTextHelper.appendBlurParams(coverUrl, 190, 50);
                Glide
                        .with(context)
                        .load(url)
                        .into(holder.contentBgImage);
            } else if (type == 2) {
                // 类型为连载
                holder.contentCoverImage.setVisibility(View.GONE);
                Glide
                        .with(context)
                        .load(coverUrl)
                        .into(holder.contentBgImage);
            } else {
                // 类型为短篇
                holder.contentCoverImage.setVisibility(View.GONE);
                Glide
                        .with(context)
                        .load(coverUrl)
                        .into(holder.articleCoverImage);
            }
        }
    }

    /**
     * Reads the type at click time. Types 3, 2 and 1 open the subject, series and article pages,
     * each with the object id under its own extra key, and other types open nothing. The event is
     * logged on every click when the floor has a name, even if no page opens.
     */
    public final void bindClickListener(final FloorObject object, ContentViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type = object.getType();
                if (type == 3) {
                    // 类型为系列
                    Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                    intent.putExtra("subjectInfoPageObjectId", object.getObjectId());
                    CommonUtils.startActivitySafely(intent);
                } else if (type == 2) {
                    // 类型为连载
                    Intent intent = new Intent(context, SeriesPageActivity.class);
                    intent.putExtra("bookId", object.getObjectId());
                    CommonUtils.startActivitySafely(intent);
                } else if (type == 1) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("articleId", object.getObjectId());
                    intent.putExtra("articleType", 1);
                    intent.putExtra("appSceneType", 342);
                    CommonUtils.startActivitySafely(intent);
                }

                String areaName = floorInfo.getName();
                if (!TextUtils.isEmpty(areaName)) {
                    EventTracker.logEventWithParams("discover_function", new HashMap<String, String>(){{
                        put("areaname", areaName);
                    }});
                }
            }
        });
    }

    /**
     * Maps 3 and 4 to fixed zone titles and any other type to an empty string.
     */
    public final String getVipZoneTitle(int type) {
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
     * Unlike the click handler, this gives the short-piece label to every type other than 2 and 3,
     * including 1 and unknown values.
     */
    public final String getTypeLabel(int type) {
        switch (type) {
            case 2:
                return "连载";
            case 3:
                return "系列文";
            default:
                return "短篇";
        }
    }

    public final void bindTitleAndAudience(@NonNull ContentViewHolder holder, FloorObject object) {
        // The click count is turned into a string before CommonUtils formats it compactly.
        holder.audienceText.setText(CommonUtils.formatCompactCount(String.valueOf(object.getClickCount())));
        holder.titleText.setText(object.getObjectName());
    }

    /**
     * Runs on every bind before content is set, because recycled holders keep the sizes and
     * visibility of their previous item.
     */
    public final void layoutItem(@NonNull ContentViewHolder holder, int position) {
        int screenWidth = CommonUtils.getScreenWidth(context);
        // Example: a screen 1080px wide at density 3 gives (1080 - 192) / 3 = 296px per card.
        int width = (int) ((screenWidth - CommonUtils.dpToPx(64.0F)) / 3.0F);
        RecyclerView.LayoutParams parentParams = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        parentParams.width = width;
        if (position == 0) {
            parentParams.leftMargin = CommonUtils.dpToPx(16);
        } else {
            parentParams.leftMargin = 0;
        }
        parentParams.rightMargin = CommonUtils.dpToPx(12);
        holder.contentLayout.setLayoutParams(parentParams);

        LinearLayout.LayoutParams bgLayoutParams = (LinearLayout.LayoutParams) holder.contentBg.getLayoutParams();
        // Example: 296 / 0.73 ≈ 405.5, truncated to 405px.
        int height = (int) (width / 0.73f);  // 根据0.73的长宽比生成最终高度
        bgLayoutParams.height =  height;

        // Reset to visible on each bind; loadCover hides it again for non-series items, so
        // loadCover must run after this.
        holder.contentCoverImage.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) holder.coverFrame.getLayoutParams();
        // The cover frame is square and 8dp narrower than the card; at density 3 that is 296 - 24
        // = 272px on each side.
        coverLayoutParams.width = width - CommonUtils.dpToPx(8);
        coverLayoutParams.height = width - CommonUtils.dpToPx(8);
        holder.coverFrame.setLayoutParams(coverLayoutParams);

        holder.contentBg.setLayoutParams(bgLayoutParams);
        holder.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        holder.titleText.setTextColor(ContentTextHelper.getHintColor());
        holder.descText.setTextColor(ContentTextHelper.getCaptionColor());
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        // Sizing happens even for a null entry, which then gets no content and no click handler.
        layoutItem(holder, position);
        FloorObject object = items.get(position);
        if (object != null) {
            bindTitleAndAudience(holder, object);

            // The template is filled with the author nickname and the category name, in that
            // order.
            String template = context.getString(R.string.vip_area_content_desc);
            String desc = String.format(template, object.getNickName(), object.getCategoryName());
            holder.descText.setText(desc);

            holder.typeText.setVisibility(View.VISIBLE);
            // Types 3 and 2 hide the article block; every other type shows it, with the title
            // repeated and the brief.
            if (object.getType() == 3) {
                holder.typeText.setBackgroundResource(R.drawable.shape_vip_content_type_subject_bg);
                holder.typeText.setText("系列");
                holder.articleLayout.setVisibility(View.GONE);
            } else if (object.getType() == 2) {
                holder.typeText.setBackgroundResource(R.drawable.shape_vip_content_type_series_bg);
                holder.typeText.setText("连载");
                holder.articleLayout.setVisibility(View.GONE);
            } else {
                holder.typeText.setBackgroundResource(R.drawable.shape_vip_content_type_article_bg);
                holder.typeText.setText("短篇");

                holder.articleLayout.setVisibility(View.VISIBLE);
                holder.articleTitleText.setText(object.getObjectName());
                holder.briefText.setText(object.getBrief());
            }

            loadCover(object, holder);
            bindClickListener(object, holder, position);
        }
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the view itself while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_floor_list_content, parent, false);
        ContentViewHolder viewHolder = new ContentViewHolder(itemView);
        // Registered here so refreshTextColors can reach this holder later.
        holders.add(viewHolder);
        return viewHolder;
    }

    public void refreshTextColors() {
        // Returns early when there are no items or no holders yet; otherwise it sets the four text
        // views of every created holder to the current ContentTextHelper colors.
        if (items == null || holders == null || holders.isEmpty()) return;
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).titleText.setTextColor(ContentTextHelper.getHintColor());
            holders.get(i).descText.setTextColor(ContentTextHelper.getCaptionColor());
            holders.get(i).articleTitleText.setTextColor(ContentTextHelper.getHintColor());
            holders.get(i).briefText.setTextColor(ContentTextHelper.getCaptionColor());
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public RoundFrameLayout contentBg;
        public RoundFrameLayout coverFrame;
        public TextView typeText;
        public TextView audienceText;
        public ImageView contentBgImage;
        public ImageView contentCoverImage;
        public TextView descText;
        public TextView titleText;
        public LinearLayout contentLayout;
        public LinearLayout articleLayout;
        public TextView briefText;
        public TextView articleTitleText;
        public ImageView articleCoverImage;

        /**
         * Looks up all views once, so binds don't repeat findViewById.
         */
        public ContentViewHolder(View itemView) {
            super(itemView);
            contentBg = itemView.findViewById(R.id.rfl_content_bg);
            coverFrame = itemView.findViewById(R.id.rfl_content_cover);
            typeText = itemView.findViewById(R.id.tv_content_type);
            audienceText = itemView.findViewById(R.id.tv_content_audience_amount);
            contentBgImage = itemView.findViewById(R.id.iv_content_bg);
            contentCoverImage = itemView.findViewById(R.id.iv_content_cover);
            descText = itemView.findViewById(R.id.tv_content_desc);
            titleText = itemView.findViewById(R.id.tv_content_title);
            contentLayout = itemView.findViewById(R.id.ll_content);
            articleLayout = itemView.findViewById(R.id.ll_article);
            briefText = itemView.findViewById(R.id.tv_article_brief);
            articleTitleText = itemView.findViewById(R.id.tv_article_title);
            articleCoverImage = itemView.findViewById(R.id.iv_article_cover);
        }
    }
}
