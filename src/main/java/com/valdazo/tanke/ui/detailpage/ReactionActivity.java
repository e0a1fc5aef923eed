/*
 * Shows the users who reacted to one article, split into five tabs (like, book, movie, tv, game),
 * each with its own list view, adapter, footer, fetched count and end flag. onCreate builds the
 * views and reads the article id and starting tab from the intent. It then requests the per-type
 * counts and the first page of the starting tab. Each page reply comes back through a callback
 * object to handleReactionResponse, which appends the users to that tab's list in ReactionLists
 * and sets the current footer to Wait or Logo. A Wait footer lets a scroll to the bottom or a
 * footer tap request the next page, at an offset equal to the tab's fetched count. Switching tabs
 * re-points loadMoreView at the new tab's footer and may fetch that tab, while theme colors are
 * repainted on resume whenever needsThemeRefresh is set.
 */
package com.valdazo.tanke.ui.detailpage;

import app.util.ViewUtils;
import static app.report.LoadMoreFooter.FooterStatus.Loading;
import static app.report.LoadMoreFooter.FooterStatus.Logo;
import static app.report.LoadMoreFooter.FooterStatus.Wait;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;
import com.ixberel.ixberel.R;
import app.database.migration.AccountManager;
import com.talbezo.tanke.api.ArticleApi;
import com.talbezo.tanke.bean.ArticleLikeUser;
import app.util.CommonUtils;
import app.util.ThemeManager;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.ReactionLists;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.lidroid.xutils.http.ResponseInfo;

public class ReactionActivity extends SwipeBackActivity implements View.OnClickListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener,LoadMoreFooter.LoadMoreListener {

	/**
	 * Action the theme receiver listens for on the app-local broadcast manager; the registration
	 * made in onCreate is undone in onDestroy.
	 */
	private static final String BROADCAST_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";

	/**
	 * Tab ids. The same value serves as selectedType, as the intent's "type" extra, and as the
	 * type argument sent to getReactionUsers and handed back to handleReactionResponse.
	 */
	private static final int TYPE_LIKE  = 1;
	private static final int TYPE_BOOK  = 2;
	private static final int TYPE_MOVIE = 3;
	private static final int TYPE_TV    = 4;
	private static final int TYPE_GAME  = 5;

	private RelativeLayout rootView;
	private RelativeLayout rootView2;

	private UINavigationView navigationView;

	private SwipeMenuListView likeListView;
	private SwipeMenuListView bookListView;
	private SwipeMenuListView movieListView;
	private SwipeMenuListView tvListView;
	private SwipeMenuListView gameListView;

	private RelativeLayout likeLayout;
	private RelativeLayout bookLayout;
	private RelativeLayout movieLayout;
	private RelativeLayout tvLayout;
	private RelativeLayout gameLayout;
	private ImageView likeIcon;
	private ImageView movieIcon;
	private ImageView tvIcon;
	private ImageView bookIcon;
	private ImageView gameIcon;
	TextView likeText;
	TextView movieText;
	TextView tvText;
	TextView bookText;
	TextView gameText;

	/**
	 * Holds the five per-tab user lists shared by the adapters and handleReactionResponse; replies
	 * append to these lists and the adapters are pointed back at them.
	 */
	private ReactionLists reactionLists;
	private ReactionListAdapter likeAdapter;
	private ReactionListAdapter bookAdapter;
	private ReactionListAdapter movieAdapter;
	private ReactionListAdapter tvAdapter;
	private ReactionListAdapter gameAdapter;

	/**
	 * In this class these values are only read, in onClick. A tab whose value is zero is marked
	 * finished when switched to, so no request is sent for it.
	 */
	int likeLoaded = 0;
	int tvLoaded = 0;
	int bookLoaded = 0;
	int movieLoaded = 0;
	int gameLoaded = 0;

	private int articleId;
	/**
	 * Serves both as the number of users requested per page and as the threshold for more pages: a
	 * reply of exactly 20 keeps paging open, and anything fewer ends the tab.
	 */
	private final int PAGE_SIZE = 20;
	/**
	 * Users fetched so far per tab, grown by each reply's size and used as the next request's
	 * offset. After two full pages likeCount is 40, so the third request starts at 40.
	 */
	private int likeCount;
	private int tvCount;
	private int bookCount;
	private int movieCount;
	private int gameCount;

	/**
	 * Defaults to like, but a "type" extra in the intent replaces it before the first load.
	 */
	private int selectedType = TYPE_LIKE;
	/**
	 * Footer of the list that is shown. Each list has its own footer view, and this one follows the
	 * selected tab, so its state reflects the most recent reply, whichever tab that reply was for.
	 */
	private LoadMoreFooter loadMoreView;
	/**
	 * likeFooter is the same object as the footer built first in initViews; setListVisibility
	 * picks one of these five footers as loadMoreView.
	 */
	private LoadMoreFooter likeFooter;
	private LoadMoreFooter bookFooter;
	private LoadMoreFooter movieFooter;
	private LoadMoreFooter tvFooter;
	private LoadMoreFooter gameFooter;

	/**
	 * Builds a footer wired to this activity's load-more callback, with its top line hidden. It
	 * starts in Logo, the same state a tab reaches once it has no more pages.
	 */
	private LoadMoreFooter createFooter() {
		LoadMoreFooter footer = new LoadMoreFooter(this);
		footer.setListener(this);
		footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
		footer.setHideTopLine(true);
		return footer;
	}

	/**
	 * Starts true so the first onResume paints the theme. refreshTheme clears it, so later resumes
	 * repaint only after it is set true again.
	 */
	boolean needsThemeRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because the tab binding, the data load and the theme code all
		// use the views it looks up. The view report runs after readIntentAndLoad so it carries
		// the article id from the intent.
		initViews();

		bindTabClicks();

		readIntentAndLoad();

		registerThemeReceiver();
		reportReactionView();
	}

	private void registerThemeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	/**
	 * Created in the field initializer, so it already exists when onCreate registers it, and
	 * onDestroy unregisters that same instance.
	 */
	BroadcastReceiver receiver = new ThemeChangeReceiver(this);

	private void initViews() {
		ThemeManager.applyTheme(this);
		setContentView(R.layout.act_reaction_layout);

		navigationView = (UINavigationView)findViewById(R.id.reaction_navigation);

		likeListView = (SwipeMenuListView) findViewById(R.id.reaction_listView1);
		bookListView = (SwipeMenuListView) findViewById(R.id.reaction_listView2);
		movieListView = (SwipeMenuListView) findViewById(R.id.reaction_listView3);
		tvListView = (SwipeMenuListView) findViewById(R.id.reaction_listView4);
		gameListView = (SwipeMenuListView) findViewById(R.id.reaction_listView5);

		navigationView.setLeftVisible(true);
		navigationView.setLeftClickListener(new BackClickListener(this));
		navigationView.setTitle(R.string.reaction_result);
		navigationView.setTitleColor(ThemeManager.titleColor);
		navigationView.setActionTextColor(ThemeManager.titleColor);

		// This first footer becomes likeFooter and the initial loadMoreView; it gets the same
		// setup that createFooter gives the other four.
		loadMoreView = new LoadMoreFooter(this);
		loadMoreView.setListener(this);
		loadMoreView.setStatus(LoadMoreFooter.FooterStatus.Logo);
		loadMoreView.setHideTopLine(true);
		likeFooter = loadMoreView;
		bookFooter = createFooter();
		movieFooter = createFooter();
		tvFooter = createFooter();
		gameFooter = createFooter();

		// Each list has pull-to-load and pull-to-refresh turned off. Paging instead runs through
		// each list's own footer and the shared scroll listener, and all five lists share this
		// activity's item-click handler.
		likeListView.setPullLoadEnable(false);
		likeListView.setPullRefreshEnable(false);
		likeListView.setOnItemClickListener(this);
		likeListView.addFooterView(loadMoreView);
		likeListView.setOnScrollListener(this);
		bookListView.setPullLoadEnable(false);
		bookListView.setPullRefreshEnable(false);
		bookListView.setOnItemClickListener(this);
		bookListView.addFooterView(bookFooter);
		bookListView.setOnScrollListener(this);
		movieListView.setPullLoadEnable(false);
		movieListView.setPullRefreshEnable(false);
		movieListView.setOnItemClickListener(this);
		movieListView.addFooterView(movieFooter);
		movieListView.setOnScrollListener(this);
		tvListView.setPullLoadEnable(false);
		tvListView.setPullRefreshEnable(false);
		tvListView.setOnItemClickListener(this);
		tvListView.addFooterView(tvFooter);
		tvListView.setOnScrollListener(this);
		gameListView.setPullLoadEnable(false);
		gameListView.setPullRefreshEnable(false);
		gameListView.setOnItemClickListener(this);
		gameListView.addFooterView(gameFooter);
		gameListView.setOnScrollListener(this);

		rootView2 = (RelativeLayout) findViewById(R.id.reaction_rootview2);
		rootView = (RelativeLayout) findViewById(R.id.reaction_rootview);
		likeLayout = (RelativeLayout) findViewById(R.id.reaction_layout_like);
		bookLayout = (RelativeLayout) findViewById(R.id.reaction_layout_book);
		movieLayout = (RelativeLayout) findViewById(R.id.reaction_layout_movie);
		tvLayout = (RelativeLayout) findViewById(R.id.reaction_layout_tv);
		gameLayout = (RelativeLayout) findViewById(R.id.reaction_layout_game);
		likeIcon = (ImageView) findViewById(R.id.reaction_layout1_iv);
		movieIcon = (ImageView) findViewById(R.id.reaction_layout2_iv);
		tvIcon = (ImageView) findViewById(R.id.reaction_layout3_iv);
		bookIcon = (ImageView) findViewById(R.id.reaction_layout4_iv);
		gameIcon = (ImageView) findViewById(R.id.reaction_layout5_iv);
		likeText = (TextView) findViewById(R.id.reaction_layout1_tv);
		movieText = (TextView) findViewById(R.id.reaction_layout2_tv);
		tvText = (TextView) findViewById(R.id.reaction_layout3_tv);
		bookText = (TextView) findViewById(R.id.reaction_layout4_tv);
		gameText = (TextView) findViewById(R.id.reaction_layout5_tv);
	}

	private void bindTabClicks() {
		likeLayout.setOnClickListener(this);
		bookLayout.setOnClickListener(this);
		movieLayout.setOnClickListener(this);
		tvLayout.setOnClickListener(this);
		gameLayout.setOnClickListener(this);
	}

	private void readIntentAndLoad() {
		Intent intent = getIntent();

		// Without an articleId extra the field stays 0, and that 0 is then sent in every request
		// and in the view report.
		if(intent.hasExtra("articleId")){
			articleId = intent.getIntExtra("articleId", 0);
		}
		if(intent.hasExtra("type")){
			// A type that is present but outside 1..5 matches no tab, so setListVisibility hides
			// every list and falls back to the like footer.
			selectedType = intent.getIntExtra("type", 0);
		}
		// Runs before the first loadReactions, so loadMoreView is already the starting tab's
		// footer when it is set to Loading.
		setListVisibility(TYPE_LIKE == selectedType, TYPE_BOOK == selectedType, TYPE_MOVIE == selectedType, TYPE_TV == selectedType, TYPE_GAME == selectedType);
		reactionLists = new ReactionLists();
		// Every adapter starts on the like list; onClick and handleReactionResponse later point
		// each adapter at its own tab's list.
		likeAdapter = new ReactionListAdapter(this);
		likeAdapter.setData(reactionLists.getLikeList());
		likeListView.setAdapter(likeAdapter);
		bookAdapter = new ReactionListAdapter(this);
		bookAdapter.setData(reactionLists.getLikeList());
		bookListView.setAdapter(bookAdapter);
		movieAdapter = new ReactionListAdapter(this);
		movieAdapter.setData(reactionLists.getLikeList());
		movieListView.setAdapter(movieAdapter);
		tvAdapter = new ReactionListAdapter(this);
		tvAdapter.setData(reactionLists.getLikeList());
		tvListView.setAdapter(tvAdapter);
		gameAdapter = new ReactionListAdapter(this);
		gameAdapter.setData(reactionLists.getLikeList());
		gameListView.setAdapter(gameAdapter);
		// Counts and the first page are requested one after the other, and nothing here orders
		// their replies.
		loadReactionCounts();

		loadReactions(0, selectedType);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshTheme();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver is not left registered with the
		// manager after this activity is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Clears the flag before painting, so repeated resumes do nothing until the flag is set again.
	 * All tab labels take the theme text color first, then highlightSelectedTab recolors the
	 * selected tab.
	 */
	final void refreshTheme() {
		if (needsThemeRefresh) {
			needsThemeRefresh = false;

			ViewUtils.setStatusBarColor(this, ThemeManager.backgroundColor, false, false);

			rootView.setBackgroundColor(ThemeManager.backgroundColor);
			rootView2.setBackgroundColor(ThemeManager.secondaryBackgroundColor);

			likeLayout.setBackgroundDrawable(ThemeManager.getItemBackground());
			bookLayout.setBackgroundDrawable(ThemeManager.getItemBackground());
			movieLayout.setBackgroundDrawable(ThemeManager.getItemBackground());
			tvLayout.setBackgroundDrawable(ThemeManager.getItemBackground());
			gameLayout.setBackgroundDrawable(ThemeManager.getItemBackground());

			likeText.setTextColor(ThemeManager.textColor);
			movieText.setTextColor(ThemeManager.textColor);
			tvText.setTextColor(ThemeManager.textColor);
			bookText.setTextColor(ThemeManager.textColor);
			gameText.setTextColor(ThemeManager.textColor);

			//更新顶部TAB文字和图标的颜色
			highlightSelectedTab();

			// Each adapter repaints its own rows; a null adapter is skipped.
			if (likeAdapter != null) {
				likeAdapter.refreshTheme();
			}

			if (bookAdapter != null) {
				bookAdapter.refreshTheme();
			}

			if (movieAdapter != null) {
				movieAdapter.refreshTheme();
			}

			if (tvAdapter != null) {
				tvAdapter.refreshTheme();
			}

			if (gameAdapter != null) {
				gameAdapter.refreshTheme();
			}
		}

	}

	/**
	 * Greys every tab icon and label. onClick calls this before highlightSelectedTab so that only
	 * the newly selected tab ends up colored.
	 */
	private void resetTabIcons() {
		//将所有的icon都置为灰色
		likeIcon.setImageResource(R.drawable.icon_bigheart_grey);
		bookIcon.setImageResource(R.drawable.icon_book_grey);
		movieIcon.setImageResource(R.drawable.icon_movie_grey);
		tvIcon.setImageResource(R.drawable.icon_tv_grey);
		gameIcon.setImageResource(R.drawable.icon_game_grey);

		likeText.setTextColor(CommonUtils.getColor(R.color.detail_comment_time));
		movieText.setTextColor(CommonUtils.getColor(R.color.detail_comment_time));
		tvText.setTextColor(CommonUtils.getColor(R.color.detail_comment_time));
		bookText.setTextColor(CommonUtils.getColor(R.color.detail_comment_time));
		gameText.setTextColor(CommonUtils.getColor(R.color.detail_comment_time));
	}

	/**
	 * Colors only the selected tab's icon and label and leaves the others as they were; an unknown
	 * selectedType changes nothing.
	 */
	private void highlightSelectedTab() {
		if(selectedType == TYPE_LIKE){
			likeIcon.setImageResource(R.drawable.icon_bigheart);
			likeText.setTextColor(CommonUtils.getColor(R.color.reaction_blue2));
		}else if(selectedType == TYPE_BOOK){
			bookIcon.setImageResource(R.drawable.icon_book);
			bookText.setTextColor(CommonUtils.getColor(R.color.reaction_blue3));
		}else if(selectedType == TYPE_MOVIE){
			movieIcon.setImageResource(R.drawable.icon_movie);
			movieText.setTextColor(CommonUtils.getColor(R.color.reaction_blue4));
		}else if(selectedType == TYPE_TV){
			tvIcon.setImageResource(R.drawable.icon_tv);
			tvText.setTextColor(CommonUtils.getColor(R.color.reaction_blue5));
		}else if(selectedType == TYPE_GAME){
			gameIcon.setImageResource(R.drawable.icon_game);
			gameText.setTextColor(CommonUtils.getColor(R.color.reaction_blue6));
		}
	}

	/**
	 * Setting the current footer to Loading first also stops onScroll, which only fires on Wait,
	 * from requesting the same page again while this one is in flight. The type travels inside the
	 * callback, so the reply is filed under the tab that asked for it even if the user has
	 * switched tabs since.
	 */
	private void loadReactions(int offset, final int type) {
		loadMoreView.setStatus(Loading);
		ArticleApi.getReactionUsers(offset, PAGE_SIZE, articleId, type, new LoadMoreCallback(this,type));
	}

	private void handleReactionResponse(ResponseInfo<String> responseInfo, int type) {
		// An empty reply returns at once and leaves the footer as loadReactions set it.
		if (CommonUtils.isEmpty(responseInfo.result)) return;

		JSONObject jobj = JSONObject.parseObject(responseInfo.result);
		// The reply must parse to an object with success true and a reactionUsers array; otherwise
		// nothing changes.
		if (jobj != null && jobj.getBooleanValue("success") && jobj.containsKey("reactionUsers")) {
			JSONArray users = jobj.getJSONArray("reactionUsers");
			if(users != null){
				// Each case appends the page to its tab's list, adds the page size to that tab's
				// offset count, updates the current footer and marks the tab finished on a short
				// page. For example, a page of 20 gives Wait and a count of 20, and a later page
				// of 7 gives Logo, a count of 27 and the end flag set.
				switch(type){
				case TYPE_LIKE:
					for (int i = 0; i < users.size(); i++) {
						JSONObject user = users.getJSONObject(i);
						ArticleLikeUser u = new ArticleLikeUser(user);
						reactionLists.getLikeList().add(u);
					}
					likeCount += users.size();
					// A full page may be followed by more, so Wait re-arms scroll and tap loading;
					// a short page means the server sent its last users, so the footer goes to
					// Logo.
					loadMoreView.setStatus(users.size() >= PAGE_SIZE ? Wait : Logo);
					likeAdapter.setData(reactionLists.getLikeList());
					likeAdapter.notifyDataSetChanged();
					if(users.size() < PAGE_SIZE)
						likeEnd = true;
					break;
				case TYPE_BOOK:
					for (int i = 0; i < users.size(); i++) {
						JSONObject user = users.getJSONObject(i);
						ArticleLikeUser u = new ArticleLikeUser(user);
						reactionLists.getBookList().add(u);
					}
					bookCount += users.size();
					loadMoreView.setStatus(users.size() >= PAGE_SIZE ? Wait : Logo);
					bookAdapter.setData(reactionLists.getBookList());
					bookAdapter.notifyDataSetChanged();
					if(users.size() < PAGE_SIZE)
						bookEnd = true;
					break;
				case TYPE_MOVIE:
					for (int i = 0; i < users.size(); i++) {
						JSONObject user = users.getJSONObject(i);
						ArticleLikeUser u = new ArticleLikeUser(user);
						reactionLists.getMovieList().add(u);
					}
					movieCount += users.size();
					loadMoreView.setStatus(users.size() >= PAGE_SIZE ? Wait : Logo);
					movieAdapter.setData(reactionLists.getMovieList());
					movieAdapter.notifyDataSetChanged();
					if(users.size() < PAGE_SIZE)
						movieEnd = true;
					break;
				case TYPE_TV:
					for (int i = 0; i < users.size(); i++) {
						JSONObject user = users.getJSONObject(i);
						ArticleLikeUser u = new ArticleLikeUser(user);
						reactionLists.getTvList().add(u);
					}
					tvCount += users.size();
					loadMoreView.setStatus(users.size() >= PAGE_SIZE ? Wait : Logo);
					tvAdapter.setData(reactionLists.getTvList());
					tvAdapter.notifyDataSetChanged();
					if(users.size() < PAGE_SIZE)
						tvEnd = true;
					break;
				case TYPE_GAME:
					for (int i = 0; i < users.size(); i++) {
						JSONObject user = users.getJSONObject(i);
						ArticleLikeUser u = new ArticleLikeUser(user);
						reactionLists.getGameList().add(u);
					}
					gameCount += users.size();
					loadMoreView.setStatus(users.size() >= PAGE_SIZE ? Wait : Logo);
					gameAdapter.setData(reactionLists.getGameList());
					gameAdapter.notifyDataSetChanged();
					if(users.size() < PAGE_SIZE)
						gameEnd = true;
					break;
				// A type outside 1..5 drops the reply without touching any list.
				default:
					break;
				}
			}
		}
	}
	
	private void loadReactionCounts() {
		// The counts reply goes to ReactionCountCallback, not to handleReactionResponse.
		ArticleApi.getReactionCounts(articleId, new ReactionCountCallback(this));
	}


	/**
	 * A footer tap requests the selected tab's next page, using that tab's fetched count as the
	 * offset. The source footer is not read, and an unknown selectedType sends offset 0.
	 */
	@Override
	public void footerLoadMoreBtnOnClick(LoadMoreFooter source) {
		int cnt = 0;
		if(selectedType == TYPE_LIKE){
			cnt = likeCount;
		}else if(selectedType == TYPE_BOOK){
			cnt = bookCount;
		}else if(selectedType == TYPE_MOVIE){
			cnt = movieCount;
		}else if(selectedType == TYPE_TV){
			cnt = tvCount;
		}else if(selectedType == TYPE_GAME){
			cnt = gameCount;
		}
		loadReactions(cnt, selectedType);
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		// The arguments are the first visible row, the visible row count and the total row count.
		// With first 15, visible 6 and total 21, the sum 21 reaches the total and the next page is
		// requested. The check reads the current tab's footer even though all five lists share
		// this listener.
		if(loadMoreView.getStatus() == Wait && i + i1 >= i2){
			int cnt = 0;
			if(selectedType == TYPE_LIKE){
				cnt = likeCount;
			}else if(selectedType == TYPE_BOOK){
				cnt = bookCount;
			}else if(selectedType == TYPE_MOVIE){
				cnt = movieCount;
			}else if(selectedType == TYPE_TV){
				cnt = tvCount;
			}else if(selectedType == TYPE_GAME){
				cnt = gameCount;
			}
			loadReactions(cnt, selectedType);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

	}


	/**
	 * Set when a tab gets a short page, or when it is switched to with a zero loaded value. Once
	 * set, switching to that tab no longer fetches; scroll and footer loading read the footer
	 * status instead.
	 */
	boolean likeEnd = false;
	boolean bookEnd = false;
	boolean movieEnd = false;
	boolean tvEnd = false;
	boolean gameEnd = false;
	@Override
	public void onClick(View v) {
		// Each case acts only when the tapped tab is not already selected, so tapping the current
		// tab does nothing.
		switch(v.getId()) {
			case R.id.reaction_layout_like:
				if(selectedType != TYPE_LIKE){
					// Visibility is set first so loadMoreView already points at the new tab's
					// footer before any loadReactions call below sets it to Loading.
					setListVisibility(true, false, false, false, false);
					selectedType = TYPE_LIKE;
					resetTabIcons();
					highlightSelectedTab();
					//在切换列表的同时要将数据同步
					likeAdapter.setData(reactionLists.getLikeList());
					// Rebinding here moves the adapter off the like list it was created with and
					// shows any rows already fetched for this tab.
					likeAdapter.notifyDataSetChanged();
					// A zero loaded value sets the end flag, so the check below skips the request.
					if(likeLoaded == 0){
						likeEnd = true;
					}
					if(!likeEnd)	//offset要取当前tab的数据大小
						loadReactions(reactionLists.getLikeList().size(), TYPE_LIKE);
				}
				break;

			case R.id.reaction_layout_book:
				if(selectedType != TYPE_BOOK){
					setListVisibility(false, true, false, false, false);
					selectedType = TYPE_BOOK;
					resetTabIcons();
					highlightSelectedTab();
					bookAdapter.setData(reactionLists.getBookList());
					bookAdapter.notifyDataSetChanged();
					if(bookLoaded == 0){
						bookEnd = true;
					}
					if(!bookEnd)
						loadReactions(reactionLists.getBookList().size(), TYPE_BOOK);
				}
				break;

			case R.id.reaction_layout_movie:
				if(selectedType != TYPE_MOVIE){
					setListVisibility(false, false, true, false, false);
					selectedType = TYPE_MOVIE;
					resetTabIcons();
					highlightSelectedTab();
					movieAdapter.setData(reactionLists.getMovieList());
					movieAdapter.notifyDataSetChanged();
					if(movieLoaded == 0){
						movieEnd = true;
					}
					if(!movieEnd)
						loadReactions(reactionLists.getMovieList().size(), TYPE_MOVIE);
				}
				break;

			case R.id.reaction_layout_tv:
				if(selectedType != TYPE_TV){
					setListVisibility(false, false, false, true, false);
					selectedType = TYPE_TV;
					resetTabIcons();
					highlightSelectedTab();
					tvAdapter.setData(reactionLists.getTvList());
					tvAdapter.notifyDataSetChanged();
					if(tvLoaded == 0){
						tvEnd = true;
					}
					if(!tvEnd)
						loadReactions(reactionLists.getTvList().size(), TYPE_TV);
				}
				break;

			case R.id.reaction_layout_game:
				//如果这个tab没有加载过数据，要先从接口拉数据
				if(selectedType != TYPE_GAME){
					setListVisibility(false, false, false, false, true);
					selectedType = TYPE_GAME;
					resetTabIcons();
					highlightSelectedTab();
					gameAdapter.setData(reactionLists.getGameList());
					gameAdapter.notifyDataSetChanged();
					if(gameLoaded == 0){
						gameEnd = true;
					}
					if(!gameEnd)
						loadReactions(reactionLists.getGameList().size(), TYPE_GAME);
				}
				break;

		}
	}

	/**
	 * Callers pass a single true, so exactly one list stays visible. The footer follows the first
	 * true flag in book, movie, tv, game order, and like is the fallback when none is true.
	 */
	private void setListVisibility(boolean showLike, boolean showBook, boolean showMovie, boolean showTv, boolean showGame) {
		likeListView.setVisibility(showLike ? View.VISIBLE : View.GONE);
		bookListView.setVisibility(showBook ? View.VISIBLE : View.GONE);
		movieListView.setVisibility(showMovie ? View.VISIBLE : View.GONE);
		tvListView.setVisibility(showTv ? View.VISIBLE : View.GONE);
		gameListView.setVisibility(showGame ? View.VISIBLE : View.GONE);
		loadMoreView = showBook ? bookFooter : showMovie ? movieFooter : showTv ? tvFooter : showGame ? gameFooter : likeFooter;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The code treats adapter position 0 as a row that holds no user, so position 1 maps to
		// list index 0. Index 0 taps and any index at or past the list's size open nothing.
		pos = pos - 1;
		Intent intent = new Intent();
		if(pos >= 0) {

			// Only the selected tab's list is read, and the chosen user's id, name, signature and
			// status value are passed to OtherActivity2.
			if (selectedType == TYPE_LIKE && reactionLists.getLikeList().size() > pos) {
				ArticleLikeUser articleLikeUser = reactionLists.getLikeList().get(pos);
				intent.putExtra("otherUserId", articleLikeUser.userId);
				intent.putExtra("name", articleLikeUser.name);
				intent.putExtra("signature", articleLikeUser.signature);
				intent.putExtra("statusValue", articleLikeUser.getStatus().getValue());
				intent.setClass(this, OtherActivity2.class);
				startActivity(intent);
			} else if (selectedType == TYPE_BOOK && reactionLists.getBookList().size() > pos) {
				ArticleLikeUser articleLikeUser = reactionLists.getBookList().get(pos);
				intent.putExtra("otherUserId", articleLikeUser.userId);
				intent.putExtra("name", articleLikeUser.name);
				intent.putExtra("signature", articleLikeUser.signature);
				intent.putExtra("statusValue", articleLikeUser.getStatus().getValue());
				intent.setClass(this, OtherActivity2.class);
				startActivity(intent);
			} else if (selectedType == TYPE_MOVIE && reactionLists.getMovieList().size() > pos) {
				ArticleLikeUser articleLikeUser = reactionLists.getMovieList().get(pos);
				intent.putExtra("otherUserId", articleLikeUser.userId);
				intent.putExtra("name", articleLikeUser.name);
				intent.putExtra("signature", articleLikeUser.signature);
				intent.putExtra("statusValue", articleLikeUser.getStatus().getValue());
				intent.setClass(this, OtherActivity2.class);
				startActivity(intent);
			} else if (selectedType == TYPE_TV && reactionLists.getTvList().size() > pos) {
				ArticleLikeUser articleLikeUser = reactionLists.getTvList().get(pos);
				intent.putExtra("otherUserId", articleLikeUser.userId);
				intent.putExtra("name", articleLikeUser.name);
				intent.putExtra("signature", articleLikeUser.signature);
				intent.putExtra("statusValue", articleLikeUser.getStatus().getValue());
				intent.setClass(this, OtherActivity2.class);
				startActivity(intent);
			} else if (selectedType == TYPE_GAME && reactionLists.getGameList().size() > pos) {
				ArticleLikeUser articleLikeUser = reactionLists.getGameList().get(pos);
				intent.putExtra("otherUserId", articleLikeUser.userId);
				intent.putExtra("name", articleLikeUser.name);
				intent.putExtra("signature", articleLikeUser.signature);
				intent.putExtra("statusValue", articleLikeUser.getStatus().getValue());
				intent.setClass(this, OtherActivity2.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Shows a request-failure message in an error HUD with the Clear mask type.
	 */
	final void showRequestFailed() {
		// 显示错误提示
		SVProgressHUD.showErrorWithStatus(this, "请求失败", SVProgressHUD.SVProgressHUDMaskType.Clear);
	}

	private void reportReactionView() {
		// The record is comma-separated: fixed leading fields, the current time, a path, then the
		// article id read from the intent. The time is read twice, so the stored timestamp and the
		// one inside the text can differ slightly.
		String beaconData = "1113,1," + System.currentTimeMillis() + ",/likes," + articleId;
		AccountManager tracker = AccountManager.getInstance(this);
		tracker.addRecord(System.currentTimeMillis(), beaconData);
	}
}
