/*
 * Binds a floor's FloorObject list into cards for the horizontal grid that DiscoveryFloorGrid
 * drives. onBindViewHolder first runs layoutItem for sizes and base colours, then fills in texts,
 * the type label, tags, cover images and the click handler. Each item's type code picks the label,
 * which image views get loaded and which screen a click opens. Every holder created is kept in
 * holders, so refreshTextColors can recolour them after a theme change. appendItems grows the same
 * list that getItemCount and onBindViewHolder read, so a new page shows up after the full rebind
 * it triggers.
 */
package com.valdazo.tanke.ui.discoverypage.hot.cunchujihua;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.floor.Floor;
import app.floor.FloorObject;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.ThemeManager;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.reyzarc.taglayout.TagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoveryFloorGridListAdapter extends RecyclerView.Adapter<DiscoveryFloorGridListAdapter.ContentViewHolder> {

    /**
     * The list passed to the constructor. appendItems grows it in place, and a null list counts as
     * zero items.
     */
    public List<FloorObject> items;
    public Context context;
    public Floor floorData;
    /**
     * Every holder made by onCreateViewHolder; this class only ever adds to it, so
     * refreshTextColors also reaches cards that are off screen or waiting for reuse.
     */
    public final List<DiscoveryFloorGridListAdapter.ContentViewHolder> holders;

    public DiscoveryFloorGridListAdapter(Context context, Floor floorData, List<FloorObject> items) {
        this.context = context;
        this.items = items;
        this.floorData = floorData;
        this.holders = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Does nothing for a null list or a null or empty page. Otherwise it appends to the end, so
     * existing positions keep their items, and rebinds everything through notifyDataSetChanged.
     */
    public void appendItems(List<FloorObject> newItems) {
        if (items == null || newItems == null || newItems.isEmpty()) {
            return;
        }
        
        items.addAll(newItems);
        
        notifyDataSetChanged();
    }
    
    
    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself. The
        // holder is registered before it is returned.
        ContentViewHolder holder = new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_floor_grid_content, parent, false));
        holders.add(holder);
        return holder;
    }

    /**
     * Sizes each card from the screen width rather than from its content. It runs before any data
     * is bound, so a holder reused from another position gets its margins recomputed.
     */
    public final void layoutItem(@NonNull ContentViewHolder holder, int position) {
        // The card width is the screen width scaled by 340/414. A 414px screen gives 340px, and a
        // 1080px screen gives 886px after truncation.
        int itemWidth = (int) (CommonUtils.getScreenWidth(context) * 340 / 414 * 1.0f);

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) ContentViewHolder.getContentLayout(holder).getLayoutParams();
        layoutParams.width = itemWidth;
        //通过position来决定左边距
        if (position < 3) {
            layoutParams.leftMargin = CommonUtils.dpToPx(16);
        } else {
            layoutParams.leftMargin = CommonUtils.dpToPx(8);
        }
        layoutParams.rightMargin = CommonUtils.dpToPx(16);
        ContentViewHolder.getContentLayout(holder).setLayoutParams(layoutParams);

        // One third of the screen width less 64dp. With a 1080px screen and 64dp equal to 192px,
        // that is (1080 − 192) / 3 = 296px.
        int itemWidthPx3 = (int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(64)) / 3.0f);
        RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams) ContentViewHolder.getContentBg(holder).getLayoutParams();
        bgLayoutParams.width = itemWidthPx3;
        // The background height is the width divided by 0.73, so a 296px width gives about 405px.
        bgLayoutParams.height = (int) ((float) itemWidthPx3 / (0.73f));
        // Forced visible here, then hidden again by bindCover for every type except 3. bindCover
        // must therefore run after this method.
        ContentViewHolder.getContentCoverImage(holder).setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) ContentViewHolder.getContentCover(holder).getLayoutParams();
        // The cover is a square 8dp narrower than the background it sits in.
        coverLayoutParams.width = itemWidthPx3 - CommonUtils.dpToPx(8);
        coverLayoutParams.height = itemWidthPx3 - CommonUtils.dpToPx(8);
        ContentViewHolder.getContentCover(holder).setLayoutParams(coverLayoutParams);
        
        ContentViewHolder.getContentBg(holder).setLayoutParams(bgLayoutParams);

        ContentViewHolder.getTitleView(holder).setTextColor(ContentTextHelper.getHintColor());
        ContentViewHolder.getDescView(holder).setTextColor(ContentTextHelper.getCaptionColor());
        ContentViewHolder.getInfoView(holder).setTextColor(ContentTextHelper.getCaptionColor());
    }

    
    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        layoutItem(holder, position);
        FloorObject item = items.get(position);

        // A null item gets only the layout pass, and its views keep whatever they showed before.
        if (item != null) {
            bindTexts(holder, item);
            // Builds a line such as "A · B · 5赞" from a nickname "A", a category "B" and 5 likes.
            StringBuilder sb = new StringBuilder();
            sb.append(item.getNickName());
            sb.append(" · ");
            sb.append(item.getCategoryName());
            sb.append(" · ");
            sb.append(item.getLikeCount());
            sb.append("赞");
            String info = sb.toString();

            ContentViewHolder.getInfoView(holder).setText(info);

            // Types 3 and 2 hide the article block. Every other type, unknown codes included,
            // shows it filled with the object name and brief.
            if (item.getType() == 3) {
                ContentViewHolder.getTypeLabel(holder).setBackgroundResource(R.drawable.shape_vip_content_type_subject_bg);
                ContentViewHolder.getTypeLabel(holder).setText("系列");
                ContentViewHolder.getArticleLayout(holder).setVisibility(View.GONE);
            } else if (item.getType() == 2) {
                ContentViewHolder.getTypeLabel(holder).setBackgroundResource(R.drawable.shape_vip_content_type_series_bg);
                ContentViewHolder.getTypeLabel(holder).setText("连载");
                ContentViewHolder.getArticleLayout(holder).setVisibility(View.GONE);
            } else {
                ContentViewHolder.getTypeLabel(holder).setBackgroundResource(R.drawable.shape_vip_content_type_article_bg);
                ContentViewHolder.getTypeLabel(holder).setText("短篇");
                ContentViewHolder.getArticleLayout(holder).setVisibility(View.VISIBLE);
                ContentViewHolder.getArticleTitle(holder).setText(item.getObjectName());
                ContentViewHolder.getArticleBrief(holder).setText(item.getBrief());
            }

            bindTags(item, holder);
            bindCover(item, holder);
            bindItemClick(item, holder, position);
        }
    }

    /**
     * Sets a new listener on every bind, replacing the previous one, so a click always acts on the
     * item bound last.
     */
    public final void bindItemClick(FloorObject item, ContentViewHolder holder, int position) {
        DiscoveryFloorGridListAdapter.ContentViewHolder viewHolder = holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemType = item.getType();

                // Type 3 opens SubjectInfoPageActivity and type 2 opens SeriesPageActivity, each
                // with the object id. Type 1 opens DetailActivity with the same extras
                // DiscoveryFloorGrid uses for its "more" link, and any other type opens nothing.
                if (itemType == 3) {
                    Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                    intent.putExtra("subjectInfoPageObjectId", item.getObjectId());
                    CommonUtils.startActivitySafely(intent);
                } else if (itemType == 2) {
                    Intent intent = new Intent(context, SeriesPageActivity.class);
                    intent.putExtra("bookId", item.getObjectId());
                    CommonUtils.startActivitySafely(intent);
                } else if (itemType == 1) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("articleId", item.getObjectId());
                    intent.putExtra("articleType", 1);
                    intent.putExtra("appSceneType", 342);
                    CommonUtils.startActivitySafely(intent);
                }

                // The event is logged on every click whenever the floor has a non-empty name,
                // whether or not a screen was opened.
                String categoryName = floorData.getName();
                if (!TextUtils.isEmpty(categoryName)) {
                    EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {{
                        put("areaname", categoryName);
                    }});
                }
            }
        });
    }

    public final void bindCover(FloorObject item, ContentViewHolder holder) {
        String coverUrl = item.getCoverUrl();
        int itemType = item.getType();

        // Reused holders may still show the previous item's images, so all image views are
        // cleared first.
        Glide.with(context).clear(ContentViewHolder.getContentCoverImage(holder));
        Glide.with(context).clear(ContentViewHolder.getContentBgImage(holder));
        Glide.with(context).clear(ContentViewHolder.getArticleCoverImage(holder));

        // A null or empty URL leaves all three image views cleared.
        if (!TextUtils.isEmpty(coverUrl)) {
            // Type 3 loads the cover into the foreground image. It also loads a URL derived by
            // ContentTextHelper.appendBlurParams with 190 and 50 into the background.
            if (itemType == 3) {
                ContentViewHolder.getContentCoverImage(holder).setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(coverUrl)
                        .into(ContentViewHolder.getContentCoverImage(holder));

                String bgCoverUrl = ContentTextHelper.appendBlurParams(coverUrl, 190, 50);
                Glide.with(context)
                        .load(bgCoverUrl)
                        .into(ContentViewHolder.getContentBgImage(holder));
            } else if (itemType == 2) {
                // Type 2 loads the cover straight into the background and hides the foreground
                // image.
                ContentViewHolder.getContentCoverImage(holder).setVisibility(View.GONE);

                Glide.with(context)
                        .load(coverUrl)
                        .into(ContentViewHolder.getContentBgImage(holder));
            } else {
                // Any other type loads the cover into the article block's image, which
                // onBindViewHolder made visible.
                ContentViewHolder.getContentCoverImage(holder).setVisibility(View.GONE);
                Glide.with(context)
                        .load(coverUrl)
                        .into(ContentViewHolder.getArticleCoverImage(holder));
            }
        }
    }

    /**
     * Rebuilds the tag row from scratch on each bind, since the holder may still hold tags from an
     * earlier item.
     */
    public final void bindTags(FloorObject item, ContentViewHolder holder) {
        ContentViewHolder.getTagContainer(holder).removeAllViews();

        List<TopicModel> tags = item.getTagList();
        String markTag = item.getMarkTag();

        List<TopicModel> models = new ArrayList<>();

        // The mark tag goes first, with tag id 0, so it always gets the fixed colours below and
        // its click does nothing.
        if (!TextUtils.isEmpty(markTag)) {
            models.add(0, new TopicModel(0, markTag));
        }

        if (tags != null) {
            models.addAll(tags);
        }

        com.reyzarc.taglayout.TagAdapter<TopicModel> adapter = new com.reyzarc.taglayout.TagAdapter<TopicModel>(models) {
            @Override
            public View getView(com.reyzarc.taglayout.TagLayout pr, TopicModel m, int pos) {
                // A null model still yields an empty TextView, so the layout always gets a view
                // for each position.
                if (m != null) {
                    int tagId = m.getTagId();
                    TextView textView = new TextView(context);

                    int normalTagColor = ContentTextHelper.getImageBgColor();
                    int hotTagColor = Color.parseColor("#FFFFE7CF");

                    // Tags with a positive id use the themed background and text colours. Ids of 0
                    // or less use the fixed colours parsed here.
                    textView.setBackground(ThemeManager.createSolidStrokeDrawable(tagId > 0 ? normalTagColor : hotTagColor,
                            0, 0, CommonUtils.dpToPx(10)));

                    int norTextTagColor = ContentTextHelper.getQuaternaryColor();
                    int hotTextTagColor = Color.parseColor("#FFFF6900");
                    textView.setTextColor(tagId > 0 ? norTextTagColor : hotTextTagColor);
                    textView.setPadding(CommonUtils.dpToPx(8), 0, CommonUtils.dpToPx(8), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    textView.setHeight(CommonUtils.dpToPx(20));
                    textView.setText(m.getTagName());
                    textView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // Only positive ids are tappable through to a topic, and
                            // DebouncedClickListener filters repeated taps.
                            if (tagId > 0) {
                                // 跳转到话题
                                Navigator.openTopicWithResult(context, tagId);
                            }
                        }
                    });

                    return textView;
                }
                return new TextView(context);
            }
        };

        // The tag row is held to a single line, so tags that don't fit on it are not shown.
        ContentViewHolder.getTagContainer(holder)
                .setMaxLines(1)
                .setItemSpacing(8, 0)
                .setAdapter(adapter);
    }

    public final void bindTexts(@NonNull ContentViewHolder holder, FloorObject floorObject) {
        // The click count is turned into a string before formatCompactCount formats it.
        ContentViewHolder.getAudienceAmount(holder).setText(CommonUtils.formatCompactCount(String.valueOf(floorObject.getClickCount())));

        String objectName = floorObject.getObjectName();
        ContentViewHolder.getTitleView(holder).setText(objectName);
        ContentViewHolder.getDescView(holder).setText(floorObject.getBrief());

        // A title longer than 10 characters leaves 2 lines for the description. Exactly 10, an
        // empty title or a null title leaves 3.
        if (!TextUtils.isEmpty(objectName) && objectName.length() > 10) {
            ContentViewHolder.getDescView(holder).setMaxLines(2);
        } else {
            ContentViewHolder.getDescView(holder).setMaxLines(3);
        }
    }

    /**
     * Called from DiscoveryFloorGrid.onComplete after a theme change. It also recolours the
     * article title and brief, which layoutItem does not set, and does nothing while items is null
     * or no holder exists yet.
     */
    public void refreshTextColors() {
        if (items != null && holders != null && !holders.isEmpty()) {
            for (int i = 0; i < holders.size(); ++i) {
                ContentViewHolder.getTitleView(holders.get(i)).setTextColor(ContentTextHelper.getHintColor());
                ContentViewHolder.getDescView(holders.get(i)).setTextColor(ContentTextHelper.getCaptionColor());
                ContentViewHolder.getInfoView(holders.get(i)).setTextColor(ContentTextHelper.getCaptionColor());
                ContentViewHolder.getArticleTitle(holders.get(i)).setTextColor(ContentTextHelper.getHintColor());
                ContentViewHolder.getArticleBrief(holders.get(i)).setTextColor(ContentTextHelper.getCaptionColor());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up every card view once in the constructor. The adapter reads them through the static
     * getters, each of which returns its field unchanged.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public RoundFrameLayout contentBg;
        public RoundFrameLayout contentCover;
        public ImageView contentBgImage;
        public ImageView contentCoverImage;
        public TagLayout tagContainer;
        public RelativeLayout contentLayout;
        public TextView titleView;
        public TextView descView;
        public TextView audienceAmount;
        public TextView typeLabel;
        public TextView infoView;
        public TextView articleTitle;
        public TextView articleBrief;
        public ImageView articleCover;
        public LinearLayout articleLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentBg = itemView.findViewById(R.id.rfl_content_bg);
            contentCover = itemView.findViewById(R.id.rfl_content_cover);
            typeLabel = itemView.findViewById(R.id.tv_content_type);
            audienceAmount = itemView.findViewById(R.id.tv_content_audience_amount);
            contentBgImage = itemView.findViewById(R.id.iv_content_bg);
            contentCoverImage = itemView.findViewById(R.id.iv_content_cover);
            descView = itemView.findViewById(R.id.tv_content_desc);
            titleView = itemView.findViewById(R.id.tv_content_title);
            contentLayout = itemView.findViewById(R.id.rl_content);
            infoView = itemView.findViewById(R.id.tv_content_info);
            tagContainer = itemView.findViewById(R.id.ll_tag_container);
            articleLayout = itemView.findViewById(R.id.ll_article);
            articleBrief = itemView.findViewById(R.id.tv_article_brief);
            articleTitle = itemView.findViewById(R.id.tv_article_title);
            articleCover = itemView.findViewById(R.id.iv_article_cover);
        }

        public static TextView getInfoView(DiscoveryFloorGridListAdapter.ContentViewHolder holder){
            return holder.infoView;
        }

        public static TextView getTypeLabel(DiscoveryFloorGridListAdapter.ContentViewHolder holder) {
            return holder.typeLabel;
        }

        public static RelativeLayout getContentLayout(ContentViewHolder holder) {
            return holder.contentLayout;
        }

        public static RoundFrameLayout getContentBg(ContentViewHolder holder) {
            return holder.contentBg;
        }

        public static ImageView getContentCoverImage(ContentViewHolder holder) {
            return holder.contentCoverImage;
        }

        public static RoundFrameLayout getContentCover(ContentViewHolder holder) {
            return holder.contentCover;
        }

        public static ImageView getContentBgImage(ContentViewHolder holder) {
            return holder.contentBgImage;
        }

        public static ImageView getArticleCoverImage(ContentViewHolder holder) {
            return holder.articleCover;
        }

        public static LinearLayout getArticleLayout(ContentViewHolder holder) {
            return holder.articleLayout;
        }

        public static TextView getArticleTitle(ContentViewHolder holder) {
            return holder.articleTitle;
        }

        public static TextView getArticleBrief(ContentViewHolder holder) {
            return holder.articleBrief;
        }

        public static TagLayout getTagContainer(ContentViewHolder holder) {
            return holder.tagContainer;
        }

        public static TextView getAudienceAmount(ContentViewHolder holder) {
            return holder.audienceAmount;
        }

        public static TextView getTitleView(ContentViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getDescView(ContentViewHolder holder) {
            return holder.descView;
        }
    }
}
