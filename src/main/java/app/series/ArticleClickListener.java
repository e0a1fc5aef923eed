package app.series;

import com.talbezo.tanke.bean.RecommendArticle;

/**
 * 文章卡片点击监听
 */
public interface ArticleClickListener {
    /**
     * 点击文章卡片
     * @param article 当前点击的文章数据
     */
    void onArticleClick(RecommendArticle article);
}
