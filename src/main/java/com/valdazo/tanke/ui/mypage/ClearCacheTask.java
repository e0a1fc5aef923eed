/*
 * Runs one cache clear on a background thread for ClearCacheActivity, started by its clearCache
 * method. With clearSeries true it deletes cached, not downloaded, series books from the database
 * along with their image files and two WebView databases. Otherwise it deletes app image, temp and
 * crash files while keeping downloaded images, empties many tables and preferences, and raises
 * flags on the application class. Both paths then clear the WebView cache on the main thread, and
 * the finally block hides the loading indicator and shows "0MB" on the cleared row.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import advert.ImageUtils;

import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.holder.AppPaths;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.UpdateManager;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Set;

public class ClearCacheTask implements Runnable {

    /**
     * Activity supplying the helper queries, cacheMode, the preferences name and the views updated
     * on completion.
     */
    private final ClearCacheActivity owner;
    private final boolean clearSeries;

    ClearCacheTask(final ClearCacheActivity owner, boolean clearSeries) {
        super();
        this.owner = owner;
        this.clearSeries = clearSeries;
    }


    @Override
    public void run() {
        try {
            AccountManager accountManager = AccountManager.getInstance();

            if (clearSeries) {
                // Same selection the size estimate used, so downloaded books are left alone.
                ArrayList<SeriesPageModel> cachedSeriesPageModels = owner.filterSeriesPages(accountManager);
                ArrayList<String> seriesImageNames = new ArrayList<>();
                if (cachedSeriesPageModels != null && cachedSeriesPageModels.size() > 0) {
                    for (SeriesPageModel seriesPageModel : cachedSeriesPageModels) {
                        if (seriesPageModel != null) {
                            int bookId = seriesPageModel.getBookId();
                            // Ids of 0 or below are skipped: no rows deleted and no image names
                            // collected for them.
                            if (bookId > 0) {
                                accountManager.deleteBookContent(bookId);
                                accountManager.deleteBookImages(bookId);
                                accountManager.deleteSeriesPage(bookId);
                                // Names are derived with owner.cacheMode, which initView sets
                                // before any click can start this task.
                                seriesImageNames.addAll(seriesPageModel.getImageUrlMD5NameList(owner.cacheMode));
                            }
                        }
                    }
                }

                //仅仅连载图片文件
                FileUtils.deleteIncluded(AppPaths.getImageCacheDir(owner), true, seriesImageNames);

                // Failures deleting the WebView databases are ignored so the remaining steps still
                // run.
                try {
                    TankeApplication.getInstance().deleteDatabase("webview.db");
                    TankeApplication.getInstance().deleteDatabase("webviewCache.db");
                } catch (Exception ignore) {
                }
                UserSession.getInstance().loadTicketIds();
                TankeApplication.toClearSeriescache = true;
            } else {
                //清除更新相关文件
                UpdateManager.getInstance().clearDownloads();

                FileUtils.deleteRecursive(ImageUtils.getTempImageDir(owner), true);
                // false selects getDownloadedArticles; these names are kept when the image cache
                // is emptied below.
                ArrayList<String> downedFileNames = owner.getDownloadedFileNames(false);
                //保留已下载的文件
                FileUtils.deleteExcept(AppPaths.getImageCacheDir(owner), true, downedFileNames);
                FileUtils.deleteRecursive(AppPaths.getCrashDir(owner), true);
                UserSession.getInstance().clearThemes();

                accountManager.clearReadRecords();
                accountManager.clearBookshelf();
                accountManager.clearAttentionCache();
                accountManager.clearSearchRecords();
                accountManager.clearSeriesBrief();
                accountManager.clearSeriesInfo();
                accountManager.clearTable("attention_tab");
                accountManager.clearTable("attention_top");
                accountManager.clearTable("recommend_article_audio");
                accountManager.clearTable("recommend_article_vip");
                accountManager.clearAll();
                // Clears the whole preferences file named by the activity; apply() writes
                // asynchronously.
                SharedPreferences sharePres = TankeApplication.instance().getSharedPreferences(owner.sharedPreferencesName, Context.MODE_PRIVATE);
                if (sharePres != null) {
                    sharePres.edit().clear().apply();
                }
                // 清空会员页缓存数据
                AppPrefs.getAppPrefs("vipPageData").edit().clear().apply();
                // Each stored image path is deleted before the set itself is cleared, since
                // clearing first would lose the paths.
                Set<String> tankerDialogImages = AppPrefs.getTankerDialogImages();
                if (tankerDialogImages != null) {
                    for (String imageName : tankerDialogImages) {
                        FileUtils.deleteFile(imageName);
                    }
                }
                AppPrefs.clearTankerDialogImages();

                TankeApplication.toClearAttenRgmCache = true;
                TankeApplication.toClearMainAttenCache = true;
                TankeApplication.toClearSeriesReccache = true;
                TankeApplication.toClearMemoryCache = true;
            }
            // WebView must be created and used on the main thread; clearCache(true) also removes
            // its disk files.
            CommonUtils.runOnMainThread(new Runnable() {
                @SuppressWarnings("deprecation")
                @Override
                public void run() {
                    WebView webView = new WebView(owner.getApplicationContext());
                    webView.clearCache(true);
                }
            });
        } catch (Exception e) {
            // Errors are only printed; the finally block still runs.
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the loading indicator does not stay up; only the
            // row matching clearSeries shows "0MB".
            owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.hideLoading(owner);
                    if (clearSeries) {
                        owner.seriesCacheDesc.setText("0MB");
                    } else {
                        owner.appCacheDesc.setText("0MB");
                    }
                }
            });
        }
    }
}
