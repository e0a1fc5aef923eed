/*
 * Builds the panel shown before a search: saved search history, hot keywords, hot topics and a
 * link to the full topic list. The constructor runs initViews, initListeners and initData in that
 * order, because the later two use the views the first one finds. historyRecords is the in-memory
 * copy of the stored history: each change is written through AccountManager, applied to the list
 * and pushed to historyScrollView, while historyCount drives whether the history group is visible.
 * Hot keys and topics are fetched lazily when the show animation starts. Taps lead to user,
 * article, series or topic pages, or back to the search box through OnSearchRecordSelectListener.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.SearchRecord;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.topic.AllTopicsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.database.migration.AccountManager;
import app.model.HotKeyModel;
import app.model.HotKeyRepository;
import com.valdazo.tanke.widget.searchview.OnSearchRecordSelectListener;
import app.callback.TagClickListener;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.ThemeManager;

/**
 * 搜索记录列表
 */
@Deprecated
@SuppressLint("NewApi")
public class SearchViewRecordList extends RelativeLayout {

	public Context context;

	public LinearLayout rootLayout;

	public Group historyGroup;

	public TextView historyTitle;

	public ImageView rightBg, leftBg;

	public ConstraintLayout contentLayout;

	public SearchHistoryScrollView historyScrollView;

	public SearchHotKeysView hotKeysView;
	public SearchHotTopicsView hotTopicsView;

	public LinearLayout hotKeysLayout;
	public RelativeLayout outerLayout;

	public TextView hotKeysTitle;

	/**
	 * Assigned by initData, saveRecord and clearHistory; updateGroupVisibility hides the history
	 * group when it is 0.
	 */
	public int historyCount = 0;

	public int screenWidth;
	public int screenHeight;

	public TextView tagsSearchText;

	public ImageButton clearButton;

	public OnSearchRecordSelectListener selectListener;

	public AccountManager historyManager;

	public ArrayList<SearchRecord> historyRecords, displayRecords;

	/**
	 * initData copies at most this many leading records into displayRecords.
	 */
	public int maxDisplayCount = 3;

	/**
	 * Stays 0 until initData runs with a non-null history. It then becomes 1 when the history was
	 * cut to maxDisplayCount, and 2 when the whole history fit.
	 */
	public int displayMode = 0;

	public TextView moreTopicsText;

	public ImageView allTagsIcon;

	public TagClickListener tagClickListener;

	public Animation showAnimation, hideAnimation;

	public boolean isExpanded = false;

	public ScrollView scrollView;

	public void initTagClickListener() {
		// A new listener replaces the old one on every call, and initMoreTopicsButton calls this
		// each time the show animation starts.
		tagClickListener = new TagClickListener() {
			@Override
			public void OnTagClick(String name, int id) {
				EventTracker.logEventWithParams("SearchClick", new HashMap<String, String>() {
					{
						put("FunctionName", "热门话题点击");
					}
				});
				Navigator.openTopicWithResult(context, id);
			}
		};
	}

	/**
	 * Visibility follows historyCount, which initData, clearHistory and saveRecord assign. The current
	 * size of historyRecords is not consulted.
	 */
	public final void updateGroupVisibility() {
		if (historyCount == 0)
			historyGroup.setVisibility(View.GONE);
		else
			historyGroup.setVisibility(View.VISIBLE);
	}

	/**
	 * The largest height outerLayout has reached while growing. It is tracked by the layout
	 * listener in initData and never lowered.
	 */
	public int maxHeight;

	public static boolean animationEnabled() {
		return true;
	}

	/**
	 * Showing slides outerLayout up from 1000 px below over 350 ms and, when the animation starts,
	 * loads hot topics and rebinds the more-topics button. Hiding slides it 2000 px down over 400
	 * ms and reports onHide(2) once it ends.
	 */
	public void animateVisibility(boolean show) {
		if (animationEnabled()) {

			AnimatorSet set = new AnimatorSet();

			if (show) {
				set.play(ObjectAnimator.ofFloat(outerLayout, "translationY", 1000, 0));
				set.setDuration(350);
				set.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						loadHotTopics();
						initMoreTopicsButton();
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
			} else {
				set.play(ObjectAnimator.ofFloat(outerLayout, "translationY", 0, 2000));
				set.setDuration(400);
				set.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {

						if (transformListener != null)
							transformListener.onHide(2);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
			}
			set.start();
		}
	}

	/**
	 * Does nothing when historyManager is null. List.remove matches by equals, so the record is
	 * dropped from wherever it was and reinserted at index 0 with a fresh add time. The count does
	 * not change, so visibility is not recomputed.
	 */
	public void moveRecordToTop(SearchRecord record) {
		if (historyManager != null) {
			historyManager.updateSearchRecord(record);
			historyRecords.remove(record);
			record.addtime = System.currentTimeMillis();
			historyRecords.add(0, record);
			historyScrollView.setSearchHistory(historyRecords);
		}
	}

	/**
	 * A new key is stored, placed at the head of the list and counted; an existing key only moves
	 * to the top. With isUpdateTitle true the count still changes, but the group's visibility is
	 * left as it was.
	 */
	public void saveRecord(String mKey, boolean isUpdateTitle) {
		/**
		 * 填入搜索历史
		 */

		SearchRecord record = historyManager.findSearchRecord(mKey);
		if (record == null) {
			SearchRecord searchRecord = new SearchRecord();
			searchRecord.setRecord(mKey);
			searchRecord.setFromHistory(true);
			searchRecord.addtime = System.currentTimeMillis();
			historyManager.addSearchRecord(searchRecord);
			historyRecords.add(0, searchRecord);
			historyCount = historyRecords.size();
			historyScrollView.setSearchHistory(historyRecords);

			if (!isUpdateTitle)
				updateGroupVisibility();
		} else {
			moveRecordToTop(record);
		}

	}

	/**
	 * Null yields "". When the input starts with "#", the first character is dropped, e.g. "#abc" →
	 * "abc".
	 */
	public String stripHashPrefix(String input) {
		String output = "";
		if (input != null) {
			output = input;
			if (output.startsWith("#")) {
				output = output.substring(1, output.length());
			}
		}

		return output;
	}

	/**
	 * historyCount must be zeroed before updateGroupVisibility, because that method reads the
	 * count rather than the list size.
	 */
	public void clearHistory() {
		historyManager.clearSearchRecords();
		historyRecords.clear();
		historyScrollView.setSearchHistory(historyRecords);
		historyCount = 0;

		updateGroupVisibility();
	}

	public void removeRecord(SearchRecord record) {
		// Storage deletes by the record text, while the in-memory removal matches the record
		// object with equals.
		historyManager.deleteSearchRecord(record.getRecord());
		historyRecords.remove(record);
		historyScrollView.setSearchHistory(historyRecords);
		updateGroupVisibility();
	}

	public void initData() {

		historyManager = AccountManager.getInstance();
		historyRecords = historyManager.getSearchRecords();
		displayRecords = new ArrayList<>();

		// If storage returns null, historyCount and displayMode keep their earlier values.
		if (historyRecords != null) {

			historyCount = historyRecords.size();

			// With 5 stored records and maxDisplayCount 3, displayRecords gets records 0–2 and
			// displayMode becomes 1. With 2 records, both are copied and displayMode becomes 2.
			if (historyCount > maxDisplayCount) {
				for (int i = 0; i < maxDisplayCount; ++i)
					displayRecords.add(historyRecords.get(i));

				displayMode = 1;
			} else {
				displayRecords.addAll(historyRecords);
				displayMode = 2;
			}
		}

		historyScrollView.setSearchHistory(historyRecords);

		updateGroupVisibility();

		// Only a growing bottom edge is considered. For example, growing from 800 to 1200 px sets
		// maxHeight to 1200, and a later shrink to 600 leaves it at 1200.
		outerLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (outerLayout != null) {
					int newBottom = bottom;
					if (newBottom > oldBottom) {
						int height = outerLayout.getHeight();
						if (height > maxHeight) {
							maxHeight = height;
						}
					}
				}
			}
		});

		this.screenWidth = CommonUtils.getScreenWidth(context);
		this.screenHeight = CommonUtils.getScreenHeight(context);
	}

	public HotKeyRepository hotTopicsLoader;

	/**
	 * 加载热门话题
	 */
	public final void loadHotTopics() {
		// The layout is shown on every call, but a fetch starts only while hotTopicsLoader is
		// null. After a successful fetch the loader is kept, so later calls do not fetch again; an
		// error clears it, so the next show retries.
		hotKeysLayout.setVisibility(View.VISIBLE);

		// hotkey
		if (hotTopicsLoader == null) {
			hotTopicsLoader = new HotKeyRepository();
			hotTopicsLoader.fetchHotKeys(new HotKeyRepository.HotKeysCallback() {

				@Override
				public void onHotTags(ArrayList<HotTag> data) {

				}

				@Override
				public void onHotKeysLoaded(ArrayList<HotKeyModel> hotkeys, ArrayList<TopicDetailModel> hottagslist) {
					// hotkey
					if (hotkeys != null && hotkeys.size() > 0) {
						hotKeysView.setData(hotkeys);
					}

					// hottags
					if (hottagslist != null && hottagslist.size() > 0) {
						hotTopicsView.setData(hottagslist);
					}
				}

				@Override
				public void onGetHotKeysListError(int errorCode) {
					hotTopicsLoader = null;
				}

				@Override
				public void onGetHotKeysListCancel() {

				}
			});
		}
	}

	/**
	 * Requires initViews to have run, since every view used here is assigned there.
	 */
	public final void initListeners() {
		clearButton.setOnClickListener(this::onClearClick);
		historyScrollView.setListener(this::onRecordClick);
		hotKeysView.setListener(this::onHotKeyClick);
		// Tapping the content area hides the soft keyboard.
		contentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.hideSoftInput(context);
			}
		});
	}

	public void initMoreTopicsButton() {
		initTagClickListener();

		moreTopicsText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.logEventWithParams("SearchClick", new HashMap<String, String>() {
					{
						put("FunctionName", "全部话题点击入口点击");
					}
				});
				EventTracker.logEvent(TankeApplication.instance(), "event_408");

				Intent intent = new Intent(context, AllTopicsActivity.class);
				intent.putExtra("pageFrom", "search");

				// Starting for result from the current activity, with request code 20006, lets
				// that activity receive the followed-topic changes. The plain startActivity
				// fallback returns no result.
				Activity sourceActivity = ActivityStack.getCurrentActivity();
				if (sourceActivity != null) {
					sourceActivity.startActivityForResult(intent, 20006);
				} else {
					context.startActivity(intent);
				}
			}
		});
	}

	public void setOnSearchRecordSelectListener(OnSearchRecordSelectListener listener) {
		this.selectListener = listener;
	}

	public OnHistoryHideListener transformListener;

	public void setOnHistoryHideListener(OnHistoryHideListener listener) {
		transformListener = listener;
	}

	public interface OnHistoryHideListener {
		void onHide(int type);
	}

	public SearchViewRecordList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
		initListeners();
		initData();

	}

	public final void initViews() {
		View contentView = null;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		contentView = layoutInflater.inflate(R.layout.search_view_record_list, this);
		rootLayout = (LinearLayout) CommonUtils.findView(contentView, R.id.ll_search_view_record_list);
		historyGroup = (Group) CommonUtils.findView(contentView, R.id.group_search_history);
		historyTitle = (TextView) CommonUtils.findView(contentView, R.id.tv_search_history);
		leftBg = (ImageView) CommonUtils.findView(contentView, R.id.iv_search_history_left_bg);
		rightBg = (ImageView) CommonUtils.findView(contentView, R.id.iv_search_history_right_bg);
		historyScrollView = (SearchHistoryScrollView) CommonUtils.findView(contentView, R.id.sv_search_history);
		hotKeysView = (SearchHotKeysView) CommonUtils.findView(contentView, R.id.v_search_hotkeys);
		hotTopicsView = (SearchHotTopicsView) CommonUtils.findView(contentView, R.id.v_search_hot_topics);
		hotKeysLayout = (LinearLayout) CommonUtils.findView(contentView, R.id.ll_search_hotkeys_layout);
		hotKeysTitle = (TextView) CommonUtils.findView(contentView, R.id.tv_search_hotkeys_title);
		outerLayout = (RelativeLayout) CommonUtils.findView(contentView, R.id.rl_search_view_record_out_layout);
		tagsSearchText = (TextView) CommonUtils.findView(contentView, R.id.tv_tags_search);
		clearButton = (ImageButton) CommonUtils.findView(contentView, R.id.ib_clear_search_record);

		moreTopicsText = (TextView) CommonUtils.findView(contentView, R.id.tv_search_tags_more);
		allTagsIcon = (ImageView) CommonUtils.findView(contentView, R.id.iv_search_tags_all);
		scrollView = (ScrollView) CommonUtils.findView(contentView, R.id.sv_search);

		hotKeysTitle.setText(R.string.discovery_hot_keys);
		contentLayout = (ConstraintLayout) CommonUtils.findView(contentView, R.id.cl_content);
	}

	public final void onClearClick(View v) {
		clearHistory();
	}

	/**
	 * Expects setOnSearchRecordSelectListener to have been called. A tapped history entry triggers
	 * a search and is reported as selected, both times with its text.
	 */
	public final void onRecordClick(SearchRecord record) {
		if (record != null) {
			selectListener.onSearch(record.getRecord());
			selectListener.onRecordSelected(record.getRecord());
		}
	}

	public final void onHotKeyClick(HotKeyModel key) {
		handleTagClick(key);
	}

	/**
	 * A View gets no activity results on its own, so this runs only when a caller forwards them.
	 * Request and result codes are ignored; only a non-empty followChangedTags map updates the
	 * follow states of hot topics.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			if (hotTopicsView != null) {
				if (data.hasExtra("followChangedTags")) {
					HashMap tags = (HashMap) data.getSerializableExtra("followChangedTags");
					if (tags != null && tags.size() > 0)
						hotTopicsView.updateFollowStates(tags);
				}
				data.hasExtra("followChangedTags");
			}
		}
	}

	/**
	 * Routes by type: 1 opens the user page, 2 the article detail with scene type 203, and 4 the
	 * series page. Type 3 hands "#" plus the text to the listener as a search, so text x becomes
	 * #x. Any other type does nothing.
	 */
	public final void handleTagClick(HotKeyModel keyModel) {
		if (keyModel != null) {
			AppLog.info("TAGCloud", keyModel.toString());
			int recordSaveObjectId = keyModel.getObjectId();
			Intent intent = new Intent();
			switch (keyModel.getType()) {
				case 1:
					intent.setClass(TankeApplication.getInstance(), OtherActivity2.class);
					intent.putExtra("otherUserId", recordSaveObjectId);
					CommonUtils.startActivitySafely(intent);
					break;
				case 2:
					app.util.EventTracker.channelId = -4;
					intent.setClass(TankeApplication.getInstance(), DetailActivity.class);
					intent.putExtra("articleType", 1);
					intent.putExtra("articleId", recordSaveObjectId);
					// This path uses the extra key recommendSource, while the suggestion list uses
					// rcmdSource.
					intent.putExtra("recommendSource", keyModel.getRcmdSource());
					intent.putExtra("appSceneType", 203);
					CommonUtils.startActivitySafely(intent);
					break;
				case 3:
					if (selectListener != null)
						selectListener.onSearch("#" + keyModel.getObjectText());
					break;
				case 4:
					intent.setClass(TankeApplication.getInstance(), SeriesPageActivity.class);
					intent.putExtra("bookId", recordSaveObjectId);
					CommonUtils.startActivitySafely(intent);
					break;
			}
		}
	}

	/**
	 * Returns early when the views were never inflated. Otherwise it recolors each section from
	 * ThemeManager and picks one of two mask drawables by theme for each history edge.
	 */
	public void applyTheme() {
		if (rootLayout == null)
			return;

		rootLayout.setBackgroundColor(ThemeManager.underBgGray);
		scrollView.setBackgroundColor(ThemeManager.bgWhite);

		hotTopicsView.onDetach();

		hotKeysLayout.setBackgroundColor(ThemeManager.bgWhite);
		moreTopicsText.setTextColor(ThemeManager.subTextLightGray);
		allTagsIcon.setBackgroundResource(ThemeManager.iconSearchMoreId);
		hotKeysView.setBackgroundColor(ThemeManager.bgWhite);
		hotKeysView.refreshColors();
		historyTitle.setTextColor(ThemeManager.textBlack);
		leftBg.setImageResource(ThemeManager.pickByTheme(R.drawable.img_zhezhao_left, R.drawable.img_zhezhao_left_night));
		rightBg.setImageResource(ThemeManager.pickByTheme(R.drawable.img_zhezhao_right, R.drawable.img_zhezhao_right_night));

		tagsSearchText.setTextColor(ThemeManager.textBlack);
		hotKeysTitle.setTextColor(ThemeManager.textBlack);
	}

}
