/*
 * Shows a list of media groups, each row with its cover, name, item count and a check icon on the
 * selected row. Tapping a row makes it the selection, redraws every row and then reports the
 * tapped index to the FolderChangeListener. selectedIndex is the only selection state, and the
 * constructor, binding and the click handler all share it. The listener must be set before rows
 * are bound, because a click handler is attached only when the listener is non-null at bind time.
 */
package com.mivenia.picker;

import com.ixberel.ixberel.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import loader.ImageLoader;
import media.picker.MediaGroup;

import java.util.List;

public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.FolderViewHolder> {

    public Context context;
    public List<MediaGroup> folders;
    public FolderChangeListener folderChangeListener;
    /**
     * Index of the row that shows the check icon. A value outside 0..size-1 leaves every row
     * unchecked.
     */
    public int selectedIndex;

    public ImageFoldersAdapter(Context context, List<MediaGroup> folders, int selectedIndex) {
        this.context = context;
        this.folders = folders;
        this.selectedIndex = selectedIndex;
    }


    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_folder, null));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        // The click handler captures this holder position as index, so both the check state and
        // the reported click refer to the same position.
        final int index = holder.getAdapterPosition();
        MediaGroup folder = folders.get(index);
        String url = folder.getCoverPath();
        String name = folder.getName();
        // getItems() must not be null; its size fills the count text through the image_num format
        // string.
        int size = folder.getItems().size();
        // An empty name clears the text the recycled row already held.
        if (!TextUtils.isEmpty(name)) {
            holder.getFolderName(holder).setText(name);
        } else {
            holder.getFolderName(holder).setText("");
        }

        // For a folder with 12 items, the count text is image_num formatted with 12.
        holder.getImageSize(holder).setText(String.format(context.getString(R.string.image_num), size));

        // Both branches set the visibility, so a recycled row never keeps the check icon of the
        // folder it showed before.
        if (selectedIndex == index) {
            holder.getCheckIcon(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getCheckIcon(holder).setVisibility(View.GONE);
        }

        // A failed cover load is only printed; the row still gets its text and check state.
        try {
            ImageLoader.loadCover(context, url, holder.getCover(holder), null,
                    8, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows bound while no listener is set get no click handler from this call.
        if (folderChangeListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated and all rows are redrawn before the listener runs.
                    // For example, tapping row 3 while row 0 is selected moves the icon from row 0
                    // to row 3.
                    selectedIndex = index;
                    notifyDataSetChanged();
                    folderChangeListener.onImageFolderChange(v, index);
                }
            });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return folders == null ? 0 : folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView folderName;
        public TextView imageSize;
        public ImageView checkIcon;

        public FolderViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_item_imageCover);
            folderName = (TextView) itemView.findViewById(R.id.tv_item_folderName);
            imageSize = (TextView) itemView.findViewById(R.id.tv_item_imageSize);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_item_check);
        }

        /**
         * Returns the view of the holder passed in; every caller here passes the same holder it
         * calls on.
         */
        public TextView getFolderName(FolderViewHolder holder) {
            return holder.folderName;
        }

        public TextView getImageSize(FolderViewHolder holder) {
            return holder.imageSize;
        }

        public ImageView getCheckIcon(FolderViewHolder holder) {
            return holder.checkIcon;
        }

        public ImageView getCover(FolderViewHolder holder) {
            return holder.cover;
        }
    }

    public void setFolderChangeListener(FolderChangeListener folderChangeListener) {
        this.folderChangeListener = folderChangeListener;
    }

    public interface FolderChangeListener {
        void onImageFolderChange(View v, int position);
    }

}
