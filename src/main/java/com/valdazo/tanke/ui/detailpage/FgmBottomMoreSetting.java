/*
 * Drives the bottom settings menu of an article reading page. The menu holds the night-mode
 * switch, four text-size buttons, collect/subscribe/bookmark, offline, report, page-read mode,
 * previous/next chapter and a row of reading themes. onCreateView inflates the views first, then
 * paints them from ThemeManager's static colours, loads animations, starts an asynchronous theme
 * load and wires click listeners; the order matters because the later steps read fields set by the
 * earlier ones. bindArticle supplies the ArticleDetail that almost every refresh method reads, and
 * most clicks are forwarded to the SeriesInfo callback. Collection and subscription changes update
 * the article and the UI before the server replies, and the response handlers restore the state on
 * failure.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.FavoriteApi;
import app.api.ReportApi;

import app.util.AppPrefs;
import app.util.AppLog;
import util.ShareRecorder;
import app.util.ThemeManager;
import app.util.ColorTransitions;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.ReadStateManager;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;
import com.talbezo.tanke.bean.UserSession;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage1.theme.ThemeDetailItem;
import com.valdazo.tanke.ui.detailpage1.theme.ThemeInfo;
import com.valdazo.tanke.ui.detailpage1.theme.ThemeLoader;
import com.valdazo.tanke.ui.detailpage1.theme.ThemeSelectListener;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPage;
import com.valdazo.tanke.ui.mypage.ReportActivity;
import dialog.ActionSheet;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;

import attention.AttentionManager;
import attentionlistener.SubscribeCallback;
import attentionlistener.SubscribeListener;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class FgmBottomMoreSetting extends FgmFather implements View.OnClickListener, Animation.AnimationListener,
		ThemeSelectListener, SubscribeListener, SubscribeCallback {

	/**
	 * Loaded in initAnimations. The night-switch out and in animations get new listeners on each
	 * switch in playNightSwitchAnimation.
	 */
	private Animation nightSwitchInAnim;
	private Animation nightSwitchOutAnim;
	private Animation nightSwitchDisappearAnim;
	private Animation bottomBarInAnim;
	private Animation bottomBarOutAnim;
	/**
	 * State of the bottom-bar slide: Out at first, Ining/Outing while an animation runs, In/Out
	 * when it ends. animateBottomBar only starts a slide from a settled In or Out state, so taps
	 * during a running slide are ignored.
	 */
	public FgmTopBar.BarState animationState = FgmTopBar.BarState.Out;

	private ImageView nightSwitchButton;
	/**
	 * True from the start of the out animation until the in animation ends. It blocks a second
	 * switch from starting while one is running.
	 */
	private boolean nightSwitching = false;

	private TextView smallTextButton, middleTextButton, bigTextButton, superTextButton;
	private RelativeLayout collectionButton;
	private RelativeLayout offlineButton;

	private RelativeLayout lastChapterLayout;
	private RelativeLayout nextChapterLayout;
	private RelativeLayout menuLayout;
	private TextView progressView;
	private LinearLayout themeContainer;
	
	private TextView pageReadView;
	private LinearLayout menuBackground;
	private TextView collectionText;
	private TextView offlineText;
	private ImageView collectionStar;
	private TextView lastChapterView;
	private TextView nextChapterView;

	private ImageView lastChapterIcon;
	private ImageView nextChapterIcon;
	private LinearLayout seriesBg;
	private LinearLayout textSizeLayout;
	
	/**
	 * Rebuilt by onThemesLoaded. Each list starts with a default entry of id 0, followed by the
	 * loaded themes of type 1 (day) or type 2 (night).
	 */
	private ArrayList<ThemeInfo> dayThemes;
	private ArrayList<ThemeInfo> nightThemes;
	/**
	 * Holds the themes currently shown as views. showThemes clears and refills it for the active
	 * day or night mode.
	 */
	private ArrayList<ThemeInfo> allThemes;
	/**
	 * Id the shown themes are matched against when their views are built, so the matching item
	 * starts out selected.
	 */
	private int selectedThemeId;
	private ThemeDetailItem selectedThemeItem;
	private ArrayList<ThemeDetailItem> themeDetailItems;
	/**
	 * Report option names in reverse order of reportOptions. submitReport maps a sheet index back
	 * to an option through this array.
	 */
	private String[] reportOptionNames;
	private TextView reportView;

	private List<ReportItem> reportOptions;

	/**
	 * Object type sent with a report. showReportDialog sets it to 1 because it only uses the
	 * report group whose object type is 1.
	 */
	private int reportObjectType;

	private SeriesPage seriesPage;
	private AttentionManager attentionManager;

	private SeriesInfo callback;

	private ArticleDetail article;

	/**
	 * Read mode from AppPrefs. It is re-read in refreshStatus, and 0 selects the page-read label,
	 * subscribe handling for type-2 articles and the visible series background.
	 */
	private int readMode;

	/**
	 * Origin tag set by bindArticle and passed to ShareRecorder when the article is collected or
	 * uncollected.
	 */
	private String source = "";

	/**
	 * Reads the read mode up front so it has a value before bindArticle or refreshStatus runs.
	 */
	public FgmBottomMoreSetting() {
		readMode = AppPrefs.getReadMode();
	}

	/**
	 * createMenuView must come first because every later step reads the view fields it assigns.
	 * initAnimations must precede initListeners, which puts a listener on
	 * nightSwitchDisappearAnim. loadData only starts the theme load, and the theme views appear
	 * when its callback fires.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflate = createMenuView(inflater, null);

		refreshTheme(false, false);

		initAnimations();

		loadData();

		initListeners();

		return inflate;
	}

	/**
	 * The menu itself listens to both bottom-bar animations, so onAnimationStart and
	 * onAnimationEnd can tell them apart by identity. The night-switch animations get their
	 * listeners elsewhere.
	 */
	private void initAnimations() {

		bottomBarInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.detail_bottombar_in);
		bottomBarInAnim.setAnimationListener(this);

		bottomBarOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.detail_bottombar_out);
		bottomBarOutAnim.setAnimationListener(this);

		nightSwitchOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.night_switch_out);
		nightSwitchInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.night_switch_in);

		nightSwitchDisappearAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.night_switch_disappear);
	}

	/**
	 * Looks up every menu view once and keeps it in a field. The night button shows the icon of
	 * the mode it would switch to: the daylight icon while night mode is on, the night icon
	 * otherwise.
	 */
	@Override
	public View createMenuView(LayoutInflater inflater, ViewGroup container) {
		View inflate = inflater.inflate(R.layout.menu_moresetting, container, false);

		nightSwitchButton = (ImageView) CommonUtils.findView(inflate, R.id.iv_night_switch);
		menuLayout = (RelativeLayout) CommonUtils.findView(inflate, R.id.rl_menu_moresetting);
		menuBackground = (LinearLayout) CommonUtils.findView(inflate, R.id.ll_menu_moresetting_bg);
		textSizeLayout =  (LinearLayout) CommonUtils.findView(inflate, R.id.ll_textSizeChange);
		smallTextButton = (TextView) CommonUtils.findView(inflate, R.id.tv_text_small);
		middleTextButton = (TextView) CommonUtils.findView(inflate, R.id.tv_text_middle);
		bigTextButton = (TextView) CommonUtils.findView(inflate, R.id.tv_text_big);
		superTextButton = (TextView) findView(inflate, R.id.tv_text_super);
		collectionButton = (RelativeLayout) CommonUtils.findView(inflate, R.id.rl_collection_btn);
		collectionStar = (ImageView) CommonUtils.findView(inflate, R.id.iv_collection_star);
		collectionText = (TextView) CommonUtils.findView(inflate, R.id.tv_collection_desc);
		offlineButton = (RelativeLayout) CommonUtils.findView(inflate, R.id.rl_downLoad_btn);
		offlineText = (TextView) CommonUtils.findView(inflate, R.id.tv_downLoad_desc);
		reportView = (TextView) CommonUtils.findView(inflate, R.id.tv_menu_report);
		pageReadView = (TextView)findView(inflate, R.id.tvPageRead);
		seriesBg = (LinearLayout) CommonUtils.findView(inflate, R.id.ll_series_bg);
		
		lastChapterLayout = (RelativeLayout) CommonUtils.findView(inflate, R.id.rl_last_chapter);
		nextChapterLayout = (RelativeLayout) CommonUtils.findView(inflate, R.id.rl_next_chapter);
		progressView = (TextView) CommonUtils.findView(inflate, R.id.tv_progress);
		lastChapterView = (TextView) CommonUtils.findView(inflate, R.id.tv_last_chapter);
		nextChapterView = (TextView) CommonUtils.findView(inflate, R.id.tv_next_chapter);
		
		lastChapterIcon = (ImageView) CommonUtils.findView(inflate, R.id.iv_last_chapter);
		nextChapterIcon = (ImageView) CommonUtils.findView(inflate, R.id.iv_next_chapter);
		themeContainer =  (LinearLayout) CommonUtils.findView(inflate, R.id.ll_theme_content);

		if (ThemeManager.isNightMode) {
			nightSwitchButton.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.btn_daylight));
		} else {
			nightSwitchButton.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.btn_night));
		}

		return inflate;
	}
	
	

	/**
	 * Shows the series background only for article type 2 in read mode 0. For example, type 2 in
	 * mode 1, or type 1 in any mode, hides it.
	 */
	private void selectTextSizeLayoutVisibility(int type) {
		if (type == 2 && readMode == 0) {
			seriesBg.setVisibility(View.VISIBLE);
		} else {
			seriesBg.setVisibility(View.GONE);
		}
	}

	/**
	 * With reset true, colours fade from their current values and the views must already be
	 * inflated, since that branch has no null checks. With reset false, colours are set at once
	 * and each view is null-checked, so the method is harmless before createMenuView. All
	 * text-size buttons are first painted in their normal style, and selectTextSize then
	 * highlights the one stored in ThemeManager.fontSizeIndex.
	 */
	public void refreshTheme(boolean reset, boolean isChangeTheme) {
		AppLog.d("refreshTheme", "moreSetting");
		if (reset) {
			ColorTransitions.fadeTextColor(collectionText, ThemeManager.textColor);
			ColorTransitions.fadeTextColor(reportView, ThemeManager.textColor);
			ColorTransitions.fadeBackground(menuBackground, ThemeManager.borderColor, ThemeManager.backgroundColor);
		} else {
			if (collectionText != null)
				collectionText.setTextColor(ThemeManager.textColor);
			if (reportView != null)
				reportView.setTextColor(ThemeManager.textColor);
			if (menuBackground != null)
				menuBackground.setBackgroundColor(ThemeManager.backgroundColor);
		}

		updatePageReadButton(reset);
		updateOfflineButton();

		if (smallTextButton != null)
			smallTextButton.setTextColor(ThemeManager.textColor);
		if (middleTextButton != null)
			middleTextButton.setTextColor(ThemeManager.textColor);
		if (bigTextButton != null)
			bigTextButton.setTextColor(ThemeManager.textColor);
		if (superTextButton != null)
			superTextButton.setTextColor(ThemeManager.textColor);

		if (textSizeLayout != null)
			textSizeLayout.setBackgroundDrawable(ThemeManager.textSizeLayoutBg());
		if (smallTextButton != null)
			smallTextButton.setBackgroundDrawable(ThemeManager.normalSmallBg());
		if (middleTextButton != null)
			middleTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
		if (bigTextButton != null)
			bigTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
		if (superTextButton != null)
			superTextButton.setBackgroundDrawable(ThemeManager.normalSuperBg());
		if (collectionButton != null)
			collectionButton.setBackgroundDrawable(ThemeManager.normalBg());
		if (reportView != null)
			reportView.setBackgroundDrawable(ThemeManager.normalBg());

		updateChapterButtons();
		selectTextSize(ThemeManager.fontSizeIndex);
		
		// Rebuilding the theme row is the costly part, so it only happens when the caller says the
		// theme changed.
		if (isChangeTheme){
			applyCurrentThemes();
		}
	}

	/**
	 * A page-read state of 0 gives the button the normal colours and makes it clickable. Any other
	 * value greys it out and disables clicks. Nothing happens until an article is bound.
	 */
	private void updatePageReadButton(boolean reset) {
		if (article != null && pageReadView != null){
			boolean isOpen = article.getPageReadState() == 0;
			if (isOpen){
				if (reset) {
					ColorTransitions.fadeTextColor(pageReadView, ThemeManager.textColor);
				} else {
					pageReadView.setTextColor(ThemeManager.textColor);
				}
				pageReadView.setBackgroundDrawable(ThemeManager.normalBg());
				pageReadView.setClickable(true);
			}else{
				if (reset) {
					ColorTransitions.fadeTextColor(pageReadView, ThemeManager.secondaryTextColor);
				} else {
					pageReadView.setTextColor(ThemeManager.secondaryTextColor);
				}
				pageReadView.setBackgroundDrawable(ThemeManager.disabledBg());
				pageReadView.setClickable(false);
			}
		}
	}

	/**
	 * Does nothing without an article. Colours and backgrounds are reset to normal first, then
	 * each chapter button is disabled where needed.
	 */
	private void updateChapterButtons() {
		if (article != null) {
			if (lastChapterLayout != null)
				lastChapterLayout.setBackgroundDrawable(ThemeManager.normalBg());
			if (nextChapterLayout != null)
				nextChapterLayout.setBackgroundDrawable(ThemeManager.normalBg());
			if (progressView != null)
				progressView.setTextColor(ThemeManager.secondaryTextColor);

			if (lastChapterView != null) {
				// Chapter index 1 is treated as the first chapter, so the previous-chapter button
				// is disabled, its icon hidden and its background set to the disabled style.
				if (article.getChapterIndex() == 1) {
					lastChapterView.setTextColor(ThemeManager.disabledTextColor);
					lastChapterLayout.setClickable(false);
					if (lastChapterIcon != null)
						lastChapterIcon.setVisibility(View.GONE);
					lastChapterLayout.setBackgroundDrawable(ThemeManager.disabledChapterBg());
				} else {
					lastChapterView.setTextColor(ThemeManager.textColor);
					lastChapterLayout.setClickable(true);
					if (lastChapterIcon != null)
						lastChapterIcon.setVisibility(View.VISIBLE);
				}
			}

			if (nextChapterView != null) {
				// A next-chapter id below 1 means there is no next chapter. For example, id 0
				// disables the button and hides its arrow.
				if (article.getNextChapterId() < 1) {
					nextChapterView.setTextColor(ThemeManager.disabledTextColor);
					nextChapterLayout.setClickable(false);
					nextChapterLayout.setBackgroundDrawable(ThemeManager.disabledChapterBg());
					if (nextChapterIcon != null)
						nextChapterIcon.setVisibility(View.GONE);
				} else {
					nextChapterView.setTextColor(ThemeManager.textColor);
					nextChapterLayout.setClickable(true);
					if (nextChapterIcon != null)
						nextChapterIcon.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Every click goes to onClick, which tells the views apart by identity.
	 */
	@Override
	public void initListeners() {
		nightSwitchDisappearAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override public void onAnimationStart(Animation animation) {
			}

			@Override public void onAnimationRepeat(Animation animation) {
			}

			// Once the fade-out started by a hiding bottom bar ends, the night button is removed
			// from the layout so it cannot be tapped while hidden.
			@Override public void onAnimationEnd(Animation animation) {
				nightSwitchButton.setVisibility(View.GONE);
			}
		});

		nightSwitchButton.setOnClickListener(this);
		menuLayout.setOnClickListener(this);
		smallTextButton.setOnClickListener(this);
		middleTextButton.setOnClickListener(this);
		bigTextButton.setOnClickListener(this);
		superTextButton.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		offlineButton.setOnClickListener(this);
		reportView.setOnClickListener(this);
		pageReadView.setOnClickListener(this);
		lastChapterLayout.setOnClickListener(this);
		nextChapterLayout.setOnClickListener(this);
	}

	/**
	 * Index 0 to 3 highlights the small, middle, big or super button and returns the other three
	 * to normal. Any other index leaves all four as they are. The big button reuses the middle
	 * button's backgrounds, while the two end buttons have their own.
	 */
	@SuppressWarnings("deprecation") public void selectTextSize(int size) {
		if (smallTextButton != null && middleTextButton != null && bigTextButton != null && superTextButton != null) {
			switch (size) {
			case 0:
				smallTextButton.setBackgroundDrawable(ThemeManager.selectedSmallBg());
				smallTextButton.setTextColor(ThemeManager.selectedTextColor);
				middleTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
				middleTextButton.setTextColor(ThemeManager.textColor);
				bigTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
				bigTextButton.setTextColor(ThemeManager.textColor);
				superTextButton.setBackgroundDrawable(ThemeManager.normalSuperBg());
				superTextButton.setTextColor(ThemeManager.textColor);
				break;
			case 1:
				smallTextButton.setBackgroundDrawable(ThemeManager.normalSmallBg());
				smallTextButton.setTextColor(ThemeManager.textColor);
				middleTextButton.setBackgroundDrawable(ThemeManager.selectedMiddleBg());
				middleTextButton.setTextColor(ThemeManager.selectedTextColor);
				bigTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
				bigTextButton.setTextColor(ThemeManager.textColor);
				superTextButton.setBackgroundDrawable(ThemeManager.normalSuperBg());
				superTextButton.setTextColor(ThemeManager.textColor);
				break;
			case 2:
				smallTextButton.setBackgroundDrawable(ThemeManager.normalSmallBg());
				smallTextButton.setTextColor(ThemeManager.textColor);
				middleTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
				middleTextButton.setTextColor(ThemeManager.textColor);
				bigTextButton.setBackgroundDrawable(ThemeManager.selectedMiddleBg());
				bigTextButton.setTextColor(ThemeManager.selectedTextColor);
				superTextButton.setBackgroundDrawable(ThemeManager.normalSuperBg());
				superTextButton.setTextColor(ThemeManager.textColor);
				break;
			case 3:
				smallTextButton.setBackgroundDrawable(ThemeManager.normalSmallBg());
				smallTextButton.setTextColor(ThemeManager.textColor);
				middleTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
				middleTextButton.setTextColor(ThemeManager.textColor);
				bigTextButton.setBackgroundDrawable(ThemeManager.normalMiddleBg());
				bigTextButton.setTextColor(ThemeManager.textColor);
				superTextButton.setBackgroundDrawable(ThemeManager.selectedSuperBg());
				superTextButton.setTextColor(ThemeManager.selectedTextColor);
				break;
			}
		}
	}

	/**
	 * Nothing reacts to a click until setCallback has supplied a callback.
	 */
	@Override public void onClick(View view) {
		if (callback != null) {
			if (view == nightSwitchButton) {
				playNightSwitchAnimation();
				callback.onNightSwitchClick();
			} else if (view == menuLayout) {
				callback.onMenuBackgroundClick();
			} else if (view == smallTextButton) {
				// The index is written to ThemeManager.fontSizeIndex as well, so a later
				// refreshTheme keeps this selection highlighted.
				callback.onTextSizeSelected(0);
				selectTextSize(0);
				ThemeManager.fontSizeIndex = 0;
			} else if (view == middleTextButton) {
				callback.onTextSizeSelected(1);
				selectTextSize(1);
				ThemeManager.fontSizeIndex = 1;
			} else if (view == bigTextButton) {
				callback.onTextSizeSelected(2);
				selectTextSize(2);
				ThemeManager.fontSizeIndex = 2;
			} else if (view == superTextButton) {
				callback.onTextSizeSelected(3);
				selectTextSize(3);
				ThemeManager.fontSizeIndex = 3;
			} else if (view == collectionButton) {
				// Logged-out users are sent to the login screen, whatever the article type.
				if (UserSession.getInstance().isLoggedIn()) {
					if (article != null) {
						// Type-2 articles subscribe in page-read mode 0 and hand the click to the
						// callback as a bookmark action in other modes. All other types toggle the
						// collected flag.
						if (article.getArticleType() == 2){
							if (readMode == 0) {
								toggleAttention();
							} else {
								callback.onBookmarkClick();
							}
						} else {
							// The flag and the UI change before the request is sent. The response
							// or failure handlers restore the flag if the server does not confirm
							// the change.
							if (article.isCollected()){
								EventTracker.logEvent(getActivity(), "event_338");
								article.setCollected(false);
								refreshStatus();
								removeCollection(article.articleId, source);
							}else{
								EventTracker.logEvent(getActivity(), "event_337");
								article.setCollected(true);
								refreshStatus();
								addCollection(article.articleId);
							}
						}
					}
				} else {
					gotoLogin();
				}
			} else if (view == reportView) {
				if (UserSession.getInstance().isLoggedIn()) {
					showReportDialog();
				} else {
					gotoLogin();
				}
			} else if (view == lastChapterLayout) {
				callback.onLastChapterClick();
			} else if (view == nextChapterLayout) {
				callback.onNextChapterClick();
			} else if (view == offlineButton) {
				callback.onOfflineClick();
			} else if (view == pageReadView){
				// Passes the read mode stored at the last refreshStatus, then re-evaluates the
				// series background with that same stored mode.
				callback.onReadModeClick(readMode);
				selectTextSizeLayoutVisibility(article.getArticleType());
			}
		}
	}

	/**
	 * SeriesPage and AttentionManager are created on first use with the article's chapter count
	 * and then reused. Subscribe and unsubscribe change the label at once. The SubscribeListener
	 * or SubscribeCallback methods of this class later set the article's subscribe state and
	 * rewrite the label from it.
	 */
	public void toggleAttention() {
		if (UserSession.getInstance().isLoggedIn()) {
			if (article != null) {
				final int articleType = article.getArticleType();
				if (seriesPage == null) {
					seriesPage = new SeriesPage(getContext());
					seriesPage.setChapterCount(article.getChapterCount());
				}
				if (attentionManager == null) {
					attentionManager = new AttentionManager(getActivity());
					attentionManager.setChapterCount(article.getChapterCount());
				}
				final int chapterId = article.getSubscribeTargetId();
				if (article.getSubscribeState() == 0) {
					if (attentionManager != null) {
						// Type 2 uses the overload that takes the subscribe parameter, source and
						// extra. Type 3 uses the short overload, and other types change only the
						// label and notify the callback.
						if (articleType == 2) {
							attentionManager.subscribe(chapterId, false, this, true, article.getSubscribeParam(),article.subscribeSource,article.subscribeExtra);
						} else if (articleType == 3) {
							attentionManager.subscribe(chapterId, false, (SubscribeCallback) this);
						}
					}
					String attentionText = CommonUtils.getString(R.string.main_attention_ed);
					collectionText.setText(attentionText);
					if (callback != null) {
						callback.onAttentionChanged();
					}
				} else if (article.getSubscribeState() == 1) {
					// Asks for confirmation before unsubscribing. Only index 1 acts, so any other
					// choice leaves the subscription as it is.
					ActionSheet.show(getContext(), new ActionSheet.ChoiceClickListener() {
								@Override public void onChoiceClick(int index) {
									switch (index) {
									case 1:
										if (attentionManager != null){
											if (articleType == 2) {
												// This class implements both SubscribeListener and
												// SubscribeCallback, so the casts pick which
												// unsubscribe overload is called.
												attentionManager.unsubscribe(
														chapterId,
														false,
														(SubscribeListener) FgmBottomMoreSetting.this);
											} else if (articleType == 3) {
												attentionManager.unsubscribe(
														chapterId,
														false,
														(SubscribeCallback) FgmBottomMoreSetting.this);
											}
										}
										String attentionText = CommonUtils.getString(R.string.main_attention);
										collectionText.setText(attentionText);
										if (callback != null) {
											callback.onAttentionChanged();
										}
										break;
									}
								}
							}, new String[]{"取消" + CommonUtils.getString(R.string.main_attention)});
				}
			}
		} else {
			gotoLogin();
		}
	}

	/**
	 * Reads the report configuration string from the "appConfiger" preferences. With no stored
	 * string, or no group whose object type is 1, no sheet appears.
	 */
	private void showReportDialog() {
		String reportString = getActivity().getSharedPreferences("appConfiger", Context.MODE_PRIVATE)
				.getString("report", null);
		if (null != reportString) {
			reportObjectType = 1;
			ReportParser parser = new ReportParser(reportString);

			List<ReportGroup> reportItems = parser.getGroups();

			ReportGroup reportItem = null;
			for (ReportGroup item : reportItems) {
				if (item.getObjectType() == 1) {
					reportItem = item;
					break;
				}
			}
			if (null != reportItem) {

				ActionSheet.ChoiceClickListener itemSelectedListener = new ActionSheet.ChoiceClickListener() {
					@Override
					public void onChoiceClick(int item) {
						submitReport(item);
					}
				};
				reportOptions = reportItem.getItems();

				int length = reportOptions.size();

				// Option names are stored in reverse order
				reportOptionNames = new String[length];
				// The array is filled back to front. For options [A, B, C]: i=2 gets A, i=1 gets
				// B, i=0 gets C, giving [C, B, A].
				for (int i = length - 1, j = 0; i >= 0; i--, j++) {
					reportOptionNames[i] = reportOptions.get(j).getName();
				}
				ActionSheet.show(getActivity(), itemSelectedListener, reportOptionNames);
			}
		}
	}

	/**
	 * Index 0 does nothing. Index n looks up reportOptionNames[n - 1]; with names [C, B, A], index
	 * 1 selects C. Options are matched by name and the loop does not stop early, so each option
	 * with that name is submitted.
	 */
	private void submitReport(int item) {
		switch (item) {
		case 0:
			return;

		default:
			if (null != reportOptions && null != article) {
				for (ReportItem reportOption : reportOptions) {
					if (reportOption.getName().equals(reportOptionNames[item - 1])) {
						int reportType = reportOption.getCount();
						// Report type 99 opens ReportActivity with the object id, object type and
						// report type. Any other type is sent straight away with the option name
						// as its content.
						if (reportType == 99) {
							Intent intent = new Intent(getActivity(), ReportActivity.class);
							intent.putExtra("objectId", (long) article.articleId);
							intent.putExtra("objectType", reportObjectType);
							intent.putExtra("reportType", reportType);
							CommonUtils.startActivity(intent);
						} else {
							sendReport(article.articleId, reportObjectType, reportType, reportOption.getName());
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Success and failure both show a status message, and only while the fragment is still
	 * attached to an activity.
	 */
	private void sendReport(long objectId, final int objectType, final int reportType, String content) {
		ReportApi.reportContent(objectId, objectType, reportType, content, new ResponseCallback<String>() {
			@Override
			public void onResponse(Result<String> response) {
				if (getActivity() != null) {
					SVProgressHUD.showSuccessWithStatus(getActivity(), getActivity().getResources().getString(R.string.report_success),
							SVProgressHUD.SVProgressHUDMaskType.Clear);
				}
			}

			@Override
			public void onError(HttpException exception, String msg) {
				if (getActivity() != null) {
					SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.report_failure),
							SVProgressHUD.SVProgressHUDMaskType.Clear);
				}
			}
		});
	}
	
	/**
	 * The listeners are set again on every run. The out animation flips the mode when it starts;
	 * when it ends, the in animation starts and the icon is chosen from the new mode. The flag
	 * clears when the in animation ends. If a switch is already running, the call does nothing.
	 */
	private void playNightSwitchAnimation() {
		if (!nightSwitching) {
			nightSwitchOutAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					nightSwitching = true;
					// The mode flips as the button starts fading out. By the end of the out
					// animation, ThemeManager.isNightMode already holds the new mode.
					ThemeManager.switchNightMode(getActivity());

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					nightSwitchButton.startAnimation(nightSwitchInAnim);
					if (ThemeManager.isNightMode) {
						nightSwitchButton.setImageDrawable(getActivity().getResources()
								.getDrawable(R.drawable.btn_daylight));
					} else {
						nightSwitchButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.btn_night));
					}
				}
			});

			nightSwitchInAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					nightSwitching = false;
				}
			});

			nightSwitchButton.startAnimation(nightSwitchOutAnim);
		}

	}

	/**
	 * Theme loading is the only data this menu fetches itself. Everything about the article comes
	 * in through bindArticle.
	 */
	@Override public void loadData() {
		loadThemes();
	}

	/**
	 * Hiding only starts from In, and showing only from Out. While a slide runs the state is Ining
	 * or Outing, so repeated calls do nothing.
	 */
	public void animateBottomBar(boolean isHide) {
		if (isHide && animationState == FgmTopBar.BarState.In) {
			menuBackground.startAnimation(bottomBarOutAnim);
		} else if (!isHide && animationState == FgmTopBar.BarState.Out) {
			menuBackground.startAnimation(bottomBarInAnim);
		}
	}

	/**
	 * A null article is stored as given but triggers no refresh, so the views keep whatever they
	 * showed before.
	 */
	public void bindArticle(ArticleDetail article, String source) {
		this.source = source;
		this.article = article;
		if (this.article != null) {
			refreshStatus();
			selectTextSizeLayoutVisibility(article.getArticleType());
			refreshTheme(false, false);
		}
	}

	/**
	 * Also re-reads the read mode from AppPrefs, so the other handlers see the latest value after
	 * each refresh.
	 */
	public void refreshStatus() {
		if (article != null) {
			if (pageReadView != null){
				readMode = AppPrefs.getReadMode();
				if (readMode == 0){
					pageReadView.setText(R.string.page_read_mode);
				}else{
					pageReadView.setText(R.string.scroll_read_mode);
				}
			}
			
			if (collectionStar != null && collectionText != null) {
				// Fills the page-count placeholder with the chapter index and count, for example 3
				// and 10 for the third chapter of ten.
				progressView.setText(String.format(
						CommonUtils.getString(R.string.detail_page_count_placeholder),
						article.getChapterIndex(), article.getChapterCount()));

				switch (article.getArticleType()) {
				case 2:
					collectionStar.setVisibility(View.GONE);
					if (readMode == 0) {
						refreshSubscribeState();
					} else {
						updateBookmarkText(false);
					}
					// When there is no next chapter, the label depends on the series status: 0, 1
					// and 2 each have their own text. Other statuses leave the label unchanged.
					// When a next chapter exists, all three statuses show the next-chapter label.
					switch (article.getSeriesStatus()) {
					case 0:
						if (article.getNextChapterId() < 1) {
							nextChapterView.setText(getResources().getString(R.string.menu_to_be_continue));
						} else {
							nextChapterView.setText(getResources().getString(R.string.menu_next_chapter));
						}
						break;
					case 1:
						if (article.getNextChapterId() < 1) {
							nextChapterView.setText(getResources().getString(R.string.menu_over));
						} else {
							nextChapterView.setText(getResources().getString(R.string.menu_next_chapter));
						}
						break;
					case 2:
						if (article.getNextChapterId() < 1) {
							nextChapterView.setText(getResources().getString(R.string.menu_stop));
						} else {
							nextChapterView.setText(getResources().getString(R.string.menu_next_chapter));
						}
						break;
					default:
						break;
					}
					break;

				default:
					collectionStar.setImageResource(article.isCollected() ? R.drawable.icon_collected
							: R.drawable.icon_collection_normal);
					collectionText.setText(article.isCollected() ? R.string.menu_already_collection
							: R.string.menu_to_collection);
					break;
				}
			}
		}
	}

	public void setCallback(SeriesInfo callback) {
		this.callback = callback;
	}

	/**
	 * Hides the night button while the bar slides in and makes the fragment view visible first, so
	 * the animation can be seen. When the bar slides out, the button fades along with it.
	 */
	@Override public void onAnimationStart(Animation animation) {
		if (animation == bottomBarInAnim) {
			animationState = FgmTopBar.BarState.Ining;
			nightSwitchButton.setVisibility(View.GONE);
			if (getView() != null) {
				getView().setVisibility(View.VISIBLE);
			}
		} else if (animation == bottomBarOutAnim) {
			animationState = FgmTopBar.BarState.Outing;
			nightSwitchButton.startAnimation(nightSwitchDisappearAnim);
		}
	}

	@Override public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * The night button comes back when the slide-in ends. The fragment view is set to GONE only
	 * once the slide-out ends, and the callback hears of the new visibility in both cases.
	 */
	@Override public void onAnimationEnd(Animation animation) {
		if (animation == bottomBarInAnim) {
			animationState = FgmTopBar.BarState.In;
			nightSwitchButton.startAnimation(nightSwitchInAnim);
			nightSwitchButton.setVisibility(View.VISIBLE);

			if (callback != null) {
				callback.onBottomBarVisibilityChanged(true);
			}

		} else if (animation == bottomBarOutAnim) {
			animationState = FgmTopBar.BarState.Out;

			if (getView() != null) {
				getView().setVisibility(View.GONE);
			}

			if (callback != null) {
				callback.onBottomBarVisibilityChanged(false);
			}
		}
	}

	@Override public void onLoginStart() {

	}

	@Override public void onLoginSuccess(String json) {

	}

	@Override public void onLoginFailed(String msg) {

	}

	/**
	 * Records the collect with the stored source before calling FavoriteApi.addFavorite. The
	 * result is handled in onAddCollectionResponse, and transport errors in
	 * onAddCollectionFailure.
	 */
	private void addCollection(final int articleId) {
		ShareRecorder.recordCollect(articleId, source);
		FavoriteApi.addFavorite(articleId, null, new ResponseCallback<String>() {
			@Override public void onResponse(Result<String> response) {
				onAddCollectionResponse(response);
			}

			@Override public void onError(HttpException exception, String msg) {
				onAddCollectionFailure(exception, msg);
			}
		});
	}

	/**
	 * A true "success" field saves the article state and stores the returned favourite count,
	 * clamped at 0 (so -1 becomes 0). Any other reply first resets the collected flag to false,
	 * then acts on the error code and refreshes the menu.
	 */
	private void onAddCollectionResponse(Result<String> response) {
		AppLog.i("收藏成功:" + response.data);
		try {
			JSONObject jObject = JSONObject.parseObject(response.data);
			if (jObject != null && jObject.containsKey("success") && jObject.getBooleanValue("success")) {
				new ArticleStateSaver().save(article, "recommend_article");
				SVProgressHUD.showSuccessWithStatus(getActivity(),
						getActivity().getResources().getString(R.string.detail_topbar_tip_addcollect),
						SVProgressHUD.SVProgressHUDMaskType.Clear);

				if (jObject.containsKey("favoriteCount")) {
					int favoriteCount = jObject.getIntValue("favoriteCount");
					if (favoriteCount < 0)
						favoriteCount = 0;
					UserSession us = UserSession.getInstance();
					us.favoriteCount = favoriteCount;
					us.save();
				}
			} else {
				article.setCollected(false);
				if (jObject != null && jObject.containsKey("error")) {
					// getInteger returns a boxed value, so a missing code fails when assigned to
					// an int and ends up in the generic catch below.
					int code = jObject.getJSONObject("error")
							.getInteger("code");
					// Code 5003 shows the application's logout alert. Codes 5102 and 5101 set the
					// flag to false or true, save it and show the matching message. Any other code
					// shows a network error.
					if (code == 5003) {
						TankeApplication.getInstance().logoutAlert(getActivity());
					} else {
						if (code == 5102) {
							article.setCollected(false);
							new ArticleStateSaver().save(article, "recommend_article");
							SVProgressHUD.showSuccessWithStatus(getActivity(),
									getActivity().getResources()
											.getString(R.string.detail_topbar_tip_deletecollect),
									SVProgressHUD.SVProgressHUDMaskType.Clear);
						} else if (code == 5101) {
							article.setCollected(true);
							new ArticleStateSaver().save(article, "recommend_article");
							SVProgressHUD.showSuccessWithStatus(getActivity(),
									getActivity().getResources()
											.getString(R.string.detail_topbar_tip_addcollect),
									SVProgressHUD.SVProgressHUDMaskType.Clear);
						} else {
							SVProgressHUD.showErrorWithStatus(getActivity(),
									getActivity().getResources().getString(R.string.network_exception),
									SVProgressHUD.SVProgressHUDMaskType.Clear);
						}
					}
				} else {
					SVProgressHUD.showErrorWithStatus(getActivity(),
							getActivity().getResources().getString(R.string.network_exception),
							SVProgressHUD.SVProgressHUDMaskType.Clear);
				}
				refreshStatus();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLog.e("添加收藏,解析错误!" + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.e("添加收藏,解析错误!" + e.getMessage());
		}
	}

	/**
	 * A transport failure undoes the optimistic collect and tells the user through
	 * showRequestError.
	 */
	private void onAddCollectionFailure(HttpException exception, String msg) {
		article.setCollected(false);
		refreshStatus();
		showRequestError();
	}

	/**
	 * Mirrors addCollection for removal, using the source passed in by the click handler.
	 */
	private void removeCollection(final int articleId, final String source) {
		ShareRecorder.recordUncollect(articleId, source);
		FavoriteApi.removeFavorite(articleId, new ResponseCallback<String>() {
			@Override public void onResponse(Result<String> response) {
				onRemoveCollectionResponse(response);
			}

			@Override public void onError(HttpException exception, String msg) {
				onRemoveCollectionFailure(exception, msg);
			}
		});
	}

	/**
	 * Works like onAddCollectionResponse, with one difference: an unconfirmed removal first sets
	 * the collected flag back to true before the error code is checked.
	 */
	private void onRemoveCollectionResponse(Result<String> response) {
		AppLog.i("取消收藏成功:" + response.data);

		try {
			JSONObject jObject = JSONObject.parseObject(response.data);
			if (jObject != null && jObject.containsKey("success") && jObject.getBooleanValue("success")) {

				SVProgressHUD.showSuccessWithStatus(getActivity(),
						getActivity().getResources()
								.getString(R.string.detail_topbar_tip_deletecollect),
						SVProgressHUD.SVProgressHUDMaskType.Clear);

				if (jObject.containsKey("favoriteCount")) {
					int favoriteCount = jObject.getIntValue("favoriteCount");
					if (favoriteCount < 0)
						favoriteCount = 0;
					UserSession us = UserSession.getInstance();
					us.favoriteCount = favoriteCount;
					us.save();
				}
			} else {
				article.setCollected(true);
				if (jObject != null && jObject.containsKey("error")) {
					int code = jObject.getJSONObject("error")
							.getInteger("code");
					if (code == 5003) {
						TankeApplication.getInstance().logoutAlert(getActivity());
					} else {
						if (code == 5102) {
							article.setCollected(false);
							new ArticleStateSaver().save(article, "recommend_article");
							SVProgressHUD.showSuccessWithStatus(getActivity(),
									getActivity().getResources()
											.getString(R.string.detail_topbar_tip_deletecollect),
									SVProgressHUD.SVProgressHUDMaskType.Clear);
						} else if (code == 5101) {
							article.setCollected(true);
							new ArticleStateSaver().save(article, "recommend_article");
							SVProgressHUD.showSuccessWithStatus(getActivity(),
									getActivity().getResources()
											.getString(R.string.detail_topbar_tip_addcollect),
									SVProgressHUD.SVProgressHUDMaskType.Clear);
						} else {
							SVProgressHUD.showErrorWithStatus(getActivity(),
									getActivity().getResources().getString(R.string.network_exception),
									SVProgressHUD.SVProgressHUDMaskType.Clear);
						}
					}
				} else {
					SVProgressHUD.showErrorWithStatus(getActivity(),
							getActivity().getResources().getString(R.string.network_exception),
							SVProgressHUD.SVProgressHUDMaskType.Clear);
				}
				refreshStatus();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLog.e("添加收藏,解析错误!" + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.e("添加收藏,解析错误!" + e.getMessage());
		}
	}

	/**
	 * A transport failure restores the collected flag to true, undoing the optimistic removal.
	 */
	private void onRemoveCollectionFailure(HttpException exception, String msg) {
		article.setCollected(true);
		refreshStatus();
		showRequestError();
	}

	/**
	 * Picks the failure message from the host activity's slide-back state. It assumes the activity
	 * is an ActivityBase, and shows nothing once the fragment is detached.
	 */
	private void showRequestError() {
		ActivityBase activity = (ActivityBase) getActivity();
		if (activity != null) {
			boolean isSlideBack = activity.canSlideBack() || activity.isSlidingBack();

			if (isSlideBack) {
				SVProgressHUD.showErrorWithStatus(activity,
						getActivity().getResources().getString(R.string.tip_operation_fail),
						SVProgressHUD.SVProgressHUDMaskType.Clear);
			} else {
				SVProgressHUD.showErrorWithStatus(activity,
						getActivity().getResources().getString(R.string.network_timeout),
						SVProgressHUD.SVProgressHUDMaskType.Clear);
			}
		}
	}

	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), MyLoginActivity.class);
		startActivity(intent);
	}

	@Override public void onLoginCancel() {

	}

	/**
	 * Rebuilds the label from the article's subscribe state, where 1 means subscribed. The failure
	 * callbacks call it to undo the label toggleAttention set early.
	 */
	private void refreshSubscribeState() {
		if (article != null && collectionText != null) {
			if (article.getSubscribeState() == 1) {
				collectionText.setText(R.string.main_attention_ed);
			} else {
				String attentionText = CommonUtils.getString(R.string.main_attention);
				collectionText.setText(attentionText);
			}
			if (callback != null) {
				callback.onAttentionStateRefreshed();
			}
		}
	}
	
	/**
	 * Does nothing until an article is bound. refreshStatus always passes false, so the add label
	 * is shown until a caller reports an existing bookmark.
	 */
	public void updateBookmarkText(boolean isBookmark){
		if (article != null && collectionText != null) {
			if (!isBookmark) {
				collectionText.setText("添加书签");
			} else {
				collectionText.setText("删除书签");
			}
		}
	}

	/**
	 * Besides updating the article, it sends the "com.ixberel.subscriptions" local broadcast so
	 * other screens can refresh. The message and the broadcast are skipped once the fragment has
	 * no context.
	 */
	@Override public void onSubscribeSuccess(int type, int id) {
		if (article != null) {
			article.setSubscribeState(1);
			if (getContext() != null) {
				SVProgressHUD.showSuccessWithStatus(getContext(),
						CommonUtils.getString(R.string.subscription_success),
						SVProgressHUD.SVProgressHUDMaskType.Clear);
				LocalBroadcastManager.getInstance(TankeApplication.getInstance())
						.sendBroadcast(new Intent("com.ixberel.subscriptions"));
			}
			refreshSubscribeState();
		}
	}

	@Override public void onSubscribeFailed(int type, int id) {
		refreshSubscribeState();
	}

	@Override public void onUnsubscribeSuccess(int type, int id) {
		if (article != null) {
			article.setSubscribeState(0);
			if (getContext() != null) {
				SVProgressHUD.showSuccessWithStatus(getContext(),
						CommonUtils.getString(R.string.cannel_subscribe),
						SVProgressHUD.SVProgressHUDMaskType.Clear);
				LocalBroadcastManager.getInstance(TankeApplication.getInstance())
						.sendBroadcast(new Intent("com.ixberel.subscriptions"));
			}
			refreshSubscribeState();
		}
	}

	@Override public void onUnsubscribeFailed(int type, int id) {
		refreshSubscribeState();
	}

	/**
	 * Handles both directions of the SubscribeCallback result. Unlike the listener variants, it
	 * sends the broadcast even without a context.
	 */
	@Override public void onSubscribeResult(boolean isSubscribe) {
		if (article != null) {
			if (isSubscribe) {
				article.setSubscribeState(1);
				if (getContext() != null) {
					SVProgressHUD.showSuccessWithStatus(getContext(),
							CommonUtils.getString(R.string.subscription_success),
							SVProgressHUD.SVProgressHUDMaskType.Clear);
				}
			} else {
				article.setSubscribeState(0);
				if (getContext() != null) {
					SVProgressHUD.showSuccessWithStatus(getContext(),
							CommonUtils.getString(R.string.cannel_subscribe),
							SVProgressHUD.SVProgressHUDMaskType.Clear);
				}
			}
			LocalBroadcastManager.getInstance(TankeApplication.getInstance())
					.sendBroadcast(new Intent("com.ixberel.subscriptions"));
			refreshSubscribeState();
		}
	}

	@Override public void onSubscribeError(boolean isSubscribe, int type, int id) {
		refreshSubscribeState();
	}

	@Override public void onCancel() {
	}

	/**
	 * Only themes for the current mode are accepted: type 2 at night, type 1 by day. The
	 * previously selected item is cleared so that only one item stays selected.
	 */
	@Override
	public void onThemeSelected(ThemeInfo info, ThemeDetailItem item) {
		if (info != null && item != null){
			int selectedThemeType = ThemeManager.isNightMode ? 2 : 1;
			if (info.getType() == selectedThemeType){
				if (selectedThemeItem != null) {
					selectedThemeItem.setSelect(false);
				}

				selectedThemeItem = item;
				selectedThemeItem.setSelect(true);

				if (callback != null) {
					callback.onThemeSelected(info);
				}
			}
		}
		
	}
	
	/**
	 * Failures are ignored, so the theme row stays as it was when loading fails.
	 */
	private void loadThemes() {
		ReadStateManager.getInstance().loadThemes(new ThemeLoader.Callback() {
			
			@Override
			public void onFailure(int status) {
				
			}
			
			@Override
			public void onSuccess(ArrayList<ThemeInfo> themes) {
				onThemesLoaded(themes);
			}
		});
	}
	
	/**
	 * Created on first use so callers never get null.
	 */
	public ArrayList<ThemeInfo> getDayThemes() {
		if(dayThemes == null){
			dayThemes = new ArrayList<ThemeInfo>();
		}
		return dayThemes;
	}

	public ArrayList<ThemeInfo> getNightThemes() {
		if(nightThemes == null){
			nightThemes = new ArrayList<ThemeInfo>();
		}
		return nightThemes;
	}
	
	public ArrayList<ThemeInfo> getAllThemes(){
    	if(allThemes == null){
    		allThemes = new ArrayList<ThemeInfo>();
    	}
    	return allThemes;
    }

	/**
	 * Rebuilds both lists on every load, each starting with a default entry of id 0 so there is
	 * always at least one theme. Null entries and types other than 1 and 2 are dropped.
	 */
	private void onThemesLoaded(ArrayList<ThemeInfo> themes) {
		ThemeInfo defaultDayTheme = new ThemeInfo();
		defaultDayTheme.setName("默认");
		defaultDayTheme.setId(0);
		defaultDayTheme.setType(1);
		getDayThemes().clear();
		getDayThemes().add(defaultDayTheme);
		
		ThemeInfo defaultNightTheme = new ThemeInfo();
		defaultNightTheme.setName("默认");
		defaultNightTheme.setId(0);
		defaultNightTheme.setType(2);
		getNightThemes().clear();
		getNightThemes().add(defaultNightTheme);
		
		if (themes != null && themes.size() > 0) {

			for (ThemeInfo info : themes) {
				if (info != null) {
					if (info.getType() == 1) {
						getDayThemes().add(info);
					} else if (info.getType() == 2) {
						getNightThemes().add(info);
					}
				}
			}
		}

		applyCurrentThemes();
	}
	
	private void applyCurrentThemes() {
		if (ThemeManager.isNightMode) {
			showThemes(getNightThemes(), ThemeManager.getInstance().getThemeId());
		} else {
			showThemes(getDayThemes(), ThemeManager.getInstance().getThemeId());
		}
	}
	
	/**
	 * Empties the container, copies the given list into allThemes, then builds one view per theme
	 * and preselects the one whose id equals selectedId.
	 */
	private void showThemes(ArrayList<ThemeInfo> themes, int selectedId) {
		if (themes == null || themes.size() > 0) {
			clearThemeViews();
			getAllThemes().addAll(themes);
			selectedThemeId = selectedId;
			addThemeViews(getAllThemes());
		}
	}
	
	/**
	 * Dropping the selected item first keeps onThemeSelected from deselecting a view that has
	 * already been removed.
	 */
	private void clearThemeViews(){
		selectedThemeItem = null;
		if (themeContainer != null) {
			themeContainer.removeAllViews();
		}
		if (themeDetailItems != null && themeDetailItems.size() > 0){
			
			for (ThemeDetailItem item : themeDetailItems) {
			}
			
			themeDetailItems.clear();
		}
		
		if ( allThemes != null ) allThemes.clear();
	}
	
	/**
	 * Needs an attached context and does nothing without one. The first item gets a 16dp left
	 * inset and later items half the screen width; every item gets half the screen width on the
	 * right. On a 1080-pixel screen, items after the first get 540 on each side.
	 */
	private void addThemeViews(ArrayList<ThemeInfo> themes) {
		if (getContext() != null) {
			ThemeDetailItem item;
			int screeWidth = ReadStateManager.getInstance().getScreenWidth();
			if (themes != null && themes.size() > 0) {
				for (int i = 0; i < themes.size(); i++) {
					ThemeInfo info = themes.get(i);
					int left,right;
					if (i == 0) {
						left = CommonUtils.dpToPx(16.0F);
					} else {
						left = screeWidth / 2;
					}
					
					right = screeWidth / 2;

					item = new ThemeDetailItem(getContext(), left,right);
					if (item != null) {
						if (themeDetailItems == null){
							themeDetailItems = new ArrayList<ThemeDetailItem>();
						}
						themeDetailItems.add(item);
						if (themeContainer != null) {
							themeContainer.addView(item);
						}

						// The item is marked selected before bind, so it is bound while already in
						// the selected state.
						if (selectedThemeId == info.getId()) {
							item.setSelect(true);
							selectedThemeItem = item;
						}

						item.bind(info);
						item.setClickListener(this);
					}
				}
			}
		}
	}

	/**
	 * Type-2 articles hide the offline button entirely. Other types show the done or to-do label
	 * according to offline state 1, then repaint the button.
	 */
	public void updateOfflineState(ArticleDetail article) {
		if (article != null && offlineButton != null && offlineText != null) {
			if (article.getArticleType() != 2) {

				if (article.getOfflineState() == 1) {
					offlineText.setText(R.string.menu_already_off_line);
				} else {
					offlineText.setText(R.string.menu_to_off_line);
				}
				updateOfflineButton();
			} else {
				offlineButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only the currently selected theme item receives the update.
	 */
	public void updateThemeItem(int themeId, boolean secondUpdate) {
		if (selectedThemeItem != null){
			selectedThemeItem.updateTheme(themeId, secondUpdate);
		}
	}
	
	/**
	 * An offline-forbidden value of 1 greys the button and its text. Any other value gives them
	 * the normal theme colours. Nothing changes before an article is bound.
	 */
	private void updateOfflineButton() {
		if (article != null) {
			if (article.getOfflineForbidden() == 1) {
				if (offlineButton != null)
					offlineButton.setBackgroundDrawable(ThemeManager.disabledBg());
				if (offlineButton != null)
					offlineText.setTextColor(ThemeManager.secondaryTextColor);
			} else {
				if (offlineButton != null)
					offlineButton.setBackgroundDrawable(ThemeManager.normalBg());
				if (offlineButton != null)
					offlineText.setTextColor(ThemeManager.textColor);
				
			}
		}
	}
}
