/*
 * Adapts a list of strings to RecyclerView rows inflated from
 * layout_list_player_recyclerview_item. Each row exposes its root, thumbnail image and player
 * container through MyViewHolder. The constructor reads the screen size once and stores it in
 * size. setItems swaps the backing list without notifying the RecyclerView, while appendItems adds
 * to that list and announces the inserted range.
 */
package com.valdazo.tanke.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import java.util.List;

@Deprecated
public class AliyunRecyclerViewAdapter extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder> {

    public Context context;
    public List<String> items;
    public Point size = new Point();

    public AliyunRecyclerViewAdapter(Context context) {
        super();

        this.context = context;
        // The size comes from the display metrics of the context's resources, so it reflects the
        // orientation at construction time.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        size.x = dm.widthPixels;
        size.y = dm.heightPixels;
    }

    @NonNull
    @Override
    public AliyunRecyclerViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_player_recyclerview_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    public void setItems(List<String> videos)
    {
        // Keeps the caller's list itself, so later appendItems calls add to that same list.
        this.items = videos;
    }

    public void appendItems(List<String> appendVideos)
    {
        this.items.addAll(appendVideos);
        // The inserted range starts at the old size: with 10 items and 5 appended, the size
        // becomes 15 and positions 10 to 14 are announced.
        notifyItemRangeInserted(items.size() - appendVideos.size(), appendVideos.size());
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no rows are bound before setItems.
        return items == null ? 0:items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AliyunRecyclerViewAdapter.MyViewHolder holder, int position) {
        String item = items.get(position);

        ImageView imgView = holder.getThumbImage();
        // Thumbnail loading is skipped unless the context is an Activity that is neither finishing
        // nor destroyed.
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()
                && !((Activity)context).isDestroyed()) {
            loadThumbnail(holder, "", imgView);
        }
    }

    public final void loadThumbnail(MyViewHolder holder, final String imageUrl, final ImageView imgThumb){}

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup rootView;
        public ImageView thumbImage;
        public FrameLayout listPlayerRoot;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbImage = itemView.findViewById(R.id.img_thumb);
            listPlayerRoot = itemView.findViewById(R.id.list_player_root);
            rootView = itemView.findViewById(R.id.root_view);
        }

        public ViewGroup getRootView()
        {
            return rootView;
        }

        public ImageView getThumbImage() {
            return thumbImage;
        }
    }
}
