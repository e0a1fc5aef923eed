/*
 * Downloads every article of a series for offline reading and, on Wi-Fi, re-checks the user's
 * downloaded series no more than once per six hours. checkAndDownloadSeries uses locally stored
 * counts to decide whether a series is already complete. If it is not, it fetches the catalog and
 * starts downloadNextArticle on a new thread, which walks the catalog one article per call,
 * chaining through loader callbacks. Auto mode is a second chain: checkNeedAutoDownload seeds a
 * book list, and downloadNextAutoBook takes the next book and re-enters checkAndDownloadSeries,
 * whose completion or catalog-error paths call downloadNextAutoBook again. All progress lives in
 * the singleton's shared fields, so one series runs at a time.
 */
package app.series.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageLoader;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;

import java.util.ArrayList;
import java.util.List;

import app.api.CallbackContracts;
import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.reader.DetailLoader;
import app.util.AppLog;

/**
 * 系列下载管理器：
 * 1、下载系列里所有文章
 * 2、自动下载补充（每6小时检测一次）
 *
 */

public class SeriesDownloadControl {

    public static SeriesDownloadControl instance;

    /**
     * Creates the shared instance on the first call, with the application object as context. Every
     * later call returns that same object, so all callers share the download state fields below.
     */
    public static SeriesDownloadControl getInstance() {
        if (null == instance) {
            instance = new SeriesDownloadControl(TankeApplication.getInstance());
        }

        return instance;
    }

    public final String TAG = "SeriesDownloadControl";

    public Context context;

    /**
     * Count of catalog entries already taken. The entry being handled is at this value minus one,
     * and reaching catalogSize ends the series.
     */
    public int currentIndexForBookItem;
    public int catalogSize; //当前系列目录的总大小
    public List<SeriesPageItemModel> catalogItems;//当前系列目录列表
    /**
     * True from the arrival of a catalog until the series ends or stops. While it is true, a
     * second catalog result is ignored.
     */
    public boolean downloading = false;
    /**
     * Article ids already stored, read once per catalog. Entries that match are skipped without a
     * network load.
     */
    public ArrayList<Integer> cachedArticleIds; //已经缓存了的文章

    public SeriesPageLoader seriesPageLoader;
    public int currentBookId;
    public DetailConfig bookInserter;

    public ArrayList articleList;

    public SeriesDownloadListener callback;

    public String sourceTag;

    public ArrayList<ArticleDetailData> downloadedArticles;//该系列下载完成的文章，先放一个表里边，完成后再插入数据库

    /**
     * When true, each finish or catalog error of the current series hands control to
     * downloadNextAutoBook.
     */
    public boolean isAutoDownLoad = false;

    public boolean isStopped = false;//是否停止下载

    /**
     * Only raises the flag. The running chain notices it at its next downloadNextArticle call, and
     * a success result still in flight is then not added to the list.
     */
    public void stop() {
        isStopped = true;
    }

    public SeriesDownloadControl(Context context) {
        this.context = context;
    }

    /**
     * When isCheckWifi is true the download runs without Wi-Fi; when false and Wi-Fi is off, it
     * returns silently with no callback. The series counts as done only when both the stored
     * chapter number and maxChapterCount are within the locally loaded chapter count.
     */
    public void checkAndDownloadSeries(int bookId, int maxChapterCount, String sourceTag, SeriesDownloadListener callback, boolean isCheckWifi, boolean isAutoDownLoad) {
        // Cleared on each call so that an earlier stop() does not cancel this download.
        isStopped = false;
        log(TAG, "checkAndDownLoadSeries bookId:" + bookId + " maxChapterCount:" + maxChapterCount + " isAutoDownLoad:" + isAutoDownLoad + " isWiFiConnect:" + TankeApplication.getInstance().isWiFiConnect + " ignoreWifi:" + isCheckWifi);

        //没有wifi且不忽略wifi时直接返回
        if (!TankeApplication.getInstance().isWiFiConnect && !isCheckWifi) {
            return;
        }

        if (bookId < 1 || context == null) {
            return;
        }

        this.isAutoDownLoad = isAutoDownLoad;
        this.callback = callback;
        this.sourceTag = sourceTag;

        downloadFinished = false;
        log(TAG, "是需要离线的，bookId:" + bookId);

        int isLoadedCount = AccountManager.getInstance().getLoadedChapterCount(bookId);

        if (seriesPageLoader == null) {
            seriesPageLoader = new SeriesPageLoader(context);
        }

        /*
        1、如果主表数据都获取不了，先把系列主页的信息拉取过来
        */
        SeriesPageModel seriesPageModel = AccountManager.getInstance().getSeriesPageModel(bookId);
        if (seriesPageModel == null) {
            // With no stored page model, the page data is requested with no callback, and the code
            // still goes on to fetch the catalog.
            seriesPageLoader.fetchSeriesPageData(bookId, sourceTag, null, true);
            log(TAG, "下载书主页，bookId:" + bookId);
        } else {
            log(TAG, "bookId:" + bookId + " getChapterNum:" + seriesPageModel.getChapterNum() + " maxChapterCount:" + maxChapterCount + " isLoadedCount:" + isLoadedCount);
            // Example: stored chapterNum 20, loaded 20 and maxChapterCount 20 report completion
            // without a network call, while maxChapterCount 25 falls through to the catalog fetch.
            // A chapterNum of 0 always falls through.
            if (seriesPageModel.getChapterNum() != 0 && seriesPageModel.getChapterNum() <= isLoadedCount) {
                if (maxChapterCount <= isLoadedCount) {
                    if (this.callback != null) {
                        callback.onDownloadComplete();
                    }
                    log(TAG, "不需要需要请求目录，认为是下载完成了，bookId:" + bookId);
                    //如果是自动下载，回调完成继续下一个
                    if (isAutoDownLoad) {
                        downloadNextAutoBook();
                    }
                    return;
                }
            }
        }

        log(TAG, "需要请求目录，bookId:" + bookId);
        /*
        2、拉取目录
         */

        this.currentBookId = bookId;
        // The catalog result, not this call, starts the article loop; only the catalog success and
        // error callbacks act.
        seriesPageLoader.fetchCatalogs(bookId, 1, 2000, 0, sourceTag, new SeriesPageLoader.SeriesPageCallback() {
            @Override
            public void onSeriesPageDataSuccess(SeriesPageModel model, boolean isFromLocal) {

            }

            @Override
            public void onSeriesPageDataError(int code) {

            }

            @Override
            public void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> catalogs, int count) {
                // A running series owns the shared index and list, so a second catalog that
                // arrives meanwhile is dropped.
                if (downloading) {
                    return;
                }
                downloading = true;
                currentIndexForBookItem = 0;
                if (catalogItems == null) {
                    catalogItems = new ArrayList<>();
                }
                catalogItems.clear();
                catalogItems.addAll(catalogs);
                cachedArticleIds = AccountManager.getInstance().getCachedArticleIds();
                bookInserter = new DetailConfig();

                // The loop runs off the callback thread. A stop() issued before the thread starts
                // ends the loop here and clears downloading.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Articles left over from a previous series are discarded before the new
                        // walk begins.
                        if (downloadedArticles != null) {
                            downloadedArticles.clear();
                        }

                        if (!isStopped) {
                            downloadNextArticle();
                        } else {
                            downloading = false;
                        }
                    }
                }).start();

            }

            // Only auto mode moves on here; a manual caller gets neither completion nor progress
            // after a catalog error.
            @Override
            public void onSeriesPageCatalogsError(int code) {
                //如果是自动下载，继续下一个
                if (isAutoDownLoad) {
                    downloadNextAutoBook();
                }
            }
        });

    }

    /**
     * 检查自动下载
     * 每6小时检查一次
     */
    public void checkNeedAutoDownload(boolean isLogin) {
        log(TAG, "checkNeedAutoDownLoad");

        // Auto download runs only on Wi-Fi; there is no override.
        if (!TankeApplication.getInstance().isWiFiConnect) {
            return;
        }

        SharedPreferences sharedPreferences = TankeApplication.getInstance().getSharedPreferences("BookInfo", Context.MODE_PRIVATE);
        if (null != sharedPreferences) {
            // A missing key reads as 0, so the first run on a device always passes the interval
            // test.
            long lastTime = sharedPreferences.getLong(lastUpdateKey, 0);
            long nowTime = System.currentTimeMillis();
            long deltTime = nowTime - lastTime;

            log(TAG, "checkNeedAutoDownLoad deltTime:" + deltTime);
            // 21600000 ms is 6 × 60 × 60 × 1000, the six hours named in the class comment.
            if (deltTime > 21600000) {
                // The new time is committed before downloading starts, so a run that fails still
                // blocks the next attempt for six hours.
                sharedPreferences.edit().putLong(lastUpdateKey, nowTime).commit();

                UserInfo.getInstance().isLogin();
                // The user's already downloaded books form the work queue, and the index restarts
                // at its head.
                autoDownLoadBooks = AccountManager.getInstance().getDownloadedBooks();
                autoDownLoadIndex = 0;
                isStopped = false;
                downloadNextAutoBook();
            }
        }
    }

    public final String lastUpdateKey = "lastAutoUpdateTime";
    public boolean autoDownloadActive = false;
    public List<SeriesDownloadInfo> autoDownLoadBooks;
    public int autoDownLoadTotal = 0;
    public int autoDownLoadIndex = 0;

    /**
     * 下载每一个书
     */
    public final void downloadNextAutoBook() {
        log(TAG, "getAutoDownLoad ");
        autoDownLoadTotal = autoDownLoadBooks != null ? autoDownLoadBooks.size() : 0;
        // Each call takes one book. The index advances first and the book at index minus one is
        // read, so re-entry from any callback takes the next entry. Example: with 3 books and
        // index 2, the third book is read, the index becomes 3, and the following call ends the
        // run.
        if (autoDownLoadBooks != null && autoDownLoadTotal > 0 && autoDownLoadIndex < autoDownLoadTotal) {
            //激活自动下载模式
            autoDownloadActive = true;
            autoDownLoadIndex++;
            int bookId = autoDownLoadBooks.get(autoDownLoadIndex - 1).getBookId();
            log(TAG, "getAutoDownLoad bookId:" + bookId);

            if (seriesPageLoader == null) {
                seriesPageLoader = new SeriesPageLoader(context);
            }
            seriesPageLoader.fetchSeriesPageData(bookId, sourceTag, new SeriesPageLoader.SeriesPageCallback() {
                @Override
                public void onSeriesPageDataSuccess(SeriesPageModel model, boolean isFromLocal) {
                    if (model != null) {
                        // The fresh chapter number becomes maxChapterCount, and false keeps the
                        // Wi-Fi requirement. If that call returns early on Wi-Fi or a bad id,
                        // nothing calls this method again and the run ends there.
                        checkAndDownloadSeries(model.getBookId(), model.getChapterNum(), sourceTag, null, false, true);
                    } else {
                        downloadNextAutoBook();
                    }
                }

                // A failed page request skips this book, as a null model does above.
                @Override
                public void onSeriesPageDataError(int code) {
                    downloadNextAutoBook();
                }

                @Override
                public void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> catalogs, int count) {

                }

                @Override
                public void onSeriesPageCatalogsError(int code) {

                }
            }, false);
        } else {
            //后台下载完毕
            autoDownloadActive = false;
            // Reached when the queue is missing, empty or used up. Clearing isAutoDownLoad stops
            // later series completions from re-entering this chain.
            isAutoDownLoad = false;
            log(TAG, "getAutoDownLoad 自动下载加载完成");
        }

    }

    //当前文章的失败回调是否已处理
    public boolean retryPending;

    /**
     * 下载单篇
     */
    public final void downloadNextArticle() {

        try {
            // Reset for each article so that exactly one of onPageReady or onFailure advances the
            // loop for it.
            retryPending = false;
            if (isStopped) {
                downloading = false;
                return;
            }
            catalogSize = catalogItems.size();

            // The end test is an index past the last entry or an empty catalog. It writes every
            // collected article in one saveDetailList call, reports completion, and in auto mode
            // moves to the next book.
            if (catalogItems == null || catalogSize <= 0 || currentIndexForBookItem >= catalogSize) {
                log(TAG, "book缓存完成 bookId:" + currentBookId);

                bookInserter.saveDetailList(downloadedArticles, "detail");

                log(TAG, "book插入数据库 完成 bookId:" + currentBookId);

                if (callback != null) {
                    callback.onDownloadComplete();
                }

                downloading = false;
                //如果是自动下载，回调完成继续下一个
                if (isAutoDownLoad) {
                    downloadNextAutoBook();
                }
                return;
            }

            downloading = true;
            // Advancing before the read keeps the index equal to the number of entries handled,
            // and this is also the value reported as progress.
            currentIndexForBookItem++;
            final int articleId = catalogItems.get(currentIndexForBookItem - 1).getArticleId();

            // A cached article only gets a ticket and is skipped, with no progress report, by
            // calling this method again on the same stack.
            if (cachedArticleIds != null && cachedArticleIds.contains(articleId)) {
                log(TAG, "这篇文章已经缓存过了 articleId:" + articleId + " currentIndexForBookItem:" + currentIndexForBookItem);
                UserSession.getInstance().addTicket(articleId);
                downloadNextArticle();
                return;
            }

            log(TAG, "开始缓存 articleId:" + articleId);

            // The load answers through one of three callbacks, and each of them leads back into
            // this method for the next entry.
            new DetailLoader().loadDetailTracked(
                    context,
                    0,
                    0,
                    2,
                    articleId,
                    false,
                    "",
                    null,
                    3,
                    "0",
                    true,
                    new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
                        @Override
                        public void onSuccess(ArticleDetailData articleDetailData) {

                            if (articleDetailData != null) {
                                // After stop(), a late result is not collected. The save and the
                                // next call below still run, and that next call sees the flag and
                                // ends the loop.
                                if (!isStopped) {
                                    articleDetailData.setDownloadState(1);
                                    // A cacheTimestamp of -1 means unset, so the current time is
                                    // stamped.
                                    if (articleDetailData.cacheTimestamp == -1l) {
                                        articleDetailData.cacheTimestamp = System.currentTimeMillis();
                                    }
                                    if (downloadedArticles == null) {
                                        downloadedArticles = new ArrayList<>();
                                    }
                                    downloadedArticles.add(articleDetailData);
                                    UserSession.getInstance().addTicket(articleDetailData.articleId);
                                    if (callback != null) {
                                        // Example: the 3rd entry of a 10-entry catalog reports (3,
                                        // 10).
                                        callback.onDownloadProgress(currentIndexForBookItem, catalogSize);
                                    }
                                }

                            }
                            // Each article is also saved as it arrives, in addition to the batch
                            // write at the end.
                            bookInserter.saveDetail(articleDetailData, "detail");
                            downloadNextArticle();
                            log(TAG, "结束 articleId:" + articleId);
                        }

                        @Override
                        public void onPageReady(int code, ArticleDetailData data) {
                            // Whichever of onPageReady or onFailure fires first for an article
                            // advances the loop. The other is ignored until the next article
                            // resets the flag.
                            if (!retryPending) {
                                retryPending = true;
                                downloadNextArticle();
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            if (!retryPending) {
                                retryPending = true;
                                downloadNextArticle();
                            }

                        }
                    }
            );

        } catch (StackOverflowError e) {
            // Cached articles recurse one stack frame each. A StackOverflowError is caught here,
            // printed, and the downloading flag is cleared.
            downloading = false;
            e.printStackTrace();
        }
    }

    public boolean downloadFinished = false;

    /**
     * Forwards to AppLog only while its enabled flag is on; the first argument is used as the tag.
     */
    public final void log(String tAG, String msg) {
        if (AppLog.enabled) {
            AppLog.info(tAG, msg);
        }
    }

    public void setArticleList(ArrayList articleList) {
        this.articleList = articleList;
    }
}
