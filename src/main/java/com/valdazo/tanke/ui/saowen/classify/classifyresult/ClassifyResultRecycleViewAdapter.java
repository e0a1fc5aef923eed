/*
 * Binds a list of either subject models or book records into card rows, with the subjectMode flag
 * fixed at construction choosing which. onCreateViewHolder inflates each row and records its
 * holder in holders, so refreshHolders can reapply theme colors to every row created so far.
 * onBindViewHolder casts the item at a position, sets the row height, loads a cropped cover
 * through Glide with rounded corners, fills the text and, when showTags is set, builds a
 * FluidLayout of tags. Row clicks come back to this adapter's onClick, which reads the position
 * stored as the row's tag and passes it, with the mode, to the listener.
 */
package com.valdazo.tanke.ui.saowen.classify.classifyresult;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;

import java.util.ArrayList;
import java.util.List;

import app.bookinfo.BookInfo;
import app.imageload.RoundedCornerTransform;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import com.bumptech.glide.RequestBuilder;

import listener.ResultItemClickListener;
import com.bumptech.glide.Glide;

public class ClassifyResultRecycleViewAdapter extends RecyclerView.Adapter<ClassifyResultRecycleViewAdapter.SerialViewHolder> implements View.OnClickListener {
    public ArrayList<TagItemModel> tagList;
    /**
     * Raw list whose elements must be SubjectModel when subjectMode is true and BookInfo
     * otherwise, because onBindViewHolder casts each one without checking.
     */
    public List items;
    /**
     * Grows by one for each created holder; nothing in this class removes entries, so it can hold
     * recycled rows that are off screen.
     */
    public List<SerialViewHolder> holders;
    /**
     * Set in onCreateViewHolder rather than the constructor, so Glide and bindTags use the
     * parent's context once a holder exists.
     */
    public Context context;
    /**
     * Resolved once in the constructor and appended after the formatted count in subject mode.
     */
    public String serialTitle;
    public boolean subjectMode, showTags;
    public ResultItemClickListener clickListener;

    public ClassifyResultRecycleViewAdapter(Context context, List list, boolean subjectMode, boolean showTags, ResultItemClickListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 and no cast is tried.
        if (list != null) {
            this.items = list;
        } else {
            this.items = new ArrayList();
        }
        this.subjectMode = subjectMode;
        this.showTags = showTags;
        holders = new ArrayList<>();
        serialTitle = context.getString(R.string.tags_page_result_serial_title);
        clickListener = listener;
    }

    @Override
    public SerialViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();

        // Inflated without a parent, so the row is not attached here; RecyclerView attaches it
        // later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classify_result_serial, null);

        SerialViewHolder holder = new SerialViewHolder(view);
        // Kept so refreshHolders can reach this holder after a theme change.
        holders.add(holder);
        return holder;
    }

    /**
     * Fills the given container with one FluidLayout built from the tag models, passing 124 dp
     * converted to pixels along with fixed spacing values.
     */
    public void bindTags(List<TagItemModel> tagItemModels, TextView serialtext, LinearLayout tagLayout) {
        if (tagLayout != null) {
            // Holders are recycled, so the previous row's tags must be removed; applyTheme also
            // expects the FluidLayout to be child 0.
            tagLayout.removeAllViews();
        }
        FluidLayout fluidLayout = new FluidLayout.Builder(context, CommonUtils.dpToPx(124f), tagItemModels).setMinHeight(4).setRowGap(3).setGap(1).setIconMargin(4).setIndent(2).build();
        if (fluidLayout != null) {
            tagLayout.addView(fluidLayout);
        }
    }

    @Override
    public void onBindViewHolder(final SerialViewHolder serialViewHolder, int position) {
        // A position past the end of the list returns early and leaves the row as it was last
        // bound.
        if (serialViewHolder == null || items == null || position >= items.size()) {
            return;
        }
        // Stays empty unless a cover attachment is found.
        String coverUrl = "";
        // Corner radius in dp, converted to pixels for RoundedCornerTransform.
        float radius = 6f;
        if (subjectMode) {
            SubjectModel subjectModel = (SubjectModel) items.get(position);
            // Subject rows are 124 dp tall and book rows 170 dp; both the root and the cover are
            // resized on each bind.
            serialViewHolder.rootView.getLayoutParams().height = CommonUtils.dpToPx(124f);
            serialViewHolder.coverView.getLayoutParams().height = CommonUtils.dpToPx(124f);
            if (subjectModel != null) {
                List<ImageAttach> imageAttaches = subjectModel.getPicList();
                // Only the first picture in the subject's list is used as its cover.
                if (imageAttaches != null && imageAttaches.size() > 0) {
                    ImageAttach imageAttach = imageAttaches.get(0);
                    if (imageAttach != null) {
                        // The crop URL is built from the attachment's x, y, w and h, so only that
                        // region is requested.
                        coverUrl = ImageUrls.cropUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH());
                        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(coverUrl).transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(radius)))).error(new BitmapDrawable(CommonUtils.getResources(), CommonUtils.decodeRawBitmap(context, R.drawable.img_subject_small)))).into(serialViewHolder.coverView);
                    } else {
                        // A null first attachment shows the cached rounded placeholder without
                        // starting a Glide request.
                        serialViewHolder.coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                    }
                } else {
                    // Clearing first stops an earlier Glide load on this recycled view from later
                    // replacing the placeholder.
                    Glide.with(context).clear(serialViewHolder.coverView);
                    serialViewHolder.coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }

                // The adapter position is stored on each bind so the tag follows the data when the
                // row is recycled; onClick reads it back.
                serialViewHolder.itemLayout.setTag(position);
                serialViewHolder.itemLayout.setOnClickListener(this);
                // The count text is filled but hidden, together with the background image, on the
                // next lines.
                serialViewHolder.countView.setText(CommonUtils.formatCompactCount("" + subjectModel.getSubNum()) + serialTitle);
                serialViewHolder.countView.setVisibility(View.GONE);
                serialViewHolder.bgView.setVisibility(View.GONE);
                serialViewHolder.titleView.setText(subjectModel.getSubjectName());
                serialViewHolder.eyeIcon.setVisibility(View.GONE);
            }
            // Tags come from the same model; bindTags clears and refills the row's tag container.
            if (showTags) {
                bindTags(subjectModel.getTags(), serialViewHolder.titleView, serialViewHolder.tagLayout);
            } else {
                serialViewHolder.tagLayout.setVisibility(View.GONE);
            }
        } else {
            // Book mode: each element is cast to BookInfo, and the row is taller to fit the
            // portrait cover.
            BookInfo bookInfo = (BookInfo) items.get(position);
            serialViewHolder.rootView.getLayoutParams().height = CommonUtils.dpToPx(170f);
            serialViewHolder.coverView.getLayoutParams().height = CommonUtils.dpToPx(170f);
            if (bookInfo != null) {
                ImageAttach imageAttach = bookInfo.getPortraitCover();
                if (imageAttach != null) {
                    coverUrl = ImageUrls.cropUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH());

                    ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(coverUrl).error(new BitmapDrawable(CommonUtils.getResources(), CommonUtils.decodeRawBitmap(context, R.drawable.img_subject_small)))).transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(radius)))).into(serialViewHolder.coverView);
                } else {
                    serialViewHolder.coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }

                serialViewHolder.itemLayout.setTag(position);
                serialViewHolder.itemLayout.setOnClickListener(this);
                // The click count has no suffix here, and the eye icon is shown beside it.
                serialViewHolder.countView.setText(CommonUtils.formatCompactCount("" + bookInfo.getClickNum()));
                serialViewHolder.titleView.setText(bookInfo.getBookName());
                serialViewHolder.eyeIcon.setVisibility(View.VISIBLE);
            }

            if (showTags) {
                bindTags(bookInfo.getTags(), serialViewHolder.titleView, serialViewHolder.tagLayout);
            } else {
                serialViewHolder.tagLayout.setVisibility(View.GONE);
            }
        }
        // Runs after binding so a newly built FluidLayout gets its backgrounds updated.
        serialViewHolder.applyTheme();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Reapplies colors to every holder created so far, including recycled rows not currently
     * bound.
     */
    public void refreshHolders() {
        for (SerialViewHolder viewHolder : holders) {
            viewHolder.applyTheme();
        }
    }

    /**
     * A null list is stored as an empty list, so later reads never meet null.
     */
    public void setTagList(ArrayList<TagItemModel> tagList) {
        if (tagList != null) {
            this.tagList = tagList;
        } else {
            this.tagList = new ArrayList<>();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer set in onBindViewHolder; any exception from the cast or the
        // listener is printed and swallowed.
        if (clickListener != null && v.getTag() != null) {
            try {
                clickListener.onItemClick((Integer) v.getTag(), subjectMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the row's child views once by id so binding does not search the tree again.
     */
    public static class SerialViewHolder extends RecyclerView.ViewHolder {
        public TextView countView, titleView;
        public ImageView coverView;
        public LinearLayout tagLayout;
        public RelativeLayout rootView;
        public ImageView bgView;
        public ImageView eyeIcon;
        public LinearLayout itemLayout;

        public SerialViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_classify_result_serial_item);
            countView = (TextView) itemView.findViewById(R.id.tv_classify_result_item_count);
            coverView = (ImageView) itemView.findViewById(R.id.iv_classify_result_serialtext_item);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_classify_result);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_classify_item_result_root);
            eyeIcon = (ImageView) itemView.findViewById(R.id.icon_eyes);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_classify_root);
            bgView = (ImageView) itemView.findViewById(R.id.iv_classify_item_bg);
        }

        /**
         * The count text is forced to white and the title follows the theme, but only when
         * titleView was found.
         */
        public void applyTheme() {
            if (titleView != null) {
                countView.setTextColor(Color.parseColor("#ffffff"));
                titleView.setTextColor(ThemeManager.textBlack);
            }

            if (tagLayout != null) {
                // Returns null when the container is empty, so rows without tags skip the
                // background update.
                FluidLayout fluidLayout = (FluidLayout) tagLayout.getChildAt(0);
                if (fluidLayout != null) {
                    fluidLayout.updateBackgrounds();
                }
                if (eyeIcon != null) {
                    eyeIcon.setImageResource(R.drawable.icon_eye_s);
                }
            }
        }
    }
}
