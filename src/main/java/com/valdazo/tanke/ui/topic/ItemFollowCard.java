/*
 * A list row for one topic: it shows the topic name, a formatted count line, a new-story dot, an
 * animated badge while an activity on the topic is running, and a follow button. Callers chain the
 * setters, usually setTopic, setPosition, setListener and optionally setLastItem, and then call
 * bind(). bind() copies values from the topic into the display fields and redraws every view. The
 * follow button goes through toggleFollow, which sends the request and, on success, updates
 * followed, the topic model and the button before telling the listener. A tap anywhere else on the
 * row reports onItemClick with the stored position.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.series.TopicApi;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.bean.UserInfo;

import api.ResponseCallback;
import api.Result;

import dialog.DialogUtil;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class ItemFollowCard extends RelativeLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.ll_topic_progressing)
    LinearLayout llTopicProgress;
    @BindView(R.id.iv_topic_progressing)
    ImageView ivTopicProgress;
    @BindView(R.id.tv_topic_progressing)
    TextView tvTopicProgress;

    /**
     * Stores the index that is passed back through FollowListener on a row tap and after a follow
     * change; nothing here uses it for layout.
     */
    public ItemFollowCard setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Callbacks to the host list. onFollowChanged fires only after a successful follow request,
     * with the topic already updated. onItemClick fires on a debounced row tap, and only when a
     * topic is set.
     */
    public interface FollowListener {
        void onFollowChanged(int position, TopicDetailModel topic);

        void onItemClick(int position, TopicDetailModel topic);
    }

    public TopicDetailModel topic;
    /**
     * Returns 0 while no topic has been set.
     */
    public int getTagId() {
        return topic!=null?topic.getTagId():0;
    }

    public boolean followed;
    public FollowListener listener;
    public Context context;
    public int position;

    /**
     * Display values. bind() overwrites them from topic when one is set; otherwise the values
     * given to the setters are shown as they are.
     */
    public String countText;
    public String tagName;
    public String coverUrl;
    public boolean ready;
    public boolean lastItem;
    public boolean hasNewStory;
    public boolean ongoing;
    /**
     * The title width read from the inflated layout in init. bind() restores it when the topic is
     * not ongoing, so a recycled row that was narrowed before gets its layout width back.
     */
    private int titleDefaultWidth;

    /**
     * Only changes the field. If a topic is set, bind() replaces it with topic.isFollowed(). Use
     * setFollowedAndRefresh to repaint the button at once.
     */
    public ItemFollowCard setFollowed(boolean followed) {
        this.followed = followed;
        return this;
    }

    public void setFollowedAndRefresh(boolean followed) {
        this.followed = followed;

        updateFollowView();
    }

    public final void noop() {
    }

    public ItemFollowCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemFollowCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemFollowCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ItemFollowCard setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
        return this;
    }

    public ItemFollowCard setListener(FollowListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must run after setTopic and the other setters. Each call also replaces the follow button's
     * click listener, so repeated binds leave exactly one.
     */
    public ItemFollowCard bind() {
        if (topic != null) {
            coverUrl = topic.getCoverUrl();
            countText = String.format(context.getString(R.string.topic_count),
                    CommonUtils.formatCount(topic.getViewsCount()),
                    CommonUtils.formatCount(topic.getStoryCount()));
            tagName = topic.getTagName();
            ready = true;
            followed = topic.isFollowed();
            // lastItem only ever becomes true here. Once set, it stays true on later binds unless
            // setLastItem(false) is called first.
            if (!lastItem) {
                lastItem = topic.isLastItem();
            }
            // The activity counts as ongoing when either flag is 1 and waEndTime, compared against
            // the current epoch milliseconds, is still in the future. An end time already passed
            // hides the badge even when a flag is set.
            if ((topic.getIsWritingActivity() == 1
                    || topic.getInActivity() == 1)
                    && topic.getWaEndTime() > System.currentTimeMillis()) {
                ongoing = true;
            } else {
                ongoing = false;
            }
            // Any positive count shows the dot; zero or a negative value hides it.
            hasNewStory = topic.getHasNewStory() > 0;
        }
        ivDot.setVisibility(hasNewStory ? VISIBLE : GONE);


        tvTitle.setText(tagName);
        tvDesc.setText(countText);
        // INVISIBLE rather than GONE keeps the divider's space, so the last row is as tall as the
        // others.
        divider.setVisibility(lastItem ? INVISIBLE : VISIBLE);

        updateFollowView();

        if (ongoing) {
            llTopicProgress.setVisibility(VISIBLE);
            // The cast below needs this resource to be an AnimationDrawable; start() restarts its
            // frames on every bind.
            ivTopicProgress.setImageResource(R.drawable.topic_ongoing_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivTopicProgress.getDrawable();
            animationDrawable.start();


            // Cap the title width so the progress indicator stays visible
            TextPaint textPaint = tvTitle.getPaint();
            // Measures tagName unwrapped in the title's paint; tagName must be non-null in this
            // branch. The width is capped at screen width minus 200 dp. If dpToPx(200) is 600 on a
            // 1080-px screen, the cap is 480, so a 700-px title gets 480 and a 300-px title keeps
            // 300.
            int desiredWidth = (int) Layout.getDesiredWidth(tagName, 0, tagName.length(), textPaint);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            if (desiredWidth >= CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(200)) {
                layoutParams.width = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(200);
            } else {
                layoutParams.width = desiredWidth;
            }
            tvTitle.setLayoutParams(layoutParams);

        } else {
            llTopicProgress.setVisibility(GONE);
            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            titleParams.width = titleDefaultWidth;
            tvTitle.setLayoutParams(titleParams);
        }

        // Unfollowing asks for confirmation first, and toggleFollow then runs only from the
        // dialog's confirm action. Following runs at once.
        tvFollow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (followed) {
                    DialogUtil.showConfirmDialog(context,
                            "", "是否取消关注？",
                            "再想想", null, new String[]{"确定"},
                            new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                                @Override
                                public void onAction() {
                                    toggleFollow();
                                }
                            }});
                } else {
                    toggleFollow();
                }


            }
        });

        return this;
    }



    /**
     * Logged in, it requests the opposite of the current state; otherwise it opens login and
     * leaves the state unchanged. targetFollow is captured before the request, so the response
     * applies the value that was asked for. topic must be set. On error only the message toast is
     * shown and followed keeps its old value.
     */
    public final void toggleFollow() {
        if (UserInfo.getInstance().isLogin()) {
            ToastUtils.showLoading(context, "处理中...");
            final boolean targetFollow = !followed;
            TopicApi.followTopic(topic.getTagId(), targetFollow, targetFollow,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String s) {
                            ToastUtils.showError(context, s);
                        }

                        @Override
                        public void onResponse(Result<String> result) {

                            ToastUtils.showSuccess(context, "操作成功");
                            // Applies the requested targetFollow, and keeps
                            // the topic model in step so a later bind() shows the same state.
                            followed = targetFollow;
                            topic.setFollowed(followed);

                            updateFollowView();
                            if (listener != null) {
                                listener.onFollowChanged(position, topic);
                            }
                        }
                    });
        } else {
            Navigator.openLoginOrOneTap(context);
        }
    }

    /**
     * Paints the button from followed alone. Followed uses the minor text color and not followed
     * uses a fixed color. The same color goes to the text and to the stroke of the background
     * drawable.
     */
    public final void updateFollowView() {
        int textColor = followed ? ContentTextHelper.getMinorTextColor() : Color.parseColor("#0EC2A7");
        tvFollow.setTextColor(textColor);
        tvFollow.setBackground(ThemeManager.createSolidStrokeDrawable(Color.TRANSPARENT, textColor, CommonUtils.dpToPx(0.5f), CommonUtils.dpToPx(13.5f)));
        tvFollow.setText(followed?"已关注":"关注");
    }

    /**
     * Called from every constructor. Binding must come before tvTitle's width is read and before
     * applyTheme touches the bound views.
     */
    public final void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.item_follow_card, this);
        ButterKnife.bind(this, this);
        titleDefaultWidth = tvTitle.getLayoutParams().width;

        // A row tap does nothing until both a listener and a topic are set.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null && topic != null) {
                    Log.e("devuser", "---position---->" + position);
                    listener.onItemClick(position, topic);
                }
            }
        });
        applyTheme();
    }

    /**
     * Theme colors and images are read only when this runs; they are set once at init here.
     */
    public final void applyTheme() {
        this.setMinimumHeight(CommonUtils.dpToPx(60));
        setBackgroundColor(ContentTextHelper.getInputBgColor());
        ivAvatar.setImageResource(ThemeManager.pickByTheme(R.drawable.img_sousuo_huati, R.drawable.img_sousuo_huati_night));
        ivDot.setImageResource(ThemeManager.isNightTheme?R.drawable.img_gengxin_night:R.drawable.img_gengxin);
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvDesc.setTextColor(ContentTextHelper.getPlaceholderColor());
        divider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
    }
    /**
     * Only stores the model; nothing on screen changes until bind().
     */
    public ItemFollowCard setTopic(TopicDetailModel topic) {
        this.topic = topic;
        return this;
    }

    public ItemFollowCard setHasNewStory(boolean hasNewStory) {
        this.hasNewStory = hasNewStory;
        return this;
    }

    public ItemFollowCard setReady(boolean ready) {
        this.ready = ready;
        return this;
    }

    public ItemFollowCard setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public ItemFollowCard setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public ItemFollowCard setCountText(String countText) {
        this.countText = countText;
        return this;
    }

    public ItemFollowCard setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }
}
