/*
 * Shows a hot-key row with a cover image whose text flows around it. The constructor sizes the
 * cover from the screen width and creates a RoundTextLayout for the text area. findViews() hands
 * the text views and cover container to that helper, and the constructor then reads the image mode
 * from AppPrefs. bind() sets up the footer, reads the liked state, runs fillText() and finally
 * colors the row. fillText() sizes the cover, gives the brief and layout params to the helper,
 * sets the titles, calls arrange(), then splits the brief between the two description views and
 * loads the cover.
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
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.RoundTextLayout;
import app.util.ThemeManager;

// 文章+小图
public class SmallPicArticleView extends RelativeLayout {

    public Context context;
    public View itemView;

    public HotKeyBean hotKey;
    // view
    public RoundFrameLayout coverContainer;
    public ImageView coverView;
    public MyTextView titleView;
    public MyTextView titleTopView;
    public MyTextView aboveDescView;
    public MyTextView belowDescView;
    public RcmdFooter footer;
    public ConstraintLayout rootLayout;

    public int type;
    public boolean isFollowed;

    /**
     * Both are set once in the constructor. They give the cover size and the thumbnail width.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    public RoundTextLayout layoutHelper;
    /**
     * Replaced in the constructor from AppPrefs. The value 1 means the cover is always shown as
     * the placeholder.
     */
    public int layoutMode = 3;

    public SmallPicArticleView(Context context, HotKeyBean hotKeyBean, int type) {
        super(context);
        this.context = context;
        this.hotKey = hotKeyBean;
        this.type = type;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_hotkey_article_small_pic, this, true);

        // Example: with a 1080px-wide screen, the width is (int)(1080 × 0.37) = 399 and the height
        // is (int)(399 / 573 × 300) = 208. At 3x density, 42dp is 126px, so the title width is
        // 1080 − 399 − 126 = 555.
        imageWidth = (int) (CommonUtils.getScreenWidth(this.context) * 0.37d);
        imageHeight = (int) (imageWidth / 573.0f * 300.0f);
        int maxTitleWidth = CommonUtils.getScreenWidth(this.context) - imageWidth - CommonUtils.dpToPx(42.0f);

        // Must be created before findViews(), which passes the views to this helper.
        layoutHelper = new RoundTextLayout(maxTitleWidth, imageHeight);

        findViews();
        // Read before bind() is called, and fillText() checks it there.
        layoutMode = AppPrefs.getWifiSaveState();
    }

    /**
     * The thumbnail is requested at imageWidth pixels. A null attachment or an empty URL shows the
     * placeholder.
     */
    private void setImage(ImageAttach imageAttach) {
        if (imageAttach != null) {
            int w = this.imageWidth;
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

    public void bind() {
        if (hotKey != null) {

            RecommendArticle article = buildArticle(hotKey);
            if (article == null) {
                footer.setVisibility(GONE);
            } else {
                footer.setVisibility(VISIBLE);
                footer.setData(article);
            }

            // Set before applyTheme() at the end of bind(), because all four text colors depend on
            // it.
            isFollowed = UserSession.getInstance().isLiked(hotKey.getObjectId());

            fillText();
        }
        applyTheme();
    }

    /**
     * Returns null when the category name or the nickname is null or empty, and bind() then hides
     * the footer. Otherwise it returns a style-5 footer model carrying those two fields.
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

    public final void findViews() {
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_hotkey_article_root);
        coverContainer = (RoundFrameLayout) itemView.findViewById(R.id.iv_recommend_small_cover_container);
        coverView = (ImageView) itemView.findViewById(R.id.iv_recommend_small_cover);
        titleView = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_title);
        titleTopView = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_title_top);

        aboveDescView = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_above_desc);
        belowDescView = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_below_desc);

        footer = (RcmdFooter) itemView.findViewById(R.id.layout_rcmd_footer);
        footer.hideContainer();

        // The id passed last is handed to the helper together with the views it arranges.
        layoutHelper.setViews(titleView, titleTopView, aboveDescView, belowDescView, coverContainer, R.id.sp_recommend_desc_top);
    }

    /**
     * A followed entry turns both title views and both description views light gray.
     */
    public void applyTheme() {

        if (rootLayout != null) {

            titleView.setTextColor(isFollowed ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
            titleTopView.setTextColor(isFollowed ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);

            aboveDescView.setTextColor(isFollowed ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
            belowDescView.setTextColor(isFollowed ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);

            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (footer != null) {
            footer.updateColors();
        }
    }

    /**
     * The cover size is written into its layout params before the null check, so the cover is
     * sized even when hotKey is null.
     */
    public final void fillText() {

        ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) coverContainer.getLayoutParams();
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) aboveDescView.getLayoutParams();
        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) footer.getLayoutParams();
        containerLayoutParams.width = imageWidth;
        containerLayoutParams.height = imageHeight;
        if (hotKey == null) {
            return;
        }

        // The helper gets the brief and the params first, then shows the compact layout. This
        // happens before the titles are set.
        layoutHelper.setText(hotKey.getBrief());
        layoutHelper.setParams(containerLayoutParams, titleLayoutParams, bottomLayoutParams);
        layoutHelper.showCompact();

        // Type 1 allows 1 line below the cover and 5 beside it. Other types allow 10 lines in
        // each.
        belowDescView.setMaxLines(type == 1 ? 1 : 10);
        aboveDescView.setMaxLines(type == 1 ? 5 : 10);

        String title = hotKey.getTitle();
        // With an empty title, aboveDescView is not given the brief here, though the helper and
        // setCollapsibleText below still receive it.
        if (CommonUtils.isEmpty(title)) {
            titleView.setText("");
            titleTopView.setText("");
        } else {
            SpannableStringBuilder spannableTitle = CommonUtils.toHtmlSpannable(type == 1 ? "👉 " + title : title, "hl", ThemeManager.darkGreen);

            if (type != 1) {
                spannableTitle = CommonUtils.appendHotBadge(spannableTitle);
            }

            titleView.setText(spannableTitle);
            titleTopView.setText(spannableTitle);
            aboveDescView.setText(hotKey.getBrief());
        }

        // Runs after both title views hold their final text, so the arrangement uses the real
        // title.
        layoutHelper.arrange();

        // Splits the brief between the view beside the cover and the one below, using imageHeight
        // as the height limit.
        ContentTextHelper.setCollapsibleText(hotKey.getBrief(), aboveDescView, belowDescView, imageHeight, 1);
        // image
        if (layoutMode == 1) {// 无图模式
            // In this mode the placeholder is shown even when covers exist, and no image request
            // is made.
            coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        } else {
            // Only the first cover image is used; a null or empty list gets the placeholder.
            if (hotKey.getCoverImages() == null || hotKey.getCoverImages().size() <= 0) {
                coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                setImage(hotKey.getCoverImages().get(0));
            }
        }
    }

}
