/*
 * Lets the user pick channels with per-row switches and runs their offline download through
 * DoloadService, keeping the idle, running or paused state in the start button's label. onClick
 * either starts the service with the chosen map or sends pause and resume broadcasts. Two
 * receivers take progress and pause notices back from the service and redraw the list.
 * selectedChannels and each ChannelItem's isSelected and isFinished flags are the shared state
 * that the adapter, the switches and endRun read and write. While a run is active canFinish is
 * false, so finish only moves the task to the back and the receivers stay registered until
 * onDestroy.
 */
package com.valdazo.tanke.ui.mypage;

import app.util.ViewUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserSession;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ThemeManager;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import app.channel.ChannelManager;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OffLingActivity extends ActivityBase implements View.OnClickListener, OfflineFooter.OfflineFooterListener {
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	OfflineListAdapter adapter;
	/**
	 * Rows of the list, indexed by adapter position; filled in initData, then carrying each
	 * channel's selection, finished flag and kept count.
	 */
	ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
	private UINavigationView navigationView;
	TextView startButton;
	private RelativeLayout backgroundLayout;
	private RelativeLayout colorLayout;
	TextView progressView;

	private OfflineFooter footerView;
	private OfflineHeader headerView;

	/**
	 * True from a start or resume until a pause or the end of the run; while true, getView
	 * disables every switch.
	 */
	private boolean isDownloading = false;
	/**
	 * Set by a pause here or by the service's notice; while true, only checked switches stay
	 * enabled.
	 */
	boolean isPaused = false;
	private Intent toServiceIntent;
	Intent toService3Intent;
	private static final String ACTION_UPDATE = "ACTION_UPDATE";
	/**
	 * Keyed by the numeric categoryId, so a channel can be in the map only once; handed to the
	 * service when a run starts.
	 */
	Map<Integer, String> selectedChannels = new HashMap<Integer, String>();// 选中的频道
	/**
	 * One holder field is shared by all rows: getView reassigns it on each call, so it only refers
	 * to the row being built.
	 */
	private OfflineListAdapter.ItemViewHolder viewHolder = null;
	ProgressBar progressBar;
	private ListView offlineListView;

	int listMode = 1;
	/**
	 * False while a run is active; finish() then moves the task to the back instead of closing the
	 * page.
	 */
	boolean canFinish = true;
	int offlineCount = 0;
	int pendingCount = 0;
	int errorCount = 0;
	int doneCount = 0;
	int totalCount = 0;
	String statusText = "";
	boolean isNetworkReady = true;
	private EventTracker eventTracker;
	private int maxChannels = 10000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	private void initViews() {
		// The translucent status bar is used only from KitKat on, where the flag exists;
		// refreshTheme later colours the bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		ThemeManager.applyTheme(this);
		setContentView(R.layout.offline_activity);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_offline_activity_bg);
		colorLayout = (RelativeLayout) findViewById(R.id.offline_layout_color);
		startButton = (TextView) findViewById(R.id.offline_start_off);
		startButton.setOnClickListener(this);
		progressView = (TextView) findViewById(R.id.progress_view);
		navigationView = (UINavigationView) findViewById(R.id.offline_infomation_navigation);

		offlineListView = (ListView) findViewById(R.id.offlie_listview);

		navigationView.setLeftVisible(true);
		navigationView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This goes through the overridden finish, so during a run it moves the task to
				// the back rather than closing the page.
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		navigationView.setTitle(R.string.offline);
	}

	private void refreshTheme() {
		backgroundLayout.setBackgroundColor(ThemeManager.backgroundColor);

		ViewUtils.applyStatusBar(this, ThemeManager.primaryColor, false, false);

		navigationView.setBackgroundColor(ThemeManager.primaryColor);
		navigationView.setTitleColor(ThemeManager.titleColor);

		colorLayout.setBackgroundColor(ThemeManager.accentColor);

		if (footerView != null) {
			footerView.refreshTheme();
		}

		if (headerView != null) {
			headerView.refreshTheme();
		}
	}

	private void initData() {
		// The list source depends on login state: the "channel" key when logged in,
		// "channelnotlogin" otherwise.
		channels = ChannelManager.getInstance(TankeApplication.getInstance().getSQLHelper()).getRecommendedChannels(
				UserSession.getInstance().isLoggedIn() ? "channel" : "channelnotlogin");

		// Channels whose categoryId is "10" are dropped before the adapter ever sees the list.
		for (int i = 0; i < channels.size(); i++) {
			if ("10".equals(channels.get(i).categoryId)) {
				channels.remove(i);
			}
		}

		// The header and footer are added before setAdapter, the order older ListView versions
		// require; this activity is the footer's listener for pause and resume.
		footerView = new OfflineFooter(this);
		footerView.setOfflieFooterClick(this);
		offlineListView.addFooterView(footerView);

		headerView = new OfflineHeader(this);
		offlineListView.addHeaderView(headerView);

		adapter = new OfflineListAdapter();
		offlineListView.setAdapter(adapter);

		// Both receivers are registered here and unregistered in onDestroy, so they live as long
		// as the activity, including while it sits in the background during a run.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_UPDATE);
		registerReceiver(updateReceiver, filter);

		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("toOfflineActivity");
		registerReceiver(offlineReceiver, filter1);

		// Reused for every pause and resume broadcast; putExtras overwrites the isStartOffline2
		// key each time.
		toServiceIntent = new Intent();
		toServiceIntent.setAction("activityToService");

		toService3Intent = new Intent();
		toService3Intent.setAction("activityToService3");

		// The same prefs file that resumeDownload and pauseDownload write stopDownSeries into.
		prefs = CommonUtils.getContext().getSharedPreferences("appConfiger",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Called last, because it themes footerView and headerView, which exist only from the
		// lines above.
		refreshTheme();
	}

	///// listener /////
	// 后台下载监听 /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		// A receiver registered with registerReceiver runs on the main thread, so it can touch
		// views and the adapter directly.
		@Override
		public void onReceive(Context context, Intent intent) {
			// The last channel (mMapAllDown) at its total: every chosen channel is kept, and the
			// page can start again.
			if ("1".equals(intent.getStringExtra("mMapAllDown"))
					&& intent.getStringExtra("mAleadyDownCount").equals(intent.getStringExtra("totalDownItem"))) {
				endRun();
			}
			// The rows read their kept counts again (getView).
			adapter.notifyDataSetChanged();
		}
	};

	/** The run is over: every chosen channel is kept, and the page can start again. */
	private void endRun() {
		for (ChannelItem channel : channels) {
			// The OR keeps channels finished by an earlier run: finished false and selected true
			// becomes true, while finished true and selected false stays true.
			channel.isFinished |= channel.isSelected;
		}
		canFinish = true;
		isDownloading = false;
		// Restoring the start label lets onClick start a new run, since onClick branches on the
		// label text.
		startButton.setText("开始离线");
	}

	// Service点击按钮监听 /////////////////////////////////////////////////////////////////////////////////////////////////////////
	BroadcastReceiver offlineReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "toOfflineActivity".equals(intent.getAction())) {
				// The service's pause state; a missing extra reads as false.
				isPaused = intent.getExtras().getBoolean("isPaused");
				// When paused, only the label changes, so the next click takes the resume branch.
				if (isPaused) {
					startButton.setText("暂停离线");
				} else if (isDownloading) {// the end notice ends the run, also one whose last channel sent no progress
					endRun();
					adapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.offline_start_off:
				// The label is the state: "开始离线" means idle, "正在离线" running and "暂停离线" paused, and
				// each branch sets the next label.
				if (startButton.getText().equals("开始离线")) {
					// A run needs at least one selected channel; otherwise only a toast is shown.
					if (selectedChannels.size() > 0) {
						// From here on, finish() moves the task to the back instead of closing the
						// page, until endRun sets this back.
						canFinish = false;
						startButton.setText("正在离线");
						isDownloading = true;
						Intent load = new Intent(this, DoloadService.class);
						// The selection map is wrapped in SerializableMap so it can travel to the
						// service as one Bundle extra under "map".
						SerializableMap mymap = new SerializableMap();
						mymap.setMap(selectedChannels);
						Bundle bundle = new Bundle();
						bundle.putSerializable("map", mymap);
						load.putExtras(bundle);
						startService(load);
					} else {
						Toast.makeText(this, "请选择频道", Toast.LENGTH_LONG).show();
					}
				} else if (startButton.getText().equals("正在离线")) {
					// Running to paused: the service gets isStartOffline2 false by broadcast, not
					// through a new start.
					startButton.setText("暂停离线");
					isDownloading = false;
					isPaused = true;
					Bundle bundle = new Bundle();
					bundle.putBoolean("isStartOffline2", isDownloading);
					toServiceIntent.putExtras(bundle);
					sendBroadcast(toServiceIntent);
				} else if (startButton.getText().equals("暂停离线")) {
					// Paused to running: the same broadcast is sent, now with true.
					startButton.setText("正在离线");
					isDownloading = true;
					Bundle bundle = new Bundle();
					bundle.putBoolean("isStartOffline2", isDownloading);
					toServiceIntent.putExtras(bundle);
					sendBroadcast(toServiceIntent);
				}
				break;
			default:
				break;
		}
	}

	class OfflineListAdapter extends BaseAdapter {
		public OfflineListAdapter() {
		}

		class ItemViewHolder {
			TextView titleView;
			TextView numberView;
			ImageView downloadedIcon;
			SwitchButton switchButton;
		}

		@Override
		public int getCount() {
			// The header and footer are not counted; the ListView wraps the adapter and adds them
			// itself.
			return channels.size();
		}

		@Override
		public Object getItem(int position) {
			return channels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Row views are recycled: a new holder is built and tagged only for a fresh view, and
			// otherwise the tag is reused.
			if (convertView == null) {
				viewHolder = new ItemViewHolder();
				convertView = LayoutInflater.from(OffLingActivity.this).inflate(R.layout.offline_listview_item, null);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.offline_textview);
				viewHolder.numberView = (TextView) convertView.findViewById(R.id.offline_textview_number);
				viewHolder.downloadedIcon = (ImageView) convertView.findViewById(R.id.already_down);
				viewHolder.switchButton = (SwitchButton) convertView.findViewById(R.id.switch_button);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
			}
			viewHolder.titleView.setText(channels.get(position).getCategoryName());
			// The kept count comes from the "offline" prefs under categoryId plus "count", default
			// 0. For example, categoryId "7" with 12 kept shows "12/30". It is read again on every
			// redraw, which is how updateReceiver's notifyDataSetChanged refreshes the numbers.
			channels.get(position).downNum = getSharedPreferences("offline", Context.MODE_PRIVATE).getInt(channels.get(position).categoryId + "count", 0);
			viewHolder.numberView.setText(channels.get(position).downNum + "/30");
			// A new listener is set before setChecked, so any callback from restoring a recycled
			// switch acts on this position's channel, not the one the view showed before.
			viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						channels.get(position).isSelected = true;
						// categoryId must parse as an int, and the entry is added only if the key
						// is absent.
						if (selectedChannels.get(Integer.parseInt(channels.get(position).categoryId)) == null) {
							selectedChannels.put(Integer.parseInt(channels.get(position).categoryId), channels.get(
									position).getCategoryName());
						}
					} else {
						channels.get(position).isSelected = false;
						selectedChannels.remove(Integer.parseInt(channels.get(position).categoryId));
					}
					// Redraws so the count line follows the new selection.
					adapter.notifyDataSetChanged();
				}
			});
			viewHolder.switchButton.setChecked(channels.get(position).isSelected);
			// All switches are locked while running; when paused, only checked ones stay usable.
			// For example, downloading false, paused true and unchecked gives a disabled switch.
			viewHolder.switchButton.setEnabled(!isDownloading);
			if (isPaused && !viewHolder.switchButton.isChecked()) {
				viewHolder.switchButton.setEnabled(false);
			}
			if (channels.get(position).isSelected) {
				viewHolder.numberView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.numberView.setVisibility(View.GONE);
			}

			// A finished channel shows the done icon in place of its count, whatever its
			// selection.
			if (channels.get(position).isFinished) {
				viewHolder.numberView.setVisibility(View.GONE);
				viewHolder.downloadedIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.downloadedIcon.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		// Both fields are set when the activity is built, and both receivers were registered in
		// initData.
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
		}
		if (offlineReceiver != null) {
			unregisterReceiver(offlineReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// With a run active (canFinish false), the task only goes to the back, which keeps this
		// activity and its receivers alive for the service's notices.
		if (canFinish) {
			super.finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
		} else {
			overridePendingTransition(0, R.anim.base_slide_right_out);
			moveTaskToBack(true);
		}
	}

	@Override
	public void onBackPressed() {
		// Activity's default back handling calls finish(), so the same run rule applies to the
		// back key.
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}


	@Override
	public void resumeDownload() {
		// The footer calls this when its switch is turned off; commit writes the value
		// synchronously before returning.
		prefsEditor.putBoolean("stopDownSeries", false);
		prefsEditor.commit();
	}

	@Override
	public void pauseDownload() {
		// The footer calls this when its switch is turned on; storing stopDownSeries in
		// appConfiger is the only effect here.
		prefsEditor.putBoolean("stopDownSeries", true);
		prefsEditor.commit();
	}
}
