/*
 * Shows one article row in discovery search results: the author's avatar, the author's name with
 * badges, and a title line built from the article's tag name and icons. Each constructor stores
 * the context and then calls initViews, which inflates the layout, finds the child views, routes
 * avatar and row clicks to this view's onClick, and applies theme colors. bind passes a
 * DiscoveryArticle's fields to fillData, which saves the ids for later clicks and renders the
 * views. A tap on the avatar opens the author's page, and a tap on the row reports the article id,
 * type and rcmdSource to the listener, if one is set.
 */
package com.valdazo.tanke.ui.discoverypage.search;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.DiscoveryArticle;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.config4.UserSession;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;

/**
 * 发现搜索结果 文章item
 */
public class DiscoverArticleHeadItem extends RelativeLayout implements View.OnClickListener {
    /**
     * Used to inflate the layout, to load images with Glide and to start the user page; every
     * constructor sets it before initViews reads it.
     */
    public Context context;
    public RoundImageView avatarView;
    public TextView nameView;
    public TextView titleView;
    /**
     * Because inflate is called with this view as root, it returns this view, so itemView is the
     * row itself.
     */
    public View itemView;
    public View dividerView;

    /**
     * 头像
     */
    public String headUrl;

    /**
     * 昵称
     */
    public String userName;

    /**
     * 文章id
     */
    public int articleId;

    /**
     * 文章名称
     */
    public String articleTitle;

    /**
     * 文章类型
     */
    public int articleType;

    public int authType;

    public int authorType;

    /**
     * 用户Id
     */
    public int otherUserId;

    /**
     * 头像缩略图地址
     */
    public String imageUrl;

    /**
     * Kept only so that onClick can hand it back, unchanged, to the article listener.
     */
    public String rcmdSource;

    public interface OnArticleClickListener {
        void onArticleClick(int articleId, int articleType, String rcmdSource);
    }

    public ArrayAdapter<DiscoveryArticle> adapter;
    public OnArticleClickListener listener;

    /**
     * The context field must be assigned before initViews, because inflation and theming read it.
     */
    public DiscoverArticleHeadItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DiscoverArticleHeadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DiscoverArticleHeadItem(Context context, ArrayAdapter<DiscoveryArticle> adapter) {
        super(context);
        this.adapter = adapter;
        this.context = context;
        initViews();
    }

    /**
     * Uses the otherUserId and userName saved by the last fillData; before any bind these are 0
     * and null.
     */
    public final void openUserPage() {
        Intent i = new Intent(context, OtherActivity2.class);
        i.putExtra("otherUserId", otherUserId);
        i.putExtra("name", userName);
        context.startActivity(i);
    }


    /**
     * A null article is ignored, so the row keeps whatever an earlier bind showed. The title line
     * is fed from getLightTagName, and audioExist becomes fillData's isShowTag.
     */
    public void bind(DiscoveryArticle article) {
        if (article != null)
            fillData(article.userid, article.articleid, article.articleType, article.nickname, article.head,
                    article.getTitle(), article.authType,
                    article.authorType, article.audioExist, article.getLightTagName(), article.userIsVip, article.isVip, article.rcmdSource);

    }

    /**
     * Must run after the context is stored. Later code reads the view fields it sets: applyTheme
     * null-checks them, but fillData calls nameView and titleView directly.
     */
    public final void initViews() {
        itemView = LayoutInflater.from(context).inflate(R.layout.article_head_item_discovery, this);
        avatarView = itemView.findViewById(R.id.article_head_item_user_icon);
        nameView = itemView.findViewById(R.id.article_head_item_user_name);
        titleView = itemView.findViewById(R.id.article_head_item_article_title);
        dividerView = itemView.findViewById(R.id.v_divid_line);

        // Both registrations go to onClick, which tells the two apart by comparing view identity.
        avatarView.setOnClickListener(this);
        itemView.setOnClickListener(this);

        applyTheme();
    }

    /**
     * Reads the current ThemeManager colors on each call, so calling it again re-colors the row
     * after a theme change.
     */
    public void applyTheme() {
        if (nameView != null) {
            nameView.setTextColor(ThemeManager.textBlack);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textBlack);
        }
        if (avatarView != null) {
            avatarView.refresh();
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (itemView != null) {
            itemView.setBackgroundDrawable(ThemeManager.createSelector());
        }
    }


    /**
     *
     * @param userId 用户Id
     * @param articleId  文章Id
     * @param articleType 文章类型，为0时标题另作处理
     */
    public void fillData(int userId, int articleId, int articleType, String userName, String headUrl, String title, int authType, int authorType, int isShowTag, SpannableStringBuilder tagName, boolean isUserVip, boolean isVip, String rcmdSource) {
        // These saved values are what openUserPage and onClick use later, so they must be set even
        // when rendering is skipped.
        this.otherUserId = userId;
        this.articleId = articleId;
        this.articleType = articleType;
        this.userName = userName;
        this.headUrl = headUrl;
        this.articleTitle = title;
        this.authType = authType;
        this.authorType = authorType;
        this.rcmdSource = rcmdSource;

        if (avatarView != null) {
            avatarView.setUserIsVip(isUserVip);
            // Requests a thumbnail 30 dp wide, converted to pixels. The same portrait resource is
            // shown as the placeholder while it loads and if it fails.
            imageUrl = ImageUrls.thumbnailWidthUrl(headUrl, CommonUtils.dpToPx(30.0F));
            Glide.with(context).load(imageUrl)
                    .placeholder(ThemeManager.imgPortrait136pxThirdId)
                    .error(ThemeManager.imgPortrait136pxThirdId)
                    .into(avatarView);
        }
        // The official-user check uses the id as a string, for example userId 42 becomes "42".
        nameView.setText(SpanUtils.addBadgesToText(userName, authorType, 18, UserSession.getInstance().isOfficialUser("" + otherUserId), 24, 13));
        // When articleType is 0, one more icon is added after the VIP icons. For any other type
        // only the VIP icons are added. The tag icon flag is true only when isShowTag equals 1.
        if (articleType == 0) {
            titleView.setText(SpanUtils.appendMojuIcon(SpanUtils.appendVipIcons(tagName, isVip, isShowTag == 1, 18)));
        } else {
            titleView.setText(SpanUtils.appendVipIcons(tagName, isVip, isShowTag == 1, 18));

        }

    }

    public OnArticleClickListener getListener() {
        return listener;
    }

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    /**
     * A row tap with no listener set does nothing. Any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == avatarView) {
            openUserPage();
        } else if (v == itemView) {
            if (listener != null) {
                listener.onArticleClick(articleId, articleType, rcmdSource);
            }
        }
    }
}
