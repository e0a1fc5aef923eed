/*
 * Shows a two-column staggered grid of VIP books under a top bar whose background fades in as the
 * grid scrolls. loadData resets paging, then fetches a header text and the first batch of books.
 * loadBooks fetches further batches when a column's last visible item reaches the final row,
 * passing pageIndex as the count of items already loaded. A generation counter lets loadData
 * discard replies from earlier loads still in flight. Local broadcasts for theme and login changes
 * are registered in onCreate and unregistered in onDestroy; both rebuild the list so it redraws,
 * and the login one also reloads the data.
 */
package com.valdazo.tanke.ui.vipArea;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.audio.LazyLoadFragment;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchView;
import com.valdazo.tanke.ui.mainpage.SearchActivity;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfActivity;
import com.valdazo.tanke.ui.rnpage.TankeRNCommonActivity;
import com.valdazo.tanke.widget.StaggeredItemDecoration;

import java.util.List;
import java.util.Map;

import app.api.DislikeDataCallback;
import app.api.VipZoneApi;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import org.jetbrains.annotations.NotNull;

public class HomeFragmentVip extends LazyLoadFragment implements SearchView.OnSearchViewQiandaoListener  {

    public Activity activity;

    @BindView(R.id.rv_vip_area)
    RecyclerView rvVipArea;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.et_search)
    TextView etSearch;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.rl_sign_in)
    RelativeLayout rlSignIn;

    @BindView(R.id.rl_bookshelf)
    RelativeLayout rlBookshelf;

    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;

    @BindView(R.id.iv_bookshelf)
    ImageView ivBookshelf;

    @BindView(R.id.iv_topbar_divider)
    ImageView ivTopbarDivider;

    @BindView(R.id.fl_vip_root_view)
    FrameLayout flRootView;

    public ConstraintLayout rootLayout;

    public BroadcastReceiver themeReceiver;
    public BroadcastReceiver spareReceiver;
    /**
     * Reacts only to login broadcasts that carry the isLoginOut extra; it reloads from the first
     * batch and then rebuilds the list.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("isLoginOut")) {
                loadData();
                HomeFragmentVip.this.rebuildList();
            }
        }
    };
    /**
     * Sum of vertical scroll deltas in pixels since the last reset; it drives the top bar fade and
     * is zeroed whenever the list is put back at the top.
     */
    public int scrollOffset;
    /**
     * Set while a getVipArticles request is outstanding, so repeated scroll-triggered loadBooks
     * calls do not start a second one.
     */
    public boolean loading;
    /**
     * Bumped by each loadData; loadBooks captures it so callbacks belonging to an older load are
     * ignored.
     */
    private int loadGeneration;
    /**
     * Number of items loaded so far, sent as the request offset rather than a page number.
     */
    public int pageIndex;

    public VipAreaAdapter adapter;


    // Reattaches the adapter with a fresh layout manager so the items redraw with the current theme
    private void rebuildList() {
        scrollOffset = 0;
        if (flRootView != null) {
            flRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        }
        // The null checks let theme or login broadcasts that arrive while no views are bound do
        // nothing, since the receivers outlive the views.
        if (rvVipArea != null && adapter != null) {
            // Clearing the adapter and layout manager first makes every item be laid out and bound
            // again; the new manager also starts at the top, which is why scrollOffset is zeroed
            // above.
            rvVipArea.setAdapter(null);
            rvVipArea.setLayoutManager(null);
            rvVipArea.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            rvVipArea.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_area;
    }

    @Override
    public void initViews() {
        activity = getActivity();
        flRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // loadData and loadBooks use the adapter without a null check, so initViews must run
        // before them.
        adapter = new VipAreaAdapter(getActivity());
        rvVipArea.setLayoutManager(gridLayoutManager);
        rvVipArea.addItemDecoration(new StaggeredItemDecoration(CommonUtils.dpToPx(8)));
        rvVipArea.setAdapter(adapter);
        rvVipArea.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int lastVisibleItemPositionArray[] = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItemPositionArray);
                        // Load the next page once any column reaches the last row
                        for (int i : lastVisibleItemPositionArray) {
                            // Example: with 20 items and 2 spans, a last visible position of 18 or
                            // 19 in any column triggers a load; loadBooks itself drops the call if
                            // a request is already running.
                            if (i >= ((StaggeredGridLayoutManager) layoutManager).getItemCount() - ((StaggeredGridLayoutManager) layoutManager)
                                    .getSpanCount()) {
                                loadBooks();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling back up lowers the offset again and the bar fades
                // out.
                scrollOffset += dy;
                updateTopBarAlpha();
            }
        });

        // Applies the root background and the layout manager the same way later theme and login
        // rebuilds do.
        rebuildList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // Resets paging before fetching. loading is cleared so the new first batch is not blocked
        // by a request from the previous load, whose reply the bumped generation causes to be
        // ignored.
        pageIndex = 0;
        loadGeneration++;
        loading = false;
        scrollOffset = 0;
        VipZoneApi.getVipZones(new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                // The header text is taken only when the reply has a result key; a failure leaves
                // the current header in place.
                if (map.containsKey("result")) {
                    String headerText = (String) map.get("result");
                    adapter.setHeaderText(headerText);
                }
            }

            @Override
            public void onFailed(int code) {

            }
        });
        loadBooks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receivers live from onCreate to onDestroy, outside the view lifecycle.
        registerThemeReceiver();
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(themeReceiver);
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the header banner before the fragment pauses; onVisibleResume restarts it.
        pauseAdapter();
        super.onPause();
    }

    @Override
    public void onQiandaoClick() {

    }

    @Override
    public void onQiandaoVisibilityChanged(int visibility) {

    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.login");
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).registerReceiver(
                loginReceiver, intentFilter);
    }

    private void registerThemeReceiver() {
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver != null && context != null) {
                    HomeFragmentVip.this.rebuildList();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(TankeApplication.getInstance())
                .registerReceiver(themeReceiver, intentFilter);
    }

    @OnClick({R.id.ll_search, R.id.rl_bookshelf, R.id.rl_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent iSearch = new Intent(activity, SearchActivity.class);
                startActivity(iSearch);
                // Plays search_alpha_out as the enter animation of the search screen, with no exit
                // animation for this one.
                activity.overridePendingTransition(R.anim.search_alpha_out, 0);
                break;
            case R.id.rl_bookshelf:
                Intent iShelf = new Intent(activity, ShelfActivity.class);
                startActivity(iShelf);
                break;
            case R.id.rl_sign_in:
                Intent i;
                // Logged-in users open the attendance module in the RN container with a position
                // extra; other users are sent to login instead.
                if (UserInfo.getInstance().isLogin()) {
                    i = new Intent(activity, TankeRNCommonActivity.class);
                    i.putExtra("module", "GushiAttendance");
                    i.putExtra("position", "首页");
                    startActivity(i);
                } else {
                    Navigator.openLoginOrOneTap(activity);
                }
                break;
        }
    }

    public final void updateTopBarAlpha() {
        // Example: if 52 dp plus the status bar came to 200 px and scrollOffset is 100, fraction
        // is 0.5 and alpha is 127; at 200 px or more the fraction is capped at 1 and the bar is
        // opaque. Math.abs keeps a negative offset from giving a negative alpha.
        float fraction = Math.abs(scrollOffset * 1.0f / (CommonUtils.dpToPx(52) + CommonUtils.getStatusBarHeight()));
        if (fraction > 1)
            fraction = 1;
        int alpha = (int) (fraction * 255);
        // The night theme fades toward a dark gray and the day theme toward white.
        int grayColor = ThemeManager.isNightTheme ? 0x19 : 0xff;
        int top_bar_color = Color.argb(alpha, grayColor, grayColor, grayColor);
        llTopBar.setBackgroundColor(top_bar_color);
        // From 80% opacity on, the icons and pill backgrounds switch to the solid-bar variants for
        // the current theme; below that, the translucent variants drawn over the content are used.
        if (fraction >= 0.8) {
            ivSearch.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_huiyuan_sousuo_up_night : R.drawable.icon_huiyuan_sousuo_up);
            llSearch.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_r16_22 : R.drawable.shape_r16_f5);
            rlSignIn.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_r16_22 : R.drawable.shape_r16_f5);
            rlBookshelf.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_r16_22 : R.drawable.shape_r16_f5);
            etSearch.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#666666" : "#A0A0A0"));
            ivBookshelf.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_huiyuan_shujia_up_night : R.drawable.icon_huiyuan_shujia_up);
            ivTopbarDivider.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
        } else {
            ivSearch.setImageResource(R.drawable.icon_huiyuan_sousuo);
            llSearch.setBackgroundResource(R.drawable.shape_vip_search_bg);
            rlSignIn.setBackgroundResource(R.drawable.shape_vip_search_bg);
            rlBookshelf.setBackgroundResource(R.drawable.shape_vip_search_bg);
            etSearch.setTextColor(Color.parseColor("#4DFFFFFF"));
            ivBookshelf.setImageResource(R.drawable.icon_huiyuan_shujia);
            ivTopbarDivider.setVisibility(View.GONE);
        }
    }

    public final void loadBooks() {
        // loading is set before the request and cleared in both callbacks, but only for the
        // current generation; for a stale reply it is left to loadData, which has already reset
        // it.
        if (loading)
            return;
        loading = true;
        final int generation = loadGeneration;
        VipZoneApi.getVipArticles(pageIndex, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                if (generation != loadGeneration)
                    return;
                if (map.containsKey("bookList")) {
                    List bookList = (List) map.get("bookList");
                    if (bookList != null && !bookList.isEmpty()) {
                        // A pageIndex of 0 means the first batch, so its items replace the list
                        // and later batches append. Example: a first batch of 10 sets pageIndex to
                        // 10, and the next request asks from offset 10. An empty or missing list
                        // leaves pageIndex unchanged, so the next scroll to the end asks for the
                        // same offset again.
                        if (pageIndex == 0) {
                            adapter.setItems(bookList);
                        } else {
                            adapter.appendItems(bookList);
                        }
                        pageIndex += bookList.size();
                    }
                }
                loading = false;
            }

            @Override
            public void onFailed(int code) {
                if (generation != loadGeneration)
                    return;
                loading = false;
            }
        });
    }

    public void onVisibleResume() {
        resumeAdapter();
    }

    public void resumeAdapter() {
        if (adapter != null) {
            adapter.resumeHeaderBanner();
        }
    }

    public void pauseAdapter() {
        if (adapter != null) {
            adapter.pauseHeaderBanner();
        }
    }
}
