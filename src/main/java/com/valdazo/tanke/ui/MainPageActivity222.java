/*
 * Home screen that hosts five tab fragments in a non-swipeable pager driven by a fixed bottom
 * indicator bar. onCreate builds the views and the pager adapter, listens for a local theme
 * broadcast that re-skins the navigation bar, status bar and tab icons, then loads initial data
 * and starts a background service. Tab changes call onSelected on the newly shown fragment and
 * onTabChanged on the previous one, and badge changes are mirrored into static per-tab flags that
 * any class can read. Back presses close the home popup first; after that, two presses within
 * three seconds exit the app.
 */
package com.valdazo.tanke.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.api.ApiRequest;
import com.talbezo.tanke.app.AppManager;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import com.valdazo.tanke.common.TabPage;
import com.valdazo.tanke.ui.discoverypage.FgmDiscovery;
import com.valdazo.tanke.ui.mainpage.FgmArticleHome;
import com.valdazo.tanke.ui.mainpage.series.SeriesContainFrag;
import com.valdazo.tanke.ui.messagepage.FgmMessageContain;
import com.valdazo.tanke.ui.mypage.FgmMine;
import com.valdazo.tanke.widget.SystemBarTintManager;
import com.valdazo.tanke.widget.badgeview.BadgeConfig;
import com.valdazo.tanke.widget.badgeview.BadgeTextView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainPageActivity222 extends ActivityBase implements IndicatorViewPager.OnIndicatorPageChangeListener {

	private static final String THEME_ACTION ="com.ixberel.flashTheme.BORDCASTRESIVER";
	/**
	 * Static flags record the last badge state set for each tab, so they are shared by every
	 * instance and keep their values after this activity is gone.
	 */
	public static boolean mainPageVisible = false;
	public static boolean discoveryPageVisible = false;
	public static boolean messagePageVisible = false;
	public static boolean myPageVisible = false;
	SharedPreferences.Editor preferencesEditor;

	private @ViewInject(R.id.main_view_pager) SViewPager viewPager;
	private @ViewInject(R.id.navigation_bar) FixedIndicatorView navigationBar;

	private Context activity;
	private TabPagerAdapter pagerAdapter;
	private FgmArticleHome homeFragment;
	private IndicatorViewPager tabIndicator;
	boolean exitPending = false;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private SharedPreferences settings;
	private SharedPreferences.Editor settingsEditor;
	private SharedPreferences preferences;
	/**
	 * Any local broadcast carrying THEME_ACTION re-skins the screen; the receiver is registered in
	 * onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver themeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshTheme();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activity = this;
		screenWidth = CommonUtils.getScreenWidth(this);
		screenHeight = CommonUtils.getScreenHeight(this);
		initViews();
		registerThemeReceiver();
		initData();
		startInterfaceService();
	}

	private void startInterfaceService() {
		Intent intent = new Intent(this, InterfaceActService.class);
		startService(intent);
	}

	private void initData() {
		ApiRequest.loadInitData(new InitDataCallback(this));
	}

	/**
	 * Init views
	 */
	private void initViews() {
		ThemeManager.load(this);
		

		// On KitKat and later the status bar is made translucent, and the tint manager then paints
		// it with the theme's status bar colour.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();

			// Translucent status bar
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}
		SystemBarTintManager tintManager;
		tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(ThemeManager.statusBarColor);
		setupWindow();
		setContentView(R.layout.activity_main_page);
		setupFragments();

		// Must be created before the adapter below, because the adapter's field initializer reads
		// homeFragment for slot 0; in the other order that slot would hold null.
		homeFragment = new FgmArticleHome();
		AppLog.debug("MainPageActivity222 initTheme");
		// Injection fills viewPager and navigationBar, so it must run before they are used on the
		// next lines and in refreshTheme.
		ViewUtils.inject(this);

		tabIndicator = new IndicatorViewPager(navigationBar, viewPager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		tabIndicator.setAdapter(pagerAdapter);
		tabIndicator.setOnIndicatorPageChangeListener(this);
		// Swiping is turned off, so pages change only through the indicator bar or switchToTab; a
		// limit of 5 keeps all five fragments alive when they are off screen.
		viewPager.setCanScroll(false);
		viewPager.setOffscreenPageLimit(5);
		refreshTheme();

		preferences = getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
	}

	private void registerThemeReceiver() {
		IntentFilter itf = new IntentFilter();
		itf.addAction(THEME_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, itf);
	}

	/**
	 * refresh all view theme
	 */
	final void refreshTheme() {
		ThemeManager.load(this);
		navigationBar.setBackgroundDrawable(ThemeManager.getNavigationBarBackground());
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(ThemeManager.statusBarColor);

		if (pagerAdapter != null) {
			pagerAdapter.initIcons();
		}

	}

	private void setupWindow() {
	}

	private void setupFragments() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onResume() {
		super.onResume();

		// The message tab badge follows the application's unread count: it is shown when the count
		// is above zero and hidden at zero.
		if (TankeApplication.getInstance().unreadMessageCount > 0) {
			showBadge(TabPage.MessagePage);
		} else {
			hideBadge(TabPage.MessagePage);
		}

		// Calls onSelected on the current tab's fragment again each time the activity returns to
		// the foreground.
		selectTab(tabIndicator.getCurrentItem());
	}

	@Override
	public void onIndicatorPageChange(int preSelect, int select) {
		// The fragment being shown gets onSelected, and the fragment being left is told which tab
		// replaced it; only indexes 0 to 3 send an analytics event, so tab 4 sends none.
		selectTab(tabIndicator.getCurrentItem());
		notifyPageChanged(preSelect, select);
		if (select == 0) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "event_110");
		} else if (select == 1) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "event_111");
		} else if (select == 2) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "event_112");
		} else if (select == 3) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "event_113");
		}
	}

	public void selectTab(int select) {
		// Depends on select being within 0 to 4, because getFragment returns null for any other
		// index.
		if (pagerAdapter != null) {
			((FgmFather) (pagerAdapter.getFragment(select))).onSelected();
		}
	}

	public void notifyPageChanged(int preSelect, int select) {
		if (pagerAdapter != null) {
			// getFragment returns null for an out-of-range preSelect, in which case no fragment is
			// notified.
			if (pagerAdapter.getFragment(preSelect) != null) {
				FgmFather fragment = (FgmFather) (pagerAdapter.getFragment(preSelect));
				fragment.onTabChanged(TabPage.fromIndex(select));
			}
		}

	}

	public void hideBadge(TabPage tab) {
		setBadgeVisible(tab, false);
	}

	public void showBadge(TabPage tab) {
		setBadgeVisible(tab, true);
	}

	private void setBadgeVisible(TabPage tab, boolean visible) {
		// A failure to find or cast the tab view is only logged; the static flag below is still
		// updated, so it records the requested state even when no badge was drawn.
		try {

			BadgeTextView badgeTextView = (BadgeTextView) (navigationBar.getItemView(tab
					.getIndex()));
			if (visible) {
				badgeTextView.showBadge();
			} else {
				badgeTextView.hideBadge();
			}

		} catch (Exception e) {
			AppLog.debug(e.getMessage());
		}
		switch (tab) {
		case MainPage:
			mainPageVisible = visible;
			break;
		case DiscoveryPage:
			discoveryPageVisible = visible;
			break;
		case MessagePage:
			messagePageVisible = visible;
			break;
		case MyPage:
			myPageVisible = visible;
			break;
		default:
			break;
		}
	}

	private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * Array order fixes the tab order; titles and icons use the same indexes, so all three
		 * must be kept aligned.
		 */
		private FgmFather[] fragments = {homeFragment, new SeriesContainFrag(), new FgmDiscovery(), new FgmMessageContain(), new FgmMine()};
		private LayoutInflater inflater;
		private Drawable[] icons;
		private List<BadgeTextView> badgeViews;
		private String[] titles = {"首页", "连载", "发现", "消息", "我的"};

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
			inflater = LayoutInflater.from(getApplicationContext());
			initIcons();
		}

		public void initIcons() {
			Resources resources = getResources();

			Drawable drawable0 = ThemeManager.getHomeTabIcon(resources);
			Drawable drawable1 = ThemeManager.getSeriesTabIcon(resources);
			Drawable drawable2 = ThemeManager.getDiscoveryTabIcon(resources);
			Drawable drawable3 = ThemeManager.getMessageTabIcon(resources);
			Drawable drawable4 = ThemeManager.getMineTabIcon(resources);
			// Bounds are required because setCompoundDrawables draws with the drawable's own
			// bounds; each icon spans from (1,1) to 23dp square.
			drawable0.setBounds(1, 1, CommonUtils.dpToPx(23.0F), CommonUtils.dpToPx(23.0F));
			drawable1.setBounds(1, 1, CommonUtils.dpToPx(23.0F), CommonUtils.dpToPx(23.0F));
			drawable2.setBounds(1, 1, CommonUtils.dpToPx(23.0F), CommonUtils.dpToPx(23.0F));
			drawable3.setBounds(1, 1, CommonUtils.dpToPx(23.0F), CommonUtils.dpToPx(23.0F));
			drawable4.setBounds(1, 1, CommonUtils.dpToPx(23.0F), CommonUtils.dpToPx(23.0F));
			icons = new Drawable[]{drawable0, drawable1, drawable2, drawable3, drawable4};
			// Entry i of badgeViews is the tab view at position i, so a theme change can swap
			// icons by index without rebuilding the tab views.
			if (badgeViews != null && icons != null && badgeViews.size() > 0) {
				for (int i = 0; i < badgeViews.size(); i++) {
					badgeViews.get(i).setCompoundDrawables(null, icons[i], null, null);
				}
			}
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = (BadgeTextView) inflater.inflate(R.layout.tab_main, container, false);
			}
			if (badgeViews == null) {
				badgeViews = new ArrayList<BadgeTextView>();
			}

			// Every tab view gets the same badge styling: an 18-size badge, no margin and text
			// size 8.
			BadgeConfig configOptions = new BadgeConfig();
			configOptions.setBadgeSize(18);
			configOptions.setBadgeMargin(0);
			configOptions.setTextSize(8);

			BadgeTextView tvTab = (BadgeTextView) convertView;
			tvTab.setConfigOptions(configOptions);
			tvTab.setText(titles[position]);
			tvTab.setCompoundDrawablePadding(5);
			tvTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			// Fills in the icons if this runs before they exist, so that icons[position] below can
			// be read.
			if (icons == null) {
				initIcons();
			}
			tvTab.setCompoundDrawables(null, icons[position], null, null);
			// Inserted at its own position so the list index lines up with the icon index that
			// initIcons uses.
			badgeViews.add(position, tvTab);
			return convertView;
		}

		public FgmFather getFragment(int id) {

			// Out-of-range ids give null instead of throwing; callers such as notifyPageChanged
			// check for that.
			if (id < 0 || id >= fragments.length) {
				return null;
			}
			return fragments[id];
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			return getFragment(position);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back key press is handled; repeated events from holding the
		// key are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// An open home popup takes priority: this press only closes it and does not start the
			// exit countdown.
			if (TankeApplication.getInstance().isPopupShowing()) {
				TankeApplication.getInstance().setPopupShowing(false);
				if (homeFragment != null) {
					homeFragment.dismissPopup();
				}

			} else {
				if (exitPending) {
					AppManager.exitApp();
				} else {
					// first back press: ask for a second one within 3 seconds
					exitPending = true;
					CommonUtils.showToast(R.string.double_click_exit);
					// After 3000 ms the handler clears exitPending, so a second press within that
					// time exits and a later one starts the countdown again.
					exitHandler.sendEmptyMessageDelayed(0, 3000L);
				}
			}
		}
		return false;
	}

	private Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			exitPending = false;
		}
	};

	/**
	 * Confirmation dialog: the positive button closes it and exits the app, and the negative
	 * button only closes it.
	 */
	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				AppManager.exitApp();

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.create().show();
	}

	public void switchToTab(TabPage page) {
		// Jumps straight to the tab at the page's index with the animation flag turned off.
		tabIndicator.setCurrentItem(page.getIndex(), false);
	}

	public TabPage getCurrentTab() {
		// Falls back to MainPage when the indicator is not yet built or the current index cannot
		// be turned into a TabPage.
		if (tabIndicator != null){
			try {
				return TabPage.fromIndex(tabIndicator.getCurrentItem());

			} catch (Exception e) {}
		}
		return TabPage.MainPage;
	}

	@Override
	public void onDestroy() {
		if (themeReceiver != null && this != null) {
			// Balances the registration made in onCreate so the local broadcast manager no longer
			// holds this activity's receiver.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
		}
		super.onDestroy();
	}
}
