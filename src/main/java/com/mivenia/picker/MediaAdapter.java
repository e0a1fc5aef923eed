/*
 * Grid adapter for picking media: an optional camera tile at position 0, then one tile per
 * MediaInfo showing its image file or a default image, plus a selection toggle unless the adapter
 * is read-only. The adapter owns the selection in selectedList. toggleSelection enforces an 8 MB
 * size limit and maxSelectCount, then redraws all tiles so unselected ones are masked once the cap
 * is reached. Tile and camera taps reach the MediaActionListener through debounced click
 * listeners. With showCamera on, adapter positions run one ahead of mediaList indexes, and
 * getMediaAt and the tile click handler subtract that offset.
 */
package com.mivenia.picker;

import com.ixberel.ixberel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import loader.ImageLoader;
import media.picker.DebouncedClickListener;

import com.valdazo.tanke.widget.CustomScaleImageView;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * View types returned by getItemViewType; only position 0 with showCamera on is TYPE_CAMERA.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_IMAGE = 1;

    public ArrayList<MediaInfo> mediaList;
    public ArrayList<MediaInfo> selectedList;
    public MediaActionListener listener;

    public int maxSelectCount;
    public boolean showCamera;
    /**
     * When true, tiles hide the select toggle and only the tile click is wired.
     */
    public boolean readOnly;

    public MediaAdapter(Context context, int maxSelectCount, boolean showCamera, boolean readOnly, MediaActionListener listener) {
        // Starts empty, and getSelectedList returns this same list object.
        selectedList = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.maxSelectCount = maxSelectCount;
        this.showCamera = showCamera;
        this.readOnly = readOnly;
        this.listener = listener;
    }

    /**
     * Rebinds every tile but leaves selectedList as it is. An old selection shows as selected only
     * when contains finds an equal item in the new list.
     */
    public void setMediaList(ArrayList<MediaInfo> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    public ArrayList<MediaInfo> getMediaList() {
        return mediaList;
    }

    public ArrayList<MediaInfo> getSelectedList() {
        return selectedList;
    }

    @Override
    public int getItemCount() {
        // The camera tile counts even when there is no media: a null list gives 1, and 20 items
        // give 21.
        if (showCamera) {
            return mediaList != null
                    ? mediaList.size() + 1
                    : 1;
        } else {
            return mediaList == null ? 0 : mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return TYPE_CAMERA;
        }
        return TYPE_IMAGE;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            // Inflating against parent without attaching gives the tile the parent's layout
            // params; the RecyclerView attaches it itself.
            View view = inflater.inflate(R.layout.item_image_grid, parent, false);
            return new MediaViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_image_camera, parent, false);
            return new MediaViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            final MediaInfo info = getMediaAt(position);
            String path = info.getPath();
            File file = new File(path);
            // A path whose file is missing shows the default image instead of loading.
            if (file.exists()) {
              ImageLoader.loadFile(context,file,holder.imageView);
            } else {
                holder.imageView.setImageResource(R.mipmap.default_image);
            }

            if (readOnly) {
                holder.selectContainer.setVisibility(View.GONE);
            } else {
                // Re-reads the selection on every bind, so a recycled holder never shows the
                // previous item's state.
                setSelectStatus(holder, selectedList.contains(info));
                holder.selectContainer.setOnClickListener(view -> toggleSelection(info, holder, view));
            }

            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        // A selected item reports its index within selectedList, and an unselected
                        // one its mediaList index. For example, with the camera tile on, tapping
                        // unselected adapter position 5 reports 4.
                        if (selectedList.contains(info)) {
                            listener.onSelectChanged(true, selectedList.indexOf(info));
                        } else {
                            listener.onSelectChanged(false, showCamera ? position - 1 : position);
                        }
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
        }
    }

    public final MediaInfo getMediaAt(int position) {
        // Converts an adapter position to a list index: with the camera on, position 1 maps to
        // index 0.
        return mediaList.get(showCamera ? position - 1 : position);
    }

    public final void toggleSelection(MediaInfo info, MediaViewHolder holder, View view) {
        // Items over 8,388,608 bytes get a toast and return early, so neither the selection nor
        // the listener is touched.
        if (info.getSize() > 8 * 1024 * 1024) {
            Toast.makeText(context, "不能选择大于8M的图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedList.contains(info)) {
            selectedList.remove(info);
            setSelectStatus(holder, false);
        } else {
            // Adds only below the cap. With maxSelectCount 9 and 9 already selected, a tenth tap
            // only shows the limit toast, though the count callback below still fires.
            if (selectedList.size() < maxSelectCount) {
                setSelectStatus(holder, true);
                selectedList.add(info);
            } else {
                Toast.makeText(context, "最多选择" + maxSelectCount + "张图片！", Toast.LENGTH_SHORT).show();
            }
        }
        // The full redraw is what moves the masks on other unselected tiles when the count crosses
        // the cap. Both the redraw and the count callback happen only when a listener is set.
        if (listener != null) {
            notifyDataSetChanged();
            listener.onSelectCountChanged(selectedList.size());
        }
    }

    /**
     * Unselected tiles are masked while selectedList is at or above maxSelectCount (for example 9
     * of 9); selected tiles are never masked.
     */
    public final void setSelectStatus(MediaViewHolder holder, boolean selected) {
        if (selected) {
            holder.selectStatus.setImageResource(R.mipmap.ic_selected);
            holder.mask.setVisibility(View.GONE);
        } else {
            holder.selectStatus.setImageResource(R.mipmap.ic_unselect);
            if (selectedList.size() >= maxSelectCount) {
                holder.mask.setVisibility(View.VISIBLE);
            } else {
                holder.mask.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onSelectChanged gets true with a selectedList index or false with a mediaList index, and
     * onSelectCountChanged gets the list size after each toggle that passes the size check.
     */
    public interface MediaActionListener {

        void onSelectChanged(boolean isSelected, int position);

        void onCameraClick();

        void onSelectCountChanged(int count);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public CustomScaleImageView imageView;
        public View mask;
        public ImageView selectStatus;
        public FrameLayout selectContainer;

        /**
         * For camera tiles, onBindViewHolder uses only itemView, not the lookups below.
         */
        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (CustomScaleImageView) itemView.findViewById(R.id.iv_image);
            mask = itemView.findViewById(R.id.mask);
            selectStatus = (ImageView) itemView.findViewById(R.id.iv_select_status);
            selectContainer = (FrameLayout) itemView.findViewById(R.id.fl_select_status);
        }
    }
}
