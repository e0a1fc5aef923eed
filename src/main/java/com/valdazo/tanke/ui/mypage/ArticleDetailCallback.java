package com.valdazo.tanke.ui.mypage;

import android.text.TextUtils;

import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import java.util.Map;

import app.api.CallbackContracts;

/**
 * The text of one story DoloadService fetched (DetailLoader): it is kept in the "detail" table,
 * which the reader opens without a network; the progress goes out as "ACTION_UPDATE" (and is kept
 * in statsMap for "activityToService3"), then the channel's next story is loaded, or the next
 * channel, and after the last one the notification says the download is done. A story whose text
 * fails to load is passed over.
 */
class ArticleDetailCallback implements CallbackContracts.SingleResultCallback<ArticleDetailData> {

    private final DoloadService service;
    private final String categoryId;

    ArticleDetailCallback(DoloadService service, String categoryId) {
        this.service = service;
        this.categoryId = categoryId;
    }

    @Override
    public void onSuccess(ArticleDetailData detail) {
        service.articleStore.removeDetail(detail.articleId);
        service.articleStore.saveDetail(detail, "detail");
        service.downloadedCount++;
        next(detail.articleId);
    }

    @Override
    public void onFailure(int errorCode) {
        // passed over: no longer among the channel's stories to keep
        service.totalItems--;
        next(service.lastIndex + 1 < service.pendingArticles.size()
                ? service.pendingArticles.get(service.lastIndex + 1).articleId : 0);
    }

    @Override
    public void onPageReady(int code, ArticleDetailData detailData) {
    }

    /** After the story: the progress told, then the story after it or the next channel. */
    private void next(int articleId) {
        // the entry just handled, after the last one handled (a story can stand twice: kept by
        // the feed and in the answer)
        for (int i = service.lastIndex + 1; i < service.pendingArticles.size(); i++) {
            if (service.pendingArticles.get(i).articleId == articleId) {
                service.lastIndex = i;
                break;
            }
        }
        service.statsMap.put("mAleadyDownCount", String.valueOf(service.downloadedCount));
        service.statsMap.put("totalDownItem", String.valueOf(service.totalItems));
        service.statsMap.put("categoryId", categoryId);
        service.statsMap.put("mMapSize", String.valueOf(service.mapSize));
        service.statsMap.put("mMapAllDown", service.pendingCategories.isEmpty() ? "1" : "0");
        for (Map.Entry<String, String> e : service.statsMap.entrySet()) {
            service.updateIntent.putExtra(e.getKey(), e.getValue());
        }
        service.sendBroadcast(service.updateIntent);
        // an entry without a story of its own (articleId 0, e.g. a book with no chapter) has no
        // text to load
        while (service.lastIndex + 1 < service.pendingArticles.size()
                && service.pendingArticles.get(service.lastIndex + 1).articleId <= 0) {
            service.lastIndex++;
        }
        if (service.lastIndex + 1 < service.pendingArticles.size()) {
            DoloadService.reportStatsFor(service, service.pendingArticles.get(service.lastIndex + 1).articleId, categoryId);
        } else {
            nextChannel(service);
        }
    }

    /** The next chosen channel, or, after the last, the notification that the download is done. */
    static void nextChannel(DoloadService service) {
        service.lastIndex = -1;
        if (service.pendingCategories != null && !service.pendingCategories.isEmpty()) {
            Integer id = service.pendingCategories.keySet().iterator().next();
            service.pendingCategories.remove(id);
            DoloadService.loadArticlesFor(service, id, String.valueOf(id));
        } else {
            String channels = TextUtils.join("、", service.downloadedCategories.values());
            DoloadService.showNotificationFor(service, "离线完成", channels + " 的故事已可离线阅读");
        }
    }
}
