/*
 * Shows one weekday's list of serialized chapters, chosen by the seriesDay and categoryId
 * arguments, inside a pull-to-refresh list with a load-more footer. Rows come first from the local
 * database in pages of PAGE_SIZE. Once the local rows run out, they come from the server through
 * ArticleApi2, anchored on the finalizedTime of the first row (refresh) or the last row (paging).
 * handleResponse parses each server page, drops or replaces duplicates, gives each new row an
 * order value, saves it locally, and prepends or appends it. The flags isRefreshing and
 * isScrollLoad are set before each request and are read when the response arrives, so they pick
 * both where rows go and what the footer shows next.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.api.ArticleApi2;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AttachBean;
import app.database.migration.AccountManager;
import com.talbezo.tanke.fragment.FgmFather;
import app.util.TimeUtils;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.HappyInfoBanner;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Listens to its own list, pull, footer and empty-view events, so the fragment alone drives every
 * load.
 */
public class UpdataFragment extends FgmFather implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnPullEventListener<ListView>, PullToRefreshBase.OnRefreshListener<ListView>,
		SeriesEmptyView.EmptyViewListener,LoadMoreFooter.LoadMoreListener{
	private final static String ACTION_FLASH_THEME = "com.ixberel.flashTheme.BORDCASTRESIVER";
	/**
	 * DIRECTION_BEFORE goes with the first row's cursor on refresh or with defaultCursor, and
	 * DIRECTION_AFTER goes with the last row's cursor when paging.
	 */
	private final static String DIRECTION_BEFORE = "0";
	private final static String DIRECTION_AFTER = "1";
	/**
	 * Sent as the page size of every server request, while local database pages use PAGE_SIZE.
	 */
	private final static int REQUEST_LIST = 5;
	private final static int PAGE_SIZE = 10;
	
	ListView listView;
	LoadMoreFooter footerView;
	PullToRefreshListView pullListView;
	SeriesEmptyView emptyView;
	private RelativeLayout rootView;
	/* 错误提示条幅 */
	HappyInfoBanner infoBanner;
	/* 刷新戳 */
	private long lastRefreshTime = 0;
	/**
	 * isRefreshing and isScrollLoad are set by whoever starts a request and are read later in
	 * handleResponse, so they must be set before fetchArticles is called.
	 */
	private boolean isRefreshing = false, isPaging = false, isScrollLoad = false;
	/**
	 * Set when a row is opened and cleared after any response, so onResume only refetches an
	 * article that was opened since the last load.
	 */
	private int clickedArticleId = 0;
	private int clickedBookId = 0;
	/**
	 * Once true, loadArticles skips the database and pages only from the server.
	 */
	private boolean localExhausted = false;			// 本地文章是否已完结
	private String defaultCursor = "0";				// 默认游标
	private SeriesAdapter2 adapter;				// Listview adapter
	List<ArticleItem> articles;						// 文章列表
	private boolean allEmpty = false;
	boolean needsInit = true;				// 是否需要初始化皮肤颜色
	/**
	 * Stays 0 until a response carries "limit", and while it is 0 any non-empty page counts as
	 * full, so the footer goes back to Wait.
	 */
	private int pageLimit = 0;						// 服务器返回的limit
	private long requestTime;						// 请求日期：当前时间减去(6 - seriesDay)天
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private int seriesDay;////星期几
	/**
	 * Set only when the server returns zero chapters and no rows were added, and it shows the "no
	 * updates" text only together with allEmpty.
	 */
	private boolean remoteExhausted = false;		// 接口是否已经完结
	long loadedAt = 0;								// 最后的服务器加载时间
	private int categoryId = 1001;									//连载分类
	BroadcastReceiver themeReceiver = new FlashThemeReceiver(this);
	BroadcastReceiver titleClickReceiver = new TitleClickReceiver(this);
  /**
   * Cleared 400 ms after each non-empty response.
   */
  boolean isBusy = false;//连续点击
	
	/**
	 * Builds the views and an empty adapter, and each call resets the exhaustion flags so that
	 * loading starts again from the local database.
	 */
	@Override
	public View createView(final LayoutInflater inflater, final ViewGroup container) {
		if (getArguments()!=null) {
			seriesDay=getArguments().getInt("seriesDay");
			categoryId=getArguments().getInt("categoryId");
			AppLog.log("tag7", "星期几  "+categoryId);
		}
		prefs = getActivity().getSharedPreferences("canshu", Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();
		// The purge stamp is stored per seriesDay, so each weekday tab wipes its category's cached
		// rows at most once a day, the first time it is created after midnight.
		Long deleteTime=prefs.getLong("deleteTodaytime"+seriesDay, 0);
		if (deleteTime!=CommonUtils.getTodayStartMillis()) {
			AppLog.log("tag7", "deleteTodaytime  日期不相等"+seriesDay);
			AccountManager.getInstance(getActivity()).deleteByCategory(categoryId);
			prefsEditor.putLong("deleteTodaytime"+ seriesDay, CommonUtils.getTodayStartMillis());
			prefsEditor.commit();
		}else {
			AppLog.log("tag7", "deleteTodaytime  日期相等2222"+seriesDay);
		}
		View rootView = inflater.inflate(R.layout.frag_updata, container, false);

		// Views
		this.rootView = (RelativeLayout) rootView.findViewById(R.id.updata_rootview);
		infoBanner = (HappyInfoBanner) rootView.findViewById(R.id.series_happy_info_banner);
		/*Listview及其配套功能Views*/
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.updatda_pull_refresh_list);
		pullListView.setOnRefreshListener(this);
		pullListView.setOnPullEventListener(this);
		listView = pullListView.getRefreshableView();
		emptyView = new SeriesEmptyView(getActivity());	//错误页面
		emptyView.setClickSeriesEmptyViewListener(this);
		
		// With no rows, the list shows emptyView instead, which reports back through the
		// EmptyViewListener callbacks.
		listView.setEmptyView(emptyView);
		
		footerView = new LoadMoreFooter(getActivity());
		footerView.setListener(this);
		// The footer starts Hidden, and the first onScroll callback switches it to Wait, which is
		// what lets paging begin.
		footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
		footerView.setHideTopLine(true);
		listView.addFooterView(footerView);

		// Data
		articles = new ArrayList<ArticleItem>();
		adapter = new SeriesAdapter2(getActivity());
		// The adapter is given this same list, so every change to articles below must be followed
		// by notifyDataSetChanged.
		adapter.setArticles(articles);
		listView.setAdapter(adapter);

		localExhausted = false;
		remoteExhausted = false;
		allEmpty = false;
		needsInit = true;
		
		registerThemeReceiver();
		registerTitleReceiver();
		return rootView;
	}
	
	/**
	 * A load-more request from the footer goes through the same local-first path as scrolling.
	 */
	@Override
	public void onLoadMore() {
		loadArticles();
	}

	/**
	 * 进入连载更新页时调用
	 */
	@Override
	public void onEnterUpdates() {
		super.onEnterUpdates();
		AppLog.log("tag7", "进入连载更新 ");
		// Stores the tab position and weekday so that other screens can read them from the same
		// preferences.
		prefsEditor.putString("seriesPoForABtest","0");
		prefsEditor.putString("seriesIndexForABtest",seriesDay+"");
		prefsEditor.putString("categoryIdForXingQiABtest",(categoryId-1000)+"");
		prefsEditor.commit();
		reportPageView();
	}

	/**
	 * Appends a comma-separated page-view record of event code, "1", time, page path, weekday and
	 * category offset; for example, categoryId 1003 writes "3" as the last field.
	 */
	private void reportPageView(){
		StringBuilder builder = new StringBuilder();
		builder.append("1133").append(",");
		builder.append("1").append(",");
		builder.append(System.currentTimeMillis()).append(",");
		builder.append("/home/books/updates").append(",");
		builder.append(seriesDay).append(",");
		builder.append((categoryId-1000));

		AccountManager.getInstance(getActivity()).addRecord(System.currentTimeMillis(),builder.toString());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 打开文章页回来的时候，不一定是要把这篇文章刷掉
		if (this.isNetworkAvailable()) {
			if (articles != null) {
				if (articles.size() > 0 && clickedArticleId > 0) {
					// If articles were deleted or cancelled while the detail page was open, those
					// rows are pruned; otherwise only the opened article is refetched, with
					// xHasPara set to true.
					if (TankeApplication.getInstance().getDeleteArticlIdList().size() > 0 || TankeApplication.getInstance().getCancleArticlIdList().size() > 0) {
						this.clickedBookId = this.clickedArticleId = 0;
						removeArticlesById(TankeApplication.getInstance().getDeleteArticlIdList());
						removeArticlesById(TankeApplication.getInstance().getCancleArticlIdList());
					} else {
						fetchArticles(0, null, null, true);
					}
				}
			}
		} else {
			// Offline, the pending refetch is dropped so that it is not run on a later resume.
			this.clickedArticleId = this.clickedBookId = 0;
		}
		initOnFirstShow();
	}
	
	/**
	 * Removes every shown row whose articleId is in the given list, deletes it from the database
	 * too, then empties the list so that the same ids are not handled twice.
	 */
	private void removeArticlesById(ArrayList<Integer> xArticlIdList) {
		AppLog.log("tag4", "xArticlIdList size() up 111111 "+xArticlIdList.size());
		if (xArticlIdList != null && xArticlIdList.size() > 0) {
			for (int i = 0; i < xArticlIdList.size(); i++) {
				int aid = xArticlIdList.get(i);
				for (int j = 0; j < articles.size(); j++) {
					if (aid == articles.get(j).articleId) {
						articles.remove(j);
						adapter.notifyDataSetChanged();
						AccountManager.getInstance(getActivity()).deleteArticle(aid);
					}
				}
			}
			xArticlIdList.clear();
		}
		AppLog.log("tag4", "xArticlIdList size() down     2222  "+xArticlIdList.size());
	}
	
	/**
	 * 从外部加载前的清空工作
	 */
	public void clearAndReload() {
		// Does nothing when the list is already empty, so no request is sent in that case.
		if (articles != null && articles.size() > 0) {
			articles.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				fetchArticles(REQUEST_LIST, this.defaultCursor, DIRECTION_BEFORE,false);
			}
		}
	}
	
	/**
	 * Applies the theme colours once, and a theme broadcast can set needsInit to true again so
	 * that the next resume repaints.
	 */
	final void initOnFirstShow() {
		if (this.needsInit) {
			// 应用全局颜色配置
			this.needsInit = false;
			if (this.adapter != null) {
				this.adapter.applyTheme();
			}
			if (rootView != null) {
				rootView.setBackgroundColor(ThemeManager.background);
			}
			infoBanner.refreshTheme();
			if (this.footerView != null) {
				this.footerView.applyTheme();
			}
		}
	}
	
	/*方法*/
	private void registerTitleReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("clickSeriesTitle");
		// Unregisters first so that calling this again, for example on a second createView, does
		// not register the receiver twice.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(titleClickReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(titleClickReceiver, intentFilter);
	}
	
	/**
	 * 夜间模式切换的回调receiver
	 */
	private void registerThemeReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_FLASH_THEME);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, intentFilter);
	}
	/*逻辑*/
	private void loadArticles() {
		if (localExhausted) {
			if (articles.size() > 0) {
				AppLog.log("tag7", "a");
				fetchArticles(REQUEST_LIST, articles.get(articles.size() - 1).finalizedTime, DIRECTION_AFTER,false);
			} else {
				fetchArticles(REQUEST_LIST, this.defaultCursor, DIRECTION_BEFORE,false);
			}
		} else {
			int order = 0;
			if (articles.size() > 0) {
				order = articles.get(articles.size() - 1).order;
			}
			ArrayList<ArticleItem> localArticles = null;
			// The cursor is 0 when the list is empty, and each call asks for up to PAGE_SIZE (10)
			// rows of this category.
			localArticles = AccountManager.getInstance(getActivity()).queryArticles(order, PAGE_SIZE, "series_article",categoryId+"");

			AppLog.log("tag6", "localArticles size  "+localArticles.size()+"  seriesDay  "+seriesDay);
			
			if (localArticles == null || localArticles.size() == 0) {
				// An empty local page marks the database as used up for good, and from then on
				// every page comes from the server.
				localExhausted = true;
				if (articles.size() > 0) {
					fetchArticles(REQUEST_LIST, articles.get(articles.size() - 1).finalizedTime, DIRECTION_AFTER,false);
				} else if (articles.size() == 0) {
					// allEmpty records that neither the database nor the list had anything, and it
					// later picks the "no updates" text.
					allEmpty = true;
					fetchArticles(REQUEST_LIST, this.defaultCursor, DIRECTION_BEFORE,false);
				}
			} else {
				if (localArticles != null && localArticles.size() > 0) {
					articles.addAll(localArticles);
					adapter.notifyDataSetChanged();
					allEmpty = false;
					if (isNetworkAvailable()) {
						// While loadedAt is still 0, showing local rows also starts a
						// refresh-style request for rows newer than the first row.
						if (loadedAt == 0) {
							setFooterStatus(LoadMoreFooter.FooterStatus.Loading);
							this.isRefreshing = true;
							this.isScrollLoad = false;
							if (articles != null && articles.size() > 0) {
								fetchArticles(REQUEST_LIST, articles.get(0).finalizedTime, DIRECTION_BEFORE,false);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * 网络请求
	 */
	private void fetchArticles(int size, String timestamp, String directiion,boolean xHasPara) {
		// With xHasPara, only the opened article is requested by its ids. Otherwise a list page is
		// requested with the given cursor and direction, and the footer is set to Loading, which
		// also keeps onScroll from firing again.
		if (xHasPara) {
			ArticleApi2.fetchClickedArticle(this.clickedArticleId, this.clickedBookId, new ClickedArticleCallback(this));
		} else {
			footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
			requestTime=new Date().getTime();
			// Sets the reference date (6 - seriesDay) days back; for example, seriesDay 4 gives
			// now minus 172,800,000 ms, which is two days.
			requestTime=requestTime-((long)((6-this.seriesDay)*24*60*60*1000));
			ArticleApi2.fetchPage(size, timestamp, requestTime+"", directiion, new UpdatesPageCallback(this));
		}
	}
	/**
	 * Parses one server page, updates rows that are already shown, gives new rows an order, saves
	 * them, and sets the footer from the page size and the flags of the request.
	 */
	private void handleResponse(ResponseInfo<String> responseInfo) {
		AppLog.log("tag5", ""+this.seriesDay+" 更新 "+responseInfo.result);
	  	// 更新最新刷新戳
		if (!CommonUtils.isEmpty(responseInfo.result)) {
			lastRefreshTime = System.currentTimeMillis();
			CommonUtils.runDelayed(new Runnable() {
				@Override
				public void run() {
					isBusy = false;
				}
			}, 400);
			try {
				JSONObject json = JSONObject.parseObject(responseInfo.result);
				if (json != null && json.getBooleanValue("success")) {
					JSONArray chapters = json.getJSONArray("chapters");
					if (json.containsKey("limit")) {
						// Updated only when present, so an earlier limit stays in force for later
						// pages.
						pageLimit = json.getIntValue("limit");
					}
					// 文章为空的情况
					if (chapters.size() == 0) {
						if (articles != null && articles.size() == 0) {
							if (emptyView != null) {
								emptyView.showEmptyState();
							}
						}
						if (isRefreshing) {
							infoBanner.setInfoText(R.string.you_find_no_stories);
						}
					} else {
						if (isRefreshing) {
							String msg = String.format(getActivity().getString(R.string.you_find_new_stories), chapters.size());
							infoBanner.setInfoText(msg);
						}
					}
					int size = chapters.size();
					// 构造新文章列表
					List<ArticleItem> newArticles = new ArrayList<>();
					boolean needNotify = false;

					for (int i = 0; i < size; ++i) {
						ArticleItem item = new ArticleItem();
						JSONObject subJson = chapters.getJSONObject(i);

						if (subJson.containsKey("bookId")) {
							item.bookId = subJson.getIntValue("bookId");
						}
						if (subJson.containsKey("userId")) {
							item.userId = subJson.getIntValue("userId");
						}
						item.bookName = subJson.getString("bookName");
						item.subName = subJson.getString("subName");
						item.nickname = subJson.getString("nickname");
						item.categoryId = subJson.getString("categoryId");
						item.categoryName = subJson.getString("categoryName");
						item.commentNum = subJson.getString("commentNum");
						item.reactionNum = subJson.getString("reactionNum");
						item.clickNum = subJson.getString("clickNum");
						if (subJson.containsKey("articleId")) {
							item.articleId = subJson.getIntValue("articleId");
						}

						item.title = subJson.getString("title");
						item.prefix = subJson.getString("prefix");
						item.finalizedTime = subJson.getString("finalizedTime");

						if (subJson.containsKey("portraitCover")) {
							JSONArray portraitCoverArray = subJson.getJSONArray("portraitCover");
							if (portraitCoverArray != null && portraitCoverArray.size() > 0) {
								for (int j = 0; j < portraitCoverArray.size(); ++j) {
									JSONObject coverSubJson = portraitCoverArray.getJSONObject(j);
									AttachBean coverItem = new AttachBean();
									coverItem.url = coverSubJson.getString("url");
									coverItem.crop = coverSubJson.getBooleanValue("crop");
									coverItem.x = coverSubJson.getIntValue("x");
									coverItem.y = coverSubJson.getIntValue("y");
									coverItem.w = coverSubJson.getIntValue("w");
									coverItem.h = coverSubJson.getIntValue("h");
									item.covers.add(coverItem);
								}
							}
						}

						/* 去重操作 */
						boolean exists = false;
						// A chapter already in the list replaces that row in place with order -1
						// and is not added again; every match is replaced, since the scan does not
						// stop at the first one.
						for (int xIndex = 0; xIndex < this.articles.size(); xIndex++) {
							ArticleItem e1 = this.articles.get(xIndex);
							if (item.articleId == e1.articleId) {
								AppLog.log("tag3", ">>>检测到重复故事，将进行替换 articleId = " + item.articleId);
								//在这里放一个临时属性order，防止后续排序问题
								item.order = -1;
								this.articles.set(xIndex, item);
								AccountManager.getInstance(getActivity()).saveArticle(item);
								needNotify = true;
								exists = true;
							}
						}
						if (!exists) {
							// A chapter already saved locally keeps its stored order, and only new
							// chapters get a computed one.
							ArticleItem localItem = AccountManager.getInstance(getActivity()).queryArticle(item.articleId,"series_article");
							if (localItem != null) {
								/* 从数据库中根据articleID查询读取到当前数据 说明这篇文章有更新情况 需要给此文章设置order */
								AppLog.log("tag3", "数据库中已经有这篇文章了 ");
								item.order = localItem.order;
							} else {
								// The orders count down from an anchor. On an empty list the first
								// new chapter gets 10000, then 9999, 9998. After that, each new
								// chapter gets the previous new chapter's order minus 1.
								int firstOlderIndex = -1;
								int xnWholeCount = newArticles.size();
								int articlesWholeCount = this.articles.size();
								if (articlesWholeCount == 0) {
									if (newArticles.size() == 0) {
										//说明是第一条数据 默认给个order
										item.order = 10000;
									} else {
										//如果存在数据 则进行-1处理
										firstOlderIndex = xnWholeCount - 1;
										item.order = newArticles.get(firstOlderIndex).order - 1;
									}
								} else {
									if (xnWholeCount == 0) {
										// On refresh with first row order 10000 and a page of 3,
										// the first new chapter gets 10004, then 10003 and 10002,
										// so all of them sort above the current top row. When
										// paging, the count continues from the last row's order
										// minus 1.
										if (isRefreshing) {
											// 刷新，直接选用最新的，最后的+1
											item.order = this.articles.get(0).order + size + 1;
										} else {
											// 不是刷新，选用最后的那个
											item.order = this.articles.get(articlesWholeCount - 1).order - 1;
										}
									} else {
										// 选用新列表最后的那个
										firstOlderIndex = xnWholeCount - 1;
										item.order = newArticles.get(firstOlderIndex).order - 1;
									}
								}
								
								// Only chapters that are new to the database are saved here,
								// tagged with this category.
								AccountManager.getInstance(getActivity()).saveArticle(item, "series_article", this.categoryId + "");
							}
							newArticles.add(item);
						}
					}
					// No rows were added: a scroll load ends the footer at Logo, an empty page
					// marks the server as exhausted, and an empty refresh puts the footer back to
					// Wait.
					if (newArticles == null || newArticles.isEmpty()) {
						// 分页或者滑动完全了
						if (isScrollLoad && clickedArticleId == 0) {
							setFooterStatus(LoadMoreFooter.FooterStatus.Logo);
						} else if (size==0) {
							remoteExhausted = true;
							AppLog.log("tag7", "推荐历史完结的时候会走这");
							setFooterStatus(LoadMoreFooter.FooterStatus.Logo);
						}

						if (isRefreshing && size == 0) {
							setFooterStatus(LoadMoreFooter.FooterStatus.Wait);
						}
						/* 如果大小为0 说明新请求的结果集在本地已经存在 如果执行setFooterState方法可能会造成状态异常。 */
						if (needNotify) {
							adapter.notifyDataSetChanged();
						}
					} else {
						remoteExhausted = false;
						// A full page, or any refresh, leaves the footer at Wait so that more can
						// load. A short non-refresh page ends the list at Logo.
						if (size >= pageLimit) {
							setFooterStatus(LoadMoreFooter.FooterStatus.Wait);
						} else {
							if (isRefreshing) {
								setFooterStatus(LoadMoreFooter.FooterStatus.Wait);
							} else {
								setFooterStatus(LoadMoreFooter.FooterStatus.Logo);
							}
						}

						if (isRefreshing) {
							// A refresh puts the new rows at the top, and paging puts them at the
							// bottom.
							articles.addAll(0, newArticles);
						} else {
							articles.addAll(newArticles);
						}
						adapter.notifyDataSetChanged();
					}

				} else {
					handleError(json, getActivity());
				}
				// The clicked ids are cleared after every parsed page, whether it succeeded or
				// not.
				this.clickedArticleId = 0;
				this.clickedBookId = 0;
				if (allEmpty && remoteExhausted) {
					if (emptyView != null) {
						emptyView.setTextString("暂无更新，请先看看前边吧");
					}
				}
			} catch (Exception e) {
				// On a parse failure the footer goes to Click, so the user can tap to retry
				// through footerLoadMoreBtnOnClick.
				AppLog.log("tag5", "handleResponse error " + e);
				this.clickedArticleId = 0;
				this.clickedBookId = 0;
				setFooterStatus(LoadMoreFooter.FooterStatus.Click);
			}
		}
	}
	/**
	 * Listener：点按
	 */
	@Override
	public void setupListeners() {
		// Image loading pauses while flinging, and all scroll events are passed on to this
		// fragment's onScroll.
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true,
				this));
	}
	//-----------------------Begin of Listener-----------------------//
	/**
	 * 点击连载事件，跳转到文章详情界面
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// List positions are one ahead of articles, so position 0 is skipped and position n opens
		// articles[n-1].
		if (articles.size() >= position && position > 0) {
			// 读取Article信息
			if (!TankeApplication.getInstance().isDetailOpening) {
				TankeApplication.getInstance().isDetailOpening = true;

					ArticleItem v = articles.get(position - 1);
					this.clickedArticleId = v.articleId;
					this.clickedBookId = v.bookId;

					// 打开DetailActivity
					Intent intent = new Intent(getActivity(), DetailActivity.class);
					intent.putExtra("articleId", this.clickedArticleId);
					intent.putExtra("articleType", 2);
					startActivity(intent);

			}
		}
	}


	
	/**
	 * 滚动翻页
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Starts a load only when the footer is in Wait and the last row is visible. Because a request
	 * sets the footer to Loading, repeated scroll callbacks do not stack requests.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisibleItem + visibleItemCount >= totalItemCount) {
			if (articles != null && articles.size() > 0) {
				this.isRefreshing = false;
				this.isPaging = true;
				this.isScrollLoad = true;
				if (!localExhausted) {
					loadArticles();
				} else {
					fetchArticles(REQUEST_LIST, articles.get(articles.size() - 1).finalizedTime, DIRECTION_AFTER,false);
				}
			}
		} else if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Hidden) {
			// The first scroll callback turns the hidden footer into Wait.
			footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
		}
	}
	
	/**
	 * 拉动翻页
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Refresh asks for rows relative to the newest shown row, or from defaultCursor when the
		// list is empty, and offline it shows a toast instead.
		if (isNetworkAvailable()) {
			this.isRefreshing = true;
			this.isScrollLoad = false;
			if (articles != null) {
				if (articles.size() > 0) {
					fetchArticles(REQUEST_LIST, articles.get(0).finalizedTime, DIRECTION_BEFORE,false);
				} else {
					fetchArticles(REQUEST_LIST, this.defaultCursor, DIRECTION_BEFORE,false);
				}
			}
		} else {
			CommonUtils.showToast("网络有问题");
		}
	}
	
	/**
	 * While pulling, the label shows how long ago the last non-empty response arrived, and it is
	 * left unchanged before the first one.
	 */
	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
			if (lastRefreshTime > 0) {
				String label = String.format(getString(R.string.pull_last_refresh_time), TimeUtils.relativeTimeAgo(lastRefreshTime));
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			}
		}
	}
	
	/**
	 * Retries paging from the last shown row, and does nothing when the list is empty.
	 */
	@Override
	public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
		if (articles != null && articles.size() > 0) {
			fetchArticles(REQUEST_LIST, articles.get(articles.size() - 1).finalizedTime, DIRECTION_AFTER,false);
		}
	}
	
	@Override
	public void onTipShown() {
	}
	
	@Override
	public void onLinkClick(String aText) {
	}
	
	@Override
	public void onShareClick(String aText) {
	}
	
	@Override
	public void onTipHidden() {
	}
	
	/**
	 * 设置底部状态
	 */
	private void setFooterStatus(LoadMoreFooter.FooterStatus status){
		// Passes each known status straight to the footer, and any other value leaves the footer
		// unchanged.
		switch (status) {
		case Wait:
			footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
			break;
		case Loading:
			footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
			break;
		case Logo:
			footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
			break;
		case Hidden:
			footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
			break;
		case Click:
			footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
			break;
		case Tip:
			footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both local receivers are unregistered before the superclass is torn down.
	 */
	@Override
	public void onDestroy() {
		if (themeReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
		}
		if (titleClickReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(titleClickReceiver);
		}
		super.onDestroy();
	}

  /**
   * Requests a page from defaultCursor unless both the local and server data are known to be
   * empty.
   */
  @Override
  public void loadMoreIfIdle() {
    if (!allEmpty || !remoteExhausted) {
      fetchArticles(REQUEST_LIST, this.defaultCursor, DIRECTION_BEFORE,false);
    }
  }
}
