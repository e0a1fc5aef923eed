/*
 * Shows search suggestions in a ListView with a footer, and sends a tapped suggestion either to a
 * content page or back to the search box. The constructor inflates the views, wires the item click
 * and then reads sizes. showRecords installs a fresh adapter for each batch of suggestions, and
 * the click handler reads rows from that adapter, so suggestions must be shown before taps do
 * anything. Selections are reported through OnSearchRecordSelectListener, and the end of a
 * slide-out through OnSlideOutListener. Any touch-down inside the view first hides the soft
 * keyboard.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.SearchRecord;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import listener.MineNormalListener;
import com.valdazo.tanke.widget.searchview.OnSearchRecordSelectListener;
import search.SearchRecordAdapter;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;

/**
 * 搜索自动联想列表
 */
@SuppressLint("NewApi")
public class SearchViewAutoCompleteList extends RelativeLayout {

	public Context context;

	public ListView recordList;

	public OnSearchRecordSelectListener selectListener;

	public SearchRecordAdapter adapter;

	public TextView footerText;

	public boolean visible = false;
	public LinearLayout recordListLayout;
	public int listHeight;
	public int screenWidth;
	public int screenHeight;

	/**
	 * initViews must run first, because setupItemClick and measureLayout use the recordList and
	 * recordListLayout fields that it assigns.
	 */
	public SearchViewAutoCompleteList(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		initViews();
		setupItemClick();
		measureLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hides the keyboard on ACTION_DOWN only and still passes every event on, so taps and
		// scrolls on the list keep working.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				CommonUtils.hideSoftInput(context);
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Caches the list container's height as the layout reports it at call time, together with the
	 * screen size.
	 */
	public void measureLayout() {
		listHeight = recordListLayout.getHeight();
		screenWidth = CommonUtils.getScreenWidth(context);
		screenHeight = CommonUtils.getScreenHeight(context);
	}

	public final void setupItemClick() {
		recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The footer added in initViews is also a list row, so with 4 suggestions the
				// footer sits at position 4. Requiring position < getCount() lets only real
				// suggestion rows through.
				if (selectListener != null && position < adapter.getCount()) {
					EventTracker.logEventWithParams("searchresultsclick", new HashMap<String, String>() {
						{
							put("position", "自动联想");
						}
					});

					SearchRecord searchRecord = adapter.getItem(position);
					// Only ids above zero take the object branch below; every other record goes to
					// the plain-keyword branch, which hands its text back to the listener.
					int recordSaveObjectId = CommonUtils.parseIntSafe(searchRecord.getObjectId());
					int recordSaveObjectType = searchRecord.type;

					// 没有对象 id 时为普通搜索词
					if (recordSaveObjectId > 0) {
						// Types 1 and 2 are remapped from getObjectType to a routing code: 1
						// becomes 7, 2 becomes 6, 3 becomes 8 and 4 becomes 5. For example, type 2
						// with object type 4 logs hotsearchclick and ends at case 5, the series
						// page. Other types route by their own value.
						if (recordSaveObjectType == 1 || recordSaveObjectType == 2) {
							// This map named context is scoped to the if block, so later uses of
							// context in the switch refer to the view's Context field.
							HashMap<String, String> context = new HashMap<String, String>() {
								{
									put("scene", "联想列表");
								}
							};
							if (recordSaveObjectType == 2) {
								EventTracker.logEventWithParams("hotsearchclick", context);
							}
							int objectType = searchRecord.getObjectType();
							if (objectType == 1) {
								recordSaveObjectType = 7;
							} else if (objectType == 2) {
								recordSaveObjectType = 6;
							} else if (objectType == 3) {
								recordSaveObjectType = 8;
							} else if (objectType == 4) {
								recordSaveObjectType = 5;
							}
						}
						Intent intent = new Intent();
						// Codes with no case open nothing but still reach the listener call below.
						// This includes a type 1 or 2 record whose object type falls outside 1–4.
						switch (recordSaveObjectType) {

							case 7:
							case 3:
								intent.setClass(TankeApplication.getInstance(), OtherActivity2.class);
								intent.putExtra("otherUserId", recordSaveObjectId);
								CommonUtils.startActivitySafely(intent);
								break;

							case 4:
								intent.setClass(TankeApplication.getInstance(), SubjectInfoPageActivity.class);
								intent.putExtra("subjectInfoPageObjectId", recordSaveObjectId);
								intent.putExtra("subjectInfoPageTitle", searchRecord.getObjectName());
								intent.putExtra("rcmdSource", searchRecord.getRcmdSource());
								CommonUtils.startActivitySafely(intent);
								break;

							case 5:
								intent.setClass(TankeApplication.getInstance(), SeriesPageActivity.class);
								intent.putExtra("bookId", recordSaveObjectId);
								intent.putExtra("rcmdSource", searchRecord.getRcmdSource());
								CommonUtils.startActivitySafely(intent);
								break;

							case 6:
								// The static channel id is set to -4 before the detail page
								// starts.
								app.util.EventTracker.channelId = -4;
								intent.setClass(TankeApplication.getInstance(), DetailActivity.class);
								intent.putExtra("articleType", 1);
								intent.putExtra("articleId", recordSaveObjectId);
								intent.putExtra("rcmdSource", searchRecord.getRcmdSource());
								intent.putExtra("appSceneType", 201);
								CommonUtils.startActivitySafely(intent);
								break;

							case 8:
								EventTracker.logEventWithParams("SearchClick", new HashMap<String, String>() {
									{
										put("FunctionName", "关键词联想话题点击");
									}
								});
								// Parses the raw object id string again here instead of reusing
								// recordSaveObjectId.
								Navigator.openTopicWithResult(context, StringUtils.parseInt(searchRecord.getObjectId()));
								break;

							case 9:
								EventTracker.logEvent(context, "event_932");
								HashMap<String, String> data = new HashMap<String, String>();
								if (!StringUtils.isBlank(searchRecord.getRcmdSource())) {
									data.put("recommendSource", searchRecord.getRcmdSource());
								}
								CommonUtils.loadAndOpenArticle(context, recordSaveObjectId, 0, data);
								break;

							default:
								break;
						}

						// Object records report getRecordSave. Plain keyword records in the else
						// branch report getRecord, after first triggering onSearch with the same
						// text.
						if (selectListener != null)
							selectListener.onRecordSelected(searchRecord.getRecordSave());

					} else {
						selectListener.onSearch(searchRecord.getRecord());
						selectListener.onRecordSelected(searchRecord.getRecord());
					}
				}
			}

		});
	}

	/**
	 * Content is inflated straight into this view. The footer is inflated without a parent and
	 * attached to the list, so it scrolls as the last row.
	 */
	public final void initViews() {
		View contentView = null;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		contentView = layoutInflater.inflate(R.layout.search_view_autocompet_list, this);
		recordList = (ListView) CommonUtils.findView(contentView, R.id.record_list);
		recordListLayout = (LinearLayout) CommonUtils.findView(contentView, R.id.ll_search_view_record_list);

		View footerView = LayoutInflater.from(context).inflate(R.layout.search_view_record_list_footer, null);

		footerText = (TextView) footerView.findViewById(R.id.record_list_footer);

		recordList.addFooterView(footerView);
	}

	public void onHeightChanged(int changeHeight) {

	}

	public void onTopChanged(int top) {

	}

	public void applyTheme() {
		if (footerText != null)
			footerText.setTextColor(ThemeManager.textBlack);
		if (recordList != null) {
			recordList.setBackgroundColor(ThemeManager.detailBgColor);
		}

		if (recordListLayout != null) {
			recordListLayout.setBackgroundColor(ThemeManager.detailBgColor);
		}
	}

	/**
	 * Each call builds a new adapter over data and hides the footer, which stays hidden until
	 * updateFooterVisibility runs. The row callback given to the adapter does nothing, so taps are
	 * handled only by setupItemClick.
	 */
	public void showRecords(List<SearchRecord> data, String searchText) {
		footerText.setVisibility(View.GONE);
		adapter = new SearchRecordAdapter(context, R.id.search_records_list, data, new MineNormalListener() {

			@Override
			public <T> void onClick(T t) {

			}
		});

		recordList.setAdapter(adapter);

		adapter.notifyDataSetChanged();

	}

	/**
	 * Requires showRecords to have run, since adapter is null until then. Shows the footer only
	 * when at least one suggestion exists.
	 */
	public final void updateFooterVisibility() {
		if (adapter.getCount() == 0) {
			footerText.setVisibility(View.GONE);
		} else {
			footerText.setVisibility(View.VISIBLE);
		}
	}

	public static boolean animationEnabled() {
		return true;
	}

	/**
	 * Sliding in moves the list from 1000 px below into place over 350 ms. Sliding out moves it
	 * 2000 px down over 400 ms, then calls onSlideOut(2) from onAnimationEnd if a listener is set.
	 */
	public void animateSlide(boolean isIn) {
		if (animationEnabled()) {
			if (isIn) {
				AnimatorSet set = new AnimatorSet();
				set.play(ObjectAnimator.ofFloat(recordList, "translationY", 1000, 0));
				set.setDuration(350);
				set.start();
			} else {
				AnimatorSet set = new AnimatorSet();
				set.play(ObjectAnimator.ofFloat(recordList, "translationY", 0, 2000));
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
							transformListener.onSlideOut(2);
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
				set.start();
			}
		} else
			return;

	}

	public void setOnSearchRecordSelectListener(OnSearchRecordSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * Receives the value 2 when the slide-out animation ends.
	 */
	public interface OnSlideOutListener {
		void onSlideOut(int type);
	}

	public OnSlideOutListener transformListener;

	public void setOnSlideOutListener(OnSlideOutListener listener) {
		transformListener = listener;
	}

}
