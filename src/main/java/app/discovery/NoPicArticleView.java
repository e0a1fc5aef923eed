/*
 * Shows a text-only hot-key row with a title, a brief and an optional footer. The constructor
 * inflates the layout and looks up its views. bind() sets up the footer, fills the text and then
 * colors the row. Unlike the cover rows, it never reads the liked state, so the title and brief
 * colors do not change for followed entries.
 */
package app.discovery;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotKeyBean;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class NoPicArticleView extends RelativeLayout {

    public Context context;
    public View itemView;

    public HotKeyBean hotKey;
    public TextView briefView;
    public TextView titleView;
    public int type;
    public RelativeLayout rootLayout;
    public RcmdFooter footer;

    public NoPicArticleView(Context context, HotKeyBean hotKeyBean, int type) {
        super(context);
        this.context = context;
        this.hotKey = hotKeyBean;
        this.type = type;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_hotkey_artilcle_nopic, this, true);
        findViews();
    }

    /**
     * applyTheme() sits outside the null check, so the row is colored even when hotKey is null.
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

    /**
     * The footer's container is hidden once here, before any data is bound.
     */
    public final void findViews() {

        rootLayout = (RelativeLayout) itemView.findViewById(R.id.recom_new_nopic_rootview);
        titleView = (TextView) itemView.findViewById(R.id.recom_new_nopic_title);
        briefView = (TextView) itemView.findViewById(R.id.recom_new_nopic_brife);

        footer = (RcmdFooter) itemView.findViewById(R.id.layout_rcmd_no_pic_footer);
        footer.hideContainer();
    }

    public void applyTheme() {

        if (rootLayout != null) {
            briefView.setTextColor(ThemeManager.textColor89to66);
            titleView.setTextColor(ThemeManager.recomendNewColor);
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (footer != null) {
            footer.updateColors();
        }
    }

    /**
     * Has no null check of its own; it relies on bind() having checked hotKey.
     */
    public final void fillText() {

        String title = hotKey.getTitle();
        if (CommonUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            // The brief's line limit (5 for type 1, otherwise 3) is only applied when there is a
            // title. With an empty title the layout's own limit stays.
            briefView.setMaxLines(type == 1 ? 5 : 3);
            SpannableStringBuilder spannableTitle = CommonUtils.toHtmlSpannable(type == 1 ? "👉 " + title : title, "hl", ThemeManager.darkGreen);

            if (type != 1) {
                spannableTitle = CommonUtils.appendHotBadge(spannableTitle);
            }

            titleView.setText(spannableTitle);
        }

        // Set even when the title is empty, and even when the brief is null.
        briefView.setText(hotKey.getBrief());
    }


}
