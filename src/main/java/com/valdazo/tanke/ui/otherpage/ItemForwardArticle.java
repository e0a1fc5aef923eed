/*
 * Binds one feed row for a forwarded item: the forwarder's avatar, nickname and time, an optional
 * comment, an embedded card and topic tags. getConvertView must run first, because it inflates the
 * layout, binds the annotated views with ButterKnife and applies theme colors. setPosition then
 * reads the model at the given index of the shared attentions list and fills those views, choosing
 * the card by the model's type string. The comment view gets a CommentMenu built from
 * moreMenuOptions and moreMenuListener, whose single item copies text to the clipboard. The
 * operation icon reports the trend id and position to the ItemSizeListener.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.ForwardArticleCard;
import com.valdazo.tanke.widget.ForwardErrorCard;
import com.valdazo.tanke.widget.ForwardSeriesCard;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;
import com.reyzarc.taglayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.Navigator;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.CommonUtils;
import app.util.ContentTextHelper;

import menu.CommentMenu;
import menu.MenuItem;

import app.attention2.AttentionAdapter;

import app.report.PopupController;

import toast.ToastUtils;

import ui.richtext.SpanLinkMovementMethod;

public class ItemForwardArticle implements PopupController {

    /**
     * List shared with the caller; setPosition indexes into it without copying.
     */
    public List<AttentionModel> attentions;

    public Context context;

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.iv_forward_user_icon)
    RoundImageView ivForwardUserIcon;
    @BindView(R.id.tv_forward_nickname)
    TextView tvForwardNickname;
    @BindView(R.id.tv_forward_time)
    TextView tvForwardTime;
    @BindView(R.id.iv_forward_operation)
    ImageView ivForwardOperation;
    @BindView(R.id.tv_forward_comment)
    EmoticonTextView tvForwardComment;
    @BindView(R.id.fl_forward_content)
    FrameLayout flForwardContent;
    @BindView(R.id.divider_forward)
    View dividerForward;
    @BindView(R.id.tv_forward_tips)
    TextView tvForwardTips;
    @BindView(R.id.taglayout_forward)
    TagLayout tagLayout;

    public AttentionAdapter.ItemSizeListener listener;

    /**
     * Replaced by a new CommentMenu on every setPosition call.
     */
    public CommentMenu commentHelper;

    /**
     * Read in applyThemeColors to show or hide the operation icon.
     */
    public boolean showOperation;

    /**
     * Only whether it is empty matters here: setPosition passes -1 to bindTopicTagLayout when
     * empty and -2 otherwise, so it must be set before setPosition.
     */
    public String tagContent;

    /** 话题标签布局 */
    public TagAdapter<TopicModel> tagAdapter;

    /**
     * Menu appearance for the comment text: selection is allowed, nothing is preselected, and the
     * cursor uses the theme's dark green.
     */
    public CommentMenu.MenuCallback moreMenuOptions = new CommentMenu.MenuCallback() {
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
        public int getSelectionColor() {
            return Color.parseColor("#330ec2a7");
        }

        @Override
        public float getMenuTextSize() {
            return 20f;
        }

        @Override
        public List<String> getMenuItems() {
            // Copy is the only entry, so it sits at index 0, which is the index onMenuItemClick
            // handles.
            List<String> items = new ArrayList<>();
            items.add(CommonUtils.getString(R.string.copy));
            return items;
        }
    };

    /**
     * Of these callbacks, only onMenuItemClick does any work, and onTouchEvent returns false so
     * the event is not consumed.
     */
    public CommentMenu.MenuActionListener moreMenuListener = new CommentMenu.MenuActionListener() {
        @Override
        public void onClick() {

        }

        @Override
        public void onSelectionChanged(MenuItem menuItem) {

        }

        @Override
        public void onMenuShowChanged(boolean newModel) {

        }

        @Override
        public void onMenuItemClick(int index, MenuItem menuItem) {
            // Index 0 is the copy entry: the item's text goes to the clipboard as plain text, and
            // a toast confirms it.
            if (index == 0) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("dudian", menuItem.text));
                ToastUtils.show(context, CommonUtils.getString(R.string.copy_success), ToastUtils.ToastType.Clear);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }
    };

    // 专门用来处理转发文章
    public ItemForwardArticle(Context context, List<AttentionModel> attentions, boolean showOperation,

                              AttentionAdapter.ItemSizeListener listener) {
        super();
        this.context = context;
        this.attentions = attentions;
        this.listener = listener;
        this.showOperation = showOperation;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    /**
     * Uses the bound views, so it can only run after ButterKnife.bind in getConvertView; it also
     * sets the operation icon's visibility from showOperation.
     */
    @Override
    public void applyThemeColors() {
        ivForwardOperation.setVisibility(showOperation ? View.VISIBLE : View.GONE);

        llRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvForwardTime.setTextColor(ContentTextHelper.getBorderColor());
        tvForwardNickname.setTextColor(ContentTextHelper.getQuaternaryColor());
        tvForwardTips.setTextColor(ContentTextHelper.getSecondaryTextColor());
        ivForwardOperation.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_zhuye_gengduo_night : R.drawable.icon_zhuye_gengduo);
        tvForwardComment.setTextColor(ContentTextHelper.getSecondaryTextColor());

        // The tag adapter is refreshed only after setPosition has created it and while the tag
        // layout is visible.
        if (tagLayout != null && tagLayout.getVisibility() == View.VISIBLE && tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void hide() {

    }


    /**
     * A null list, an index past the end or a null entry returns early, leaving whatever an
     * earlier bind put in the views.
     */
    @Override
    public void setPosition(int position) {
        if (null == attentions || position >= attentions.size())
            return;

        final AttentionModel attention = attentions.get(position);
        if (attention == null)
            return;

        // A new menu is attached to the comment view on each bind and wired to the shared callback
        // and listener fields.
        commentHelper = new CommentMenu(tvForwardComment);
        commentHelper.setMenuCallback(moreMenuOptions);
        commentHelper.setMenuActionListener(moreMenuListener);

        // 设置评论
        String commentStr = attention.getCommentContent();

        // TextUtils.isEmpty covers both null and "", so either hides the comment view.
        if (TextUtils.isEmpty(commentStr)) {
            tvForwardComment.setVisibility(View.GONE);
        } else {
            tvForwardComment.setVisibility(View.VISIBLE);
            bindCommentText(commentStr);
        }

        // 设置时间
        tvForwardTime.setText(TimeUtils.relativeTimeAgo(attention.getUpdateTime()));

        // 设置用户头像
        ivForwardUserIcon.setUserIsVip(attention.getVip() == 1);
        // The placeholder and error image are the same, so a missing or failed avatar shows the
        // theme's default photo.
        Glide.with(context)
                .load(attention.getHead())
                .placeholder(ThemeManager.imgMePhotoId)
                .error(ThemeManager.imgMePhotoId)
                .into(ivForwardUserIcon);

        // 设置用户昵称
        String userName = "";
        String type = attention.getType();
        // Cleared before a card is added, so a rebound row does not stack cards from earlier
        // binds.
        flForwardContent.removeAllViews();
        // Type "6" takes the nickname from getObjectName and adds a ForwardArticleCard, and "7"
        // takes it from getAuthorName and adds a ForwardSeriesCard. Any other type leaves the
        // container empty and the nickname blank.
        if ("6".equals(type)) {
            userName = attention.getObjectName();
            // When getIsDel() is 1, the error card replaces the normal card.
            if (attention.getIsDel() == 1) {
                showErrorCard(attention);
            } else {
                ForwardArticleCard forwardArticleCard = new ForwardArticleCard(context);
                forwardArticleCard.bindModel(attention);
                flForwardContent.addView(forwardArticleCard);
            }
        } else if ("7".equals(type)) {
            userName = attention.getAuthorName();
            if (attention.getIsDel() == 1) {
                showErrorCard(attention);
            } else {
                ForwardSeriesCard forwardSeriesCard = new ForwardSeriesCard(context);
                forwardSeriesCard.bindModel(attention);
                flForwardContent.addView(forwardSeriesCard);
            }
        }
        tvForwardNickname.setText(userName);

        // Tags come from the first forwarded model only; with a null or empty forward list, the
        // tag layout and tagAdapter are left as they were.
        if (attention.getForwards() != null && attention.getForwards().size() > 0) {
            AttentionArticleModel articleModel = attention.getForwards().get(0);
            if (articleModel != null) {
                List<TopicModel> tags = articleModel.getTopicList();
                // 话题标签布局
                tagAdapter = ContentTextHelper.bindTopicTagLayout(context, tags, tagLayout, TextUtils.isEmpty(tagContent) ? -1 : -2);
            }
        }

        // Reports the trend id and row position when the icon is tapped; nothing happens if no
        // listener was given.
        ivForwardOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSizeChanged(attention.getTrendId(), position);
                }
            }
        });
    }


    /**
     * Converts the comment into a spannable with clickable links; id links open that user's page
     * with an empty string as the third argument.
     */
    public final void bindCommentText(String commentStr) {
        SpannableStringBuilder commentText = ContentTextHelper.buildHtmlLinkText(commentStr, new ContentTextHelper.OnLinkClickListener() {
            @Override
            public void onUrlClick(String url) {

            }

            @Override
            public void onIdClick(int userId) {
                Navigator.openOtherUserPage(context, userId, "");
            }
        });
        //设置评论TextView的点击事件
        tvForwardComment.setMovementMethod(new SpanLinkMovementMethod<>());
        // Setting the span movement method first lets the link spans inside this text respond to
        // taps.
        tvForwardComment.setEmoticonText(commentText);
    }

    // 获取这个项的视图
    @Override
    public View getConvertView() {
        // 填充布局，并返回
        View convertView = CommonUtils.inflateLayout(R.layout.item_forward_article);

        // Binding must happen before applyThemeColors, which uses the bound views.
        ButterKnife.bind(this, convertView);
        applyThemeColors();
        return convertView;
    }

    /**
     * 文章已被删除展示的UI
     */
    public final void showErrorCard(final AttentionModel attention) {
        // Adds a ForwardErrorCard to the content container. When attention is non-null, tapping
        // the card opens DetailActivity for the first entry of getArticles(), passing its article
        // id and type plus appSceneType 215.
        View forwardErrorCard = new ForwardErrorCard(context);
        flForwardContent.addView(forwardErrorCard);
        if (attention != null)
            forwardErrorCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttentionArticleModel forwardModel = attention.getArticles().get(0);
                    if (forwardModel != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, DetailActivity.class);
                        intent.putExtra("articleId", forwardModel.getArticleId());
                        intent.putExtra("articleType", forwardModel.getArticleType());
                        intent.putExtra("appSceneType", 215);
                        // The rcmdSource extra is added only when the value is non-empty, so the
                        // activity sees no such extra for null or "".
                        String rcmdSource = forwardModel.getRcmdSource();
                        if (!TextUtils.isEmpty(rcmdSource)) {
                            intent.putExtra("rcmdSource", rcmdSource);
                        }
                        context.startActivity(intent);
                    }
                }
            });
    }
}
