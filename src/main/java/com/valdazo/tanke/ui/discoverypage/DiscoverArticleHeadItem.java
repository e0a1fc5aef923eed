/*
 * A header row in the discovery feed that shows an article author's avatar, name and the article
 * title, coloured from the shared theme values. A caller fills it through bindArticle or bindData.
 * These store the ids and nickname for later clicks and hand the avatar URL to the image loader.
 * Both click targets route through this view's own onClick. Tapping the avatar opens the author's
 * profile screen directly, while tapping the row passes the article id to an optional
 * ArticleClickListener. If no listener is set, row taps do nothing.
 */
package com.valdazo.tanke.ui.discoverypage;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.ReadStateManager;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DiscoveryArticle;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;

public class DiscoverArticleHeadItem extends RelativeLayout implements View.OnClickListener {

    private View itemView;

    private Context context;

    private ArrayList<String> tagList;

    private int userId;

    private int articleId;

    private String nickname;

    private String avatarPath;

    private String title;

    private int authType;

    private int authorType;

    private ArticleClickListener listener;

    private View dividerView;

    private ArrayAdapter<DiscoveryArticle> adapter;

    private RoundImageView avatarView;

    private TextView nameView;

    private TextView titleView;

    private String avatarUrl;

    /**
     * Callback that receives the id of the tapped article; it is set through setListener.
     */
    public interface ArticleClickListener {
        public void onArticleClick(int articleId);
    }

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

    /**
     * Same as the single-argument constructor, except that it also stores the given adapter.
     */
    public DiscoverArticleHeadItem(Context context, ArrayAdapter<DiscoveryArticle> adapter) {
        super(context);
        this.adapter = adapter;
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this as the parent makes itemView this same view, so the row-click branch in
     * onClick matches clicks on the whole item.
     */
    private void initViews() {
        itemView = LayoutInflater.from(context).inflate(R.layout.article_head_item_discovery, this);

        avatarView = (RoundImageView) itemView.findViewById(R.id.article_head_item_user_icon);
        nameView = (TextView) itemView.findViewById(R.id.article_head_item_user_name);
        titleView = (TextView) itemView.findViewById(R.id.article_head_item_article_title);
        dividerView = itemView.findViewById(R.id.v_divid_line);

        // The avatar and the row share one handler, and onClick tells them apart by comparing view
        // references.
        avatarView.setOnClickListener(this);

        itemView.setOnClickListener(this);

        refreshTheme();
    }

    public void refreshTheme() {
        if (nameView != null) {
            nameView.setTextColor(ThemeManager.textColorPrimary);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textColorPrimary);
        }
        if (avatarView != null) {
            avatarView.refreshTheme();
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(ThemeManager.dividerColor);
        }
        if (itemView != null) {
            itemView.setBackgroundDrawable(ThemeManager.getItemBackground());
        }
    }

    /**
     * Stores the identifying fields for the click handlers, then fills the views. The title shown
     * comes from lightTagName, not from the plain title argument. The audio flag counts only when
     * audioExist is exactly 1.
     */
    public void bindData(int userId, int articleId, String nickname, String avatarPath,
                         String title, int authType, int authorType, int audioExist,
                         SpannableStringBuilder lightTagName, boolean userIsVip, boolean isVip) {
        this.userId = userId;
        this.articleId = articleId;
        this.nickname = nickname;
        this.avatarPath = avatarPath;
        this.title = title;
        this.authType = authType;
        this.authorType = authorType;

        if (avatarView != null) {
            avatarView.setUserIsVip(userIsVip);
            // The thumbnail URL is requested at 30dp converted to pixels, so the requested width
            // follows the screen density.
            avatarUrl = ImageUrls.thumbnailWidthUrl(avatarPath, CommonUtils.dip2px(30.0F));
            ImageLoader.getInstance().displayImage(avatarUrl, avatarView,
                    TankeApplication.getApp().getHeadImageOptions());
        }
        // The name styling also depends on the per-user read state, which is looked up by the user
        // id as a string.
        nameView.setText(CommonUtils.buildUserName(nickname, authorType, 18, ReadStateManager.getInstance().getState("" + userId), 22, 13));
        titleView.setText(CommonUtils.buildTitle(lightTagName, isVip, audioExist == 1, 18));
    }


    /**
     * Opens the profile screen with the stored author id and nickname, so it relies on bindData
     * having run first; otherwise it sends a user id of 0 and a null name.
     */
    private void openUserPage() {
        Intent intent = new Intent(context, OtherActivity2.class);
        intent.putExtra("otherUserId", userId);
        intent.putExtra("name", nickname);
        context.startActivity(intent);
    }

    /**
     * A null article is ignored, and the views keep whatever they showed before.
     */
    public void bindArticle(DiscoveryArticle discoveryArticle) {
        if (discoveryArticle != null) {
            this.bindData(discoveryArticle.userid, discoveryArticle.articleid,
                    discoveryArticle.nickname, discoveryArticle.head, discoveryArticle.getTitle(),
                    discoveryArticle.authType, discoveryArticle.authorType, discoveryArticle.audioExist,
                    discoveryArticle.getLightTagName(), discoveryArticle.userIsVip, discoveryArticle.isVip);
        }

    }

    /**
     * The avatar check comes first. A click on the avatar therefore opens the profile and never
     * reaches the article listener.
     */
    @Override
    public void onClick(View v) {
        if (v == avatarView) {
            openUserPage();
        } else {
            if (v == itemView) {
                if (listener != null) {
                    listener.onArticleClick(articleId);
                }
            }
        }
    }

    public ArticleClickListener getListener() {
        return listener;
    }

    public void setListener(ArticleClickListener listener) {
        this.listener = listener;
    }
}
