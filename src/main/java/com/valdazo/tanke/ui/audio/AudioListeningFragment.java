/*
 * Shows a paged list of recommended audio sets together with the user's play history, loaded
 * lazily and again on every resume. loadData logs a page view, requests the first recommended page
 * through loadList, and fetches the history into the adapter with a separate call. loadList and
 * the scroll listener share the offset listeningCount and the footer status; the listener asks for
 * the next page only while the footer is Wait. A local broadcast with the theme action re-attaches
 * the adapter and a new layout manager so the rows are built again. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.valdazo.tanke.ui.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.api.AudioApi;
import app.api.DislikeDataCallback;
import app.model2.EventTracker;
import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AudioListeningFragment extends LazyLoadFragment {
    @BindView(R.id.rv_audio)
    RecyclerView rvAudioListening;
    public AudioListeningAdapter adapter;
    public LinearLayout rootLayout;
    public LoadMoreFooter loadingView;
    /**
     * Number of recommended items received so far; it is the offset of the next page request.
     */
    public int listeningCount = 0;
    public BroadcastReceiver refreshReceiver;

    public static AudioListeningFragment newInstance() {
        AudioListeningFragment fragment = new AudioListeningFragment();
        return fragment;
    }

    /**
     * Detaching and re-attaching the adapter with a new layout manager drops the current view
     * holders, so every row is created and bound again.
     */
    private void resetAdapter() {
        rvAudioListening.setAdapter(null);
        rvAudioListening.setLayoutManager(null);
        rvAudioListening.setAdapter(adapter);
        rvAudioListening.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    public void initViews() {
        loadingView = new LoadMoreFooter(getContext());
        loadingView.setHideTopLine(false);
        loadingView.setEnabled(false);
        loadingView.setClickable(false);
        loadingView.setHideTopLine(true);
        loadingView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        adapter = new AudioListeningAdapter(getContext());
        rvAudioListening.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAudioListening.setAdapter(adapter);
        // The footer is handed to the adapter so its status changes show in the list's last row.
        adapter.setFooterView(loadingView);

        rvAudioListening.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // load the next page once the list is scrolled to the bottom
                if (loadingView.getStatus() == LoadMoreFooter.FooterStatus.Wait
                        && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())){
                    // Setting Loading before the request stops repeated scroll events from
                    // requesting the same offset twice.
                    loadingView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    loadList(listeningCount);
                }
            }
        });
    }

    @Override
    public boolean shouldReload() {
        return true;
    }

    @Override
    public void loadData() {
        EventTracker.logEventWithParams("PV", new HashMap<String, String>() {{
            put("Location", "有声正在听");
        }});

        // Offset 0 restarts the recommended list. The history request runs on its own, and if it
        // fails the adapter keeps its earlier history.
        loadList(0);
        AudioApi.getAudioHistory(0, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> resultObj) {
                if (resultObj.containsKey("historyList")) {
                    ArrayList historyList = (ArrayList) resultObj.get("historyList");
                    adapter.setMediaList(historyList);
                }
            }

            @Override
            public void onFailed(int errCode) {

            }
        });
    }

    @Override
    public void initData() {

    }

    public final void loadList(int historyCount) {
        AudioApi.getRecommendedAudios(historyCount, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> resultObj) {
                if (resultObj.containsKey("everybodyListeningList")) {
                    loadingView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                    ArrayList dataList = (ArrayList) resultObj.get("everybodyListeningList");
                    // Fewer than 6 items marks the end with Logo, which stops scroll-triggered
                    // paging.
                    if (dataList.size() < 6) {
                        loadingView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    }
                    // Offset 0 replaces the list and resets the count, e.g. 8 items set it to 8;
                    // later pages add to it, 8 → 16.
                    if (historyCount == 0) {
                        listeningCount = dataList.size();
                        adapter.setAudioSetList(dataList);
                    }else {
                        listeningCount += dataList.size();
                        adapter.addAudioSets(dataList);
                    }
                }
            }

            @Override
            public void onFailed(int errCode) {
                // Click replaces Loading, so it is no longer Wait and scrolling alone will not
                // request the page again.
                loadingView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRefreshReceiver();
    }

    private void registerRefreshReceiver() {
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The checks skip the rebuild if the broadcast arrives before the list view and
                // adapter exist.
                if (refreshReceiver != null && context != null && rvAudioListening != null && adapter != null) {
                    resetAdapter();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        // Registered with the application-wide LocalBroadcastManager, so it is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, which restarts paging from offset 0.
        loadData();
    }

}
