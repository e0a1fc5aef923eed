/*
 * Shows one hot-key entry as a book card with a cover, a title, a brief and an optional footer.
 * The constructor inflates the row layout and looks up its child views once. Callers then call
 * bind(), which sets up the footer, reads the liked state from UserSession, fills the text and
 * cover through fillText(), and colors the row through applyTheme(). isFollowed is set in bind()
 * before applyTheme() runs, so calling applyTheme() on its own before bind() uses the default
 * false.
 */
package app.discovery;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotKeyBean;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.widget.MyTextView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.config4.UserSession;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

/**
 * Rows of this class are built by HotKeyListView for entries whose type is 4.
 */
public class BookArticleView extends RelativeLayout {

    public Context context;
    public View itemView;

    public HotKeyBean hotKey;
    public int type;
    public boolean isFollowed;
    // view
    public RoundFrameLayout coverContainer;
    public ImageView coverView;
    public MyTextView titleView;
    public MyTextView descView;
    public RcmdFooter footer;
    public ConstraintLayout rootLayout;

    /**
     * With attachToRoot true, inflate returns the root passed in, so itemView is this view itself
     * and the layout's views become its children.
     */
    public BookArticleView(Context context, HotKeyBean hotKeyBean, int type) {
        super(context);
        this.context = context;
        this.hotKey = hotKeyBean;
        this.type = type;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_hotkey_book, this, true);

        findViews();
    }

    /**
     * Asks for a thumbnail 114dp wide, converted to pixels. If the attachment is marked as
     * cropped, its x, y, w and h go into the crop URL. A null attachment or an empty URL shows the
     * cached rounded placeholder, and no load is started.
     */
    private void setImage(ImageAttach imageAttach) {
        if (imageAttach != null) {
            int w = CommonUtils.dpToPx(114.0f);
            String url;
            if (imageAttach.isCrop()) {
                url = ImageUrls.cropThumbnailWidthUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH(), w);
            } else {
                url = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), w);
            }

            if (CommonUtils.isEmpty(url)) {
                coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                Glide.with(context).load(url).into(coverView);
            }
        } else {
            coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
    }

    /**
     * Does nothing when hotKey is null; in that case applyTheme() is not reached either.
     */
    public void bind() {
        if (hotKey != null) {

            RecommendArticle article = buildArticle(hotKey);
            if (article == null) {
                footer.setVisibility(GONE);
            } else {
                footer.setVisibility(VISIBLE);
                footer.setData(article);
            }

            // Must be set before applyTheme() below, because the title and description colors
            // depend on it.
            isFollowed = UserSession.getInstance().isLiked(hotKey.getObjectId());

            fillText();
            applyTheme();
        }
    }

    /**
     * Returns null when the category name or the nickname is null or empty, and bind() then hides
     * the footer. Otherwise it builds a footer model with style type 5 that carries only those two
     * fields. hotKeyBean must be non-null; bind() checks this first.
     */
    public final RecommendArticle buildArticle(HotKeyBean hotKeyBean) {
        if (TextUtils.isEmpty(hotKeyBean.getCategoryName()) || TextUtils.isEmpty(hotKeyBean.getNickname())) {
            return null;
        } else {
            RecommendArticle article = new RecommendArticle();
            article.styleType = 5;
            article.setCategoryName(hotKeyBean.getCategoryName());
            article.nickname = hotKeyBean.getNickname();
            return article;
        }
    }

    /**
     * Called from the constructor once itemView exists. The footer's container is hidden here
     * once, before any data is bound.
     */
    public final void findViews() {
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_hotkey_book_root);
        coverContainer = (RoundFrameLayout) itemView.findViewById(R.id.iv_recommend_small_cover_container);
        coverView = (ImageView) itemView.findViewById(R.id.iv_recommend_small_cover);
        titleView = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_title);
        descView = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_below_desc);
        footer = (RcmdFooter) itemView.findViewById(R.id.layout_rcmd_footer);
        footer.hideContainer();

    }

    /**
     * A followed entry gets the light gray color for both title and description. The null check on
     * rootLayout also guards titleView and descView.
     */
    public void applyTheme() {

        if (rootLayout != null) {
            titleView.setTextColor(isFollowed ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
            descView.setTextColor(isFollowed ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (footer != null) {
            footer.updateColors();
        }
    }

    /**
     * For type 1 the title gets a pointing-hand prefix and no hot badge. Every other type gets the
     * badge appended and no prefix. In both cases the "hl" tag and the dark green color are passed
     * to CommonUtils.toHtmlSpannable.
     */
    public final void fillText() {

        if (hotKey == null) {
            return;
        }

        String title = hotKey.getTitle();
        if (CommonUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            SpannableStringBuilder spannableTitle = CommonUtils.toHtmlSpannable(type == 1 ? "👉 " + title : title, "hl", ThemeManager.darkGreen);

            if (type != 1) {
                spannableTitle = CommonUtils.appendHotBadge(spannableTitle);
            }

            titleView.setText(spannableTitle);
        }

        // A blank brief leaves descView unchanged. A non-blank brief is limited to 5 lines for
        // type 1 and to 3 lines otherwise.
        if (!CommonUtils.isEmpty(hotKey.getBrief())) {
            descView.setMaxLines(type == 1 ? 5 : 3);
            descView.setText(hotKey.getBrief());
        }

        // Only the first cover image is used. A null or empty list falls back to the placeholder.
        if (hotKey.getCoverImages() == null || hotKey.getCoverImages().size() <= 0) {
            coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        } else {
            setImage(hotKey.getCoverImages().get(0));
        }
    }


}
