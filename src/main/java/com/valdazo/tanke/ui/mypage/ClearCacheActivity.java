/*
 * Shows a cache management screen with three rows (app files, series pages, media), each showing a
 * computed size and offering to clear that cache when tapped. onCreate builds the views, binds row
 * clicks, starts a background size calculation and applies theme colours. A tap stores the chosen
 * row in clearTarget and opens an action sheet. Confirming hands the app or series case to
 * ClearCacheTask on a new thread, or clears media here on a new thread. Each path shows a loading
 * indicator first, then on the UI thread hides it and sets that row's text to "0MB".
 */
package com.valdazo.tanke.ui.mypage;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import advert.ImageUtils;

import app.db2.MediaCacheDao;
import app.database.migration.AccountManager;
import app.holder.AppPaths;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.media.MusicPlayerConfig;
import app.mediabar.MediaPlayerManager2;
import app.series.download.SeriesDownloadInfo;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.model2.TimedItem;

import dialog.ActionSheet;

import toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClearCacheActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Row chosen by the last tap, one of the ClearCacheTarget constants; set in showClearDialog
     * and read later by the confirm listener and by the media-clearing completion.
     */
    public int               clearTarget;
    public UINavigationView  navigationView;
    public RelativeLayout    rootLayout;
    public RelativeLayout    contentLayout;
    public RelativeLayout    appCacheLayout;
    public RelativeLayout    seriesCacheLayout;
    public RelativeLayout    mediaCacheLayout;
    public TextView          appCacheTitle;
    public TextView          appCacheDesc;
    public TextView          seriesCacheTitle;
    public TextView          seriesCacheDesc;
    public TextView          mediaCacheTitle;
    public TextView          mediaCacheDesc;
    public View              appDividerLine;
    public View              seriesDividerLine;
    public View              mediaDividerLine;

    /**
     * Preferences file that ClearCacheTask wipes entirely when the app cache is cleared.
     */
    public String            sharedPreferencesName = "ranksCatelog_sharedPreferences";
    /**
     * 屏幕宽度，用于计算连载图片的缓存文件名
     */
    public int               cacheMode             = 0;



    /**
     * Computes the three sizes one after another on a worker thread, since they walk directories
     * and query stored data, then posts the formatted strings back to the UI thread.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String appCache = calculateCacheSize(ClearCacheTargetApp);
                final String seriesCache = calculateCacheSize(ClearCacheTargetSeries);
                final String mediaCache = calculateCacheSize(ClearCacheTargetMedia);
                // Views may only be touched on the main thread, hence the post instead of setting
                // text directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (appCacheDesc != null) {
                            appCacheDesc.setText(appCache);
                        }
                        if (seriesCacheDesc != null) {
                            seriesCacheDesc.setText(seriesCache);
                        }
                        if (seriesCacheDesc != null) {
                            mediaCacheDesc.setText(mediaCache);
                        }
                    }
                });
            }
        }).start();

        // These placeholders are set after the thread starts but still appear first: initData runs
        // on the main thread inside onCreate, so the posted result cannot run until this call
        // returns.
        appCacheDesc.setText(R.string.settings_clear_cache_calcula);
        seriesCacheDesc.setText(R.string.settings_clear_cache_calcula);
        mediaCacheDesc.setText(R.string.settings_clear_cache_calcula);
    }

    /**
     * Must run before bindClickListeners, initData and refreshTheme, which all use the view fields
     * assigned here.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(ClearCacheActivity.this, ThemeManager.navBg, false, false);
        setContentView(R.layout.act_clear_cach);

        // setNavigationBarContrastEnforced exists only from API 29 (Q), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        navigationView = (UINavigationView) find(R.id.my_clear_cach_navigation);
        rootLayout = (RelativeLayout) find(R.id.rl_clear_cach_rootview);
        contentLayout = (RelativeLayout) find(R.id.rl_clear_cach_layout);
        appCacheLayout = (RelativeLayout) find(R.id.rl_clear_app_cach);
        seriesCacheLayout = (RelativeLayout) find(R.id.rl_clear_series_cach);
        mediaCacheLayout = (RelativeLayout) find(R.id.rl_clear_media_cach);
        appCacheTitle = (TextView) find(R.id.tv_clear_app_cach_title);
        appCacheDesc = (TextView) find(R.id.tv_clear_app_cach_desc);
        seriesCacheTitle = (TextView) find(R.id.tv_clear_series_cach_title);
        seriesCacheDesc = (TextView) find(R.id.tv_clear_series_cach_desc);
        mediaCacheTitle = (TextView) find(R.id.tv_clear_media_cach_title);
        mediaCacheDesc = (TextView) find(R.id.tv_clear_media_cach_desc);
        appDividerLine = find(R.id.v_clear_app_cach_dividline);
        seriesDividerLine = find(R.id.v_clear_series_cach_dividline);
        mediaDividerLine = find(R.id.v_clear_media_cach_dividline);

        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClearCacheActivity.this.finish();
            }
        });
        navigationView.setTitle(R.string.cach_mannager);

        cacheMode = CommonUtils.getScreenWidth(this);
    }

    /**
     * Recolours rows, texts, backgrounds and divider lines from ThemeManager's current values;
     * each row gets its own selector from createSelector.
     */
    private void refreshTheme() {
        appCacheLayout.setBackgroundDrawable(ThemeManager.createSelector());
        seriesCacheLayout.setBackgroundDrawable(ThemeManager.createSelector());
        mediaCacheLayout.setBackgroundDrawable(ThemeManager.createSelector());
        appCacheTitle.setTextColor(ThemeManager.textBlack);
        appCacheDesc.setTextColor(ThemeManager.subTextLightGray);
        seriesCacheTitle.setTextColor(ThemeManager.textBlack);
        seriesCacheDesc.setTextColor(ThemeManager.subTextLightGray);
        mediaCacheTitle.setTextColor(ThemeManager.textBlack);
        mediaCacheDesc.setTextColor(ThemeManager.subTextLightGray);
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        contentLayout.setBackgroundColor(ThemeManager.underBgGray);
        appDividerLine.setBackgroundColor(ThemeManager.dividingLine);
        seriesDividerLine.setBackgroundColor(ThemeManager.dividingLine);
        mediaDividerLine.setBackgroundColor(ThemeManager.dividingLine);
    }

    /**
     * 清除媒体缓存
     */
    public final void clearMediaCacheInBackground() {
        // Shown on the calling UI thread before the worker starts; the finally block below is what
        // hides it.
        ToastUtils.showLoading(this, this.getString(R.string.settings_clear_cache_ing));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception is only printed, so the finally block still hides the
                    // indicator and resets the row text.
                    MediaCacheDao.getInstance().deleteAllMediaCacheInfo(ClearCacheActivity.this, true);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.hideLoading(ClearCacheActivity.this);
                            // Only the row named by clearTarget is reset; this method is reached
                            // from the confirm listener when clearTarget is ClearCacheTargetMedia.
                            switch (clearTarget) {
                                case ClearCacheTargetApp:
                                    appCacheDesc.setText("0MB");
                                    break;
                                case ClearCacheTargetSeries:
                                    seriesCacheDesc.setText("0MB");
                                    break;
                                case ClearCacheTargetMedia:
                                    mediaCacheDesc.setText("0MB");
                                    break;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取媒体缓存字节数（不含已下载及正在播放的文件）
     *
     * @return 缓存字节数
     */
    public final long getMediaCacheSize() {
        // Sums the default sizes of every locally downloaded media file; an empty or null list
        // leaves this at 0.
        long downLoadeSize = 0L;
        ArrayList<MediaFileInfo> allDownLoadMediaList = MediaCacheDao.getInstance().getLocalMediaFileInfos(this);
        if (allDownLoadMediaList != null) {
            AppLog.info("cache", "All DownLoad MediaList Size = " + allDownLoadMediaList.size());
            for (MediaFileInfo mediaFileInfo : allDownLoadMediaList) {
                if (mediaFileInfo != null) {
                    downLoadeSize = downLoadeSize + MediaCacheDao.getInstance().getDefaultFileSize(mediaFileInfo.getAudioId());
                }
            }
            AppLog.info("cache", "total download size = " + downLoadeSize);
        }

        long mediaTotalSize = 0L;
        try {
            // An IOException leaves the directory total at 0.
            mediaTotalSize = FileUtils.getTotalSizeOfPath(MusicPlayerConfig.getMusicPlayerPath(this));
            AppLog.info("cache", "dir total size = " + mediaTotalSize);
        } catch (IOException e) {
            e.printStackTrace();
        }

        long playingSize  = 0L;
        MediaFileInfo playingFileInfo = MediaPlayerManager2.getInstance().getMediaInfo();
        if (playingFileInfo != null) {
            AppLog.info("cache", "playing file = " + playingFileInfo.toString());
            playingSize = MediaCacheDao.getInstance().getSizeByAudioId(playingFileInfo.getAudioId());
            AppLog.info("cache", "playing file size = "+playingSize);
        }

        // Directory total minus downloaded and playing sizes. Example: directory 50 MB, downloads
        // 30 MB, playing 5 MB gives 15 MB. If the subtracted sizes exceed the total the result is
        // negative, which calculateCacheSize formats as "0MB".
        return mediaTotalSize - (downLoadeSize + playingSize);
    }

    /**
     * Flattens the tag lists of the current user's items into one list of names; a logged-out user
     * is queried with id -1. outTime true reads getUserTags, false reads
     * getDownloadedArticles(userID, true). Returns an empty list, not null, when nothing is found.
     */
    public final ArrayList<String> getDownloadedFileNames(boolean outTime) {
        UserInfo userInfo = UserInfo.getInstance();
        int userID = -1;
        if (userInfo.isLogin()) {
            userID = userInfo.userId;
        }

        List<TimedItem> downedTags = outTime ? AccountManager.getInstance().getUserTags(userID) : AccountManager.getInstance().getDownloadedArticles(userID, true);
        ArrayList<String> downedIds = new ArrayList<>();

        if (downedTags != null && downedTags.size() > 0) {
            for (TimedItem tag : downedTags) {
                downedIds.addAll(tag.getTags());
            }
        }
        return downedIds;
    }

    /**
     * Returns stored series pages whose book id is not among downloaded books. Example: downloaded
     * ids [7] and pages for books 7 and 9 give only book 9's page. Null entries are skipped. Used
     * both for the size estimate and by ClearCacheTask to choose what to delete.
     */
    public final ArrayList<SeriesPageModel> filterSeriesPages(AccountManager accountManager) {
        List<SeriesDownloadInfo> downloadInfos = accountManager.getDownloadedBooks();
        ArrayList<SeriesPageModel> seriesPages = accountManager.getSeriesPages();

        ArrayList<Integer> downedSeriesAids = new ArrayList<>();
        if (downloadInfos != null && downloadInfos.size() > 0) {
            for (SeriesDownloadInfo seriesDownloadInfo : downloadInfos) {
                if (seriesDownloadInfo != null) {
                    downedSeriesAids.add(seriesDownloadInfo.getBookId());
                }
            }
        }

        ArrayList<SeriesPageModel> cachedPageModels = new ArrayList<>();
        if (seriesPages != null && seriesPages.size() > 0) {
            for (SeriesPageModel seriesPageModel : seriesPages) {
                if (seriesPageModel != null && downedSeriesAids.contains(seriesPageModel.getBookId()) == false) {
                    cachedPageModels.add(seriesPageModel);
                }
            }
        }
        return cachedPageModels;
    }

    /**
     * Row identifiers used by calculateCacheSize, showClearDialog, onClick and clearTarget.
     */
    public static final int ClearCacheTargetApp = 1;
    public static final int ClearCacheTargetSeries = 2;
    public static final int ClearCacheTargetMedia = 3;

    public final String calculateCacheSize(int dataType) {
        long readSize = 0;
        try {
            if (dataType == ClearCacheTargetApp) {
                readSize += FileUtils.getTotalSize(new File(AppPaths.getImageCacheDir(this)));
                readSize += FileUtils.getTotalSize(new File(ImageUtils.getTempImageDir(this)));
                readSize += FileUtils.getTotalSize(new File(AppPaths.getCrashDir(this)));
            } else if (dataType == ClearCacheTargetSeries) {
                ArrayList<String> downedFileNames = getDownloadedFileNames(true);
                // Image cache directory measured with the names from getDownloadedFileNames(true)
                // passed as the filter.
                readSize += FileUtils.getTotalSizeFiltered(new File(AppPaths.getImageCacheDir(this)), downedFileNames);

                ArrayList<SeriesPageModel> cachedSeriesPageModels = filterSeriesPages(AccountManager.getInstance());
                if (cachedSeriesPageModels != null) {
                    // Cached series pages are not measured on disk; each counts as a fixed 300 KB.
                    // Example: 4 pages add 4 × 307200 = 1228800 bytes.
                    readSize += cachedSeriesPageModels.size() * 300 * 1024;
                }
            } else if (dataType == ClearCacheTargetMedia) {
                readSize += getMediaCacheSize();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sizes below 1024 bytes show as "0MB"; otherwise bytes are divided by 1048576 and rounded
        // half-up to two decimals. Example: 1572864 bytes gives 1.5, shown as "1.50MB"; 1024 bytes
        // gives the float string 9.765625E-4, which BigDecimal accepts, shown as "0.00MB".
        if (readSize >= 1024L) {
            String sizeStr = String.valueOf(((float) readSize) / (1024 * 1024));
            BigDecimal bigDecimal = new BigDecimal(sizeStr);
            sizeStr = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return sizeStr;
        } else {
            return "0MB";
        }
    }

    /**
     * One listener (this) for all three rows; onClick tells them apart by view id.
     */
    public final void bindClickListeners() {
        appCacheLayout.setOnClickListener(this);
        seriesCacheLayout.setOnClickListener(this);
        mediaCacheLayout.setOnClickListener(this);
    }

    public final void showClearDialog(int target) {
        // Stored before the sheet opens because the listener reads clearTarget when the choice is
        // made, not the argument.
        clearTarget = target;

        ActionSheet.ChoiceClickListener choiceClickListener = new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int pos) {
                // Only choice position 1 starts clearing: app clears with clearSeries false,
                // series with true, and media is cleared in this class.
                if (pos == 1) {
                    switch (clearTarget) {
                        case ClearCacheTargetApp:
                            clearCache(false);
                            break;
                        case ClearCacheTargetSeries:
                            clearCache(true);
                            break;
                        case ClearCacheTargetMedia:
                            clearMediaCacheInBackground();
                            break;
                    }
                }
            }
        };

        // Defaults to the app description, so a target outside the three constants still shows
        // that text.
        String desc = CommonUtils.getString(R.string.clear_app_cach_desc);
        switch (clearTarget) {
            case ClearCacheTargetApp:
                desc = CommonUtils.getString(R.string.clear_app_cach_desc);
                break;
            case ClearCacheTargetSeries:
                desc = CommonUtils.getString(R.string.clear_series_cach_desc);
                break;
            case ClearCacheTargetMedia:
                desc = CommonUtils.getString(R.string.media_clear_cache_desc);
                break;
        }

        // The sheet offers a single option labelled with the clear-cache string, with desc as its
        // explanatory text.
        ActionSheet.show(this, choiceClickListener, new String[]{this.getString(R.string.settings_clear_cache)}, desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before listeners are bound, placeholder text is set and
        // theme colours are applied.
        initView();
        bindClickListeners();
        initData();
        refreshTheme();
    }

    public void clearCache(final boolean clearSeries) {
        if (!clearSeries) {
            // Flag set on the application object only for the app-cache clear, before the task
            // starts.
            CommonUtils.getApp().hasClearCachForReflashIcon = true;
        }
        ToastUtils.showLoading(this, this.getString(R.string.settings_clear_cache_ing));
        // ClearCacheTask runs off the main thread and itself hides the loading indicator and
        // resets the row text.
        new Thread(new ClearCacheTask(ClearCacheActivity.this, clearSeries)).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_app_cach:
                showClearDialog(ClearCacheTargetApp);
                break;
            case R.id.rl_clear_series_cach:
                showClearDialog(ClearCacheTargetSeries);
                break;
            case R.id.rl_clear_media_cach:
                showClearDialog(ClearCacheTargetMedia);
                break;
        }
    }
}
