/*
 * Row showing one article's brief text in either the normal or the highlight color. bindArticle
 * stores the highlight flag, reads both colors from ThemeManager and sets the text.
 * refreshTextColor re-reads the theme colors and reapplies whichever one the stored flag selects,
 * so it keeps the last bound choice across a theme change.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;

public class ArticleBriefItem extends RelativeLayout {

    private Context context;
    private TextView briefView;
    /**
     * Set by bindArticle and kept afterwards so refreshTextColor can pick the same color after a
     * theme switch.
     */
    private boolean highlighted = false;
    private int normalColor;
    private int highlightColor;

    public ArticleBriefItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View content = LayoutInflater.from(context).inflate(R.layout.article_brief_item, this);
        briefView = (TextView) content.findViewById(R.id.article_brief);
    }

    public void refreshTextColor() {
        normalColor = ThemeManager.normalTextColor;
        highlightColor = ThemeManager.highlightTextColor;
        if (!highlighted) {
            briefView.setTextColor(normalColor);
        } else {
            briefView.setTextColor(highlightColor);
        }
    }

    /**
     * The Boolean argument is unboxed when stored, so passing null throws NullPointerException;
     * article must also be non-null for getBrief.
     */
    public void bindArticle(RecommendArticle article, Boolean highlighted) {
        this.highlighted = highlighted;
        // Colors are copied from ThemeManager on every bind, so a row bound after a theme switch
        // already shows the new colors.
        normalColor = ThemeManager.normalTextColor;
        highlightColor = ThemeManager.highlightTextColor;
        if (!highlighted) {
            briefView.setTextColor(normalColor);
        } else {
            briefView.setTextColor(highlightColor);
        }
        briefView.setText(article.getBrief());
    }

}
