/*
 * Hosts a two-page ViewPager whose pages are a SeriesFragment and a BookFragment, with a
 * SeriesTopBar as its tab header. createView builds the page lists, wires adapter, pager and top
 * bar, and registers two local broadcast receivers that onDestroy unregisters. Page selections
 * drive the top bar indicator, a red-dot flag kept in the "appConfiger" preferences, a page-visit
 * record sent through AccountManager, and the last selected position saved in "seriesForBook". The
 * theme is pushed to the top bar once, on the first resume.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserSession;
import com.talbezo.tanke.fragment.FgmFather;
import app.database.migration.AccountManager;
import app.util.CommonUtils;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 连载（更新+订阅）父页面
 */

public class SeriesContainFrag extends FgmFather implements ViewPager.OnPageChangeListener, BookFragment.BookUpdateListener {

	private static final String THEME_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";
	private List<String> titles;
	private List<FgmFather> fragments;
	private SeriesFragment seriesFragment;
	private BookFragment bookFragment;
	private ContainPagerAdapter adapter;
	ViewPager	viewPager;
	private SeriesTopBar topBar;
	private SharedPreferences.Editor editor;
	private SharedPreferences.Editor editor1;
	private SharedPreferences preferences;
	private SharedPreferences seriesPreferences;
	private int				  currentPage = 0;
	boolean firstResume = true;
	BroadcastReceiver themeReceiver;
	BroadcastReceiver positionReceiver;


	/**
	 * Receivers are built here rather than in createView, so the register methods and onDestroy
	 * always work on the same two instances.
	 */
	public SeriesContainFrag() {
		themeReceiver = new ContainThemeReceiver(this);
		positionReceiver = new ContainPositionReceiver(this);
	}

	@Override
	public View createView(LayoutInflater layoutInflater,
			ViewGroup viewGroup) {
		// The lists are rebuilt on every view creation, but the child fragments below are reused
		// when they already exist, so a recreated view pages over the same two instances. titles
		// and fragments must keep equal length and matching order, since the adapter counts titles
		// but returns fragments by index.
		titles = new ArrayList<String>();
		fragments = new ArrayList<FgmFather>();
		titles.add("更新");
		titles.add("订阅");
		if (seriesFragment == null) {
			seriesFragment = new SeriesFragment();
		}
		if (bookFragment == null) {
			bookFragment = new BookFragment();
		}
		fragments.add(seriesFragment);
		fragments.add(bookFragment);
		View view = CommonUtils.inflateLayout(R.layout.frag_series_contain);
		topBar = (SeriesTopBar) findView(view, R.id.series_control);
		viewPager = (ViewPager) findView(view, R.id.viewpager_out);
		adapter = new ContainPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
		topBar.setViewPager(viewPager);
		// The left tab is lit here because no page-selected event fires for the initial page.
		ChangeColorIconWithText tab = topBar.getTab(0);
		tab.setIconAlpha(1.0f);
		registerThemeReceiver();
		registerPositionReceiver();
		return view;
	}

	@Override
	public void initData() {
		// Must run after createView, since topBar is assigned there. The dot shows only for a
		// logged-in user whose stored "isHaveBookSub" is "1"; a missing key reads as "" and hides
		// it.
		preferences = getActivity().getSharedPreferences("appConfiger",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		seriesPreferences = getActivity().getSharedPreferences("seriesForBook",
				Context.MODE_PRIVATE);
		editor1 = seriesPreferences.edit();
		if (UserSession.getInstance().isLoggedIn()) {
			if ("1".equals(preferences.getString("isHaveBookSub", ""))) {
				topBar.showRedDot();
			} else {
				topBar.hideRedDot();
			}
		}else{
			topBar.hideRedDot();
		}
		AppLog.log("tag7", "SeriesContainFrag  initData");
	}
	
	@Override
	public void bindListeners() {
		// bookFragment is created in createView, so this must not run before it.
		bookFragment.setBookUpdateListener(this);
	}
	
	//接收主题刷新的广播
	private void registerThemeReceiver() {
		IntentFilter theme = new IntentFilter();
		theme.addAction(THEME_ACTION);
		// Unregistering first keeps a second createView call from registering the same receiver
		// twice.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				themeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				themeReceiver, theme);
	}
	
	//接受处于哪个坐标的广播
	private void registerPositionReceiver() {
		IntentFilter position = new IntentFilter();
		position.addAction("seriesFragPositionForBook");
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				positionReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				positionReceiver, position);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		AppLog.log("tag22", "位置 "+arg0);
		if(topBar != null){
			topBar.updateIndicator(arg0, arg1, arg2);
		}
		// Cross-fades the two tab icons during a swipe: at position 0 with offset 0.3 the left
		// icon gets alpha 0.7 and the right 0.3. At position 1 getTab(2) returns null, so nothing
		// changes.
		if(arg1 > 0) {
			ChangeColorIconWithText left = topBar.getTab(arg0);
			ChangeColorIconWithText right = topBar.getTab(arg0+1);
			if (left == null || right == null){
				return;
			}
			left.setIconAlpha(1.0f - arg1);
			right.setIconAlpha(arg1);
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		currentPage = arg0;
		// Tells the child fragment of the newly selected page that it became visible.
		if(adapter != null){
			((FgmFather) adapter.getItem(arg0)).onVisible();
		}

		// Opening the second page clears the red dot and stores "0", so initData keeps it hidden
		// on the next start.
		if (arg0 == 1) {
			topBar.hideRedDot();
			editor.putString("isHaveBookSub", "0");//false
			editor.commit();
		}

		if (arg0 == 0) {
			topBar.resetIndicator();
			reportUpdatesPage();
		} else if (arg0 == 1) {
			topBar.moveIndicatorToRight();
			reportSubscriptionsPage();
		}
		// commit writes synchronously, so the saved position is on disk before this method
		// returns.
		editor1.putInt("seriesFragPosition", arg0);
		editor1.commit();
	}
	
	//记录进入订阅页
	private void reportSubscriptionsPage() {
		int pagecode = 1132;  //订阅页
		int pageno = 1;
		String pageurl = "/home/books/subscriptions";
		// The record is a comma-joined line of page code, page number, current time in
		// milliseconds and path, for example "1132,1,<millis>,/home/books/subscriptions"; the time
		// is read again for the record key, so the two values can differ slightly.
		String log = pagecode + "," + pageno + ","
				+ System.currentTimeMillis() + "," + pageurl;
		AccountManager.getInstance(getActivity()).addRecord(
				System.currentTimeMillis(), log);
	}
	
	//记录进入更新页
	private void reportUpdatesPage() {
		int updatescode = 1131;  //更新页
		int pageno = 1;
		String pageurl = "/home/books/updates";
		String log = updatescode + "," + pageno + ","
				+ System.currentTimeMillis() + "," + pageurl;
		AccountManager.getInstance(getActivity()).addRecord(
				System.currentTimeMillis(), log);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeats the visibility notice for the current page, since onPageSelected does not fire
		// when the fragment merely resumes.
		if(adapter != null){
			((FgmFather) adapter.getItem(currentPage)).onVisible();
		}
		refreshIfFirst();
		AppLog.log("tag7", "SeriesContainFrag  onResume");
	}

	/**
	 * Serves the prebuilt page fragments; FragmentPagerAdapter asks getItem for a page only when
	 * the child manager holds no fragment for that position yet.
	 */
	public class ContainPagerAdapter extends FragmentPagerAdapter {

		public ContainPagerAdapter(FragmentManager fm) {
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

	@Override
	public void showUpdatesTab() {
		// When the pager is on page 1, switching to page 0 fires onPageSelected(0), which moves
		// the indicator back and records the visit.
		topBar.selectLeftTab();
	}
	
	/**
	 * Applies the top bar theme only on the first call; firstResume stays false afterwards, so
	 * later resumes skip it.
	 */
	final void refreshIfFirst() {
		if(firstResume) {
			firstResume = false;
			if(topBar != null) {
				topBar.applyTheme();			
			}
		}
	}

	@Override
	public void onDestroy() {
		// Undoes the registrations made in createView.
		if(themeReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
					themeReceiver);
		}
		if(positionReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
					positionReceiver);
		}
		super.onDestroy();
	}
}
