/*
 * Shows badge rows in a ListView, either for a user (own or another's) or for the square listing,
 * as chosen by the viewType argument. The factories store viewType, header height and userId in
 * arguments, which onCreate reads back. refresh builds the adapter, a spacer header and the click
 * and scroll listeners, and requestData fetches badges through BadgeApi. Responses are parsed into
 * ReaderInfo objects, handed to MedalRowAdapter and reported through BadgeCountListener. Wear and
 * unwear taps go through BadgeApi and BadgeWearListener. refresh must run before any response
 * arrives, because the callbacks use medalAdapter without a null check.
 */
package com.valdazo.tanke.ui.medal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLog;
import app.util.StringUtils;
import app.util.ThemeManager;

import app.article.view.ScrollListener;

import org.apache.http.HttpException;

import app.model2.ReaderInfo;

import app.api.BadgeApi;

import app.medal.MedalDetailDialog;

public class FgmMedals extends FgmFather implements ScrollListener {
    @BindView(R.id.lv_medals)
    ListView lvMedals;


    public static final String KEY_VIEW_TYPE = "viewType";
    public static final String KEY_HEADER_VIEW_HEIGHT = "headerViewHeight";
    public static final String KEY_USER_ID = "userId";

    /**
     * These mode values also go to MedalRowAdapter.setMode and MedalDetailDialog. Modes 0 and 2
     * both load a user's badge list, and mode 1 loads the square list.
     */
    public static final int TYPE_MY_BADGES = 0;
    public static final int TYPE_SQUARE = 1;
    public static final int TYPE_USER_BADGES = 2;

    public MedalRowAdapter medalAdapter;
    public Context context;


    /**
     * Set by the host; it receives every list scroll, with this fragment's viewType appended.
     */
    public ScrollListener scrollListener;
    public int viewType = TYPE_MY_BADGES;
    public int headerViewHeight = 0;
    public View headerView;
    /**
     * Guards requestData so that only one badge request is in flight; both callbacks clear it.
     */
    public boolean requesting;
    public int userId = 0;

    public static FgmMedals newInstance(int viewType, int headerViewHeight) {
        // Passes userId 0, which requestData sends unchanged to listBadgeUsers.
        return FgmMedals.newInstanceWithUser(viewType, headerViewHeight, 0);
    }

    public static FgmMedals newInstanceWithUser(int viewType, int headerViewHeight, int userId) {
        FgmMedals fragment = new FgmMedals();
        Bundle args = new Bundle();
        args.putInt(KEY_VIEW_TYPE, viewType);
        args.putInt(KEY_HEADER_VIEW_HEIGHT, headerViewHeight);
        args.putInt(KEY_USER_ID, userId);
        fragment.setArguments(args);
        AppLog.error("jdoe", "headerHeight1 = " + headerViewHeight + ", userId = " + userId);
        return fragment;
    }


    public List<ReaderInfo> medals;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_medals_list, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the field defaults remain: my-badges mode, zero header height and
        // userId 0.
        if (getArguments() != null) {
            viewType = getArguments().getInt(KEY_VIEW_TYPE, TYPE_MY_BADGES);
            headerViewHeight = getArguments().getInt(KEY_HEADER_VIEW_HEIGHT, 0);
            userId = getArguments().getInt(KEY_USER_ID, 0);
            AppLog.error("jdoe", "headerHeight3 = " + headerViewHeight + ", userId = " + userId);
        }
    }


    @Override
    public void clearState() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void initListeners() {
        applyBackgroundColor();
    }

    @Override
    public void showEmpty() {
        // The empty state triggers a fetch; the requesting flag drops it if a request is already
        // running.
        requestData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void adjustScroll(int scrollHeight, int headerHeight, float offset, int diffY) {
        if (lvMedals != null) {
            // Position 1 is the first row after the spacer header, so this places the first badge
            // row scrollHeight pixels from the list's top edge.
            lvMedals.setSelectionFromTop(1, scrollHeight);
        }
    }

    @Override
    public void onPageHidden() {
        AppLog.error("jdoe", "fragment is visible------- viewType=" + viewType);
        // Loads once through loadIfNeeded; later calls only log.
        loadIfNeeded();
    }


    @Override
    public void refresh() {
        AppLog.error("jdoe", "FgmMedals initData start, viewType=" + this.viewType);
        if (lvMedals == null) {
            AppLog.error("jdoe", "FgmMedals initData lvMedals is null!");
            return;
        }
        // Each call creates a new list, adapter and spacer header, and the adapter gets viewType
        // as its mode.
        medals = new ArrayList<>();
        medalAdapter = new MedalRowAdapter(context);
        medalAdapter.setMode(viewType);

        headerView = new View(context);
        // Negative heights are clamped to 0. For example, -50 gives a 0 px spacer, while 300 gives
        // a full-width 300 px blank first row.
        int minHeight = Math.max(headerViewHeight, 0);
        headerView.setMinimumHeight(minHeight);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight));
        headerView.setBackgroundColor(context.getResources().getColor(R.color.bgWhite));
        lvMedals.addHeaderView(headerView);

        lvMedals.setAdapter(medalAdapter);
        medalAdapter.setListener(new MedalRowAdapter.OnMedalClickListener() {
            @Override
            public void onMedalClick(final ReaderInfo info, int action) {
                AppLog.error("jdoe", "onMedalClick called, actionType=" + action + ", viewType=" + getViewType());
                // Actions 3 and 4 always open the detail dialog. In my-badges mode, action 0 wears
                // a badge, action 1 unwears it, and any other action does nothing. In the other
                // modes, every other action opens the detail dialog.
                if (action == 3 || action == 4) {
                    //查看详情
                    MedalDetailDialog.show(getActivityOf(FgmMedals.this), info, getViewType());
                } else {
                    //我的勋章
                    if (getViewType() == TYPE_MY_BADGES) {
                        if (action == 0) {
                            // The badge is identified by its sortOrder field, which parseMedalData
                            // fills from badgeId.
                            BadgeApi.useBadge(info.getSortOrder(), new ResponseCallback<String>() {
                                @Override
                                public void onResponse(Result<String> result) {
                                    // On success, the row is marked in use locally and the list is
                                    // redrawn. The listener receives the info's title, which
                                    // parseMedalData filled from the img key. Errors leave the row
                                    // unchanged.
                                    info.setUsingStatus(1);
                                    adapterOf(FgmMedals.this).notifyDataSetChanged();
                                    if (getBadgeWearListenerOf(FgmMedals.this) != null) {
                                        getBadgeWearListenerOf(FgmMedals.this).onWear(true, info.getTitle());
                                    }
                                }

                                @Override
                                public void onError(HttpException cause, String message) {
                                }
                            });
                        } else if (action == 1) {
                            BadgeApi.cancelBadge(info.getSortOrder(), new ResponseCallback<String>() {
                                @Override
                                public void onResponse(Result<String> result) {
                                    // Unwearing sets usingStatus to 0 and reports a null name.
                                    info.setUsingStatus(0);
                                    adapterOf(FgmMedals.this).notifyDataSetChanged();
                                    if (getBadgeWearListenerOf(FgmMedals.this) != null) {
                                        getBadgeWearListenerOf(FgmMedals.this).onWear(false, null);
                                    }
                                }

                                @Override
                                public void onError(HttpException cause, String message) {
                                }
                            });
                        }
                    } else {
                        //查看详情
                        MedalDetailDialog.show(getActivityOf(FgmMedals.this), info, getViewType());
                    }
                }

            }
        });
        lvMedals.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    // Passes viewType in the last argument, the slot that the interface method
                    // names scrollHeight.
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getViewType());
                }
            }
        });

        AppLog.error("jdoe", "FgmMedals initData end, mMedals size=" + medals.size());
    }


    @Override
    public void onRecyclerViewScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight) {

    }

    public boolean loaded = false;

    public void loadIfNeeded() {
        AppLog.error("jdoe", "initFirstInitData, isLoaded=" + loaded + ", viewType=" + viewType);
        // loaded becomes true even if requestData returned early because a request was running, so
        // that case is not retried here; reload bypasses this flag.
        if (!loaded) {
            requestData();
            loaded = true;
        }
    }

    public BadgeCountListener badgeCountListener;

    private void requestData() {
        // Concurrent calls are dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        AppLog.error("jdoe", "requestData start, viewType=" + viewType);
        ResponseCallback<String> callback = new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // The flag is cleared first, so a new request can start as soon as this one has
                // answered.
                setRequesting(FgmMedals.this,false);
                AppLog.error("jdoe", "requestData success: " + result.data);
                parseMedalDataOf(FgmMedals.this, result.data);
                AppLog.error("jdoe", "after parseMedalData, mMedals size=" + getMedalsOf(FgmMedals.this).size());
                // Runs on every response. If parsing fails partway, medals is empty or partly
                // filled, and that is what the adapter receives.
                adapterOf(FgmMedals.this).setMedals(getMedalsOf(FgmMedals.this));
            }

            @Override
            public void onError(HttpException cause, String message) {
                setRequesting(FgmMedals.this,false);
                AppLog.error("jdoe", "requestData failure: " + message);
                // On failure, the adapter gets whatever list is currently held, either from the
                // last success or the empty one from refresh.
                adapterOf(FgmMedals.this).setMedals(getMedalsOf(FgmMedals.this));
            }
        };
        if (viewType == TYPE_MY_BADGES || viewType == TYPE_USER_BADGES) {
            AppLog.error("jdoe", "calling getUserBadgeList, viewType=" + viewType + ", userId = " + userId);
            // Own and other-user modes share listBadgeUsers and differ only in userId; square mode
            // calls listBadges instead.
            BadgeApi.listBadgeUsers(userId, 0, 999, callback);
        } else {
            AppLog.error("jdoe", "calling getMedalSquareList");
            BadgeApi.listBadges(0, 20, callback);
        }
    }

    /**
     * Static accessors like this one let the anonymous callbacks reach fragment fields through an
     * explicit instance.
     */
    private static boolean setRequesting(FgmMedals frag, boolean requesting){
        frag.requesting =requesting;
        return frag.requesting;
    }

    private static MedalRowAdapter adapterOf(FgmMedals fragment){
        return fragment.medalAdapter;
    }
    private static void parseMedalDataOf(FgmMedals fragment, String data){
        fragment.parseMedalData(data);
    }

    public final void parseMedalData(String data) {
        if (medals == null) {
            medals = new ArrayList<>();
        }
        // The list is cleared before parsing, so each response replaces the previous badges rather
        // than adding to them.
        medals.clear();
        try {
            JSONObject json = JSON.parseObject(data);
            // Unless the response has success set to true, the list stays empty and the count
            // listener is not called.
            if (json != null && json.containsKey("success") && json.getBooleanValue("success")) {
                JSONArray arr = json.getJSONArray("badgeList");
                if (arr != null) {
                    for (int i = 0; i < arr.size(); i++) {
                        JSONObject badge = arr.getJSONObject(i);
                        ReaderInfo info = new ReaderInfo();
                        // ReaderInfo fields carry badge data: badgeId goes to sortOrder, status to
                        // chapterCount, name to coverUrl, img to title, brief to author,
                        // createTime to updateTime, usingStatus to usingStatus, redirectUrl to
                        // extra and hasOwn to finished.
                        info.setSortOrder(StringUtils.getIntOrZero(badge, "badgeId"));
                        AppLog.error("jdoe", "usingStatus = " + StringUtils.getIntOrZero(badge, "usingStatus"));
                        info.setChapterCount(StringUtils.getIntOrZero(badge, "status"));
                        info.setCoverUrl(StringUtils.getStringOrEmpty(badge, "name"));
                        info.setTitle(StringUtils.getStringOrEmpty(badge, "img"));
                        info.setAuthor(StringUtils.getStringOrEmpty(badge, "brief"));
                        info.setUpdateTime(StringUtils.getLongOrZero(badge, "createTime"));
                        info.setUsingStatus(StringUtils.getIntOrZero(badge, "usingStatus"));
                        info.setExtra(StringUtils.getStringOrEmpty(badge, "redirectUrl"));
                        int hasOwn = StringUtils.getIntOrZero(badge, "hasOwn");
                        info.setFinished(hasOwn);
                        medals.add(info);
                    }
                }
                if (viewType == TYPE_MY_BADGES || viewType == TYPE_USER_BADGES) {
                    if (badgeCountListener != null) {
                        // badgeNum comes from the server, not from the list size, and is sent
                        // along with whether the parsed list is empty; square mode never reports a
                        // count.
                        int badgeNum = json.getIntValue("badgeNum");
                        badgeCountListener.onBadgeCountChanged(badgeNum, medals.isEmpty());
                    }
                }
            }
        } catch (Exception e) {
            // Malformed data is only logged, and the list keeps whatever badges were added before
            // the failure.
            AppLog.error("jdoe", "parseMedalData error: " + e.getMessage());
        }
    }

    public void setHeaderViewHeight(int height) {
        // Before refresh has created the header, this does nothing and does not store the new
        // height either, so refresh then uses the height from the arguments.
        if (headerView != null) {
            headerViewHeight = height;
            int minHeight = Math.max(headerViewHeight, 0);
            headerView.setMinimumHeight(minHeight);
            headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight));
        }
    }


    public interface BadgeCountListener {
        void onBadgeCountChanged(int count, boolean isNoData);
    }


    public void applyBackgroundColor() {
        if (lvMedals != null) {
            lvMedals.setBackgroundColor(ThemeManager.colorF8F8F9);
        }
    }

    public void setBadgeCountListener(BadgeCountListener badgeCountListener) {
        this.badgeCountListener = badgeCountListener;
    }

    public static int getViewTypeOf(FgmMedals fmg){
        return fmg.viewType;
    }
    public static Context getActivityOf(FgmMedals fgm){
        return fgm.context;
    }

    public static BadgeWearListener getBadgeWearListenerOf(FgmMedals fgm){
        return fgm.badgeWearListener;
    }
    public static ScrollListener getScrollListenerOf(FgmMedals frag){
        return frag.scrollListener;
    }
    public static List getMedalsOf(FgmMedals frag){
        return frag.medals;
    }
    public interface BadgeWearListener{
        void onWear(boolean using, String name);
    }
    public BadgeWearListener badgeWearListener;
    public void setBadgeWearListener(BadgeWearListener listener){
        badgeWearListener = listener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void reload() {
        requestData();
    }
}
