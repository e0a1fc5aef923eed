/*
 * Screen shown when the user follows no authors. It lists recommended authors grouped by
 * recommended channel category and lets the user finish once at least one follow has happened. In
 * onCreate it registers three local broadcast receivers, which are removed in onDestroy. The theme
 * receiver only raises the needsRefresh flag, which applyTheme consumes on resume and after a
 * load. The attention receiver keeps a running follow count that enables the finish button and
 * updates its label. loadRecommendations asks NobodyAttentionFetcher for authors and adds one
 * RecommendAuthorLayout per non-empty category to scrollLayout. The finish button hands control
 * back through FollowFinishListener.
 */
package com.valdazo.tanke.ui.attention.nobody;

import app.util.ContentTextHelper;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mainpage.series.SeriesEmptyView;

import java.util.List;
import java.util.Map;

import app.model3.AuthorInfo;
import app.channel.ChannelManager;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class AttentionNobodyFragment extends FgmFather implements
        View.OnClickListener,
        SeriesEmptyView.OnClickSeriesEmptyViewListener {
    public TextView leftView;
    public TextView followFinishView;
    public TextView noFollowTipsView;
    public LinearLayout scrollLayout;
    public View aboveTipView;
    public RelativeLayout rootLayout;
    public RelativeLayout aboveTipLayout;
    public SeriesEmptyView emptyView;

    /**
     * Dirty flag for colours: it starts true so the first onResume paints everything, and
     * applyTheme clears it so each change is applied only once.
     */
    public boolean needsRefresh = true;

    /**
     * Does no repainting itself; the new theme is applied at the next onResume through applyTheme.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver != null && context != null) {
                needsRefresh = true;
            }
        }
    };

    public boolean needLoginRefresh = false;
    /**
     * Reacts only when the isLoginOut extra is present and false; logout broadcasts and broadcasts
     * without the extra leave the flag alone.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("isLoginOut")) {
                if (!intent.getBooleanExtra("isLoginOut", false)) {
                    needLoginRefresh = true;
                }
            }
        }
    };

    /**
     * Net number of follow changes seen by this view since createView reset it. For example, two
     * follows and one unfollow give 1, which keeps the finish button enabled.
     */
    public int attentionCount = 0;
    public BroadcastReceiver attentionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (attentionReceiver != null && context != null) {
                if (intent.hasExtra("isAttention")) {
                    // An isAttention value of 0 counts as an unfollow; any other value counts as a
                    // follow.
                    int isAttention = intent.getIntExtra("isAttention", 0);
                    if (isAttention == 0) {
                        attentionCount--;
                    } else {
                        attentionCount++;
                    }
                    // The label is rewritten only for positive counts, so at zero or below it
                    // keeps its last text while the button is still disabled.
                    if (leftView != null && attentionCount > 0) {
                        leftView.setText(CommonUtils.getStringFormat(R.string.follow_some_author, "" + attentionCount));
                    }
                    updateFollowButton(attentionCount > 0);
                }
            }
        }
    };

    /**
     * Read from the "pageType" argument and passed to the fetcher; the value 1 also shows the
     * no-follow tips text. Without the argument it stays 0.
     */
    public int pageType;

    /**
     * These base-class hooks are left empty; loading and error display go through refresh,
     * onRetryClick and the fetch callbacks instead.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void clearState() {

    }

    @Override
    public void refresh() {
        loadRecommendations();
    }

    @Override
    public void onRetryClick() {
        // Reloads only when the network is available, hiding the error view first so new sections
        // can show. Otherwise it shows a short toast and leaves the error view in place.
        if (this.isNetworkAvailable()) {
            emptyView.setVisibility(View.GONE);
            loadRecommendations();
        } else {
            CommonUtils.showShortToast("网络异常");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.frg_attention_nobody, container, false);
        // Views must be bound before bindListeners, which attaches listeners to followFinishView
        // and emptyView.
        bindViews(rootView);
        bindListeners();
        attentionCount = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("pageType")) {
                // Any failure reading the argument leaves pageType at its previous value.
                try {
                    pageType = bundle.getInt("pageType");
                } catch (Exception e) {
                }
            }
        }

        noFollowTipsView.setVisibility(pageType == 1 ? View.VISIBLE : View.GONE);
        return rootView;
    }

    public FollowFinishListener listener;


    private void bindViews(View rootView) {
        leftView = (TextView) findView(rootView, R.id.attention_left_view);
        followFinishView = (TextView) findView(rootView, R.id.tv_follow_finish);
        scrollLayout = (LinearLayout) findView(rootView, R.id.nobody_scroll_layout);
        rootLayout = (RelativeLayout) findView(rootView, R.id.attention_nobody_rootview);
        aboveTipLayout = (RelativeLayout) findView(rootView, R.id.attention_nobody_abovetip);
        aboveTipView = findView(rootView, R.id.attention_nobody_abovetip_view);
        emptyView = (SeriesEmptyView) findView(rootView, R.id.atten_nobody_empty_view);
        noFollowTipsView = (TextView) findView(rootView, R.id.tv_no_follow_tips);

        // The button starts with the outlined look that updateFollowButton(false) also uses.
        followFinishView.setBackgroundDrawable(ThemeManager.createDrawableWithStroke(CommonUtils.dpToPx(15.0F)));
        followFinishView.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#666666" : "#cccccc"));
        noFollowTipsView.setTextColor(ContentTextHelper.getFaintColor());
    }

    private void bindListeners() {
        followFinishView.setOnClickListener(this);
        emptyView.setClickSeriesEmptyViewListener(this);
    }

    /**
     * Registration goes through LocalBroadcastManager, so only broadcasts sent within this app
     * process reach these receivers.
     */
    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(activity).registerReceiver(themeReceiver, intentFilter);
    }

    public final void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.login");
        LocalBroadcastManager.getInstance(activity).registerReceiver(loginReceiver, intentFilter);
    }

    public final void registerAttentionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.attentionstatus.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(activity).registerReceiver(attentionReceiver, intentFilter);
    }

    /**
     * Switches clickability and enabled state together with the background and text colour. The
     * colour choice mirrors the one in applyTheme, so a change to one should be copied to the
     * other.
     */
    public final void updateFollowButton(boolean enabled) {
        if (followFinishView != null) {
            followFinishView.setClickable(enabled);
            followFinishView.setEnabled(enabled);
            followFinishView.setBackgroundDrawable(enabled ? ThemeManager.createRadius22Drawable() : ThemeManager.createDrawableWithStroke(CommonUtils.dpToPx(15.0F)));
            followFinishView.setTextColor(Color.parseColor(enabled ? "#FFFFFF" : (ThemeManager.isNightTheme ? "#666666" : "#cccccc")));
        }
    }


    @Override
    public void onClick(View v) {
        // Only the finish button is handled: it logs the event, then asks the listener to refresh,
        // if one has been set.
        switch (v.getId()) {
            case R.id.tv_follow_finish:
                EventTracker.logEvent(activity, "event_1071");
                if (listener != null) {
                    listener.refresh();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers are registered only when activity is available; onDestroy checks activity the
        // same way before unregistering.
        if (activity != null) {
            registerThemeReceiver();
            registerLoginReceiver();
            registerAttentionReceiver();
        }
    }


    @Override
    public void onDestroy() {
        // The receivers are unregistered before super.onDestroy runs.
        if (activity != null) {
            if (themeReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(themeReceiver);
            }
            if (loginReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
            }
            if (attentionReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(attentionReceiver);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints only if a theme broadcast or a completed load set needsRefresh since the last
        // paint.
        applyTheme();
        if (needLoginRefresh) {
            needLoginRefresh = false;
        }
    }

    public final void loadRecommendations() {
        // Does nothing until the views exist and the fragment has an activity.
        if (scrollLayout == null || activity == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("");
        List<ChannelItem> list = ChannelManager.getInstance(TankeApplication.instance().getSQLHelper()).getRecommendedChannels("channel");
        // Joins the recommended channel category ids with commas. For example, ids 3, 7 and 23
        // give "3,7,23", and an empty channel list gives an empty string.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getCategoryId());
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        NobodyAttentionFetcher nobodyAttentionFetcher = new NobodyAttentionFetcher();
        nobodyAttentionFetcher.fetchList(sb.toString(), pageType, new NobodyAttentionFetcher.Callback2() {

            @Override
            public void onListLoaded(Map<String, List<AuthorInfo>> data, List<String> nameList) {
                // One shared set of layout parameters gives every section the full width and an
                // 8dp gap below it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(0, 0, 0, CommonUtils.dpToPx(8.0F));

                if (nameList.size() >= 0) {
                    // the actor section (category "23") is added after all author sections
                    RecommendAuthorLayout actorLayout = null;
                    // Sections follow the order of nameList, and categories with an empty author
                    // list are skipped.
                    for (int i = 0; i < nameList.size(); i++) {
                        String cateId = nameList.get(i);
                        List<AuthorInfo> list = data.get(cateId);
                        if (list.size() > 0) {
                            if (!cateId.equals("23")) {
                                RecommendAuthorLayout layout = new RecommendAuthorLayout(getContext());
                                // Regular sections pass true to setAuthors and get a title built
                                // from the category's channel name.
                                layout.setAuthors(list, true);
                                layout.setTitle(CommonUtils.getStringFormat(R.string.recommend_author_tip, ChannelManager.getNameById(StringUtils.parseInt(cateId))));
                                layout.setPadding(CommonUtils.dpToPx(16.0F), 0, 0, 0);
                                scrollLayout.addView(layout, params);
                            } else {
                                actorLayout = new RecommendAuthorLayout(getContext());
                                actorLayout.setTitle(CommonUtils.getResString(R.string.recommend_actor_tip));
                                // This section passes false to setAuthors and uses the fixed actor
                                // title. If "23" appears twice, only the last list is kept.
                                actorLayout.setAuthors(list, false);
                            }
                        }
                    }
                    if (actorLayout != null) {
                        actorLayout.setPadding(CommonUtils.dpToPx(16.0F), 0, 0, 0);
                        scrollLayout.addView(actorLayout, params);
                    }
                    // Forces a repaint so the newly added sections take on the current theme, even
                    // if no theme broadcast arrived.
                    needsRefresh = true;
                    applyTheme();
                }
            }

            @Override
            public void onLoadFailed(int errorCode) {
                // Shows the empty view in its error state; its retry click comes back through
                // onRetryClick.
                emptyView.setVisibility(View.VISIBLE);
                emptyView.showLoadError();
                emptyView.resetView();
            }
        });
    }

    public void applyTheme() {
        // Checking aboveTipLayout also covers the other views, which bindViews assigns together
        // with it.
        if (needsRefresh) {
            needsRefresh = false;
            if (aboveTipLayout != null) {
                aboveTipLayout.setBackgroundColor(ThemeManager.bgWhite);
                rootLayout.setBackgroundColor(ThemeManager.bgWhite);
                leftView.setTextColor(ThemeManager.textColor89to66);
                aboveTipView.setBackgroundColor(ThemeManager.underBgGray);

                // Button styling follows attentionCount, in the same way as updateFollowButton.
                followFinishView.setBackgroundDrawable(attentionCount > 0 ? ThemeManager.createRadius22Drawable() : ThemeManager.createDrawableWithStroke(CommonUtils.dpToPx(15.0F)));
                followFinishView.setTextColor(Color.parseColor(attentionCount > 0 ? "#FFFFFF" : (ThemeManager.isNightTheme ? "#666666" : "#cccccc")));

                emptyView.updateTheme();

                scrollLayout.setBackgroundColor(ThemeManager.underBgGray);
                int childCount = scrollLayout.getChildCount();
                // Only RecommendAuthorLayout children are re-themed; any other child views are
                // left as they are.
                for (int i = 0; i < childCount; i++) {
                    View childView = scrollLayout.getChildAt(i);
                    if (childView != null && childView instanceof RecommendAuthorLayout) {
                        RecommendAuthorLayout layout = (RecommendAuthorLayout) childView;
                        layout.applyTheme();
                    }
                }
            }

            if (noFollowTipsView != null) {
                noFollowTipsView.setTextColor(ContentTextHelper.getFaintColor());
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setFinishListener(FollowFinishListener listener) {
        this.listener = listener;
    }

    public interface FollowFinishListener {
        void refresh();
    }

}
