/*
 * Shows a paged list of subjects in one of three modes chosen by the pageType extra: 1 loads by a
 * single chosen item id, 2 by a list of chosen tags, and 3 through TagFilterRequest with the user
 * token. Each request asks for 10 entries, starting at the current size of subjectList, and each
 * returned batch is appended to that list, so its length is the next offset. The LoadMoreFooter
 * status drives paging: Wait lets a scroll to the end fetch again, while Loading, Logo and Tip
 * block scroll-triggered loads. A local theme broadcast sets a flag, and the next onResume turns
 * that flag into a restyle.
 */
package com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.list.SubjectListFgm;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;
import app.report.LoadMoreFooter.FooterStatus;
import app.attention.AttentionPageAdapter;
import app.paging.PageHolder;
import app.paging.SubjectPage;
import app.search.HotKeysModel;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.ArrayList;

import app.tagfilter.TagFilterRequest;

/**
 * The HotKeysModel callbacks (modes 1 and 2) and TagFilterCallback (mode 3) all end in checkData
 * or checkWrongData, so every mode shares the same footer and append logic.
 */
public class SubjectsActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,
        HotKeysModel.HotKeysListener, AbsListView.OnScrollListener, TagFilterRequest.TagFilterCallback,
        LoadMoreFooter.LoadMoreListener {
    public UINavigationView navigationView;
    public LinearLayout rootView;
    public LoadMoreFooter footerView; //加载更多
    public ListView listView;
    /**
     * Set only in mode 2. It is empty when the bundle lacks chooseItems, and null if reading that
     * entry throws.
     */
    public ArrayList<TagItemModel> chosenTags; // 选中的tag集合
    /**
     * Holds the latest batch from HotKeysModel. It is replaced on each success and, in mode 2,
     * swapped for its tag-filtered copy.
     */
    public ArrayList<SubjectModel> resultList;
    /**
     * Every subject shown so far. It is shared with the adapter, which is notified after each
     * append, and its size is the offset of the next request.
     */
    public ArrayList<SubjectModel> subjectList;
    /**
     * chooseItemId is read only in mode 1. pageType comes from the intent and picks the request
     * branch in requestData.
     */
    public int chooseItemId, pageType;//选中的item,三种加载方式
    public HotKeysModel subjectRequest;
    public TagFilterRequest tagFilterRequest;
    public SubjectListFgm subjectListFragment;
    public BroadcastReceiver themeReceiver;
    public boolean isSearchPage;
    public AttentionPageAdapter adapter;

    public boolean themeChanged;

    public long lastLoadTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered first so onDestroy has one to unregister. initView must run
        // before initData, which needs listView and navigationView for the footer, the title and
        // the adapter.
        registerThemeBroadcast();
        initView();
        initData();
        initListener();
    }

    private void initData() {
        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setHideTopLine(false);
        footerView.setEnabled(false);
        footerView.setClickable(false);
        // The footer starts in Loading and is neither enabled nor clickable, so it shows progress
        // for the first request, which starts at the end of initData.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Passing false as isSelectable keeps the footer row from being selected or clicked as a
        // list item.
        listView.addFooterView(footerView, null, false);
        listView.setOnScrollListener(this);
        // Forces the first onResume to apply the current theme even when no broadcast has arrived.
        themeChanged = true;
        subjectList = new ArrayList<>();
        subjectRequest = new HotKeysModel();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("pageType")) {
                // A missing pageType ends the activity. The mode-3 title is set outside the bundle
                // switch because mode 3 reads nothing from the bundle.
                pageType = intent.getIntExtra("pageType", 1);
            } else {
                finish();
            }
            if (pageType == 3)
                navigationView.getCenterText().setText(getString(R.string.classify_result_page_series));
            if (intent.hasExtra("isSearchPage")) {
                isSearchPage = intent.getBooleanExtra("isSearchPage", false);
            }
            //设置NavBar的标题
            if (intent.hasExtra("chooseItemsBundle")) {
                Bundle bundle = intent.getBundleExtra("chooseItemsBundle");
                if (bundle != null)
                    switch (pageType) {
                        case 1:
                            if (bundle.containsKey("chooseItems")) {
                                chooseItemId = bundle.getInt("chooseItems");
                            }
                            if (bundle.containsKey("chooseItemsName")) {
                                // The title is the chosen item's name followed by the series
                                // string; without a name, only the series string is shown.
                                navigationView.getCenterText().setText(bundle.getString("chooseItemsName") + getString(R.string.classify_result_page_series));
                            } else navigationView.getCenterText().setText(getString(R.string.classify_result_page_series));
                            break;
                        case 2:
                            if (bundle.containsKey("chooseItems")) {
                                try {
                                    // This is an unchecked cast of the serialized tag list. If
                                    // reading it throws, the trace is printed and chosenTags keeps
                                    // its previous value.
                                    chosenTags = (ArrayList<TagItemModel>) bundle.getSerializable("chooseItems");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else chosenTags = new ArrayList<>();
                            navigationView.getCenterText().setText(getString(R.string.classify_result_page_series));
                            break;
                    }
            }
            adapter = new AttentionPageAdapter(this, subjectList);
            adapter.setShowTags(isSearchPage);
            // The adapter is given page type 2 for both tag modes, 2 and 3.
            if (pageType == 3) {
                adapter.setPageType(2);
            } else {
                adapter.setPageType(pageType);
            }
            listView.setAdapter(adapter);
            // The first page is requested only after the adapter is attached, because results are
            // appended to subjectList and shown through the adapter.
            requestData();
        } else {
            finish();
        }
    }

    private void initListener() {
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(this);
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_subjects);
        navigationView = find(R.id.unv_subject_page);
        listView = find(R.id.lv_subject_page);
        rootView = find(R.id.ll_subjects_list_rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerThemeBroadcast in onCreate so the receiver is dropped together with
        // the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    private void refreshTheme() {//换肤
        // Restyling runs only when the flag is set. initData and the theme broadcast set it, and
        // onResume is where it is checked.
        if (themeChanged) {
            ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
            if (navigationView != null) navigationView.refreshTheme();
            if (listView != null) {
                listView.setBackgroundColor(ThemeManager.underBgGray);
                listView.setDivider(new ColorDrawable(ThemeManager.dayNightFlag));
                // The divider is one pixel high and uses ThemeManager.dayNightFlag as its color.
                listView.setDividerHeight(1);
            }
            if (footerView != null) footerView.applyTheme();
            if (adapter != null) adapter.recycleItems();
            if (rootView != null) rootView.setBackgroundColor(ThemeManager.bgWhite);
        }
    }

    /**
     * 注册通知更新主题
     */
    public void registerThemeBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        // The receiver only sets themeChanged. The views are restyled on the next onResume, so a
        // theme change made elsewhere shows when the user returns here.
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver != null) {
                    if (context != null) {
                        themeChanged = true;
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    public void requestData() {//三种不同请求方式
        // Setting Loading first means onScroll, which only requests while the footer is in Wait,
        // cannot start a second request while this one is pending.
        footerView.setStatus(FooterStatus.Loading);
        if (subjectRequest == null)
            subjectRequest = new HotKeysModel();
        switch (pageType) {
            case 1:
                // The offset is subjectList.size() and the page size is 10. For example, after two
                // full pages the offset is 20.
                subjectRequest.loadTypedList(chooseItemId, UserInfo.getInstance().userId, subjectList.size(), 10, 5, this);
                break;
            case 2:
                subjectRequest.loadByTags(chosenTags, UserInfo.getInstance().userId, subjectList.size(), 10, 5, this);
                break;
            case 3:
                if (tagFilterRequest == null)
                    tagFilterRequest = new TagFilterRequest();
                // The TagFilterRequest is created on the first mode-3 load and reused for later
                // pages. Its results arrive in onSuccessGetData.
                tagFilterRequest.getSubjects(UserInfo.getInstance().getUserToken(), subjectList.size(), 10, 2, this);
                break;
        }
    }

    @Override
    public void onGetHotKeysListSuccess(Object obj) {//HotKeysModel
        if (obj != null) {
            try {
                resultList = (ArrayList<SubjectModel>) obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only mode 2 narrows the batch to the chosen tags. This happens before the size check
            // in checkData, so the filtered count is the one compared with 10.
            if (pageType == 2)
                filterTheTagsUserChoose(resultList);
            checkData(resultList);
        }
    }

    @Override
    public void onGetHotKeysListError(int errorCode) {
        checkWrongData();
    }

    @Override
    public void onGetHotKeysListCancel() {

    }

    public void checkData(ArrayList<SubjectModel> arrayList) {
        // A batch under the page size of 10 is treated as the last one. With 7 results the footer
        // shows Logo and scrolling stops fetching. With 10 it returns to Wait, and the next scroll
        // to the end loads from offset plus 10.
        if (arrayList.size() < 10) {
            footerView.setStatus(FooterStatus.Logo);
        } else footerView.setStatus(FooterStatus.Wait);
        dealWithNetData(arrayList);
    }

    /**
     * 用TagsResultActivity按用户选中的tag筛选数据
     *
     * @param arrayList 需要筛选的集合
     */
    public void filterTheTagsUserChoose(ArrayList<SubjectModel> arrayList) {
        if (chosenTags != null && chosenTags.size() > 0) {
            // The batch is wrapped in a PageHolder and handed to
            // TagsResultActivity.checkTagsResult. The subjects are then read back from the same
            // holder into a new resultList.
            PageHolder page = new PageHolder();
            SubjectPage snapshot = new SubjectPage();
            snapshot.setSubjects(arrayList);
            page.setSubjectPage(snapshot);
            TagsResultActivity.checkTagsResult(page);
            resultList = new ArrayList<>(page.getSubjectPage().getSubjects());
        }
    }

    @Override
    public void onSuccessGetData(ArrayList<SubjectModel> arrayList) {
        if (arrayList != null) {
            checkData(arrayList);
        }
    }

    @Override
    public void onFaildGetData(int errorCode) {
        checkWrongData();
    }

    @Override
    public void onCancleGetData() {

    }

    public void checkWrongData() {//检查数据有误
        // Tip is not Wait, so a failure stops scroll-triggered loads. A tap on the footer button
        // calls requestData again from the same offset, since nothing was appended.
        footerView.setStatus(FooterStatus.Tip);
        // The empty list appends nothing but still notifies the adapter.
        dealWithNetData(new ArrayList<SubjectModel>());
    }

    public void dealWithNetData(final ArrayList<SubjectModel> resultList) {
        if (resultList != null) {
            // Appending rather than replacing is what keeps subjectList.size() equal to the next
            // request offset.
            subjectList.addAll(resultList);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the end, counting the footer. With 10 subjects
        // plus the footer, totalItemCount is 11, so firstVisibleItem 3 and visibleItemCount 8 give
        // 11 and trigger a load if the footer is in Wait.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (subjectList != null)
                if (footerView.getStatus() == FooterStatus.Wait) {
                    requestData();
                }
        }
    }

    @Override
    public void onFailed(int statusCode) {

    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        // The footer button requests the next page whatever the current status, which is how
        // loading resumes after Tip.
        requestData();
    }
}
