/*
 * Binds one row of a message list from a MessageDataModel, choosing the nickname line, description
 * block, book or trend line, timestamp and avatars by the item's numeric notice type.
 * getConvertView inflates the layout, binds the views through ButterKnife and applies theme
 * colors. setPosition must run after it to fill those views, and it stores the row's model in
 * currentItem. onViewClicked and the open* helpers read currentItem to pick a destination. For
 * codes 45, 46, 69, 70 and 71, names, time and avatars come from the item's likeList; the other
 * codes use the sender fields and noticeTime.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;

import app.article.view.ClickableLinkMovement;
import app.badge.BadgeConfig;
import app.message.MessageDataModel;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import com.bumptech.glide.RequestBuilder;

import ui.richtext.SpanLinkMovementMethod;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class MessageParagraphCommentItem implements PopupController, URLSpan_Extens.LinkClickListener<Integer>,
        ClickableLinkMovement.OnLinkClickListener {
    @BindView(R.id.iv_pc_avatar)
    RoundImageView ivPcAvatar;
    @BindView(R.id.iv_pc_avatar_bottom)
    RoundImageView ivPcAvatarBottom;
    @BindView(R.id.iv_pc_avatar_top)
    RoundImageView ivPcAvatarTop;
    @BindView(R.id.fl_pc_double_avatar)
    FrameLayout flPcDoubleAvatar;
    @BindView(R.id.tv_pc_nickname)
    TextView tvPcNickname;
    @BindView(R.id.tv_pc_date)
    TextView tvPcDate;
    @BindView(R.id.tv_pc_content)
    EmoticonTextView tvPcContent;
    @BindView(R.id.arrow)
    View arrow;
    @BindView(R.id.tv_pc_desc)
    EmoticonTextView tvPcDesc;
    @BindView(R.id.ll_pc_desc)
    LinearLayout llPcDesc;
    @BindView(R.id.tv_pc_book_name)
    TextView tvPcBookName;
    @BindView(R.id.rl_pc_root_view)
    BadgeRelativeLayout rlPcRootView;

    /**
     * Context used for inflation, Glide, screen measurement and every Navigator call.
     */
    public Context context;
    /**
     * Shared list of rows; setPosition reads from it by index and never changes it.
     */
    public List<MessageDataModel> items;
    /**
     * Model last bound by setPosition; every click handler and open* helper dereferences it, so a
     * bind must come before any click.
     */
    public MessageDataModel currentItem;

    public MessageParagraphCommentItem(Context context, List<MessageDataModel> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public View getConvertView() {
        // Inflated with a null parent, so the root's layout params come from the caller that
        // attaches it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.message_paragraph_comment_item, null);
        // Binding must come before initRootView, because the badge config and theme colors are
        // applied to the bound views.
        ButterKnife.bind(this, convertView);
        initRootView();
        return convertView;
    }

    /**
     * Configures the badge drawn on the root layout (offsets 16 and 8, diameter 6 as plain numbers
     * passed to BadgeConfig), then applies the current theme.
     */
    private void initRootView() {
        BadgeConfig config = new BadgeConfig();
        config.setOffsetX(16);
        config.setOffsetY(8);
        config.setDiameter(6);
        rlPcRootView.setConfigOptions(config);
        applyThemeColors();
    }

    @Override
    public void hide() {
    }

    /**
     * Fills the row for items[position]; if the list is null, the position is at or past its end,
     * or the element is null, it returns without touching any view, so the row keeps what the
     * previous bind showed.
     */
    @Override
    public void setPosition(int position) {
        if (items == null || items.size() <= position) {
            return;
        }
        MessageDataModel item = items.get(position);
        if (item == null) {
            return;
        }
        currentItem = item;
        String contentText = "";
        String bookText = "";
        // Default time for codes that never set it, and for liker codes whose likeList is null or
        // empty: the row then shows the current time.
        long timestamp = System.currentTimeMillis();
        // Each branch below sets only some of contentText, bookText, timestamp and the nickname,
        // and anything a branch leaves alone stays at the defaults above. An unlisted code keeps
        // the nickname from the previous bind and shows the current time.
        int noticeType = item.noticeType.getValue();
        if (noticeType == 43) {
            tvPcContent.setVisibility(View.VISIBLE);
            // Non-breaking spaces are removed from the paragraph before it is prefixed.
            contentText = "原文：" + item.paragraph.replace("\u00a0", "");
            tvPcNickname.setText(item.sendUserName);
            timestamp = item.noticeTime;
            bookText = item.authorName + " " + item.articleTitle;
        } else if (noticeType == 44) {
            tvPcContent.setVisibility(View.VISIBLE);
            contentText = "回复我的弹评：" + item.objectTitle;
            tvPcNickname.setText(item.sendUserName);
            timestamp = item.noticeTime;
            bookText = item.authorName + " " + item.articleTitle;
        } else if (noticeType == 45) {
            tvPcContent.setVisibility(View.GONE);
            setLikerNames(item, tvPcNickname);
            try {
                // The content is read as a JSON object. For example, giftName "A", num "2" and
                // content "hi" give the prefix, then "Ax2 hi". If parsing throws, the raw content
                // is shown; if it returns null, contentText stays empty and the description block
                // is hidden.
                JSONObject json = JSON.parseObject(item.content);
                if (json != null) {
                    String giftName = StringUtils.getStringOrEmpty(json, "giftName");
                    String content = StringUtils.getStringOrEmpty(json, "content");
                    contentText = "打赏了 "
                            + giftName + "x" + StringUtils.getStringOrEmpty(json, "num")
                            + " " + content;
                }
            } catch (Exception e) {
                contentText = item.content;
            }
            // The newest-looking entry is taken as the first element of likeList; the time comes
            // from that element only.
            if (item.likeList != null && !item.likeList.isEmpty()) timestamp = item.likeList.get(0).likeTime;
            bookText = item.authorName + " " + item.title;
        } else if (noticeType == 46) {
            tvPcContent.setVisibility(View.GONE);
            contentText = item.content;
            setLikerNames(item, tvPcNickname);
            if (item.likeList != null && !item.likeList.isEmpty()) timestamp = item.likeList.get(0).likeTime;
            bookText = item.authorName + " " + item.title;
        } else if (noticeType == 67) {
            tvPcNickname.setText(item.sendUserName);
            bookText = ContentTextHelper.buildAttentionText(item.trend);
            timestamp = item.noticeTime;
        } else if (noticeType == 68) {
            tvPcNickname.setText(item.sendUserName);
            // trendComment is dereferenced without a null check, so code 68 requires it to be set.
            contentText = item.trendComment.getComment();
            bookText = ContentTextHelper.buildAttentionText(item.trend);
            timestamp = item.noticeTime;
        } else if (noticeType == 69) {
            setLikerNames(item, tvPcNickname);
            bookText = ContentTextHelper.buildAttentionText(item.trend);
            if (item.likeList != null && !item.likeList.isEmpty()) timestamp = item.likeList.get(0).likeTime;
        } else if (noticeType == 70) {
            setLikerNames(item, tvPcNickname);
            contentText = StringUtils.stripHtml(item.content);
            bookText = ContentTextHelper.buildAttentionText(item.trend);
            if (item.likeList != null && !item.likeList.isEmpty()) timestamp = item.likeList.get(0).likeTime;
        } else if (noticeType == 71) {
            setLikerNames(item, tvPcNickname);
            contentText = StringUtils.stripHtml(item.content);
            bookText = ContentTextHelper.buildAttentionText(item.trend);
            if (item.likeList != null && !item.likeList.isEmpty()) timestamp = item.likeList.get(0).likeTime;
        } else if (noticeType == 72) {
            tvPcNickname.setText(item.sendUserName);
            bookText = ContentTextHelper.buildAttentionText(item.trend);
            timestamp = item.noticeTime;
        } else if (noticeType == 73) {
            tvPcNickname.setText(item.sendUserName);
            bookText = ContentTextHelper.buildAttentionText(item.trend);
            timestamp = item.noticeTime;
        }
        // The chosen epoch-millis timestamp is turned into a relative "time ago" string.
        tvPcDate.setText(TimeUtils.relativeTimeAgo(timestamp));
        // Avatars come after the text, and their source also depends on the notice type.
        loadAvatars(item, noticeType);
        // This check decides tvPcContent's visibility for every code from noticeContent alone,
        // replacing whatever the branches above set.
        if (TextUtils.isEmpty(item.noticeContent)) {
            tvPcContent.setVisibility(View.GONE);
        } else {
            tvPcContent.setVisibility(View.VISIBLE);
            // HTML in noticeContent becomes spans. A user-id link opens that user's page with
            // source "xiaoxi"; URL links do nothing.
            SpannableStringBuilder contentSpans = ContentTextHelper.buildHtmlLinkText(item.noticeContent,
                    new ContentTextHelper.OnLinkClickListener() {
                        @Override
                        public void onIdClick(int id) {
                            Navigator.openOtherUserPage(MessageParagraphCommentItem.this.context, id,
                                    "xiaoxi");
                        }

                        @Override
                        public void onUrlClick(String url) {
                        }
                    });
            // Without a link movement method the spans would draw but never receive taps.
            tvPcContent.setMovementMethod(new SpanLinkMovementMethod());
            tvPcContent.setEmoticonText(contentSpans);
        }
        // contentText, built by the branch above, feeds the description block; an empty value
        // hides the whole block, arrow included.
        if (TextUtils.isEmpty(contentText)) {
            llPcDesc.setVisibility(View.GONE);
        } else {
            llPcDesc.setVisibility(View.VISIBLE);
            SpannableStringBuilder descSpans = ContentTextHelper.buildHtmlLinkText(contentText,
                    new ContentTextHelper.OnLinkClickListener() {
                        @Override
                        public void onIdClick(int id) {
                            Navigator.openOtherUserPage(MessageParagraphCommentItem.this.context, id,
                                    "xiaoxi");
                        }

                        @Override
                        public void onUrlClick(String url) {
                        }
                    });
            tvPcDesc.setMovementMethod(new SpanLinkMovementMethod());
            tvPcDesc.setEmoticonText(descSpans);
        }
        // The book or trend line is hidden when empty. Codes 43 to 46 always build a non-empty
        // value, because a space separator is added even when both parts are empty.
        if (TextUtils.isEmpty(bookText)) {
            tvPcBookName.setVisibility(View.GONE);
        } else {
            tvPcBookName.setVisibility(View.VISIBLE);
            tvPcBookName.setText(bookText);
        }
    }

    /**
     * Writes "who liked me" text into likerNames; with a null or empty likeList it returns early
     * and the view keeps its previous text.
     */
    public final void setLikerNames(MessageDataModel item, TextView likerNames) {
        if (item.likeList == null || item.likeList.size() <= 0) {
            return;
        }

        String names = item.likeList.get(0).nickName;
        // Joins at most the first two nicknames with "、". For likes [A, B, C] the names become
        // "A、B".
        for (int i = 1; i < Math.min(2, item.likeList.size()); i++) {
            names = names.concat("、").concat(item.likeList.get(i).nickName);
        }
        // With more than two likes, the suffix carries the total likeCount, not the list size;
        // with one or two it is a single space. For example, 3 likes and likeCount 5 give
        // "等5位小伙伴".
        String suffix = item.likeList.size() > 2 ? ("等" + item.likeCount + "位小伙伴") : " ";
        // The names and the fixed suffix are fitted into the screen width minus 84dp, matching the
        // room left beside the avatar.
        names = ContentTextHelper.ellipsizeWithSuffix(names, suffix + "赞了我", likerNames,
                CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(84.0F));
        // The suffix text is passed as the keyword to style, in the quaternary color, within the
        // final string.
        ContentTextHelper.setClickableKeywords(context,
                names, likerNames, null,
                ContentTextHelper.getQuaternaryColor(), new String[]{suffix + "赞了我"});
    }

    /**
     * Picks the avatar layout from the same set of liker codes used in setPosition and
     * onViewClicked. Those sets must stay in step when a code is added.
     */
    public final void loadAvatars(MessageDataModel item, int noticeType) {
        if (noticeType == 45 || noticeType == 46
                || noticeType == 69 || noticeType == 70 || noticeType == 71) {
            // A null or empty likeList leaves the avatar views as the previous bind set them.
            if (item.likeList != null && !item.likeList.isEmpty()) {
                // Only more than two likes shows the stacked pair of the first two heads; exactly
                // two likes shows just the first head.
                if (item.likeList.size() > 2) {
                    flPcDoubleAvatar.setVisibility(View.VISIBLE);
                    ivPcAvatar.setVisibility(View.GONE);
                    String topImageUrl = item.likeList.get(0).head;
                    String bottomImageUrl = item.likeList.get(1).head;
                    loadAvatar(topImageUrl, ivPcAvatarTop);
                    loadAvatar(bottomImageUrl, ivPcAvatarBottom);
                } else {
                    flPcDoubleAvatar.setVisibility(View.GONE);
                    ivPcAvatar.setVisibility(View.VISIBLE);
                    String imageUrl = item.likeList.get(0).head;
                    loadAvatar(imageUrl, ivPcAvatar);
                }
            }
        } else {
            flPcDoubleAvatar.setVisibility(View.GONE);
            ivPcAvatar.setVisibility(View.VISIBLE);
            // Non-liker codes show the sender's head from item.head.
            String imageUrl = item.head;
            loadAvatar(imageUrl, ivPcAvatar);
        }
    }

    /**
     * Loads the URL into target through Glide, showing the theme's default photo both while
     * loading and on error. The raw RequestBuilder casts only chain the generic builder calls.
     */
    public final void loadAvatar(String imageUrl, RoundImageView target) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageUrl)
                .placeholder(ThemeManager.imgMePhotoId))
                .error(ThemeManager.imgMePhotoId))
                .into(target);
    }

    /**
     * Routes taps on the four bound clickable views by view id and currentItem's notice type.
     */
    @OnClick({R.id.fl_pc_double_avatar, R.id.iv_pc_avatar, R.id.rl_pc_root_view, R.id.tv_pc_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_pc_double_avatar: {
                // The stacked avatar only appears for liker codes, so it always goes to the likes
                // screen.
                openArticleComment();
                break;
            }
            case R.id.iv_pc_avatar: {
                int type = currentItem.noticeType.getValue();
                if (type == 45 || type == 46 || type == 69 || type == 70
                        || type == 71) {
                    openArticleComment();
                } else {
                    // For other codes the single avatar opens the sender's profile with an empty
                    // source.
                    Navigator.openOtherUserPage(context, currentItem.sendUserId, "");
                }
                break;
            }
            case R.id.rl_pc_root_view: {
                int type = currentItem.noticeType.getValue();
                // Codes 69 and 73 open the trend itself, with deletion and status checks; every
                // other code opens a comment detail.
                if (type == 69 || type == 73) {
                    openTrendOrShowError();
                } else {
                    openTrendDetail();
                }
                break;
            }
            case R.id.tv_pc_nickname: {
                int type = currentItem.noticeType.getValue();
                if (type == 45 || type == 46) {
                    openArticleComment();
                } else if (type == 69 || type == 70 || type == 71) {
                    // The likes screen is opened for the liked object. Code 69 passes the trend id
                    // with kind 2, code 70 passes commentId with kind 3, and code 71 passes
                    // replyId with kind 4; the second argument is always 0.
                    int id = 0;
                    int type2 = 0;
                    if (type == 69) {
                        id = currentItem.trend.getTrendId();
                        type2 = 2;
                    } else if (type == 70) {
                        id = currentItem.commentId;
                        type2 = 3;
                    } else if (type == 71) {
                        id = currentItem.replyId;
                        type2 = 4;
                    }
                    Navigator.openArticleLikes(
                            context, id, 0, type2);
                } else if (type == 73) {
                    openTrendOrShowError();
                } else {
                    openTrendDetail();
                }
                break;
            }
        }
    }

    /**
     * Opens the trend in currentItem. A null trend or isDel == 1 shows the deleted toast, and
     * trendStatus == 1 shows the abnormal-content toast; otherwise the whole trend is handed over
     * as a fastjson JSON string.
     */
    public final void openTrendOrShowError() {
        AttentionModel dynamicModel = currentItem.trend;
        if (dynamicModel != null) {
            if (dynamicModel.getIsDel() == 1) {
                CommonUtils.showShortToast("该故事圈已删除，无法查看");
                return;
            } else {
                if (dynamicModel.getTrendStatus() == 1) {
                    CommonUtils.showShortToast("内容存在异常，暂时无法查看");
                    return;
                }
                Navigator.openDynamicDetail(context, JSON.toJSONString(dynamicModel), false);
            }
        } else {
            CommonUtils.showShortToast("该故事圈已删除，无法查看");
        }
    }

    /**
     * Builds the Bundle for the comment detail screen. Its "type" key is 1 for article comments
     * (codes 45 and 46, using articleId and commentId) and 2 for trend comments (codes 67, 68, 70,
     * 71 and 72).
     */
    public final void openTrendDetail() {
        Bundle b = new Bundle();
        int type = currentItem.noticeType.getValue();
        if (type == 45 || type == 46) {
            b.putInt("articleId", currentItem.articleId);
            b.putInt("commentId", currentItem.commentId);
            b.putInt("type", 1);
        } else if (type == 67 || type == 68 || type == 70 || type == 71 || type == 72) {
            AttentionModel dynamicModel = currentItem.trend;
            // A missing trend leaves out the articleId and commentId keys, but trendComment is
            // still put and type stays 2. When trend is present, trendComment must be non-null.
            if (dynamicModel != null) {
                b.putInt("articleId", dynamicModel.getTrendId());
                b.putInt("commentId", currentItem.trendComment.getCommentId());
            }
            b.putParcelable("dynamicCommentModel", currentItem.trendComment);
            b.putInt("type", 2);
        } else {
            // Every remaining code, including 43, 44 and any unknown code, uses parentId and
            // objectId as the article and comment ids.
            b.putInt("articleId", currentItem.parentId);
            b.putInt("commentId", currentItem.objectId);
            b.putInt("type", 1);
        }
        Navigator.openCommentDetail(context, b);
    }

    public final void openArticleComment() {
        // The third argument is 1 when a reply id is present and 0 otherwise. For example,
        // commentId 10 and replyId 0 give (10, 0, 0); replyId 7 gives (10, 7, 1).
        Navigator.openArticleLikes(context, currentItem.commentId,
                currentItem.replyId, currentItem.replyId > 0 ? 1 : 0);
    }

    @Override
    public void onLinkClick(View v) {
    }

    /**
     * The source argument is ignored; the profile always opens with an empty source.
     */
    @Override
    public void onLinkClick(Integer otherUserId, String source) {
        Navigator.openOtherUserPage(context, otherUserId, "");
    }

    @Override
    public void applyThemeColors() {
        boolean b = ThemeManager.isNightTheme;
        rlPcRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvPcNickname.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvPcDate.setTextColor(ContentTextHelper.getBorderColor());
        tvPcContent.setTextColor(ContentTextHelper.getMutedTextColor());
        tvPcDesc.setTextColor(ContentTextHelper.getPlaceholderColor());
        tvPcBookName.setTextColor(ContentTextHelper.getMinorTextColor());
        // The night flag picks the matching pair of drawables, so the description background and
        // its arrow always share one palette.
        tvPcDesc.setBackgroundResource(b ? R.drawable.shape_22_r4 : R.drawable.shape_f8_r4);
        arrow.setBackgroundResource(b ? R.drawable.arrow_22 : R.drawable.arrow_f8);
    }
}
