/*
 * Shows the sizes of three caches (app, series and audio) and clears the one the user picks. On
 * create it lays out and themes the views, then measures all three sizes on a background thread
 * and posts the formatted text back to the UI thread. A tap on a row stores its type in clearType
 * and opens an action sheet; confirming runs clearCache or clearMediaCache on a worker thread
 * behind a progress HUD. When the work ends, the row's label is reset to "0MB". Series clearing
 * and series sizing both skip subscribed books through filterSeriesModels.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audio.DownloadConfig;
import audio.DownloadTask;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.ReadStateManager;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ArticleInfo;
import com.talbezo.tanke.bean.UserSession;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.ui.mediaplayer.MediaPlayerManager;
import com.valdazo.tanke.ui.mywritepage.WriteDirs;
import dialog.ActionSheet;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import config.CachePaths;
import database.CacheStore;
import download.DownloadManager;
import subscribe.BookRef;
import app.util.AppPrefs;
import utils.FileUtils;
import utils.ImageCacheManager;
import app.util.ThemeManager;
import app.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存管理
 */
public class ClearCachActivity extends SwipeBackActivity implements View.OnClickListener {

	private UINavigationView navigationView;

	private RelativeLayout clearRootView;// 根布局
	private RelativeLayout clearLayout;// 内容布局
	private RelativeLayout appCachLayout, seriesCachLayout, mediaCachLayout; // 应用、连载、听缓存

	private TextView appCachTitle, appCachDesc, seriesCachTitle,
			seriesCachDesc, mediaCachTitle, mediaCachDesc;
	private View seriesDividerLine, appDividerLine, mediaDividerLine;

	/**
	 * Name of the preferences file that an app-cache clear empties completely.
	 */
	private String prefsName = "ranksCatelog_sharedPreferences";

	/**
	 * Set in initViews to the screen width in pixels and passed to getImageUrlMD5NameList when a
	 * series clear collects image names.
	 */
	int sourceType = 0;

	/**
	 * Written by showClearDialog and read later, at click time, by the dialog listener and by
	 * clearMediaCache's UI update, so it always holds the most recently tapped row.
	 */
	private int clearType;// 1为应用缓存；2为连载缓存；3为听缓存

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();

		bindClickListeners();

		calculateCacheSizes();

		applyTheme();
	}

	private void initViews() {
		ThemeManager.refresh(this);
		app.util.ViewUtils.setStatusBarColor(this, ThemeManager.backgroundColor, false, false);
		setContentView(R.layout.act_clear_cach);

		navigationView = (UINavigationView) findView(R.id.my_clear_cach_navigation);
		clearRootView = (RelativeLayout) findView(R.id.rl_clear_cach_rootview);
		clearLayout = (RelativeLayout) findView(R.id.rl_clear_cach_layout);

		appCachLayout = (RelativeLayout) findView(R.id.rl_clear_app_cach);
		seriesCachLayout = (RelativeLayout) findView(R.id.rl_clear_series_cach);
		mediaCachLayout = (RelativeLayout) findView(R.id.rl_clear_media_cach);

		appCachTitle = (TextView) findView(R.id.tv_clear_app_cach_title);
		appCachDesc = (TextView) findView(R.id.tv_clear_app_cach_desc);
		seriesCachTitle = (TextView) findView(R.id.tv_clear_series_cach_title);
		seriesCachDesc = (TextView) findView(R.id.tv_clear_series_cach_desc);
		mediaCachTitle = (TextView) findView(R.id.tv_clear_media_cach_title);
		mediaCachDesc = (TextView) findView(R.id.tv_clear_media_cach_desc);

		appDividerLine = findView(R.id.v_clear_app_cach_dividline);
		seriesDividerLine = findView(R.id.v_clear_series_cach_dividline);
		mediaDividerLine = findView(R.id.v_clear_media_cach_dividline);

		navigationView.setLeftVisible(true);
		navigationView.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				finish();
			}
		});
		navigationView.setTitle(R.string.cach_mannager);
		navigationView.setTitleColor(ThemeManager.titleColor);

		// Multiplying by 1 leaves the screen width unchanged.
		sourceType = 1 * CommonUtils.getScreenWidth(this);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		appCachLayout.setOnClickListener(this);
		seriesCachLayout.setOnClickListener(this);
		mediaCachLayout.setOnClickListener(this);
	}

	/**
	 * Each size is computed off the main thread because it walks folders and queries the cache
	 * store.
	 */
	private void calculateCacheSizes() {
		new Thread(new Runnable() {
			public void run() {
				final String appSize = formatCacheSize(1);
				final String seriesSize = formatCacheSize(2);
				final String mediaSize = formatCacheSize(3);

				// This runnable is posted to the main thread's queue, so it cannot run until
				// onCreate returns; the "calculating" text set below is therefore always shown
				// first and then overwritten.
				ClearCachActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						if (appCachDesc != null) {
							appCachDesc.setText(appSize);
						}
						if (seriesCachDesc != null) {
							seriesCachDesc.setText(seriesSize);
						}

						if (seriesCachDesc != null) {
							mediaCachDesc.setText(mediaSize);
						}
					}
				});
			}
		}).start();

		// Placeholder text shown while the worker thread is measuring.
		appCachDesc.setText(R.string.settings_clear_cache_calcula);
		seriesCachDesc.setText(R.string.settings_clear_cache_calcula);

		mediaCachDesc.setText(R.string.settings_clear_cache_calcula);
	}

	private void applyTheme() {
		appCachLayout.setBackgroundDrawable(ThemeManager.itemBackground());
		seriesCachLayout.setBackgroundDrawable(ThemeManager.itemBackground());
		mediaCachLayout.setBackgroundDrawable(ThemeManager.itemBackground());

		appCachTitle.setTextColor(ThemeManager.textColor);
		appCachDesc.setTextColor(ThemeManager.subTextColor);

		seriesCachTitle.setTextColor(ThemeManager.textColor);
		seriesCachDesc.setTextColor(ThemeManager.subTextColor);

		mediaCachTitle.setTextColor(ThemeManager.textColor);
		mediaCachDesc.setTextColor(ThemeManager.subTextColor);

		clearRootView.setBackgroundColor(ThemeManager.backgroundColor);
		clearLayout.setBackgroundColor(ThemeManager.contentBackgroundColor);

		appDividerLine.setBackgroundColor(ThemeManager.dividerColor);
		seriesDividerLine.setBackgroundColor(ThemeManager.dividerColor);
		mediaDividerLine.setBackgroundColor(ThemeManager.dividerColor);

	}

	@Override
	public void onClick(View v) {
		// Each row maps to a clear type: app is 1, series is 2, audio is 3.
		switch (v.getId()) {
		case R.id.rl_clear_app_cach:// 应用
			showClearDialog(1);
			break;
		case R.id.rl_clear_series_cach://连载
			showClearDialog(2);
			break;
		case R.id.rl_clear_media_cach://听
			showClearDialog(3);

			break;
		default:
			break;
		}

	}

	/**
	 * 显示确认清除的dialog
	 * 
	 * @param type
	 */
	private void showClearDialog(int type) {
		clearType = type;
		// Only choice index 1 starts a clear. The type comes from the clearType field, not from
		// the parameter.
		ActionSheet.ChoiceClickListener clearDialogListener = new ActionSheet.ChoiceClickListener() {
			@Override
			public void onChoiceClick(int i) {
				switch (i) {

				case 1: {
					// 确定
					switch (clearType) {
					case 1:
						clearCache(false);
						break;
					case 2:
						clearCache(true);
						break;
					case 3:
						clearMediaCache();
						break;
					default:
						break;
					}

					break;
				}
				}
			}
		};
		// The action sheet's description depends on the type; any type other than 1 to 3 keeps the
		// app text assigned here.
		String clearCacheDesc = CommonUtils.getString(R.string.clear_app_cach_desc);
		switch (clearType) {
		case 1:
			clearCacheDesc = CommonUtils.getString(R.string.clear_app_cach_desc);
			break;
		case 2:
			clearCacheDesc = CommonUtils.getString(R.string.clear_series_cach_desc);
			
			break;
		case 3:
			clearCacheDesc = CommonUtils.getString(R.string.media_clear_cache_desc);

			break;
		default:
			break;
		}

		ActionSheet.show(this, clearDialogListener, new String[] { getString(R.string.settings_clear_cache) }, clearCacheDesc);
	}

	/**
	 * 清除应用／连载缓存
	 * 
	 * @param isSeries
	 */
	public void clearCache(final boolean isSeries) {

		if (!isSeries) {// 应用状态
			// Set on the calling thread before the worker starts, so the flag is up even if the
			// clear later throws.
			CommonUtils.getApp().appCacheCleared = true;
		}

		SVProgressHUD.showWithStatus(ClearCachActivity.this, getString(R.string.settings_clear_cache_ing));

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					CacheStore cacheStore = CacheStore.getInstance();
					if (isSeries) {// 连载缓存
						// Only unsubscribed series are cleared; subscribed books keep their
						// chapters, catalog and read records.
						ArrayList<SeriesPageModel> filteredSubmodels = filterSeriesModels(cacheStore);

						ArrayList<String> savedSeries = new ArrayList<String>();

						if (filteredSubmodels != null && filteredSubmodels.size() > 0) {
							for (SeriesPageModel seriesPageModel : filteredSubmodels) {
								if (seriesPageModel != null) {
									int bookId = seriesPageModel.getBookId();
									// Models with a book id of zero or below are skipped entirely,
									// and their image names are not collected.
									if (bookId > 0) {
										cacheStore.deleteSeriesChapters(bookId);
										cacheStore.deleteSeriesCatalog(bookId);
										cacheStore.deleteSeriesReadRecords(bookId);

										ArrayList<String> submodelImageUrls = seriesPageModel.getImageUrlMD5NameList(sourceType);
										savedSeries.addAll(submodelImageUrls);
									}
								}
							}
						}

						// The image names gathered from the cleared series are passed to
						// deleteListedFiles for the image folder.
						FileUtils.deleteListedFiles(CachePaths.imageDir, true, savedSeries);
						// Any failure while deleting the WebView databases is swallowed, so the
						// series clear goes on to reset the read state.
						try {
							TankeApplication.getInstance().deleteDatabase("webview.db");
							TankeApplication.getInstance().deleteDatabase("webviewCache.db");
						} catch (Exception localException) {
						}

						ReadStateManager.getInstance().clearSeriesReadState();

						// Static flag raised only after every series step above has finished
						// without throwing.
						TankeApplication.seriesCacheCleared = true;
					} else {// 首页缓存
						ImageCacheManager.getInstance().clearMemoryCache();

						FileUtils.deleteFolder(WriteDirs.draftDir, true);
						FileUtils.deleteFolder(CachePaths.tempDir, true);

						// Image names of the cached articles for the current user are passed as
						// the exception list, so those files stay in the image folder while the
						// rest is deleted.
						ArrayList<String> savedImageUrl = getImageUrls(false);
						FileUtils.deleteFolderExcept(CachePaths.imageDir, true, savedImageUrl);
						FileUtils.deleteFolder(CachePaths.dataDir, true);

						ReadStateManager.getInstance().clearArticleReadState();

						cacheStore.clearArticles();
						cacheStore.clearTodayArticles();
						cacheStore.clearRankArticles();
						cacheStore.clearColumnArticles();
						cacheStore.clearTopicArticles();
						cacheStore.clearCommentArticles();

						// These fixed keys are removed one by one, in addition to the table clears
						// above.
						cacheStore.deleteCacheByKey("attention_tab");

						cacheStore.deleteCacheByKey("attention_top");

						cacheStore.deleteCacheByKey("recommend_article_audio");

						cacheStore.deleteCacheByKey("recommend_article_vip");

						cacheStore.clearPageCache();

						// Clears every entry in the prefsName file. commit writes synchronously,
						// which is acceptable here because this runs on the worker thread.
						SharedPreferences sharedPreferences = TankeApplication.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
						if (sharedPreferences != null) {
							SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
							settingsEditor.clear();
							settingsEditor.commit();
						}

						SharedPreferences.Editor vipEditor = AppPrefs.getPreferences("vipPageData").edit();
						vipEditor.clear();
						vipEditor.commit();

						// The refresh flags are raised only when every step above succeeded; an
						// exception skips them but still reaches the finally block.
						TankeApplication.homeNeedsRefresh = true;
						TankeApplication.discoverNeedsRefresh = true;
						TankeApplication.rankNeedsRefresh = true;
						TankeApplication.vipNeedsRefresh = true;
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block always dismisses the HUD and shows "0MB", even after a
					// failure.
					ClearCachActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							SVProgressHUD.dismiss(ClearCachActivity.this);
							if (isSeries) {
								seriesCachDesc.setText("0MB");// 清理完缓存更新文字
							} else {
								appCachDesc.setText("0MB");// 清理完缓存更新文字
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 清除听缓存
	 */
	private void clearMediaCache() {
		SVProgressHUD.showWithStatus(ClearCachActivity.this, getString(R.string.settings_clear_cache_ing));

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Downloads are stopped before the task list is read and the folder is pruned.
					DownloadManager.getInstance().stopAll(false);
					List<DownloadTask> downloadTasks = DownloadManager.getInstance().getTasks();
					ArrayList<String> needReserve = new ArrayList<String>();

					if (downloadTasks != null && downloadTasks.size() > 0) {
						for (DownloadTask downloadTask : downloadTasks) {
							if (downloadTask != null) {
								// Every task's file name goes into the keep list, whatever its
								// status.
								needReserve.add(downloadTask.getFileName());
							}
						}
					}

					String currentAudioUrl = MediaPlayerManager.getInstance().getCurrentAudioUrl();
					if (currentAudioUrl != null && !CommonUtils.isEmpty(currentAudioUrl)) {
						DownloadTask currentDownload = DownloadManager.getInstance().findTask(currentAudioUrl);

						// The file of the audio now playing is also kept while its task status is
						// not 1 (finished).
						if (currentDownload != null && currentDownload.getStatus() != 1) {
							String localPath = currentDownload.getFileName();
							if (!CommonUtils.isEmpty(localPath) && needReserve != null) {
								needReserve.add(localPath);
							}
						}
					}

					// Removes everything in the download folder except the names in needReserve.
					FileUtils.deleteFolderExcept(DownloadConfig.downloadDir, true, needReserve);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					ClearCachActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							SVProgressHUD.dismiss(ClearCachActivity.this);

							// The label is chosen from clearType; this method is reached only with
							// clearType 3, so the audio row shows "0MB".
							switch (clearType) {
							case 1:
								appCachDesc.setText("0MB");// 清理完缓存更新文字
								break;
							case 2:
								seriesCachDesc.setText("0MB");// 清理完缓存更新文字
								break;
							case 3:
								mediaCachDesc.setText("0MB");// 清理完缓存更新文字
								break;
							default:
								break;
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 过滤掉已订阅的连载，返回未订阅的连载
	 * 
	 * @param cacheStore
	 * @return
	 */
	private ArrayList<SeriesPageModel> filterSeriesModels(CacheStore cacheStore) {
		// Returns a new list of cached series models whose book id is not subscribed. It is never
		// null, and it is empty when nothing is cached. Example: subscribed ids {7, 9} and cached
		// books 7, 8, 9 give a list holding only book 8.
		List<BookRef> subscribedBookRefs = cacheStore.getSubscribedBooks();
		ArrayList<SeriesPageModel> allModels = cacheStore.getCachedSeriesPages();
		ArrayList<Integer> st = new ArrayList<Integer>();

		if (subscribedBookRefs != null && subscribedBookRefs.size() > 0) {
			for (BookRef bookRef : subscribedBookRefs) {
				if (bookRef != null) {
					// Book ids are collected into a list, and each cached model is checked against
					// it with contains.
					st.add(bookRef.getBookId());
				}
			}
		}

		ArrayList<SeriesPageModel> finalList = new ArrayList<SeriesPageModel>();
		if (allModels != null && allModels.size() > 0) {
			for (SeriesPageModel s : allModels) {
				if (s != null) {
					if (!st.contains(s.getBookId())) {
						finalList.add(s);
					}
				}
			}
		}

		return finalList;

	}

	/**
	 * 计算缓存大小
	 * 
	 * @param type
	 * @return
	 */
	private String formatCacheSize(int type) {

		// Byte total for the chosen type: 1 is app, 2 is series, 3 is audio. Any other type stays
		// 0 and gives "0MB".
		long cacheSizeLong = 0;
		try {

			if (type == 1) {
				// The app size sums the four folders that the app clear touches, including image
				// files that the clear keeps.
				cacheSizeLong += FileUtils.getFolderSize(new File(CachePaths.imageDir));
				cacheSizeLong += FileUtils.getFolderSize(new File(WriteDirs.draftDir));
				cacheSizeLong += FileUtils.getFolderSize(new File(CachePaths.dataDir));
				cacheSizeLong += FileUtils.getFolderSize(new File(CachePaths.tempDir));

			} else if (type == 2) {
				// Series article image names are excluded from the image folder size.
				ArrayList<String> excludeFiles = getImageUrls(true);
				cacheSizeLong += FileUtils.getFolderSizeExcept(new File(CachePaths.imageDir), excludeFiles);

				CacheStore cacheStore = CacheStore.getInstance();
				ArrayList<SeriesPageModel> filteredSubmodels = filterSeriesModels(cacheStore);

				if (filteredSubmodels != null) {
					// Each unsubscribed series adds a fixed estimate of 30*1024*10 = 307,200
					// bytes; four series add 1,228,800 bytes.
					cacheSizeLong += 30 * 1024 * filteredSubmodels.size() * 10;
				}
			} else if (type == 3) {
				cacheSizeLong += getMediaCacheSize();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		String cacheSize = "0MB";
		// Totals under 1024 bytes print as "0MB". Larger totals are divided by 1,048,576 and
		// rounded half-up to two places: 5,242,880 bytes gives "5.00MB", and 1,536 bytes gives
		// "0.00MB".
		if (cacheSizeLong >= 1024) {

			// Building the BigDecimal from the float's string form rounds the printed digits, not
			// the float's exact binary value.
			String cacheSizeStr = String.valueOf(cacheSizeLong / 1048576f);

			BigDecimal b = new BigDecimal(cacheSizeStr);
			cacheSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}

		return cacheSize;
	}

	/**
	 * Task file names are relative to DownloadConfig.downloadDir, so each size is looked up by
	 * joining the two.
	 */
	private long getMediaCacheSize() {
		long needReserveSize = 0;
		long cacheSizeLong = 0;
		long allCacheSize = 0;
		ArrayList<DownloadTask> downloadTasks = DownloadManager.getInstance().getTasks();
		if (downloadTasks != null) {
			for (DownloadTask downloadTask : downloadTasks) {
				if (downloadTask != null) {
					// The clear keeps every task's file, finished or not (the audio now playing
					// is one of the tasks), so none of them is counted as cache.
					String audioUrl = downloadTask.getFileName();
					needReserveSize += FileUtils.getFileSize(DownloadConfig.downloadDir + audioUrl);
				}
			}
		}

		try {
			// If the folder size throws, allCacheSize stays 0.
			allCacheSize = FileUtils.getDirectorySize(DownloadConfig.downloadDir);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The result is the download folder size minus the task files. For example, 100MB − 65MB
		// = 35MB.
		cacheSizeLong = allCacheSize - needReserveSize;
		return cacheSizeLong;
	}

	private ArrayList<String> getImageUrls(boolean isSeries) {
		// -1 is passed to the cache store when no user is logged in.
		int userId = -1;
		UserSession userSession = UserSession.getInstance();
		if (userSession.isLoggedIn()) {
			userId = userSession.userId;
		}

		List<ArticleInfo> allTodayArticles = null;
		if (isSeries) {
			// The series variant returns series articles; the app variant calls getArticles with
			// true.
			allTodayArticles = CacheStore.getInstance().getSeriesArticles(userId);
		} else {
			allTodayArticles = CacheStore.getInstance().getArticles(userId, true);
		}

		ArrayList<String> imageUrls = new ArrayList<String>();
		if (allTodayArticles != null && allTodayArticles.size() > 0) {
			for (ArticleInfo articleInfo : allTodayArticles) {
				// Each article adds all of its image names, so names shared by several articles
				// appear more than once.
				imageUrls.addAll(articleInfo.getImageNames());
			}
		}

		return imageUrls;
	}
}
