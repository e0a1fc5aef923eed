/*
 * A fragment that lists article summaries in a two-column staggered grid, loaded page by page
 * through DialogApi with a shared LoadMoreFooter. createView finds the views and puts the footer
 * in Loading. refresh then builds the list and adapter, requests the first page, registers for
 * theme broadcasts and applies the theme. When the user scrolls to the bottom with the footer in
 * Wait, the next page is requested using the current item count as the offset. Results are
 * appended on the main thread. A short page sets the footer to Logo, which ends loading on scroll,
 * and a failure sets it to Click so the footer button can retry.
 */
package com.valdazo.tanke.ui.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.widget.UINavigationView;

import app.api.DialogApi;
import app.article.ArticleSummary;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class AllDialogsFgm extends FgmFather implements DialogApi.DialogListCallback, LoadMoreFooter.LoadMoreListener {
    public RecyclerView recyclerView;
    public UINavigationView navView;
    public ConstraintLayout rootLayout;
    public AllDialogsRvAdapter adapter;
    public LoadMoreFooter loadMoreFooter;

    public ImageView addButton;
    public List<ArticleSummary> dialogs;
    /**
     * Starts true in initViews so that the first applyNavTheme paints the colours; a theme
     * broadcast sets it again.
     */
    public boolean hasLoaded;
    public boolean themePending;
    /**
     * Rows requested per call; a reply with fewer rows marks the last page.
     */
    public static final int PAGE_SIZE = 10;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.fragment_all_dialogs, container, false);
        initViews(layout);
        return layout;
    }

    /**
     * Must run before any request, because dialogs is created here. The adapter gets this same
     * list, so rows added in onDialogsLoaded appear after notifyDataSetChanged. appSceneType
     * defaults to 100 when the argument is absent.
     */
    private void initRecycler() {
        dialogs = new ArrayList<>();
        int appSceneType = getArguments().getInt("appSceneType", 100);
        adapter = new AllDialogsRvAdapter(activity, dialogs, appSceneType);
        adapter.setFooter(loadMoreFooter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setReverseLayout(false);
        //设置item不交叉
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) return;
                LoadMoreFooter.FooterStatus status = loadMoreFooter.getStatus();
                // Only Wait allows a scroll-triggered load, so a second request can't start while
                // one is Loading, and none start after the Logo or Click states.
                if (status == LoadMoreFooter.FooterStatus.Wait && recyclerView != null) {
                    // The bottom is reached when extent plus offset meets the range, e.g. extent
                    // 1200 plus offset 1800 against a range of 3000.
                    int scrolledBottom = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                    if (scrolledBottom >= recyclerView.computeVerticalScrollRange()) {
                        // The footer is moved to Loading before the request so that further scroll
                        // events in the meantime are ignored.
                        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
                        // The current count is the offset, so 20 loaded rows request rows from 20
                        // on.
                        requestDialogs(dialogs.size());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void initViews(View layout) {
        themePending = true;
        recyclerView = (RecyclerView) findView(layout, R.id.rv_all_dialogs);
        navView = (UINavigationView) findView(layout, R.id.nv_all_dialogs);
        rootLayout = (ConstraintLayout) findView(layout, R.id.ll_all_dialogs_root);
        addButton = (ImageView) findView(layout, R.id.iv_add_new_dialog);
        // The centre text shows a logo drawable sized 37×18 dp instead of text.
        navView.getCenterText().setBackgroundResource(R.drawable.logo_moju_transparent);
        navView.setLeftVisible(false);
        ViewGroup.MarginLayoutParams rlpCenter = (ViewGroup.MarginLayoutParams) navView.getCenterText().getLayoutParams();
        rlpCenter.width = CommonUtils.dpToPx(37);
        rlpCenter.height = CommonUtils.dpToPx(18);

        loadMoreFooter = new LoadMoreFooter(activity);
        loadMoreFooter.setListener(this);
        loadMoreFooter.setHideTopLine(false);
        loadMoreFooter.setEnabled(false);
        loadMoreFooter.setClickable(false);
        loadMoreFooter.setHideTopLine(true);
        // The footer starts in Loading, so the scroll listener can't fire a load before the first
        // page arrives.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);

        CommonUtils.resetElevation(navView);
    }

    @Override
    public void clearState() {
        // If handleAuthorApply returns true it has handled the tap and nothing else runs;
        // otherwise openMojuArticle is called with id -1.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Navigator.handleAuthorApply(getContext())) {
                    return;
                }

                CommonUtils.openMojuArticle(getContext(), -1, 0, null);
            }
        });
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void refresh() {
        // Order matters: the list must exist before dialogs.size() is read, and it is empty here,
        // so the first page starts at offset 0.
        initRecycler();
        this.requestDialogs(dialogs.size());
        registerThemeReceiver();
        applyNavTheme();
    }

    public void applyNavTheme() {
        // Colours are repainted only when pending, and the flag is cleared first, so repeated
        // resumes do nothing until the next broadcast.
        if (!themePending) {
            return;
        }
        themePending = false;
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.detailBgColor);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setBackgroundColor(ThemeManager.detailBgColor);
        }
        if (navView != null) {
            navView.applyTheme(ThemeManager.detailBgColor);
            navView.setM_return_white_Res(ThemeManager.iconReturnBackId);
            // The back icon is given a fixed 23×39 dp size on every theme pass.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dpToPx(23), CommonUtils.dpToPx(39));
            navView.getIvLeftBack().setLayoutParams(lp);
        }
    }

    private void registerThemeReceiver() {
        // Registration is skipped when the fragment has no activity; onDestroyView removes it.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, intentFilter);
        }
    }

    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver != null && context != null) {
                // Only marks the theme as pending; the colours are repainted on the next onResume
                // or onHiddenChanged.
                themePending = true;
            }
        }
    };

    private void requestDialogs(int size) {
        DialogApi.loadDialogs(size, PAGE_SIZE, this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // Retries from the current count after a failure left the footer in Click.
        requestDialogs(dialogs.size());
    }

    @Override
    public void onDialogsLoaded(List<ArticleSummary> result) {
        // The list, adapter and footer are changed on the main thread. A null result leaves the
        // footer in Loading, so scrolling requests nothing more.
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    dialogs.addAll(result);
                    adapter.notifyDataSetChanged();
                    // Wait re-enables scroll loading; a short page then overrides it. For example,
                    // 7 rows give Logo, while 10 rows leave Wait for a further request.
                    loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
                    if (result.size() < PAGE_SIZE) {
                        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    }
                }
            }
        });
    }

    @Override
    public void onFailed(int status) {
        // Moves the footer out of Loading to Click, so scrolling stops loading and
        // footerLoadMoreBtnOnClick can retry.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onDialogsFailed() {
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onIndexChanged(int newIndex) {
        super.onIndexChanged(newIndex);
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repaints the theme each time the fragment is shown or hidden, if a broadcast arrived in
        // the meantime.
        applyNavTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyNavTheme();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (themeReceiver != null && getActivity() != null) {
            // Pairs with registerThemeReceiver in refresh so that the receiver doesn't outlive the
            // view.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        }
        super.onDestroyView();
    }
}
