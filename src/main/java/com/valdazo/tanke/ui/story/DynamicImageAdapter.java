/*
 * Cells are built in code, each a FrameLayout holding a picture view and a 20dp delete mark at its
 * top end, so one holder type serves both picture cells and the add cell. The mode comes from the
 * setters, called before the list shows: disableDelete, enablePreview, enableAddButton, plus size,
 * corner radius and placeholder. The covers list is shared with the caller. A delete tap only
 * reports the position to the listener; the adapter itself never changes the list. The add cell
 * always sits after the last picture.
 */
package com.valdazo.tanke.ui.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * The pictures of a story-circle post in a grid: on the publish page (PublishDynamicActivity) the
 * chosen pictures, each with a delete mark, and an add cell while fewer than MAX_IMAGES are
 * chosen; in a post card (ItemDynamicImageCard) the post's pictures, a tap opening them in
 * ImagePreviewActivity.
 */
public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.ImageHolder> {

    /** Most pictures one post takes. */
    public static final int MAX_IMAGES = 9;
    /**
     * Positions below covers.size() are pictures; the single position after them, when shown, is
     * the add cell.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    public interface ImageActionListener {
        void onAddClick();

        void onDeleteClick(int position);
    }

    /**
     * Keeps the two child views so binding needs no tree search.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ImageView deleteView;

        ImageHolder(FrameLayout root, ImageView imageView, ImageView deleteView) {
            super(root);
            this.imageView = imageView;
            this.deleteView = deleteView;
        }
    }

    private final Context context;
    /**
     * Never null, because both the constructor and setCovers replace null with an empty list.
     */
    private List<ImageAttach> covers;
    /**
     * Cell size in pixels. A value of 0 or less makes the width match the parent, and a
     * non-positive height falls back to the width. For example, width 300 and height 0 give a
     * 300×300 cell.
     */
    private int itemWidth;
    private int itemHeight;
    private int cornerRadius;
    private Drawable placeholder;
    /**
     * Delete marks show by default; preview and the add cell stay off until they are enabled.
     */
    private boolean deletable = true;
    private boolean previewable;
    private boolean addButton;
    private ImageActionListener listener;

    public DynamicImageAdapter(Context context) {
        // Width 0 makes cells match the parent's width unless setItemWidth is called before
        // holders are made.
        this(context, 0, new ArrayList<ImageAttach>());
    }

    /** Square cells of itemWidth showing covers (the list is kept, not copied). */
    public DynamicImageAdapter(Context context, int itemWidth, List<ImageAttach> covers) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemWidth;
        this.covers = covers == null ? new ArrayList<ImageAttach>() : covers;
    }

    /**
     * Read only in onCreateViewHolder, so a later change affects only holders not yet created.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /** In dp. */
    public void setCornerRadius(int cornerRadius) {
        // Converted to pixels at bind time. A value of 0 means a plain centre-crop with no
        // rounding.
        this.cornerRadius = cornerRadius;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public void disableDelete() {
        deletable = false;
    }

    public void enablePreview() {
        previewable = true;
    }

    public void enableAddButton() {
        addButton = true;
    }

    public void setCovers(ArrayList<ImageAttach> covers) {
        this.covers = covers == null ? new ArrayList<ImageAttach>() : covers;
        notifyDataSetChanged();
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * The add cell disappears once the ninth picture is in: 8 covers give 9 cells (8 pictures plus
     * add), and 9 covers give 9 picture cells.
     */
    private boolean showsAdd() {
        return addButton && covers.size() < MAX_IMAGES;
    }

    @Override
    public int getItemCount() {
        return covers.size() + (showsAdd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < covers.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the URL's hash, or the position when there is no URL. The add cell
        // uses Long.MIN_VALUE, which an int hash or position cannot reach. These ids only take
        // effect when the RecyclerView adapter has stable ids turned on.
        if (position < covers.size()) {
            ImageAttach cover = covers.get(position);
            return cover == null || cover.getUrl() == null ? position : cover.getUrl().hashCode();
        }
        return Long.MIN_VALUE;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout root = new FrameLayout(context);
        // Size is fixed per holder here, not per bind.
        int width = itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = itemHeight > 0 ? itemHeight : width;
        root.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView deleteView = new ImageView(context);
        // The delete icon follows the theme at the moment the holder is made.
        deleteView.setImageResource(ThemeManager.isNightTheme ? R.drawable.img_reply_delete_night : R.drawable.img_reply_delete);
        int size = CommonUtils.dpToPx(20f);
        root.addView(deleteView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new ImageHolder(root, imageView, deleteView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        // The add cell reuses an image holder, so it hides the delete mark and switches to CENTER.
        // The picture branch below sets both back.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_tougao_tianjia_night : R.drawable.icon_tougao_tianjia);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            return;
        }
        // A null cover or URL reaches Glide as a null model rather than throwing here.
        ImageAttach cover = covers.get(position);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // CenterCrop comes before RoundedCorners so the picture is cropped first and then rounded.
        if (cornerRadius > 0) {
            Glide.with(context).load(cover == null ? null : cover.getUrl()).placeholder(placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(cornerRadius)))
                    .into(holder.imageView);
        } else {
            Glide.with(context).load(cover == null ? null : cover.getUrl()).placeholder(placeholder).centerCrop()
                    .into(holder.imageView);
        }
        holder.deleteView.setVisibility(deletable ? View.VISIBLE : View.GONE);
        // The position is read at tap time, not bind time, so it stays right after earlier
        // removals. NO_POSITION means the cell is leaving the list, and the tap is ignored.
        holder.deleteView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onDeleteClick(at);
            }
        });
        // A recycled holder may still carry the add cell's click listener, so the else branch
        // clears it.
        if (previewable) {
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // Covers are copied into a new ArrayList and passed as a Serializable extra, so
                // the preview gets a snapshot whose elements are serialized with it.
                intent.putExtra("imageList", new ArrayList<>(covers));
                intent.putExtra("position", holder.getAdapterPosition());
                // startActivity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, or it throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }
}
