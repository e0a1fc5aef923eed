/*
 * Feeds a RecyclerView with one full-page video item per model, filling cover, title, duration,
 * counts, avatar and the like and follow icons from the model. Each bind reattaches click handlers
 * that capture the bound model. Back, comment, share and seek events go out through
 * ActionListener, and the avatar opens the author's page. Like taps change the count and icon at
 * once and call the reaction API, rolling back on failure, while follow taps go through a follow
 * controller. The models in items are shared state that these handlers change in place, so later
 * binds show the new values.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import api.ResponseCallback;
import api.Result;

import app.api.ReactionApi;
import app.follow.FollowController;
import app.model2.EventTracker;
import app.page.type.FollowStatus;
import app.report.LikeAnimator;
import subscription.SubjectActionListener;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.ThemeManager;
import app.util.TimeUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

public class VideoPlayerAdapter extends RecyclerView.Adapter<VideoPlayerAdapter.VideoViewHolder> {
    /**
     * Used for image loading, inflation and navigation; the follow handler casts it to Activity,
     * so it must be one for follows to work.
     */
    public Context context;
    /**
     * Held by reference; null is treated as an empty list by getItemCount().
     */
    public List<VideoListItemModel> items;
    public ActionListener listener;
    /**
     * Display size in pixels, captured once in the constructor and not updated afterwards.
     */
    public Point screenSize = new Point();

    public VideoPlayerAdapter(Context context,
                              ActionListener listener) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NotNull VideoViewHolder holder, int position) {
        final VideoListItemModel item = items.get(position);
        if (item != null) {
            Glide.with(context).load(item.getCoverUrl()).into(holder.ivCover);
            holder.tvCommentNum.setText(CommonUtils.formatCount(item.getCommentCount()));
            holder.tvZanNum.setText(CommonUtils.formatCount(item.getLikeCount()));
            // Reaction 0 means not liked and any other value shows the liked icon; follow uses the
            // same 0 or non-zero rule.
            holder.ivZan.setImageResource(item.getReaction() == 0 ? R.drawable.icon_shipin_dianzan_no : R.drawable.icon_shipin_dianzan_yes);
            holder.ivFollow.setImageResource(item.getFollow() == 0 ? R.drawable.icon_guanzhu_no : R.drawable.icon_guanzhu_yes);
            holder.tvVideoTitle.setText(item.getTitle());
            holder.tvDuration.setText(TimeUtils.formatHms(item.getDuration()));
            // Without user data the avatar image is not reloaded.
            if (item.getUserData() != null) {
                Glide.with(context).load(item.getUserData().getHead()).placeholder(ThemeManager.imgMePhotoId).error(ThemeManager.imgMePhotoId).into(holder.ivAvatar);
            }
        }

        holder.llNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });

        holder.rflAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null) {
                    Navigator.openOtherUserPage(context, item.getAuthorId(), "video");
                }
            }
        });

        holder.llZan.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (item != null) {
                    // The reaction flag picks like or unlike. The flag itself changes only when
                    // the server confirms success, while the count and icon change at once.
                    if (item.getReaction() == 0) {
                        EventTracker.logEventWithParams("like", new HashMap<String, String>() {
                            {
                                put("source", "短剧");
                            }
                        });
                        // Optimistic update: with 9 likes, the label shows 10 and the model holds
                        // 10 before the request returns.
                        int likeCount = item.getLikeCount() + 1;
                        holder.tvZanNum.setText(CommonUtils.formatCount(likeCount));
                        item.setLikeCount(likeCount);
                        holder.ivZan.setImageResource(R.drawable.icon_shipin_dianzan_yes);

                        LikeAnimator.playLikeAnimation(context, holder.ivZan);
                        ReactionApi.addReaction(item.getArticleId(), 1, item.getRcmdSource(), new ResponseCallback<String>() {
                            @Override
                            public void onError(HttpException e, String errStr) {
                                // In that example this rolls the count back to 9 and shows the
                                // not-liked icon; the reaction flag stays 0.
                                restoreLike(holder, item, likeCount - 1, false);
                            }

                            @Override
                            public void onResponse(Result<String> result) {
                                JSONObject jsonObject = JSON.parseObject(result.data);
                                // Success needs a parsed object whose success key is present and
                                // true. A body that does not parse to an object, a missing key or
                                // a false value all count as failure and roll back.
                                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                                    item.setReaction(1);
                                } else {
                                    restoreLike(holder, item, likeCount - 1, false);
                                }
                            }
                        });
                    } else {
                        holder.ivZan.setImageResource(R.drawable.icon_shipin_dianzan_no);
                        // The old count is kept for rollback because the new count below may be
                        // clamped.
                        final int oldCount = item.getLikeCount();
                        // Clamped at zero, so a model with 0 likes stays at 0. On failure,
                        // rollback restores oldCount and the liked icon.
                        int likeCount = Math.max(0, item.getLikeCount() - 1);
                        item.setLikeCount(likeCount);
                        holder.tvZanNum.setText(CommonUtils.formatCount(likeCount));
                        ReactionApi.removeReaction(item.getArticleId(), 1, item.getRcmdSource(), new ResponseCallback<String>() {
                            @Override
                            public void onError(HttpException e, String errStr) {
                                restoreLike(holder, item, oldCount, true);
                            }

                            @Override
                            public void onResponse(Result<String> result) {
                                JSONObject jsonObject = JSON.parseObject(result.data);
                                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                                    item.setReaction(0);
                                } else {
                                    restoreLike(holder, item, oldCount, true);
                                }
                            }
                        });
                    }
                }
            }
        });

        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comments need a signed-in user; otherwise the login flow opens and the listener
                // is not called.
                if (UserInfo.getInstance().isLogin()) {
                    if (listener != null) {
                        listener.onCommentClick(item);
                    }
                } else {
                    Navigator.openLoginOrOneTap(context);
                }
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareClick(item);
            }
        });

        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwards every progress change, user drags and programmatic updates alike, with
                // fromUser telling them apart.
                listener.onSeekChanged(item, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        holder.ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the author is not yet followed; this icon has no unfollow path.
                if (item != null && item.getFollow() == 0) {
                    // A new controller is built per tap, bound to this item's recommendation
                    // source.
                    FollowController followController = new FollowController((Activity) context, item.getRcmdSource());
                    followController.followAuthor(item.getAuthorId(), true, new SubjectActionListener() {
                        @Override
                        public void onItemUpdate(FollowStatus status, int position) {
                            // Only On or All counts as followed; any other status leaves the model
                            // and the icon unchanged.
                            if (status == FollowStatus.On || status == FollowStatus.All) {
                                CommonUtils.showShortToast("关注成功");
                                item.setFollow(1);
                                holder.ivFollow.setImageResource(R.drawable.icon_guanzhu_yes);
                            }
                        }

                        @Override
                        public void setEditable(boolean editable) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the given count to both the model and the label and picks the icon from liked; it
     * does not touch the reaction flag.
     */
    private void restoreLike(VideoViewHolder holder, VideoListItemModel item, int likeCount, boolean liked) {
        item.setLikeCount(likeCount);
        holder.tvZanNum.setText(CommonUtils.formatCount(likeCount));
        holder.ivZan.setImageResource(liked ? R.drawable.icon_shipin_dianzan_yes : R.drawable.icon_shipin_dianzan_no);
    }

    @NotNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_player, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Stores the list reference as given; no change notification is sent here.
     */
    public void setItems(List<VideoListItemModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds one item's views; the annotated fields are assigned during ButterKnife.bind in the
     * constructor.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_nav_back)
        ImageView ivNavBack;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.ll_nav_back_bar)
        LinearLayout llNavBackBar;
        @BindView(R.id.ll_nav_back)
        LinearLayout llNavBack;
        @BindView(R.id.seek_bar)
        SeekBar seekBar;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.rfl_avatar)
        RoundFrameLayout rflAvatar;
        @BindView(R.id.iv_follow)
        ImageView ivFollow;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_play_status)
        ImageView ivPlayStatus;
        @BindView(R.id.fl_root_view)
        FrameLayout flRootView;
        @BindView(R.id.ll_zan)
        LinearLayout llZan;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the margin code below reads llNavBackBar, which is
            // null until then.
            ButterKnife.bind(this, itemView);
            // Keep the back bar below the status bar.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llNavBackBar.getLayoutParams();
            // Assumes the bar's parent is a FrameLayout. Example: a 72 px status bar plus 16 dp at
            // density 3 (48 px) gives a 120 px top margin.
            layoutParams.topMargin = CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(16.0F);
            // Setting the params back requests a new layout so the changed margin takes effect.
            llNavBackBar.setLayoutParams(layoutParams);
        }

        /**
         * Exposes the root FrameLayout typed as a plain ViewGroup.
         */
        public ViewGroup getRootView() {
            return flRootView;
        }
    }

    /**
     * Receives the user actions the adapter forwards. Every callback except back passes the model
     * captured at bind time.
     */
    public interface ActionListener {
        void onBackClick();

        void onSeekChanged(VideoListItemModel item, int progress,
                           boolean fromUser);

        void onCommentClick(VideoListItemModel item);

        void onShareClick(VideoListItemModel item);
    }
}
