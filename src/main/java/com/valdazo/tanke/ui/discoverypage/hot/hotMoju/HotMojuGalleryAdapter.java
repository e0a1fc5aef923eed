/*
 * Adapter behind the horizontal card strip, turning each ArticleSummary into a card with a rounded
 * cover, title, category badge and brief text. An interactive marker appears only for content type
 * 2. onCreateViewHolder first calls the HandleSwipeBackAdapter superclass and then reads the
 * inherited container field. When container is set, the card's views are looked up, sized and
 * recorded in holders. Theme colours are applied on every bind, and refreshAllHolders applies them
 * again to every recorded holder. Taps are reported to one StoryClickListener with the article id,
 * content type, position and recommendation source.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotMoju;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.HandleSwipeBackAdapter;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import app.article.ArticleSummary;
import app.model.AdapterEventListener;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import com.bumptech.glide.RequestBuilder;

import app.imageload.RoundedCornerTransform;
import com.bumptech.glide.Glide;

public class HotMojuGalleryAdapter extends HandleSwipeBackAdapter<HotMojuGalleryAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<ArticleSummary> items;
    public AdapterEventListener externalListener;

    /**
     * Holders are only ever added here, in onCreateViewHolder, and never removed. The list
     * therefore tracks every card view this adapter has built, so theme refreshes can reach
     * recycled and off-screen cards too.
     */
    public List<ViewHolder> holders;

    public HotMojuGalleryAdapter(Context context, List<ArticleSummary> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.holders = new ArrayList<>();
    }

    @Override
    public View createItemView(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing the
        // parent still gives the view layout params matching that parent.
        return inflater.inflate(R.layout.discovery_hot_moju_item, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ArticleSummary item = null;
        // A position outside the list leaves item null, and then nothing on the holder is changed.
        if (items != null && items.size() > position) {
            item = items.get(position);
        }

        if (item != null) {
            // Visibility is set in both branches, so a recycled card never keeps the marker from a
            // previous content type 2 item.
            if (item.getContentType() == 2) {
                holder.interactiveGroup.setVisibility(View.VISIBLE);
            } else {
                holder.interactiveGroup.setVisibility(View.GONE);
            }
            if (item.getCover() != null) {
                final ImageAttach imageAttach = item.getCover();
                if (imageAttach != null && !CommonUtils.isEmpty(imageAttach.getUrl())) {
                    // The thumbnail width is the cover's layout width set in onCreateViewHolder,
                    // so the requested image matches the card. For example, a 360dp wide screen
                    // gives a 298dp cover.
                    String url = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), holder.coverImage.getLayoutParams().width);
                    ((RequestBuilder) Glide.with(context)
                            .load(url)
                            .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6))))
                            .into(holder.coverImage);
                } else {
                    // With no URL the cover shows the cached round placeholder instead of loading
                    // an image.
                    holder.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            }
            holder.titleText.setText(item.getTitle());
            holder.categoryText.setText(item.getCategoryName());
            holder.briefText.setText(item.getBrief());

            // These values and position are captured when the card is bound. A later tap reports
            // the bind-time position even if the list has changed since.
            final int articleId = item.getArticleId();
            final int contentType = item.getContentType();
            final String rcmdSource = item.getRcmdSource();
            // The click handler is attached only if a listener was set before this bind.
            // DiscoveryHotMojus sets it before calling setAdapter.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(articleId, contentType, position, rcmdSource);
                    }
                });
            }

            // The theme is applied on every bind, so a recycled card always shows the colours of
            // the current theme.
            applyHolderTheme(holder);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // The superclass call must come first, because the container checked next is read after
        // it.
        super.onCreateViewHolder(parent, viewType);
        // Only this branch fills the view fields and records the holder. A holder built from
        // parent in the else branch has all of its view fields null.
        if (container != null) {
            holder = new ViewHolder(container);
            // 设定控件
            holder.rootLayout = (ConstraintLayout) container.findViewById(R.id.rl_hot_moju_item_root);
            holder.coverImage = (XRoundImageView) container.findViewById(R.id.iv_hot_moju_cover);
            holder.titleText = (TextView) container.findViewById(R.id.tv_hot_moju_title);
            holder.categoryText = (TextView) container.findViewById(R.id.tv_hot_moju_category);
            holder.briefText = (TextView) container.findViewById(R.id.tv_hot_moju_brief);
            holder.interactiveText = (TextView) container.findViewById(R.id.tv_hot_moju_interactive);
            holder.interactiveDivider = container.findViewById(R.id.v_hot_moju_interactive);
            holder.interactiveGroup = (Group) container.findViewById(R.id.gp_interactive);
            // 设定控件样式
            holder.coverImage.setType(1);
            holder.coverImage.setBorderRadius(6);
            // The 16dp right padding spaces the cards apart. The holder's decoration supplies the
            // matching left inset before the first card.
            holder.rootLayout.setPadding(0, 0, CommonUtils.dpToPx(16f), 0);
            ConstraintLayout.LayoutParams imageParam = (ConstraintLayout.LayoutParams) holder.coverImage.getLayoutParams();
            // The cover is the screen width in dp minus 62dp, converted to pixels. For example,
            // 360dp minus 62 gives 298dp.
            int width = CommonUtils.getScreenWidthDp(context) - 62;
            imageParam.width = CommonUtils.dpToPx(width);
            holders.add(holder);
        } else {
            holder = new ViewHolder(parent);
        }
        return holder;
    }

    /**
     * Called from DiscoveryHotMojus.onComplete, and reaches recorded holders whether or not they
     * are currently bound.
     */
    public void refreshAllHolders() {
        if (holders != null) {
            for (ViewHolder holder : holders) {
                if (holder != null) {
                    applyHolderTheme(holder);
                }
            }
        }
    }

    /**
     * 用这个方法设定控件的颜色
     */
    public void applyHolderTheme(ViewHolder holder) {
        // Both colour choices read ThemeManager.isNightTheme at call time, so calling this again
        // after a theme switch updates the card.
        ThemeManager.applyImageFilter(holder.coverImage);
        holder.coverImage.setBackgroundDrawable(ThemeManager.createRoundDrawable4());

        int transparentTextColor;
        if (ThemeManager.isNightTheme) {
            transparentTextColor = Color.parseColor("#a0a0a0");
        } else {
            transparentTextColor = Color.parseColor("#ffffff");
        }
        holder.briefText.setTextColor(transparentTextColor);
        holder.titleText.setTextColor(transparentTextColor);
        holder.briefText.setTextColor(transparentTextColor);
        holder.interactiveText.setTextColor(transparentTextColor);

        int categoryColor;
        if (ThemeManager.isNightTheme) {
            categoryColor = Color.parseColor("#a0a0a0");
        } else {
            categoryColor = Color.parseColor("#f0f0f0");
        }
        // The category badge gets a stroke of width 1 with 10dp corners, drawn in the same colour
        // as its text.
        holder.categoryText.setBackground(ThemeManager
                .createSolidStrokeDrawable(ThemeManager.zeroValue, categoryColor, 1, CommonUtils.dpToPx(10f)));
        holder.categoryText.setTextColor(categoryColor);

        holder.interactiveDivider.setBackground(
                ThemeManager.createCornerDrawable(
                        Color.parseColor("#000000"), ThemeManager.zeroValue, 0, 0,
                        CommonUtils.dpToPx(11f),
                        CommonUtils.dpToPx(11f), 0));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setExternalListener(AdapterEventListener listener) {
        this.externalListener = listener;
    }

    /**
     * Read when each card is bound, so it must be set before setAdapter for the first cards to
     * respond to taps.
     */
    public StoryClickListener itemClickListener;

    public void setItemClickListener(StoryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface StoryClickListener {
        /**
         * position is the zero-based adapter position captured at bind time.
         */
        void onItemClick(int articleId, int contentType, int position, String rcmdSource);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout rootLayout;
        public XRoundImageView coverImage;
        public TextView titleText;
        public TextView categoryText;
        public TextView briefText;
        public TextView interactiveText;
        public View interactiveDivider;
        public Group interactiveGroup;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
