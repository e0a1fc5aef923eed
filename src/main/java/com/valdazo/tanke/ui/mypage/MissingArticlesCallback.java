package com.valdazo.tanke.ui.mypage;

import api.ResponseCallback;
import api.Result;

import org.apache.http.HttpException;

/**
 * DoloadService's request for the stories a channel lacks besides those it keeps: the answer's
 * stories are kept and their texts loaded (parseArticles starts with the first pending story).
 * When the answer brings none, or the request fails, the kept stories not yet loaded are loaded
 * alone; with none of those either, the next channel starts.
 */
class MissingArticlesCallback extends ResponseCallback<String> {

    final DoloadService service;

    MissingArticlesCallback(DoloadService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Result<String> result) {
        int before = service.pendingArticles.size();
        DoloadService.parseArticlesFor(service, result.data, service.categoryId);
        if (service.pendingArticles.size() == before) {
            startPending();
        }
    }

    @Override
    public void onError(HttpException error, String msg) {
        startPending();
    }

    final void startPending() {
        if (service.pendingArticles.isEmpty()) {
            ArticleDetailCallback.nextChannel(service);
        } else {
            DoloadService.reportStatsFor(service, service.pendingArticles.get(0).articleId, service.categoryId);
        }
    }
}
