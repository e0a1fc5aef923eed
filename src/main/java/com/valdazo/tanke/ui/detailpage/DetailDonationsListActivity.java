/*
 * Shows a paged list of donations for one article, whose id comes from the articleId intent extra.
 * onCreate builds the views, reads the id, attaches an adapter over donationList and reports a
 * page view; setupAdapter then requests the first page at offset 0. Reaching the end of the list
 * requests the next page of pageSize entries, using the current list size as the offset. The
 * LoadMoreFooter status gates paging: Loading while a request is out, Wait when another page may
 * exist, and Logo once paging has ended or failed.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.otherpage.UserInfoItem;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import api.Result;
import api.ResponseCallback;

import app.gift.DonationListAdapter;
import app.report.LoadMoreFooter;
import app.report.LoadMoreFooter.FooterStatus;
import app.util.Analytics;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.api.WalletApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpException;

import toast.ToastUtils;

import static toast.ToastUtils.ToastType.Clear;

public class DetailDonationsListActivity extends SwipeBackActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        UserInfoItem.StatusChangeListener {

	/**
	 * Set in onUserLeaveHint and consumed by the next onResume, which redraws the list once.
	 */
	public boolean needsRefresh = false;

	/**
	 * Stays 0 when the extra is absent; it goes into every request and into the page-view event.
	 */
	public int articleId = 0;

	/**
	 * Also decides whether more pages exist: a response with at least this many entries leaves
	 * paging open.
	 */
	public final int pageSize = 20;

    public SwipeMenuListView       listView;
	public LoadMoreFooter footerView;

	public UINavigationView navigationView;
    public RelativeLayout           rootLayout;

    public DonationListAdapter adapter;

	public ArrayList<UserInfoDataModel> donationList;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Order matters: setupAdapter needs listView from initView and donationList from initData,
        // and trackPageView needs the articleId read by initData.
        initView();
        initData();
        setupAdapter();
		trackPageView();
	}

    public void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navColor, false, false);

        setContentView(R.layout.activity_mydonation_list);
        listView = (SwipeMenuListView) find(R.id.donation_listView);

        navigationView = (UINavigationView) find(R.id.donation_navigation);

        rootLayout = (RelativeLayout) find(R.id.rl_myDonation_bg);
        footerView = new LoadMoreFooter(this);
        // The footer is added before setupAdapter calls setAdapter, which older ListView versions
        // require.
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        // The list's own pull loading is off; paging comes only from onScroll.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        navigationView.setLeftVisible(true);

        navigationView.setTitle(R.string.navigation_articledonation);
        navigationView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DetailDonationsListActivity.this.finish();
            }
        });
    }

    private void initData() {
        donationList = new ArrayList<UserInfoDataModel>();

        Intent intent = getIntent();
        if(intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", 0);
        }
    }

    @Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		needsRefresh = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (needsRefresh) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			needsRefresh = false;
		}
		// Runs on every resume, so a theme change made on another screen shows up when returning
		// here.
		refreshTheme();
	}

    public void refreshTheme() {
        if (navigationView != null) {
            navigationView.invalidate();
        }

        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.bgWhiteColor);
        }

        if (listView != null) {
            listView.setBackgroundColor(ThemeManager.underBgGrayColor);
            listView.setDivider(new ColorDrawable(ThemeManager.dividingLineColor));
        }

		if (adapter != null) {
			adapter.releaseItems();
		}

		if (footerView != null) {
			footerView.applyTheme();
		}
	}

    // 页面埋点
	public final void trackPageView() {
		// Locale.US keeps the digits ASCII; for articleId 42 the page name is "/donations,42".
		String pageName = String.format(Locale.US, "/donations,%d", articleId);
		Analytics.reportEvent("1116", pageName);
	}

    private void setupAdapter() {
        adapter = new DonationListAdapter(this, donationList);

        listView.setAdapter(adapter);
        loadDonations(0);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// totalItemCount counts the footer row, so this fires once the footer is visible. With 20
		// donations loaded and the footer in Wait, loadDonations(20) is called; while it runs the
		// footer is Loading and further scroll events do nothing.
		if (firstVisibleItem + visibleItemCount >= totalItemCount && donationList != null) {
			if (footerView.getStatus() == FooterStatus.Wait) {
				loadDonations(donationList.size());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onStatusChange() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

    public final void loadDonations(int offset) {
        // Set before the request so onScroll cannot start a second load while this one is pending.
        footerView.setStatus(FooterStatus.Loading);
        WalletApi.listArticleDonations(offset, pageSize, articleId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                onLoadFailed(error, msg);
            }

            @Override
            public void onResponse(Result<String> result) {
                handleResponse(result);
            }
        });
    }

    public void onLoadFailed(HttpException error, String msg) {
		// A failed request stops paging: the footer leaves Wait, so scrolling no longer retries.
		footerView.setStatus(FooterStatus.Logo);
		ToastUtils.show(DetailDonationsListActivity.this, getResources().getString(R.string.network_exception), Clear);
	}

    public final void handleResponse(Result<String> result) {
        // Logo is set first, so every path below that does not append (an error body, a missing
        // success flag or a parse exception) leaves paging ended.
        footerView.setStatus(FooterStatus.Logo);
        AppLog.infoStack("赞过的用户返回成功:" + result.data);
        try {
            JSONObject responseObj = JSON.parseObject(result.data);
            // The success key must be present and true; a body that parses to null falls through
            // to the final toast.
            if (responseObj != null && (responseObj.containsKey("success") && responseObj.getBooleanValue("success"))) {
                ArrayList<UserInfoDataModel> list = new ArrayList<UserInfoDataModel>();
                if (responseObj.containsKey("donations")) {
                    JSONArray donations = responseObj.getJSONArray("donations");
                    if (donations != null) {
                        for (int i = 0; i < donations.size(); i++) {
                            JSONObject donationObj = donations.getJSONObject(i);
                            UserInfoDataModel donation = new UserInfoDataModel(donationObj);
                            list.add(donation);
                        }
                    }
                }
                // A full page of 20 sets the footer back to Wait for another request; 13 entries,
                // or none, leave it at Logo.
                appendDonations(list, list.size() >= pageSize);
            } else if (responseObj != null && responseObj.containsKey("error")) {
                // Error code 5003 shows the logout alert; any other error code shows the network
                // toast.
                if (responseObj.getJSONObject("error").getInteger("code").intValue() == 5003) {
                    TankeApplication.instance().logoutAlert(this);
                } else {
                    ToastUtils.show(this, CommonUtils.getString(R.string.network_exception), Clear);
                }
            } else {
                ToastUtils.show(this, CommonUtils.getString(R.string.network_exception), Clear);
            }
        } catch (JSONException e) {
            // Parse failures are only logged; no toast is shown and the list stays as it was.
            e.printStackTrace();
            AppLog.errorWithCaller("赞过的用户__接口error:" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller("赞过的用户__接口error:" + e.getMessage());
        }
    }

    public final void appendDonations(ArrayList<UserInfoDataModel> list, boolean more) {
        // Appends to the list the adapter was built on, so notifying the adapter is enough to show
        // the new rows.
        donationList.addAll(list);
        footerView.setStatus((more ? FooterStatus.Wait : FooterStatus.Logo));
        adapter.notifyDataSetChanged();
    }
}
