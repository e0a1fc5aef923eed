/*
 * Binds one top-level comment into a RecyclerView row: avatar, badged name, body text, relative
 * time and like button. Callers inflate the row with inflateItem and build the holder, which looks
 * up views, applies theme colors and attaches a copy menu to the body; then they call bind with a
 * comment model and text config. bind stores the model, so the menu callbacks, refresh and the
 * like toggle all act on the comment currently shown. Tapping the avatar or name opens a user page
 * with the poster's id, avatar URL and name, then broadcasts a pause request. The like button
 * sends a praise or unpraise request and updates the count once it succeeds.
 */
package com.valdazo.tanke.ui.detailpage1.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.comment.DetailCommentCountButton;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.CallbackContracts;
import app.config4.UserSession;
import app.model2.EventTracker;
import app.social.CommentPraiser;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import menu.CommentMenu;
import menu.MenuItem;

import toast.ToastUtils;

public class DetailCommentItem extends RecyclerView.ViewHolder implements DetailCommentCountButton.CountClickListener {

    public Context context;
    public View rootView;
    public ConstraintLayout containerLayout;
    public RoundImageView headImage;
    public Button nameButton;
    public EmoticonTextView descView;
    public TextView timeView;
    public DetailCommentCountButton likeButton;
    public TextView commentText;

    /**
     * The comment currently bound. It is null until bind first runs and is read later by the menu
     * callbacks, refresh and the like handler.
     */
    public CommentDataModel model;
    public DetailConfig config;
    public CommentClickListener listener;
    public CommentMenu textSelector;
    /**
     * Stays 0 unless set from outside. bindContent compares it with the poster id to decide the
     * self badge.
     */
    public int currentUserId = 0;
    public int totalCount;
    /**
     * userName and headUrl are overwritten on every bind and read by the click listeners only when
     * a click happens, so a click sends the values from the latest bind.
     */
    public String userName;
    public String headUrl;

    /**
     * findViews must run first because applyTheme and initMenu read the fields it sets. applyTheme
     * runs before any model exists, so the body starts in the normal text color.
     */
    public DetailCommentItem(Context context, View view) {
        super(view);
        this.context = context;
        this.rootView = view;

        findViews();
        applyTheme();
        initMenu();
    }

    public CommentMenu.MenuCallback menuConfig = new CommentMenu.MenuCallback() {
        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public boolean isSelectAll() {
            return false;
        }

        @Override
        public int getCursorColor() {
            return ThemeManager.darkGreen;
        }

        @Override
        public List<String> getMenuItems() {
            // Comments with deleteFlag -1 get no menu items, so their placeholder text cannot be
            // copied. Every other comment gets a single Copy entry, which is why the action
            // listener only handles position 0.
            if (model != null && model.deleteFlag == -1) {
                return null;
            }

            List<String> menuList = new ArrayList<>();

            menuList.add(CommonUtils.getString(R.string.copy));
            return menuList;
        }

        @Override
        public float getMenuTextSize() {
            return 20;
        }

        @Override
        public int getSelectionColor() {
            return Color.parseColor("#330ec2a7");
        }
    };

    public CommentMenu.MenuActionListener menuListener = new CommentMenu.MenuActionListener() {
        @Override
        public void onMenuItemClick(int position, MenuItem menuItem) {
            // Position 0 is the only entry getMenuItems supplies. The selected text goes onto the
            // clipboard as plain text, and a success toast follows.
            if (position == 0) {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("dudian",
                        menuItem.text);
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(context, CommonUtils.getString(R.string.copy_success), ToastUtils.ToastType.Clear);
            }
        }

        @Override
        public void onSelectionChanged(MenuItem menuItem) {

        }

        @Override
        public void onMenuShowChanged(boolean showing) {
        }

        @Override
        public void onClick() {
            // A plain tap on the body hands the bound model to the outside listener; before bind
            // that model is null.
            if (listener != null) {
                listener.onCommentClick(model);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            return false;
        }
    };

    private void initMenu() {
        // The menu wraps descView, so findViews must already have filled that field.
        textSelector = new CommentMenu(descView);
        textSelector.setMenuCallback(menuConfig);
        textSelector.setMenuActionListener(menuListener);
    }

    /**
     * Colors are read from ThemeManager each time, so calling this again after a theme switch
     * recolors the row. The body color is left to applyDeleteColor because it depends on the
     * model.
     */
    private void applyTheme() {
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (nameButton != null) {
            nameButton.setTextColor(ThemeManager.textBlack);
        }
        if (timeView != null) {
            timeView.setTextColor(ThemeManager.subTextDarkGray);
        }

        commentText.setTextColor(ThemeManager.textBlack);

        applyDeleteColor();
    }

    private void applyDeleteColor() {
        if (descView != null) {
            // Deleted comments (deleteFlag -1) are shown in light gray and all others in black.
            // Before bind the model is null, so the body is black.
            if (model != null && model.deleteFlag == -1) {
                descView.setTextColor(ThemeManager.subTextLightGray);
            } else {
                descView.setTextColor(ThemeManager.textBlack);
            }
        }
    }

    private void bindContent(CommentDataModel model) {
        if (model != null && rootView != null) {
            // deleteFlag 2 hides only containerLayout, and the avatar, name, text and like fields
            // below are still bound. Any other value makes the root and container visible again;
            // this matters because holders are reused and an earlier bind may have hidden them.
            if (model.deleteFlag == 2) {
                if (containerLayout != null) {
                    containerLayout.setVisibility(View.GONE);
                }
            } else {
                if (rootView.getVisibility() == View.GONE) {
                    rootView.setVisibility(View.VISIBLE);
                }
                if (containerLayout != null) {
                    containerLayout.setVisibility(View.VISIBLE);
                }
                if (config != null) {
                    // The value returned for Comment is used as the text size in sp. The value for
                    // CommentSpa is used as extra line spacing with multiplier 1.
                    descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getLayoutId(DetailConfig.DetailItemType.Comment));
                    descView.setLineSpacing(config.getLayoutId(DetailConfig.DetailItemType.CommentSpa), 1);
                }
            }

            headImage.setUserIsVip(model.userIsVip);

            // An empty or null head shows the default image and sets headUrl to "", so the user
            // page never receives a URL left over from a previous bind.
            if (TextUtils.isEmpty(model.head)) {
                headImage.setImageResource(ThemeManager.defaultUserImg);
                headUrl = "";
            } else {
                // The thumbnail is requested at a width of 39dp converted to pixels.
                headUrl = ImageUrls.thumbnailWidthUrl(model.head, CommonUtils.dpToPx(39));
                Glide.with(context).load(headUrl).into(headImage);
            }

            // userId is captured per bind. headUrl and userName, by contrast, are read from the
            // fields at click time.
            final int userId = model.postuserid;
            userName = model.postusername;
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OtherActivity2.class);
                    intent.putExtra("otherUserId", userId);
                    intent.putExtra("head", headUrl);
                    intent.putExtra("name", userName);
                    context.startActivity(intent);
                    pauseVideo();
                }
            });

            // isSelf holds when the poster id equals currentUserId. With currentUserId left at 0,
            // only a poster id of 0 matches.
            boolean isSelf = currentUserId == model.postuserid;
            boolean isBookshelf = UserSession.getInstance().isOfficialUser(model.postuserid + "");
            SpannableStringBuilder nameText = new SpannableStringBuilder(userName);
            nameText = SpanUtils.addBadges(nameText, model.authorType,
                    18, isSelf, 21,
                    13, isBookshelf, 24, 13);
            nameButton.setText(nameText);
            nameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OtherActivity2.class);
                    intent.putExtra("otherUserId", userId);
                    intent.putExtra("head", headUrl);
                    intent.putExtra("name", userName);
                    context.startActivity(intent);
                    pauseVideo();
                }
            });

            likeButton.setVisibility(View.VISIBLE);
            // Three cases: a deleted comment (-1) shows a fixed notice that the commenter removed
            // it; a prebuilt builder is rendered with emoticons; otherwise the text is cleared so
            // a reused row does not keep old text.
            if (model.deleteFlag == -1) {
                descView.setText("抱歉，此评论已被评论者删除。");
            } else if (model.commentStringBuilder != null) {
                descView.setEmoticonText(model.commentStringBuilder);
                // Truncation applies only when the text lays out in more than 10 lines.
                // getLineVisibleEnd(9) is the offset where the tenth line's visible text ends. If
                // the view has no layout yet, getLineCount returns 0 and this branch is skipped.
                if (descView.getLineCount() > 10) {
                    SpannableStringBuilder oldSpannableString = new SpannableStringBuilder(model.commentStringBuilder);
                    int end = descView.getLayout().getLineVisibleEnd(9);
                    if (end > 1 && end < oldSpannableString.length()) {
                        // This edits a copy of model.commentStringBuilder, so the model keeps the
                        // full text. For example, with end=300 the range 295..length becomes the
                        // 7 chars "...查看更多".
                        oldSpannableString.replace(end - 5, oldSpannableString.length(), "..." + "查看更多");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeManager.subTextDarkGray);
                        // The span runs from end-5 to end+2, which covers exactly the 7 characters
                        // of the suffix, so only that suffix turns gray.
                        oldSpannableString.setSpan(colorSpan, end - 5, end + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        descView.setText(oldSpannableString);
                    }
                }
            } else {
                descView.setText("");
            }
            // Recolored after the text is set because the new model's deleteFlag decides gray or
            // black.
            applyDeleteColor();
            timeView.setText(TimeUtils.relativeTimeAgo(model.postTime));
            bindLikeButton(model);
        }
    }

    private void bindLikeButton(CommentDataModel model) {
        if (model == null) {
            return;
        }
        // One of four icons is chosen from the like state and night mode; the count shown is
        // model.likeCount.
        int imgId = model.isLike ? (ThemeManager.nightMode ? R.drawable.icon_zhengwenhou_yes_night : R.drawable.icon_zhengwenhou_yes) :
                (ThemeManager.nightMode ? R.drawable.icon_detail_zan_no_night : R.drawable.icon_detail_zan_no);
        likeButton.setImg(imgId);
        likeButton.setCount(model.likeCount);
    }

    /**
     * Broadcasts a request to pause video playback.
     */
    private void pauseVideo() {
        Intent intent = new Intent();
        intent.setAction("pause_video");
        // Goes through LocalBroadcastManager on the application instance, so only receivers
        // registered in this process for "pause_video" get it.
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }

    /**
     * Reapplies theme colors and picks the day or night like icon. It reads model.isLike without a
     * null check, so it expects a comment to be bound already.
     */
    public void refresh() {
        applyTheme();
        if (headImage != null) {
            headImage.refresh();
        }
        if (likeButton != null) {
            int imgId = model.isLike ? (ThemeManager.nightMode ? R.drawable.icon_zhengwenhou_yes_night : R.drawable.icon_zhengwenhou_yes) :
                    (ThemeManager.nightMode ? R.drawable.icon_detail_zan_no_night : R.drawable.icon_detail_zan_no);
            likeButton.setImg(imgId);
        }
    }

    @Override
    public void onCountClicked(DetailCommentCountButton view) {
        if (this.model == null) {
            return;
        }
        // The callback toggles the comment that was clicked, and redraws the button only if the
        // holder is still bound to it.
        final CommentDataModel clickedModel = this.model;
        CallbackContracts.SuccessCallback callback = new CallbackContracts.SuccessCallback() {
            @Override
            public void onSuccess() {
                if (!clickedModel.isLike) {
                    EventTracker.logEventWithParams("commentlike", new HashMap<String, String>() {
                        {
                            put("functionname", "评论");
                        }
                    });
                }
                clickedModel.isLike = !clickedModel.isLike;
                clickedModel.likeCount += clickedModel.isLike ? 1 : -1;
                clickedModel.likeCount = Math.max(clickedModel.likeCount, 0);
                if (DetailCommentItem.this.model == clickedModel) {
                    bindLikeButton(clickedModel);
                }
            }
        };
        if (this.model.isLike) {
            CommentPraiser praiser = new CommentPraiser(context);
            praiser.unpraise(model.commentType, model.objectId, model.commentid, callback);
        } else {
            CommentPraiser praiser = new CommentPraiser(context);
            praiser.praise(model.commentType, model.objectId, model.commentid, callback);
        }
        // This icon reflects model.isLike as it stands when the praise call returns. The success
        // callback redraws the icon with the flipped state if the holder still shows that comment.
        int imgId = model.isLike ? (ThemeManager.nightMode ? R.drawable.icon_zhengwenhou_yes_night : R.drawable.icon_zhengwenhou_yes) :
                (ThemeManager.nightMode ? R.drawable.icon_detail_zan_no_night : R.drawable.icon_detail_zan_no);
        likeButton.setImg(imgId);
    }

    public void hideSelection() {
        if (textSelector != null) {
            // Closes any open selection menu on the body text.
            textSelector.dismiss();
        }
    }

    public void findViews() {
        containerLayout = rootView.findViewById(R.id.cl_detail_comment_item);
        headImage = rootView.findViewById(R.id.iv_detail_comment_head);
        nameButton = rootView.findViewById(R.id.btn_detail_comment_name);
        descView = rootView.findViewById(R.id.detail_comment_desc);
        commentText = rootView.findViewById(R.id.tv_comment_text);
        timeView = rootView.findViewById(R.id.tv_detail_comment_time);
        likeButton = rootView.findViewById(R.id.btn_detail_comment_like);
        // Registering this holder means taps on the count button reach onCountClicked.
        likeButton.setType(0);
        likeButton.setListener(this);
        likeButton.setTextColor(ThemeManager.textBlack);
    }

    /**
     * Must be called on every reuse. config is stored before bindContent because bindContent reads
     * it for text size and spacing.
     */
    public void bind(CommentDataModel model, DetailConfig config) {
        this.model = model;
        this.config = config;
        bindContent(model);
    }

    public void setCommentClickListener(CommentClickListener listener) {
        this.listener = listener;
    }

    public interface CommentClickListener {
        void onCommentClick(CommentDataModel model);
    }

    public static View inflateItem(Context context, ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(R.layout.detail_comment_item, parent, false);
    }
}
