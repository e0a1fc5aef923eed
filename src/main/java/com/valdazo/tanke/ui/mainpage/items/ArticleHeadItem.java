/*
 * An article header row that shows the author's avatar, the nickname with badges, and the title
 * with appended icons. bigIcon chooses between two layouts. It is read from XML attributes before
 * inflation, so only the AttributeSet constructor can pick the larger layout. Data arrives either
 * through bindData directly or through setPosition, which reads a DiscoveryArticle from the
 * adapter given to the third constructor. bindData also stores userId, nickname and the resized
 * avatar URL, which a click on the avatar sends to OtherActivity2.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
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
import app.report.PopupController;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;

public class ArticleHeadItem extends RelativeLayout implements PopupController, View.OnClickListener {

    public TextView title;
    public TextView userName;
    public TextView timeView;
    public RoundImageView avatar;

    public Context context;
    public int authType, authorType;
    public String userNickname, headUrl, resizedHeadUrl;

    public int userId, articleId, deepColor, lightColor;

    public String articleTitle;

    /**
     * initViews branches on this flag, so it must be set before inflation; only readAttributes
     * changes it.
     */
    public Boolean bigIcon = false;

    public View convertView;

    public ArrayAdapter<DiscoveryArticle> adapter;

    public ArticleHeadItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ArticleHeadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes receives the context as a parameter because this.context is not yet
        // assigned. It must run before initViews so the correct layout is inflated.
        readAttributes(context, attrs);
        this.context = context;
        initViews();
    }

    public ArticleHeadItem(Context context, ArrayAdapter<DiscoveryArticle> adapter) {
        super(context);
        this.adapter = adapter;
        // This is the only constructor that sets adapter; setPosition needs it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (bigIcon) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.article_follow_head_item, this);
            // The time view exists only in the big layout. In the small layout timeView stays
            // null, which is why applyThemeColors touches it only when bigIcon is set.
            timeView = (TextView) convertView.findViewById(R.id.article_head_item_time_follow);
            avatar = (RoundImageView) convertView.findViewById(R.id.article_head_item_user_icon_follow);
            userName = (TextView) convertView.findViewById(R.id.article_head_item_user_name_follow);
            title = (TextView) convertView.findViewById(R.id.article_head_item_article_title_follow);
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.article_head_item, this);
            avatar = (RoundImageView) convertView.findViewById(R.id.article_head_item_user_icon);
            userName = (TextView) convertView.findViewById(R.id.article_head_item_user_name);
            title = (TextView) convertView.findViewById(R.id.article_head_item_article_title);
        }

        context.obtainStyledAttributes(new int[]{
                R.attr.deep_word,
                R.attr.light_word
        }).recycle();

        // bindData uses these two colors for the name and the title; applyThemeColors reloads them
        // so later binds follow the current theme.
        deepColor = ThemeManager.textBlack;
        lightColor = ThemeManager.subTextLightGray;

        // This object is the click listener; onClick reacts only when the clicked view is the
        // avatar.
        avatar.setOnClickListener(this);
    }

    @Override
    public void hide() {

    }

    @Override
    public void applyThemeColors() {
        if (bigIcon) {
            timeView.setTextColor(ThemeManager.subTextLightGray);
            userName.setTextColor(ThemeManager.textBlack);
            title.setTextColor(ThemeManager.textBlack);
        } else {
            userName.setTextColor(ThemeManager.textBlack);
            title.setTextColor(ThemeManager.textBlack);
        }
        // Refreshing the stored colors means the next bindData call uses the new theme, not only
        // the views recolored above.
        deepColor = ThemeManager.textBlack;
        lightColor = ThemeManager.subTextLightGray;
        if (avatar != null) {
            avatar.refresh();
        }
    }

    @Override
    public void setPosition(int position) {
        // A null item skips binding, so the row keeps whatever it showed before.
        DiscoveryArticle article = adapter.getItem(position);
        if (article != null) {
            // light is always false on this path, so the name and title get deepColor.
            bindData(article.userid , article.articleid ,article.articleType, article.nickname, article.head, article.getTitle(),
                    false, article.authType, article.authorType, article.audioExist, article.getLightTagName(),article.userIsVip, article.isVip);
        }
    }

    public final void openUserProfile() {
        Intent intent = new Intent(context, OtherActivity2.class);
        intent.putExtra("otherUserId", userId);
        intent.putExtra("name", userNickname);
        // resizedHeadUrl is set only when bindData found an avatar view; otherwise this extra is
        // null or an earlier value.
        intent.putExtra("head", resizedHeadUrl);
        context.startActivity(intent);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArticleHeadItem);
            // Index 0 is the first attribute of the ArticleHeadItem styleable; it defaults to the
            // small layout.
            bigIcon = a.getBoolean(0, false);
            AppLog.errorWithCaller("ArticleHeadItem_big_icon = " + bigIcon);
            a.recycle();
        }
    }

    public void bindData(int userId,int articleId,int articleType, String nickname, String head, String title, boolean light
            , int authType, int authorType, int audioExist
            , SpannableStringBuilder lightTitle
            ,boolean userIsVip
            ,boolean isVip
    ) {
        this.userId = userId;
        this.articleId = articleId;
        userNickname = nickname;
        headUrl = head;
        articleTitle = title;
        this.authType = authType;
        this.authorType = authorType;

        if (avatar != null) {
            avatar.setUserIsVip(userIsVip);
            // The avatar loads a thumbnail 30dp wide, and the same URL is kept for the profile
            // screen.
            resizedHeadUrl = ImageUrls.thumbnailWidthUrl(head, CommonUtils.dpToPx(30.0F));
            Glide.with(context).load(resizedHeadUrl).into(avatar);
        }


        // The light flag sets both name and title to lightColor; otherwise both use deepColor.
        if (!light) {
            userName.setTextColor(deepColor);
            this.title.setTextColor(deepColor);
        } else {
            userName.setTextColor(lightColor);
            this.title.setTextColor(lightColor);
        }

        // The official-user check takes the id as a string, for example 42 becomes "42".
        userName.setText(SpanUtils.addBadgesToText(nickname, this.authorType, 18, UserSession.getInstance().isOfficialUser(userId + ""), 24, 13));

        SpannableStringBuilder stringBuilder;
        // A caller-supplied spannable title is copied with its spans; otherwise the plain
        // articleTitle is used.
        if (lightTitle != null) {
            stringBuilder = new SpannableStringBuilder(lightTitle);
        } else {
            stringBuilder = new SpannableStringBuilder(this.articleTitle);
        }

        // Type 0 gets one more icon from appendMojuIcon on top of the VIP icons; other types get
        // only the VIP icons. audioExist counts as true when above zero: 0 gives false, 2 gives
        // true.
        if (articleType == 0) {
            this.title.setText(SpanUtils.appendMojuIcon(SpanUtils.appendVipIcons(stringBuilder,isVip, audioExist > 0 ? true : false,18)));
        } else {
            this.title.setText(SpanUtils.appendVipIcons(stringBuilder,isVip, audioExist > 0 ? true : false,18));
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v == avatar) {
            openUserProfile();
        }
    }
}
