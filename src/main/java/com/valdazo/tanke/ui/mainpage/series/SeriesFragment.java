/*
 * Shows seven UpdataFragment pages in a ViewPager, one for each day from six days ago through
 * today, with a CategoryTabStrip as the tab row. Each page gets a "seriesDay" index from 0
 * (oldest) to 6 (today) and a "categoryId" derived from CommonUtils.getDayOfWeek(); the weekday
 * helper methods supply the matching tab titles. The page and title lists live in fields and are
 * filled only once, so later view creations reuse the same pages. On resume the fragment reloads
 * every page when TankeApplication.seriesNeedRefresh is set, and applies theme colors on its first
 * resume only.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends FgmFather implements ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener, CategoryTabStrip.CategoryTabListener {
	/**
	 * Created with the fragment rather than in createView, so both lists outlive the view; the
	 * isEmpty check in createView relies on this to build the pages once.
	 */
	private List<FgmFather> fragments = new ArrayList<FgmFather>();
	private List<String> titles = new ArrayList<String>();

	private RelativeLayout fragmentRoot;
	private CategoryTabStrip categoryTabs;
	private ViewPager viewPager;
	private FrameLayout contentGroup;
	private View lineView;
	private BookFragment bookFragment;

	private SeriesPagerAdapter pagerAdapter;

	private static final String THEME_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";
	boolean firstResume = true;
	/**
	 * Registered in createView and unregistered in onDestroy.
	 */
	BroadcastReceiver themeReceiver = new SeriesThemeReceiver(this);

	@Override
	public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {

		View v = layoutInflater.inflate(R.layout.frag_series, viewGroup, false);
		fragmentRoot = (RelativeLayout) v.findViewById(R.id.fragment_series_relative);
		categoryTabs = (CategoryTabStrip) v.findViewById(R.id.category_series);
		categoryTabs.setFromSeries(true);
		viewPager = (ViewPager) v.findViewById(R.id.series_view_pager);
		contentGroup = (FrameLayout) v.findViewById(R.id.series_viewGroup);
		lineView = v.findViewById(R.id.series_line);

		// 最近七天各一页，categoryId 为 1000 加上对应的星期序号
		if (fragments.isEmpty())
		for (int i = 0; i < 7; i++) {
			UpdataFragment fragment = new UpdataFragment();
			Bundle b = new Bundle();
			b.putInt("seriesDay", i);
			int categoryId = 0;
			switch (i) {
			case 0:
				titles.add("周" + this.getWeekdaySixDaysAgo());
				// Wraps the day back into range: with getDayOfWeek() returning 3, page 0 gets 3 -
				// 6 + 7 + 1000 = 1004, page 5 gets 3 - 1 + 1000 = 1002 and page 6 gets 1003. For
				// day values 1 to 7 every id lands between 1001 and 1007.
				if (CommonUtils.getDayOfWeek() - 6 <= 0) {
					categoryId = CommonUtils.getDayOfWeek() - 6 + 7+1000;
				} else {
					categoryId = CommonUtils.getDayOfWeek() - 6 +1000;
				}
				b.putInt("categoryId", categoryId);
				break;
			case 1:
				titles.add("周" + this.getWeekdayFiveDaysAgo());
				if (CommonUtils.getDayOfWeek() - 5 <= 0) {
					categoryId = CommonUtils.getDayOfWeek() - 5 + 7+1000;
				} else {
					categoryId = CommonUtils.getDayOfWeek() - 5 +1000;
				}
				b.putInt("categoryId", categoryId);
				break;
			case 2:
				titles.add("周" + this.getWeekdayFourDaysAgo());
				if (CommonUtils.getDayOfWeek() - 4 <= 0) {
					categoryId = CommonUtils.getDayOfWeek() - 4 + 7+1000;
				} else {
					categoryId = CommonUtils.getDayOfWeek() - 4+1000;
				}
				b.putInt("categoryId", categoryId);
				break;
			case 3:
				titles.add("周" + this.getWeekdayThreeDaysAgo());
				if (CommonUtils.getDayOfWeek() - 3 <= 0) {
					categoryId = CommonUtils.getDayOfWeek() - 3 + 7+1000;
				} else {
					categoryId = CommonUtils.getDayOfWeek() - 3+1000;
				}
				b.putInt("categoryId", categoryId);
				break;
			case 4:
				titles.add("周" + this.getWeekdayTwoDaysAgo());
				if (CommonUtils.getDayOfWeek() - 2 <= 0) {
					categoryId = CommonUtils.getDayOfWeek() - 2 + 7+1000;
				} else {
					categoryId = CommonUtils.getDayOfWeek() - 2+1000;
				}
				b.putInt("categoryId", categoryId);
				break;
			case 5:
				titles.add("昨天");
				if (CommonUtils.getDayOfWeek() - 1 <= 0) {
					categoryId = CommonUtils.getDayOfWeek() - 1 + 7+1000;
				} else {
					categoryId = CommonUtils.getDayOfWeek() - 1+1000;
				}
				b.putInt("categoryId", categoryId);
				break;
			case 6:
				titles.add("今天");
				// Today needs no wrap, so the id is the current day value plus 1000.
				categoryId = CommonUtils.getDayOfWeek()+1000;
				b.putInt("categoryId", categoryId);
				break;
			}
			fragment.setArguments(b);
			fragments.add(fragment);
		}

		// The child fragment manager nests the pages under this fragment.
		pagerAdapter = new SeriesPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		categoryTabs.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(this);
		registerThemeReceiver();
		return v;
	}

	private void registerThemeReceiver() {
		IntentFilter theme = new IntentFilter();
		theme.addAction(THEME_ACTION);

		// Unregistering first keeps a repeated createView from registering the receiver twice.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				themeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				themeReceiver, theme);
	}

	@Override
	public void onVisible() {
		super.onVisible();
	}

	@Override
	public void initData() {
		AppLog.log("tag7", "SeriesFragment  initData");
	}

	@Override
	public void bindListeners() {
		// categoryTabs exists only after createView, so this must run after it.
		categoryTabs.setOnClickCategoryListener(this);
	}

	@Override
	public void broadcastSeriesTitleClick() {
        Intent intent = new Intent("clickSeriesTitle");

		// Sends through the application context, not the activity, so the send does not depend on
		// this fragment being attached.
		LocalBroadcastManager.getInstance(TankeApplication.getAppContext()).sendBroadcast(intent);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

		// The cast holds because createView puts only UpdataFragment instances into fragments.
		if (pagerAdapter != null) {
			((UpdataFragment) pagerAdapter.getItem(arg0)).onVisible();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void onBookDataReady() {
	}

	@Override
	public void onBookError(String error) {
	}

	@Override
	public void onBookUpdated(String groupId) {
	}

	@Override
	public void onBookLoading() {
	}

	/**
	 * Positions index straight into titles and fragments, which createView fills together to seven
	 * entries each.
	 */
	public class SeriesPagerAdapter extends FragmentPagerAdapter {

		public SeriesPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	/**
	 * Each weekday helper maps the current day value 1 to 7 to the label of a day a fixed number
	 * of days earlier, and returns "" for any other value, leaving the tab title with only its
	 * prefix. The tables are rotations of one another: the label for day d here equals the label
	 * for day d + 1 in getWeekdayThreeDaysAgo, for example "六" at 1 here and at 2 there.
	 */
	private String getWeekdayTwoDaysAgo() {
		String weekDay = "";
		switch (CommonUtils.getDayOfWeek()) {
		case 1:
			weekDay = "六";
			break;
		case 2:
			weekDay = "天";
			break;
		case 3:
			weekDay = "一";
			break;
		case 4:
			weekDay = "二";
			break;
		case 5:
			weekDay = "三";
			break;
		case 6:
			weekDay = "四";
			break;
		case 7:
			weekDay = "五";
			break;
		}
		return weekDay;
	}

	private String getWeekdayThreeDaysAgo() {
		String weekDay = "";
		switch (CommonUtils.getDayOfWeek()) {
		case 1:
			weekDay = "五";
			break;
		case 2:
			weekDay = "六";
			break;
		case 3:
			weekDay = "天";
			break;
		case 4:
			weekDay = "一";
			break;
		case 5:
			weekDay = "二";
			break;
		case 6:
			weekDay = "三";
			break;
		case 7:
			weekDay = "四";
			break;
		}
		return weekDay;
	}

	private String getWeekdayFourDaysAgo() {
		String weekDay = "";
		switch (CommonUtils.getDayOfWeek()) {
		case 1:
			weekDay = "四";
			break;
		case 2:
			weekDay = "五";
			break;
		case 3:
			weekDay = "六";
			break;
		case 4:
			weekDay = "天";
			break;
		case 5:
			weekDay = "一";
			break;
		case 6:
			weekDay = "二";
			break;
		case 7:
			weekDay = "三";
			break;
		}
		return weekDay;
	}

	private String getWeekdayFiveDaysAgo() {
		String weekDay = "";
		switch (CommonUtils.getDayOfWeek()) {
		case 1:
			weekDay = "三";
			break;
		case 2:
			weekDay = "四";
			break;
		case 3:
			weekDay = "五";
			break;
		case 4:
			weekDay = "六";
			break;
		case 5:
			weekDay = "天";
			break;
		case 6:
			weekDay = "一";
			break;
		case 7:
			weekDay = "二";
			break;
		}
		return weekDay;
	}

	/**
	 * Supplies the title of page 0, the oldest day.
	 */
	private String getWeekdaySixDaysAgo() {
		String weekDay = "";
		switch (CommonUtils.getDayOfWeek()) {
		case 1:
			weekDay = "二";
			break;
		case 2:
			weekDay = "三";
			break;
		case 3:
			weekDay = "四";
			break;
		case 4:
			weekDay = "五";
			break;
		case 5:
			weekDay = "六";
			break;
		case 6:
			weekDay = "天";
			break;
		case 7:
			weekDay = "一";
			break;
		}
		return weekDay;
	}

	/**
	 * Guarded by firstResume, so the line and tab strip colors from ThemeManager are applied once;
	 * this method does not reapply them on later calls.
	 */
	final void applyTheme() {
		if (firstResume) {
			firstResume = false;
			lineView.setBackgroundColor(ThemeManager.lineColor);
			categoryTabs.refreshTheme();
			categoryTabs.setBackgroundColor(ThemeManager.tabStripBackgroundColor);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared only when the adapter exists, so a resume before createView leaves
		// it set for the next one. Every page, not just the visible one, is cleared and reloaded.
		if (TankeApplication.seriesNeedRefresh) {
			if (pagerAdapter != null) {
				TankeApplication.seriesNeedRefresh = false;
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					UpdataFragment fragment = (UpdataFragment) pagerAdapter.getItem(i);
					if(fragment != null)
						fragment.clearAndReload();
				}
			}
		}
		// Called on every resume, but acts only the first time.
		applyTheme();
		
		AppLog.log("tag7", "SeriesFragment  onResume");
	}

	@Override
	public void onDestroy() {
		// Pairs with registerThemeReceiver.
		if (themeReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
					themeReceiver);
		}
		super.onDestroy();
	}

}
