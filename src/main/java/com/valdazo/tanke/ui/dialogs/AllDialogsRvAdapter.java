/*
 * A RecyclerView adapter that shows one grid cell per ArticleSummary plus one trailing footer
 * cell. The footer sits at position dialogs.size() and spans both columns of the staggered grid.
 * Cell heights cycle through three aspect ratios by position. Each cell loads a cropped cover
 * through Glide, colours its title grey when the article id appears in the read list fetched at
 * construction, and on a cover tap opens the article and logs an event.
 */
package com.valdazo.tanke.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import app.database.migration.AccountManager;
import app.article.ArticleSummary;
import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.report.LoadMoreFooter;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllDialogsRvAdapter extends RecyclerView.Adapter<AllDialogsRvAdapter.ItemViewHolder> {
    public List<ArticleSummary> dialogs;
    public int sceneType;
    public LoadMoreFooter footer;
    public Context context;
    public static final int TYPE_NORMAL = 1;
    /**
     * getItemViewType returns only TYPE_ITEM or TYPE_FOOTER.
     */
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;
    public View placeholderView;
    /**
     * Height-to-width multipliers chosen by position % 3, so neighbouring cells differ in height.
     */
    public float[] aspectRatios = {1.43f, 1.55f, 1.6f};
    public int halfScreenWidth;
    /**
     * Fetched once in the constructor and only read afterwards.
     */
    public List<Integer> readIds;

    public AllDialogsRvAdapter(Context context, List<ArticleSummary> dialogs,int sceneType) {
        // A null list is swapped for a new empty one, which the caller then does not share.
        this.dialogs = dialogs == null ? new ArrayList<>() : dialogs;
        this.sceneType = sceneType;
        this.context = context != null? context : ActivityStack.getCurrentActivity();
        // Used as the column width in sizeCoverImage.
        halfScreenWidth = CommonUtils.getScreenWidth(context) / 2;
        readIds = AccountManager.getInstance().getReadArticleIds();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder vh;
        View view;
        switch (viewType) {
            case TYPE_FOOTER:
                // A single footer view serves every footer holder; normally it is the fragment's
                // footer passed to setFooter, otherwise a disabled one is created here.
                if (footer == null) {
                    footer = new LoadMoreFooter(context);
                    footer.setEnabled(false);
                    footer.setClickable(false);
                }
                vh = new ItemViewHolder(footer, viewType);
                break;
            case TYPE_ITEM:
                // Inflated with no parent, so the layout root's own params are not applied;
                // onBindViewHolder sets the item root's size instead.
                view = LayoutInflater.from(context).inflate(R.layout.all_dialogs_item, null);
                vh = new ItemViewHolder(view, viewType);
                break;
            default:
                vh = new ItemViewHolder(parent, viewType);
        }
        return vh;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.viewType == TYPE_FOOTER) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            // Makes the footer span both columns instead of taking one.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                params.setFullSpan(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (dialogs.size() == 0) {
            return;
        }
        // The footer's position equals dialogs.size(), so this return also skips the footer
        // holder.
        if (dialogs.size() <= position) {
            return;
        }
        ArticleSummary articleSummary = dialogs.get(position);
        if (articleSummary == null) return;
        updateReadColor(articleSummary.getArticleId(),holder);
        // Content type 2 shows the interactive badge group; the same test is sent as isPlus when
        // the article opens.
        if (articleSummary.getContentType() == 2) {
            holder.interactiveGroup.setVisibility(View.VISIBLE);
        } else {
            holder.interactiveGroup.setVisibility(View.GONE);
        }
        if (holder.coverImage != null) {
            // Clears the recycled holder's old image so it doesn't show while the new cover loads.
            holder.coverImage.setImageDrawable(null);
            // A fresh params object is filled by sizeCoverImage and then applied to the item root.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            sizeCoverImage(articleSummary.getCover(), position, layoutParams, holder);
            holder.itemRoot.setLayoutParams(layoutParams);
            if (articleSummary.getCover() != null && !StringUtils.isBlank(articleSummary.getCover().getUrl())) {
                // Cancels any load still pending on this recycled view, so a late result can't
                // overwrite the new cover.
                Glide.with(context).clear(holder.coverImage);
                // The URL is cropped to the cover's x, y, w and h, with a placeholder shown until
                // the image arrives.
                RequestBuilder<Drawable> request = Glide.with(context).load(ImageUrls.cropUrl(articleSummary.getCover().getUrl(), articleSummary.getCover().getX(), articleSummary.getCover().getY(), articleSummary.getCover().getW(), articleSummary.getCover().getH())).placeholder(R.drawable.all_dialogs_no_pic);
                request.into(holder.coverImage);
            } else {
                holder.coverImage.setImageResource(R.drawable.all_dialogs_no_pic);
            }
            // The listener captures this position's summary; rebinding the holder replaces it.
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (articleSummary != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("isPlus", articleSummary.getContentType() == 2);
                        // The scene type sent is the fixed 242, not the sceneType field.
                        map.put("appSceneType", 242);
                        map.put("rcmdSource", articleSummary.getRcmdSource());
                        // The content type is stored before the article opens.
                        AppPrefs.setArticleContentType(articleSummary.getArticleId(), articleSummary.getContentType());
                        CommonUtils.openArticle(context, articleSummary.getArticleId(), 0, map);
                        EventTracker.logEvent(TankeApplication.instance(), "event_1012");
                    }
                }
            });
        }
        if (holder.titleView != null) {
            holder.titleView.setText(articleSummary.getTitle());
        }
        if (holder.clickCountView != null) {
            holder.clickCountView.setText(String.valueOf(articleSummary.getClickCount()));
        }
        if (holder.categoryView != null) {
            if (StringUtils.isBlank(articleSummary.getCategoryName())) {
                holder.categoryView.setVisibility(View.GONE);
            } else {
                holder.categoryView.setVisibility(View.VISIBLE);
                holder.categoryView.setText(articleSummary.getCategoryName());
                // A white rounded background with an 8.5 dp radius, with alpha 46 of 255 applied
                // (about 18%).
                Drawable solidStrokeDrawable = ThemeManager.createSolidStrokeDrawable(Color.parseColor("#ffffff"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(8.5f));
                holder.categoryView.setBackground(solidStrokeDrawable);
                holder.categoryView.getBackground().setAlpha(46);
            }
        }

        if (holder.interactiveView != null) {
            // A black background in which two of the radius arguments are 11 dp.
            Drawable solidStrokeDrawable = ThemeManager.createCornerDrawable(Color.parseColor("#000000"), ThemeManager.zeroValue, 0, 0, CommonUtils.dpToPx(11), CommonUtils.dpToPx(11), 0);
            holder.interactiveView.setBackground(solidStrokeDrawable);
        }

    }

    public void sizeCoverImage(ImageAttach image, int position, ViewGroup.LayoutParams params, ItemViewHolder holder) {
        // Example: on a screen 1080 px wide at density 3, the width is 540 − 27 = 513; position 4
        // gives index 1, so the height is int(513 × 1.55) = 795.
        int index = position % 3;
        if (aspectRatios.length > index) {
            float heightRatio = aspectRatios[index];
            params.width = halfScreenWidth - CommonUtils.dpToPx(9);
            params.height = (int) (params.width * heightRatio);
            ConstraintLayout.LayoutParams in = (ConstraintLayout.LayoutParams) holder.coverImage.getLayoutParams();
            if (image != null && !StringUtils.isBlank(image.getUrl())) {
                // The cover keeps the image's proportions. For example, w 800 and h 600 give a
                // ratio of 1.333, and a cover width of 300 becomes a height of 225.
                float ratio = (float) image.getW() / (float) image.getH();
                in.height = (int) (in.width / ratio);
            }
        }

    }

    /**
     * 更新阅读状态
     */
    public void updateReadColor(int id, ItemViewHolder holder) {
        // Runs only for item holders, whose titleView is set; a read id gives grey #969696 and any
        // other gives white.
        if (readIds != null && holder != null) {
            // 默认是白色
            if (readIds.contains(id)) {
                holder.titleView.setTextColor(Color.parseColor("#969696"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }


    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one footer cell.
        return dialogs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, equal to the row count, is the footer.
        if (position == dialogs.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    public void setFooter(LoadMoreFooter footer) {
        // Sharing the fragment's footer lets its status changes show in the list.
        this.footer = footer;
    }

    public View getFooter() {
        return footer;
    }

    /**
     * Child views are looked up only for TYPE_ITEM; a footer holder leaves them null, which the
     * null checks in onBindViewHolder allow.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public XRoundImageView coverImage;
        public TextView titleView, clickCountView, categoryView;  //点击量
        public ConstraintLayout itemRoot;
        public View interactiveView;
        public Group interactiveGroup;
        public int viewType;

        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == TYPE_ITEM) {
                coverImage = (XRoundImageView) itemView.findViewById(R.id.iv_all_dialogs_cover);
                titleView = (TextView) itemView.findViewById(R.id.tv_all_dialogs_title);
                categoryView = (TextView) itemView.findViewById(R.id.tv_all_dialogs_category);
                clickCountView = (TextView) itemView.findViewById(R.id.tv_all_dialogs_click_count);
                itemRoot = (ConstraintLayout) itemView.findViewById(R.id.rl_all_dialogs_item_root);
                interactiveView = itemView.findViewById(R.id.v_dialog_interactive);
                interactiveGroup = (Group) itemView.findViewById(R.id.gp_interactive);
                coverImage.setType(1);
                coverImage.setBorderRadius(4);
            }
        }
    }
}
