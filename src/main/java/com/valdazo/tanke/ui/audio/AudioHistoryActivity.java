/*
 * Shows the user's audio play history as a paged list that loads more entries when it is scrolled
 * to the bottom. onCreate binds the views, initView sets up the system bars, title, footer and
 * adapter, and initData fetches one page from AudioApi with historyCount as the offset. The
 * footer's status is the shared state that controls paging. The scroll listener requests another
 * page only while the status is Wait, and sets it to Loading before calling initData. The callback
 * then sets it back to Wait, to Logo for a short last page, or to Click on failure.
 */
package com.valdazo.tanke.ui.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.api.AudioApi;
import app.api.DislikeDataCallback;
import app.report.LoadMoreFooter;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AudioHistoryActivity extends SwipeBackActivity {

    @BindView(R.id.nv_audio_history)
    UINavigationView nvAudioHistory;
    @BindView(R.id.rv_audio_history)
    RecyclerView rvAudioHistory;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    /**
     * Footer shown as the list's last row; its status decides whether scrolling may start another
     * load.
     */
    public LoadMoreFooter loadingView;
    public AudioHistoryAdapter adapter;
    /**
     * Number of history entries received so far; it is the offset of the next request, and 0 means
     * the first page.
     */
    public int historyCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_history);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        llRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        initView();
        initData();
    }

    private void initData() {
        AudioApi.getAudioHistory(historyCount, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> resultObj) {
                if (resultObj.containsKey("historyList")){
                    loadingView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                    ArrayList<MediaFileInfo> dataList = (ArrayList<MediaFileInfo>) resultObj.get("historyList");
                    // A page with fewer than 6 entries is taken as the end: Logo replaces Wait, so
                    // the scroll listener stops asking for more, e.g. 4 entries give Logo.
                    if (dataList.size() < 6) {
                        loadingView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    }
                    // The first page replaces the adapter's list and later pages are appended; the
                    // offset then advances by the page size, e.g. 0 → 10 → 20.
                    if (historyCount == 0) {
                        adapter.setItems(dataList);
                    }else {
                        adapter.appendItems(dataList);
                    }
                    historyCount += dataList.size();
                }
            }

            @Override
            public void onFailed(int errCode) {
                // Click replaces Loading, so it is no longer Wait and scrolling alone will not
                // request the same page again.
                loadingView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    private void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvAudioHistory.setTitle("播放历史");
        nvAudioHistory.setLeftVisible(true);
        nvAudioHistory.setLeftClickListener(this::onBackClick);

        loadingView = new LoadMoreFooter(this);
        loadingView.setHideTopLine(false);
        loadingView.setEnabled(false);
        loadingView.setClickable(false);
        loadingView.setHideTopLine(true);
        loadingView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        loadingView.applyTheme();
        adapter = new AudioHistoryAdapter(this);
        rvAudioHistory.setLayoutManager(new LinearLayoutManager(this));
        rvAudioHistory.setAdapter(adapter);
        // Hands this footer to the adapter, so the adapter uses it for the footer row instead of
        // creating its own.
        adapter.setLoadingView(loadingView);

        rvAudioHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    // Setting Loading before the request keeps later scroll callbacks from
                    // starting a second request for the same page.
                    loadingView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    initData();
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
