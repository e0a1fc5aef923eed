/*
 * Fragment for the author tab: it fetches the author-area model, turns it into a list of entry
 * rows with a carousel header, an optional creation-data row and, when authorEnabled is false, a
 * notification footer, then routes row taps to the matching screens. refresh() starts the fetch,
 * and onDataSuccessGet or onFailed either syncs the author approval status first or goes straight
 * to rebuildAdapter, which calls buildTemplateItems and wraps the row adapter in header and footer
 * adapters. Because rows can be inserted or dropped, mapTabIndex turns adapter positions into
 * fixed tab indices that hasTabUpdate, markTabRead, ensureLoggedIn and onItemClick all share. Red
 * dots come from comparing ids in the model with ids saved in AppPrefs, and the bound dot views
 * are kept in holderViews from binding until a tap hides them.
 */
package com.valdazo.tanke.ui.AuthorArea;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AuthorAreaModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchView;
import com.valdazo.tanke.ui.mainpage.SearchActivity;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.ui.mypage.wxservice.WXServiceActivity;
import com.valdazo.tanke.ui.mywritepage.WorksCount;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.commonlist.CommonListActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.templateitemview.AbstractTemplateRvAdapter;
import com.valdazo.tanke.widget.templateitemview.FirstTemplateModel;
import com.valdazo.tanke.widget.templateitemview.TemplateRVAdapter;
import com.valdazo.tanke.widget.templateitemview.TemplateViewFetchFirst;
import com.valdazo.tanke.widget.templateitemview.TemplateWithFooterRVAdapter;
import com.valdazo.tanke.widget.templateitemview.TemplateWithHeaderRVAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.AuthorApi;
import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.config4.ActivityStack;
import app.model2.BenefitCounts;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.Callbacks;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.PageActions;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import org.jetbrains.annotations.NotNull;

import template.TemplateItem;

/**
 * Fragment displaying the authoring tab with stats and entry points.
 */
public class FgmAuthorArea extends FgmFather implements AbstractTemplateRvAdapter.OnItemClickListener, DislikeDataCallback, AbstractTemplateRvAdapter.OnItemRefreshListener {
  /**
   * Set in createView from getActivity(); click handlers and navigation check it for null because
   * they can run while the fragment is detached.
   */
  public Activity hostActivity;
  public ConstraintLayout rootLayout;
  public RelativeLayout topBarContainer;
  public ImageView mainPageIcon;
  public SearchView searchView;
  public View authorAreaView;
  public RecyclerView recyclerView;
  public HeaderAuthorArea headerView;

  public ProgressBar loadingBar;

  /**
   * True when the fetched model reports getIsAuthorData() above zero; buildTemplateItems then
   * inserts the creation-data row at index 1, and mapTabIndex shifts positions to match.
   */
  public boolean authorData;

  /**
   * Written by buildTemplateItems: true only when the model has at least one writing activity, so
   * row 3 is kept; mapTabIndex relies on it describing the list currently shown.
   */
  public boolean hasWritingActivity;

  public AuthorAreaModel authorAreaModel;

  /**
   * Starts true and is raised again whenever the theme broadcast arrives.
   */
  public boolean needsRefresh = true;
  public BroadcastReceiver themeReceiver;


  /**
   * Asks the server for work counts and, on success, writes the summed total into the bound
   * works-management hint through updateTipText with no model; failures leave the hint unchanged.
   */
  private void loadWorksCount() {
    BookApi.getWorksCount(new DislikeDataCallback() {
      @Override
      public void onDataSuccessGet(Map<Object, Object> map) {
        WorksCount worksCount = (WorksCount) map.get("worksCount");
        if (worksCount != null) {
          // Example: 2 articles, 1 book and 0 dialogs give 3, which updateTipText shows as a count
          // unless a last-edited title takes precedence.
          updateTipText(null, worksCount.articleNum + worksCount.bookNum + worksCount.dialogNum);
        }
      }

      @Override
      public void onFailed(int code) {

      }
    });

  }


  /**
   * Recomputed in rebuildAdapter as logged in and approval status neither 1 nor 5; onPageHidden
   * and onActivityResult compare a fresh value against it to decide whether to refresh.
   */
  public boolean authorEnabled;
  /**
   * Row models for the entry list in display order; the same list instance is cleared and refilled
   * on each rebuild, so markTabRead's get(1) reads the rows currently shown.
   */
  public List<TemplateItem> templateItems;
  public List<FirstTemplateModel> firstTemplateModels;
  public TextView tipText;

  /**
   * Tab index to red-dot view, filled as rows bind and replaced with an empty map by refresh();
   * markTabRead can only hide a dot whose row has already been bound.
   */
  public Map<Integer,View> holderViews;
  /**
   * After rebuildAdapter this holds the outermost wrapper (header, plus footer when present), not
   * the row adapter that carries the click listeners.
   */
  public AbstractTemplateRvAdapter adapter;

  /**
   * Each view is null-checked because this runs from createView before the list exists and from
   * onPageHidden before any data has loaded.
   */
  public void applyTheme() {
    if (topBarContainer != null) topBarContainer.setBackgroundColor(ThemeManager.navBg);
    if (rootLayout != null) rootLayout.setBackgroundColor(ThemeManager.detailBgColor);
    if (headerView != null) headerView.applyTheme();
    if (adapter != null) adapter.refreshTheme();
    if (searchView != null) searchView.applyTheme();
    if (footerText != null) {
      footerText.setTextColor(ThemeManager.textBlack);
      footerText.setBackgroundColor(ThemeManager.color89toA0);
    }
  }

  /**
   * Registered through LocalBroadcastManager on the application context, so only in-app broadcasts
   * with this action reach it; onDestroy unregisters it.
   */
  private void registerThemeReceiver() {
    themeReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Ignores deliveries once the field has been cleared, so a late broadcast cannot raise the
        // flag.
        if (themeReceiver == null) return;
        if (context != null) needsRefresh = true;
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
    LocalBroadcastManager.getInstance(TankeApplication.getInstance()).registerReceiver(themeReceiver, filter);
  }

  @Override
  public void clearState() {
    // Despite the method name, this only wires the top search area to open SearchActivity with a
    // fade-in transition.
    authorAreaView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (hostActivity != null) {
          Intent intent = new Intent(hostActivity, SearchActivity.class);
          hostActivity.startActivity(intent);
          hostActivity.overridePendingTransition(R.anim.search_alpha_out, 0);
        }
      }
    });
  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void initListeners() {

  }

  @Override
  public void onPageHidden() {
    // Logs a page-view event, then refreshes when the user's author eligibility changed since the
    // last rebuild, or always when approval status is 3 or 4, and finally reapplies the theme.
    super.onPageHidden();
    EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
      {
        put("Location", "写故事页面");
      }
    });

    boolean login = UserInfo.getInstance().isLogin();
    int authorApproveStatus = UserInfo.getInstance().authorApproveStatus;
    // Because of operator precedence the ternary tests the whole disjunction, so this equals login
    // and status neither 1 nor 5, the same rule rebuildAdapter uses for authorEnabled.
    boolean userEnabled = !login || (authorApproveStatus == 1 || authorApproveStatus == 5) ? false : true;
    if (authorEnabled != userEnabled) {
      refresh();
    } else if (authorApproveStatus == 3 || authorApproveStatus == 4) {
      refresh();
    }
    applyTheme();
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void showMessage(String message) {

  }

  /**
   * 是否有更新（版权新闻、创作活动、故事研习社、作者脑）
   */
  public boolean hasTabUpdate(int tabIndex){
    if (authorAreaModel == null){
      return false;
    }
    switch (tabIndex) {
      case 2:
        if (authorAreaModel.getAuthorLibrary().getId()!=AppPrefs.getSeriesDataInt("SP_AUTHOR_AREA_AUTHOR_BRAIN"))
          return true;
        break;
      case 3:
        // The activity tab only compares when a first activity with a non-null id exists, so an
        // empty list never shows a dot.
        if (authorAreaModel.getWritingActivityList().size() > 0 && authorAreaModel.getWritingActivityList().get(0) != null && authorAreaModel.getWritingActivityList().get(0).getWaId() != null){
          if (authorAreaModel.getWritingActivityList().get(0).getWaId()!=AppPrefs.getSeriesDataInt("SP_AUTHOR_AREA_ACTIVITY_CENTER"))
            return true;
        }
        break;
      case 4:
        if (authorAreaModel.getStoryResearch().getId()!=AppPrefs.getSeriesDataInt("SP_AUTHOR_AREA_STORY_YANXI"))
          return true;
        break;
      case 5:
        if (authorAreaModel.getCopyrightNews().getId()!=AppPrefs.getSeriesDataInt("SP_AUTHOR_AREA_COPYRIGHT_CENTER"))
          return true;
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * Tabs 0, 1, 2 and 12 need a login; for those, a logged-out user is sent to the login screen and
   * the caller must stop.
   */
  public final boolean ensureLoggedIn(int targetIndex) {
    // Example: tab 4 passes without a login, while tab 12 falls through to the login check.
    if (targetIndex > 2 && targetIndex != 12) {
      return true;
    }
    if (UserInfo.getInstance().isLogin()) {
      return true;
    }
    if (hostActivity != null) {
      Navigator.openLoginOrOneTap(hostActivity);
    }
    return false;
  }

  @Override
  public void refresh() {
    // Fresh map per fetch so dot views from the previous adapter are not hidden by later taps.
    holderViews = new HashMap<>();
    AuthorApi.fetchAuthorAreaData(this);
  }

  /**
   * Hides the tapped row's red dot and stores the current server id under the same AppPrefs key
   * hasTabUpdate reads, so the dot stays hidden on the next rebuild until the id changes.
   */
  public void markTabRead(int tabIndex){
    // Nothing is recorded for a tab whose row has not been bound yet.
    if (holderViews != null && holderViews.containsKey(tabIndex)){
      View view = holderViews.get(tabIndex);
      if (view != null)
        view.setVisibility(View.GONE);
      if (authorAreaModel == null){
        return;
      }
      switch (tabIndex) {
        case 5:
          AppPrefs.setSeriesDataInt("SP_AUTHOR_AREA_COPYRIGHT_CENTER", authorAreaModel.getCopyrightNews().getId());
          break;
        case 4:
          AppPrefs.setSeriesDataInt("SP_AUTHOR_AREA_STORY_YANXI", authorAreaModel.getStoryResearch().getId());
          break;
        case 3:
          if (authorAreaModel.getWritingActivityList().size() > 0 && authorAreaModel.getWritingActivityList().get(0) != null && authorAreaModel.getWritingActivityList().get(0).getWaId() != null){
            AppPrefs.setSeriesDataInt("SP_AUTHOR_AREA_ACTIVITY_CENTER", authorAreaModel.getWritingActivityList().get(0).getWaId());
          }
          break;
        case 2:
          AppPrefs.setSeriesDataInt("SP_AUTHOR_AREA_AUTHOR_BRAIN", authorAreaModel.getAuthorLibrary().getId());
          break;
        case 12:
          // The creation-data dot is time based: once the saved timestamp has passed, opening the
          // tab pushes it to tomorrow at ten and resets the row's hint and dot in place.
          if (System.currentTimeMillis() >= AppPrefs.getCreationDataDotShowTimestamp()){
            AppPrefs.setCreationDataDotShowTimestamp(TimeUtils.getTomorrowTenAm());
            // Index 1 holds the creation-data row whenever it exists, and tab 12 is only produced
            // by mapTabIndex when authorData inserted that row.
            FirstTemplateModel firstTemplateModel = (FirstTemplateModel)templateItems.get(1);
            if (firstTemplateModel != null){
              firstTemplateModel.setHint("作品带来数据变化都在这里哦");
              firstTemplateModel.setShowRedPoint(false);
              adapter.notifyDataSetChanged();
            }
          }
          break;

      }
    }

  }

  public void syncAuthorApproveStatus() {
    // Fetches the approval status, saves it with the optional cooldown into UserInfo and its
    // database copy, then rebuilds the list whether the call succeeds or fails.
    AuthorApi.fetchApproveStatus(new DislikeDataCallback() {
      @Override
      public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
        try {
          if (map.containsKey("author_approve_status")) {
            int status = (int) map.get("author_approve_status");
            // update global status
            UserInfo userInfo = UserInfo.getInstance();
            userInfo.setAuthorApproveStatus(status);
            if (map.containsKey("cooldown")) {
              Integer cooldown = (Integer) map.get("cooldown");
              userInfo.setAuthorApproveCooldown(cooldown);
            }
            userInfo.saveToDB();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        rebuildAdapter();
      }

      @Override
      public void onFailed(int code) {
        rebuildAdapter();
      }
    });

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AppLog.info("tag9", " fgmconcho " + requestCode + " hh " + resultCode);

    // Request code 10010 results recheck author eligibility and refresh only when it differs from
    // the last rebuild.
    if (requestCode == 10010) {
      boolean login = UserInfo.getInstance().isLogin();
      int authorApproveStatus = UserInfo.getInstance().authorApproveStatus;
      boolean userEnabled = !login || (authorApproveStatus == 1 || authorApproveStatus == 5) ? false : true;
      if (authorEnabled != userEnabled) {
        refresh();
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerThemeReceiver();
  }

  @Override
  public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
    if (map != null) {
      authorAreaModel = (AuthorAreaModel) map.get("getAuthorAreaData");
      if (authorAreaModel == null){
        authorAreaModel = new AuthorAreaModel();
      }
      authorData = authorAreaModel.getIsAuthorData() > 0;
      if (UserInfo.getInstance().isLogin()) {
        int authorApproveStatus = UserInfo.getInstance().authorApproveStatus;
        if (authorApproveStatus != 1 && authorApproveStatus != 2 && authorApproveStatus != 5) {
          syncAuthorApproveStatus();
        } else {
          rebuildAdapter();
        }
      } else {
        rebuildAdapter();
      }
    } else {
      // A null map is treated like a failed fetch.
      useEmptyModel();
    }
    // The loading bar is hidden here even when the rebuild is still waiting for the status sync.
    if (loadingBar != null)
      loadingBar.setVisibility(View.GONE);
  }

  @Override
  public void onDestroy() {
    if (themeReceiver != null) {
      LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(themeReceiver);
    }
    super.onDestroy();
  }

  @Override
  public void onFailed(int code) {
    useEmptyModel();
    if (loadingBar != null)
      loadingBar.setVisibility(View.GONE);
  }

  @Override
  public void onItemClick(int pos, Map dataMap) {
    int targetIndex = mapTabIndex(pos);
    markTabRead(targetIndex);
    if (!ensureLoggedIn(targetIndex)) {
      return;
    }
    app.util.EventTracker.trackAuthorTab(targetIndex);
    switch (targetIndex) {
      case 0:
        ActivityBase base = ActivityStack.getCurrentActivity();
        if (base == null) return;
        // On Android versions above R the works manager opens directly; older versions first
        // request storage permission and open it only from the permission callback's finish path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
          CommonUtils.startActivityOf(WorksManagerActivity.class);
          return;
        }
        base.setPermissionListener(new Callbacks.Callback2() {
          @Override
          public void onStart() {
            // The other callback path shows a toast saying storage permission was not obtained.
            CommonUtils.showShortToast("未获取到存储权限！");
          }
          @Override
          public void onFinish() {
            CommonUtils.startActivityOf(WorksManagerActivity.class);
          }
        });
        base.requireStoragePermission();
        break;
      case 1:
        Navigator.openWallet(hostActivity);
        break;
      case 12:
        Intent intent = new Intent(getContext(), ActivityWebView.class);
        intent.putExtra("url", "http://app.host.example/writingdata");
        intent.putExtra("needFinish", true);
        intent.putExtra("title", "创作数据");
        intent.putExtra("fromPage", "creationData");
        CommonUtils.startActivitySafely(intent);
        break;

      case 3:
        Intent intentActivity = new Intent(hostActivity, CommonListActivity.class);
        intentActivity.putExtra("content_type", 1);
        if (authorAreaModel != null)
          intentActivity.putExtra("activity_info", (ArrayList)authorAreaModel.getWritingActivityList());
        intentActivity.putExtra("submitType", 2);
        intentActivity.putExtra("mSelectCallPaperType", 1);
        startActivity(intentActivity);
        break;

      case 4:
        Intent intentOther = new Intent(hostActivity, OtherActivity2.class);
        intentOther.putExtra("otherUserId", 3131464);
        intentOther.putExtra("name", "故事研习社");
        startActivity(intentOther);
        break;
      case 5:
        CommonUtils.startActivityOf(CopyrightCenterActivity.class);
        break;
      case 2:
        PageActions.openAuthorBrain(hostActivity);
        break;
      case 6:
        CommonUtils.startActivityOf(HelpAndSuggestActivity.class);
        break;
    }
  }

  @Override
  public void onItemRefreshAfterBind(RecyclerView.ViewHolder holder, int pos) {
    if (holder instanceof TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder){
      if (pos == 0)
        tipText = ((TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) holder).belowText;
      int targetIndex = mapTabIndex(pos);
      holderViews.put(targetIndex, ((TemplateViewFetchFirst.TemplateViewFetchFirstViewHolder) holder).redPoint);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the works count hint for logged-in users, or hides it for logged-out ones.
    refreshTipVisibility();
    // When the inherited visible flag is set it is only cleared and no page-view event is logged;
    // otherwise the event is logged here.
    if (visible) {
      visible = false;
    } else {
      EventTracker.logEventWithParams("PV", new HashMap<String, String>(){
        {
          put("Location", "写故事页面");
        }
      });
    }
  }

  /**
   * Picks the works-management hint state: 0 when a last-edited series title exists, 1 when the
   * model or worksCount shows any works, 2 otherwise.
   */
  public final int getLastEditState(int worksCount) {
    if (StringUtils.isValidText(AppPrefs.getLastSeriesEdit().getTitle())) {
      return 0;
    }
    if ((authorAreaModel != null && authorAreaModel.getArticleCount() > 0) || worksCount > 0) {
      return 1;
    }
    return 2;
  }

  public TextView footerText;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.fgm_author_area, container, false);
    topBarContainer = view.findViewById(R.id.choice_contain_topbar);
    mainPageIcon = view.findViewById(R.id.main_page_icon);
    searchView = view.findViewById(R.id.sv_author_area_search);
    authorAreaView = view.findViewById(R.id.v_choice_author_area);
    recyclerView = view.findViewById(R.id.rv_author_area);
    rootLayout = view.findViewById(R.id.cl_author_area_root);
    loadingBar = view.findViewById(R.id.detail_waitView);
    hostActivity = getActivity();
    applyTheme();
    return view;
  }

  // Maps an adapter position to a tab index, accounting for the optional creation-data and activity rows
  public final int mapTabIndex(int adapterPosition) {
    int result = adapterPosition;
    if (authorData) {
      if (hasWritingActivity) {
        if (adapterPosition == 1) {
          result = 12;
        } else if (adapterPosition > 1) {
          result = adapterPosition - 1;
        }
      } else if (adapterPosition == 1) {
        result = 12;
      } else if (adapterPosition > 1 && adapterPosition <= 3) {
        result = adapterPosition - 1;
      }
    } else {
      // Without the creation row, a missing activity row shifts later positions up by one, so 3
      // maps to 4 and 4 to 5.
      if (!hasWritingActivity && adapterPosition >= 3) {
        result = adapterPosition + 1;
      }
    }
    return result;
  }

  /**
   * Builds the works-management hint text for the state from getLastEditState and writes it either
   * into the given row model during a rebuild or into the bound tipText view.
   */
  public final void updateTipText(@Nullable FirstTemplateModel worksManagerModel, int worksCount) {
    int state = getLastEditState(worksCount);
    String tipText;
    switch (state) {
      case 0:
        tipText = "上次编辑了" + AppPrefs.getLastSeriesEdit().getTitle();
        break;
      case 1:
        // A positive worksCount from loadWorksCount wins over the model's article count; example:
        // worksCount 0 and an article count of 4 gives a total of 4 works.
        if (worksCount != 0) {
          tipText = "共" + worksCount + "部作品";
        } else if (authorAreaModel != null) {
          tipText = "共" + authorAreaModel.getArticleCount() + "部作品";
        } else {
          tipText = "";
        }
        break;
      case 2:
        tipText = "暂无作品";
        break;
      default:
        tipText = "";
    }
    // With a model the text only appears after the adapter binds it; without one the bound view is
    // made visible and updated immediately.
    if (worksManagerModel != null) {
      worksManagerModel.setHint(tipText);
    } else if (this.tipText != null) {
      this.tipText.setVisibility(View.VISIBLE);
      this.tipText.setText(tipText);
    }

  }

  /**
   * Rebuilds the whole list from authorAreaModel, which callers must set first: it recomputes
   * authorEnabled, refills the rows, records the author-brain state in AppPrefs, builds the header
   * and installs a new adapter chain.
   */
  public final void rebuildAdapter() {
    boolean login = UserInfo.getInstance().isLogin();
    int authorApproveStatus = UserInfo.getInstance().authorApproveStatus;
    authorEnabled = login && authorApproveStatus != 1 && authorApproveStatus != 5;
    buildTemplateItems();
    // More than one author-brain entry stores status 1; otherwise status 0 and the single entry's
    // id are stored.
    if (authorAreaModel.getAuthorLibrary().getCount() > 1) {
      AppPrefs.setSeriesDataInt("SP_INT_AUTHOR_BRAIN_STATUS", 1);
    } else{
      AppPrefs.setSeriesDataInt("SP_INT_AUTHOR_BRAIN_STATUS", 0);
      AppPrefs.setSeriesDataInt("SP_INT_AUTHOR_BRAIN_ARTICLE_ID", authorAreaModel.getAuthorLibrary().getId());

    }

    headerView = new HeaderAuthorArea(hostActivity);
    headerView.setCarouselItemList(authorAreaModel.getCarousels());
    headerView.setBeAuthorVisible(authorEnabled);
    List<EditorActivityModel> modelList = authorAreaModel.getWritingActivityList();
    boolean isDuanpian = false;
    // The header shows the short-story text when any writing activity has article flag 1.
    if (modelList != null && !modelList.isEmpty()) {
      for (int i = 0; i < modelList.size(); i++) {
        EditorActivityModel writingActivity = modelList.get(i);
        if (writingActivity != null && writingActivity.getArticleFlag() == 1) {
          isDuanpian = true;
          break;
        }
      }
    }
    headerView.setDuanpianStatusText(isDuanpian);
    List<View> headers = new ArrayList<>();
    headers.add(headerView);

    // A one-item list with sort index 1 handed to the header adapter alongside the header views.
    List<TemplateItem> ts = new ArrayList<>();
    FirstTemplateModel model = new FirstTemplateModel();
    model.setSortIndex(1);
    ts.add(model);


    // Click and bind listeners go on the inner row adapter before wrapping, so the positions they
    // receive are that adapter's own.
    adapter = new TemplateRVAdapter(templateItems, hostActivity);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemRefreshListener(this);
    adapter = new TemplateWithHeaderRVAdapter(ts, hostActivity, headers, adapter);

    // The notification footer is added only when authorEnabled is false.
    if (!authorEnabled) {
      List<View> footers = new ArrayList<>();
      footers.add(createWeChatFooter());
      adapter = new TemplateWithFooterRVAdapter(
        hostActivity, footers, adapter);

    }

    // A new layout manager is set each time because the adapter is replaced on every rebuild.
    LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

  }

  public final void useEmptyModel() {
    // Used when the fetch fails or returns no map; for a logged-in user with status -1 the status
    // is synced before rebuilding, otherwise the list is rebuilt at once.
    authorAreaModel = new AuthorAreaModel();
    if (UserInfo.getInstance().isLogin()) {
      if (UserInfo.getInstance().authorApproveStatus == -1) {
        syncAuthorApproveStatus();
      } else {
        rebuildAdapter();
      }
    }else {
      rebuildAdapter();
    }
  }

  public final ViewGroup createWeChatFooter() {
    // Kept in a field so applyTheme can recolour it after a theme change.
    footerText = new TextView(hostActivity);
    BenefitCounts counts = new BenefitCounts(3, 10, Color.parseColor("#4169ce"));
    // Colour spans come from SpanUtils using the given BenefitCounts and accent colour.
    footerText.setText(SpanUtils.applyColorSpans("－点击开启微信通知，获得专属作者服务－", counts));
    footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    footerText.setTextColor(ThemeManager.textBlack);
    footerText.setBackgroundColor(ThemeManager.color89toA0);
    footerText.setGravity(Gravity.CENTER);
    footerText.setPadding(0, CommonUtils.dpToPx(18), 0, CommonUtils.dpToPx(18));
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    );
    footerText.setLayoutParams(lp);
    footerText.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The tap logs a notification event and opens WXServiceActivity flagged as coming from the
        // author tab.
        if (hostActivity != null) {
          EventTracker.logEventWithParams("notificationclick", new HashMap<String,String>(){
            {
              put("source", "写故事");
            }
          });

          Intent intent = new Intent();
          intent.putExtra("forAuthor", true);
          intent.setClass(hostActivity, WXServiceActivity.class);
          startActivity(intent);
        }
      }
    });
    // Wrapped in a full-width LinearLayout, which is the view handed to the footer adapter.
    LinearLayout layout = new LinearLayout(hostActivity);
    layout.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ));
    layout.addView(footerText);
    return layout;
  }

  public final void buildTemplateItems() {

    if (templateItems == null) {
      templateItems = new ArrayList<>();
    } else {
      templateItems.clear();
    }

    for (int i = 0; i < 6; i++) {
      FirstTemplateModel model = new FirstTemplateModel();
      // hasTabUpdate returns false for tabs 0 and 1 and whenever no model is loaded.
      model.setShowRedPoint(hasTabUpdate(i));
      model.setGoIcon(ThemeManager.iconGoId);
      switch (i) {
        case 0:
          model.setTitle(CommonUtils.getString(R.string.works_manage));
          updateTipText(model,0);
          model.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_zuopinguanli_night : R.drawable.icon_zuozhe_zuopinguanli);
          break;
        case 1:
          model.setTitle(CommonUtils.getString(R.string.mine_wallet));
          model.setHint("作品产生的收益都在这里");
          model.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_qianbao_night : R.drawable.icon_zuozhe_qianbao);
          break;
        case 2:
          model.setTitle(CommonUtils.getString(R.string.author_brain_power));
          model.setHint(authorAreaModel.getAuthorLibrary().getTitle());
          model.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_zuojiazhinang_night : R.drawable.icon_zuozhe_zuojiazhinang);
          break;
        case 3:
          model.setTitle(CommonUtils.getString(R.string.ask_article_activity));
          model.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_zhengwen_night : R.drawable.icon_zuozhe_zhengwen);
          if (authorAreaModel.getWritingActivityList().size() > 0){
            model.setHint(authorAreaModel.getWritingActivityList().get(0).getTagName());
            hasWritingActivity = true;
          }else {
            // A null model is skipped below, so the list then has no activity row and
            // hasWritingActivity tells mapTabIndex so.
            model = null;
            hasWritingActivity = false;
          }
          break;
        case 4:
          model.setTitle(CommonUtils.getString(R.string.article_yanxi_she));
          model.setHint(authorAreaModel.getStoryResearch().getTitle());
          model.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_yanxishe_night : R.drawable.icon_zuozhe_yanxishe);
          break;
        case 5:
          model.setTitle(CommonUtils.getString(R.string.copyright));
          model.setHint(authorAreaModel.getCopyrightNews().getTitle());
          model.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_banquanjiebao_night : R.drawable.icon_zuozhe_banquanjiebao);
          break;
        case 6:
          model.setTitle(CommonUtils.getString(R.string.mine_settings_help_and_suggest));
          model.setHint("写作意见，快捷反馈");
          model.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_yijianfankui_night : R.drawable.icon_zuozhe_yijianfankui);
          break;
      }
      if (model != null)
        templateItems.add(model);
    }
    if (authorData){
      FirstTemplateModel firstTemplateModel = new FirstTemplateModel();
      // The creation-data dot needs both the server flag and the saved timestamp to have passed,
      // which markTabRead pushes to the next day.
      boolean showDot = authorAreaModel.getIsAuthorDataRedPoint() > 0 && System.currentTimeMillis() > AppPrefs.getCreationDataDotShowTimestamp();
      firstTemplateModel.setShowRedPoint(showDot);
      firstTemplateModel.setGoIcon(ThemeManager.iconGoId);
      firstTemplateModel.setTitle(CommonUtils.getString(R.string.creation_data));
      firstTemplateModel.setHint(showDot ? "昨日数据已更新" : "作品带来数据变化都在这里哦");
      firstTemplateModel.setCenterIcon(ThemeManager.isNightTheme ? R.drawable.icon_zuozhe_shuju_night : R.drawable.icon_zuozhe_shuju);
      // Inserted after the loop so the other rows keep their relative order.
      templateItems.add(1, firstTemplateModel);
    }
  }

  public final void refreshTipVisibility() {
    // For a logged-in user with no last-edited title, the bound hint is refreshed from the server
    // count; logged-out users get it hidden.
    if (UserInfo.getInstance().isLogin()){
      if (tipText != null && StringUtils.isBlank(AppPrefs.getLastSeriesEdit().getTitle())) {
        loadWorksCount();
      }
    }else {
      if (tipText != null){
        tipText.setVisibility(View.GONE);
      }
    }
  }

  public TextView headerTextView;

  public final void showAdTips() {
    // Shows a tip popup anchored below headerTextView, moved 38 dp left and 60 dp up.
    View contentView = View.inflate(hostActivity, R.layout.layout_ad_tips, null);
    final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.showAsDropDown(headerTextView, -CommonUtils.dpToPx(38), -CommonUtils.dpToPx(60));
    popupWindow.setClippingEnabled(true);
    // The popup closes on a debounced tap or automatically after 5000 ms, whichever comes first.
    contentView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        popupWindow.dismiss();
      }
    });
    CommonUtils.runDelayed(new Runnable() {
      @Override
      public void run() {
        popupWindow.dismiss();
      }
    }, 5000);
  }

}
