/*
 * Feeds a staggered-grid RecyclerView with one header, the video items and one load-more footer.
 * Position 0 is the header, positions 1 to n map to list index position - 1, and the last position
 * is the footer. Header and footer are set to span every column when attached. The footer's
 * minimum height grows when there are few videos.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VideoListItemModel;

import app.report.LoadMoreFooter;

import java.util.List;

import app.util.CommonUtils;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_VIDEO = 2;
    public static final int VIEW_TYPE_FOOTER = 3;

    /**
     * Handed directly to HeaderViewHolder. It must be set before the first header holder is
     * created, because RecyclerView.ViewHolder rejects a null itemView.
     */
    public View headerView;
    public List<VideoListItemModel> videoList;
    /**
     * Either supplied through setFooterView or created on first use in onCreateViewHolder, and
     * then reused for the single footer position.
     */
    public LoadMoreFooter footerView;
    public Context context;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Splits the screen into two columns after 48dp of spacing, and sets the cover height to 1.28
     * times the column width. For example, a 1080px screen at density 3 gives (1080 - 144) / 2 =
     * 468, and a height of 599. The cover's parent must be a FrameLayout.
     */
    public final void adjustCoverHeight(ImageView ivVideoCover, VideoListItemModel videoItem, int position) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideoCover.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth(context);
        int width = (screenWidth - CommonUtils.dpToPx(48.0F)) / 2;
        layoutParams.height = (int) (width * 1.28);
        ivVideoCover.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // Always adds two for the header and footer. A null or empty list gives 2, and three
        // videos give 5.
        return videoList == null ? 2 : 2 + videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (videoList == null || videoList.isEmpty() || position > videoList.size()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_VIDEO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VideoViewHolder) {
            int index = position - 1;
            VideoListItemModel videoItemModel = videoList.get(index);
            if (videoItemModel != null) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                videoViewHolder.tvVideoTitle.setText(videoItemModel.getTitle());
                videoViewHolder.tvVideoBrief.setText(videoItemModel.getBrief());
                Glide.with(context).load(videoItemModel.getCoverUrl()).into(videoViewHolder.ivVideoCover);
                adjustCoverHeight(videoViewHolder.ivVideoCover, videoItemModel, index);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            // Five or more videos get a 20dp minimum footer height, and fewer get 400dp. For
            // example, three videos leave a tall footer below them.
            if (videoList!=null && videoList.size() >= 5) {
                footerView.setMinimumHeight(CommonUtils.dpToPx(20.0F));
            } else {
                footerView.setMinimumHeight(CommonUtils.dpToPx(400.0F));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new HeaderViewHolder(headerView);
            case VIEW_TYPE_VIDEO:
                View videoItemView = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
                return new VideoViewHolder(videoItemView);
            case VIEW_TYPE_FOOTER:
                // A footer created here is disabled and not clickable. A footer passed in through
                // setFooterView is used as given.
                if (footerView == null) {
                    footerView = new LoadMoreFooter(context);
                    footerView.setEnabled(false);
                    footerView.setClickable(false);
                }
                return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FooterViewHolder || holder instanceof HeaderViewHolder) {
            //使瀑布流的header和footer占满整行
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, and rebinds every position.
     */
    public void setVideoList(List<VideoListItemModel> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only if called before the footer holder is created.
     */
    public void setFooterView(LoadMoreFooter footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_brief)
        TextView tvVideoBrief;
        @BindView(R.id.ll_video_info)
        LinearLayout llVideoInfo;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from this item view through
            // VideoListAdapter$VideoViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View footer) {
            super(footer);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
