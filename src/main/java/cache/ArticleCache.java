/*
 * One process-wide cache holds at most 20 articles, counted one per entry. Saving a 21st article
 * evicts the one that was used least recently.
 */
package cache;

import android.util.LruCache;

import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

/**
 * In-memory cache of the articles opened last, keyed by article id.
 */
public class ArticleCache {

    private static final int MAX_ARTICLES = 20;
    private static ArticleCache instance;

    private final LruCache<Integer, ArticleDetailData> articles = new LruCache<>(MAX_ARTICLES);

    public static synchronized ArticleCache getInstance() {
        if (instance == null) {
            instance = new ArticleCache();
        }
        return instance;
    }

    public void saveArticle(ArticleDetailData article) {
        // Null articles and ids of zero or below are skipped. Saving an id that is already present
        // replaces the earlier entry.
        if (article != null && article.articleId > 0) {
            articles.put(article.articleId, article);
        }
    }
}
