/*
 * Receives the outcomes of SeriesArticleList loads: ad counts, a first or refreshed page, a
 * further page, or a failure.
 */
package advert;

import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import java.util.List;

public interface SeriesArticleCallback {
    public void onCountsUpdated(int opened, int allowed);
    public void onLoadFailed();
    public void onArticlesLoaded(List<MyDraftDataModel> seriesArticles);
    public void onMoreArticlesLoaded(List<MyDraftDataModel> seriesArticles);
}
