/*
 * Shows one author's videos, chosen by the userId argument, in a two-column staggered grid, loaded
 * from ContentApi in pages of PAGE_SIZE. onCreateView reads the arguments and builds the list, the
 * header placeholder and the footer. onActivityCreated asks for the first page, and the scroll
 * listener asks for each later page once the footer is in Wait and the bottom edge is reached. The
 * footer status also gates loading: it is Loading while a request is out and becomes Wait only
 * after a full page. scrollRecyclerTo works with pendingScroll and pendingPosition so that a long
 * smooth scroll finishes by aligning its target.
 */
package com.valdazo.tanke.ui.video;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.valdazo.tanke.ui.otherpage.SampleListFragment;
import com.valdazo.tanke.ui.otherpage.ScrollTabHolderFragment;
import com.valdazo.tanke.widget.StaggeredItemDecoration;

import api.ResponseCallback;
import api.Result;

import app.api.ContentApi;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.List;

import org.apache.http.HttpException;

public class VideoListFragment extends ScrollTabHolderFragment {
    public static final int PAGE_SIZE = 20;

    public StaggeredGridLayoutManager layoutManager;
    public RecyclerView.SmoothScroller smoothScroller;

    public Unbinder unbinder;

    @BindView(R.id.rv_video_list) RecyclerView rvVideoList;
    @BindView(R.id.ll_video_root_view) LinearLayout llRootView;

    public View headerView;
    public int headerHeight;
    /**
     * Makes adjustScroll ignore its first call with a non-zero scrollHeight.
     */
    public boolean adjusted = false;

    public LoadMoreFooter footerView;

    public int userId;

    // 第一页 0 第二页 20 第三页 40......
    public int loadedCount = 0;
    /**
     * Null until the first page arrives; that page replaces it, later pages are appended, and its
     * size becomes the next request offset.
     */
    public List<VideoListItemModel> videoList;

    public SampleListFragment.HeaderListener bgClickListener;

    public int scrollDy;

    public VideoListAdapter adapter;

    /**
     * Set when scrollRecyclerTo had to scroll toward a target below the visible items; the scroll
     * listener re-runs scrollRecyclerTo with pendingPosition once scrolling goes idle.
     */
    public boolean pendingScroll = false;
    public int pendingPosition;

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // headerHeight must be read before setupList, because addHeaderPlaceholder sizes the
        // header with it; missing arguments leave userId at 0, which shows the toast and makes
        // requestVideoList return early.
        Bundle arguments = getArguments();
        if (arguments != null) {
            headerHeight = arguments.getInt("headerViewHeight");
            userId = arguments.getInt("userId");
        }
        if (userId <= 0) {
            CommonUtils.showShortToast("id不合法，请退出重试！");
        }

        setupList();
        setupRootView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request runs with loadedCount 0, so its response replaces videoList.
        requestVideoList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two bound views; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {

    }

    @Override
    public void onRecyclerViewScroll(int dy) {

    }

    private void setupList() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        adapter = new VideoListAdapter(getActivity());

        rvVideoList.setLayoutManager(layoutManager);
        rvVideoList.addItemDecoration(new StaggeredItemDecoration(CommonUtils.dpToPx(8.0F)));
        rvVideoList.setAdapter(adapter);

        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollRecyclerTo(rvVideoList, pendingPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Adds each vertical delta to a running offset, which is passed to the inherited
                // scrollListener.
                scrollDy += dy;

                if (scrollListener != null) {
                    scrollListener.onRecyclerViewScroll(scrollDy);
                }

                // Only Wait allows a new request, and the status becomes Loading before the
                // request is sent, so further onScrolled calls during one request do not send
                // duplicates.
                if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                    // Despite their names these are pixel values, so the bottom edge is showing
                    // when extent plus offset reaches range, e.g. extent 1200 plus offset 3800 is
                    // at least a range of 5000.
                    int visibleItemCount = recyclerView.computeVerticalScrollExtent();
                    int firstVisibleItemPosition = recyclerView.computeVerticalScrollOffset();
                    int totalItemCount = recyclerView.computeVerticalScrollRange();
                    // scrolled to the bottom: load the next page
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                        requestVideoList();
                    }
                }
            }
        });

        smoothScroller= new LinearSmoothScroller(TankeApplication.getInstance()) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        footerView = new LoadMoreFooter(getActivity());
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.setHideTopLine(true);
        // Starting in Loading keeps scrolling from triggering a load before the first page
        // answers.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        adapter.setFooterView(footerView);

        addHeaderPlaceholder();
    }

    private void setupRootView() {
        if (llRootView != null) {
            llRootView.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void adjustScroll(int scrollHeight, int headerTranslationY, float tabFixProgress, int state) {
        // A zero scrollHeight is ignored, and the first non-zero call only sets the flag. Later
        // calls move to position 0 when scrollHeight plus 44dp reaches headerHeight, else to 1;
        // e.g. with headerHeight 600 px and 44dp at 132 px, a scrollHeight of 500 gives 632 >=
        // 600, so position 0.
        if (scrollHeight == 0) return;
        if (!adjusted) {
            adjusted = true;
            return;
        }
        boolean lockExpanded = scrollHeight + CommonUtils.dpToPx(44.0F) >= headerHeight;
        scrollRecyclerTo(rvVideoList, lockExpanded ? 0 : 1);
    }

    public void setOnBgClickListener(SampleListFragment.HeaderListener clickListener) {
        bgClickListener = clickListener;
    }

    // network

    private void requestVideoList() {
        if (userId <= 0) {
            return;
        }

        ContentApi.requestAuthorVideos(loadedCount, PAGE_SIZE, userId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String message) {
                // A network error takes the footer out of Wait, so no further pages are requested.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    JSONObject json = JSON.parseObject(response.data);
                    if (json.containsKey("videoInfos")) {
                        JSONArray jsonArray = json.getJSONArray("videoInfos");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            List<VideoListItemModel> resultModels = JSON.parseArray(jsonArray.toJSONString(), VideoListItemModel.class);
                            if (resultModels != null && !resultModels.isEmpty()) {
                                // With loadedCount 0 the page replaces the list, otherwise it is
                                // appended; loadedCount then becomes the new size, e.g. 20 after
                                // one full page, so the next request starts at offset 20.
                                if (loadedCount == 0) {
                                    videoList = resultModels;
                                } else {
                                    videoList.addAll(resultModels);
                                }
                                loadedCount = videoList.size();
                                adapter.setVideoList(videoList);
                            }
                            // Only a page of at least PAGE_SIZE entries turns loading back on; a
                            // shorter page is treated as the last one.
                            footerView.setStatus(jsonArray.size() >= PAGE_SIZE ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
                        } else {
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure also ends paging.
                    e.printStackTrace();
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
            }
        });
    }


    public final void addHeaderPlaceholder() {
        // A blank view of headerHeight pixels fills the adapter's header slot; a tap on it is
        // passed to bgClickListener when one is set.
        headerView = new View(getActivity());
        headerView.setMinimumHeight(headerHeight);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bgClickListener != null) {
                    bgClickListener.bgClick();
                }
            }
        });
        adapter.setHeaderView(headerView);
    }

    public void collapseHeader() {
        if (headerView == null) {
            return;
        }
        // ObjectAnimator calls setMinimumHeight through the "minimumHeight" property, shrinking
        // from headerHeight plus 243dp down to headerHeight, always starting from the expanded
        // value.
        ObjectAnimator.ofInt(headerView, "minimumHeight", headerHeight + CommonUtils.dpToPx(243.0F), headerHeight).start();
    }

    public void expandHeader() {
        if (headerView == null) {
            return;
        }
        // The reverse of collapseHeader, growing from headerHeight to headerHeight plus 243dp.
        ObjectAnimator.ofInt(headerView, "minimumHeight", headerHeight, CommonUtils.dpToPx(243.0F) + headerHeight).start();
    }

    public final void scrollRecyclerTo(RecyclerView view, int destination) {
        // The layout positions of the first and last attached children mark the range that can be
        // aligned directly.
        int firstVisiblePos = view.getChildLayoutPosition(view.getChildAt(0));
        int lastVisiblePos = view.getChildLayoutPosition(view.getChildAt(view.getChildCount() - 1));

        if (destination < firstVisiblePos) {
            // For a target above the visible items, a single smooth scroll is made, with no second
            // pass.
            view.smoothScrollToPosition(destination);
        } else if (destination <= lastVisiblePos) {
            // The target is attached, so its child index is its distance from firstVisiblePos, and
            // scrolling by its top brings its top edge to the list top; e.g. first 4 and target 6
            // give child 2.
            int targetIndex = destination - firstVisiblePos;
            if (targetIndex >= 0 && targetIndex < view.getChildCount()) {
                View targetView = view.getChildAt(targetIndex);
                view.smoothScrollBy(0, targetView.getTop());
            }
        } else {
            // target is below the visible range: scroll there, then finish aligning once the scroll settles
            view.smoothScrollToPosition(destination);
            pendingPosition = destination;
            pendingScroll = true;
        }
    }
}
