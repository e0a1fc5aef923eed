/*
 * Shows a paged list of articles for either one chosen category (pageType 1) or a set of chosen
 * tags, both read from the launching intent. Each request asks HotKeysModel for 10 entries
 * starting at the current item count. A successful page is filtered by the chosen tags, marked
 * highlighted and appended to items, and the footer status set at that point decides whether
 * reaching the list's end, or tapping the footer, loads more. A local theme broadcast sets
 * themeChanged, and the theme is applied in onResume.
 */
package com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart;

import app.util.ViewUtils;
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

import app.feed.SubjectPageInfo;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;
import app.adapter.AttentionPageAdapter;
import app.paging.ItemPage;
import app.paging.PageHolder;
import app.search.HotKeysModel;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class ArticlesActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, HotKeysModel.HotKeysListener, AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener {
    public UINavigationView navBar;
    /**
     * items accumulates every loaded page and is shared with the adapter; its size is the offset
     * of the next request. filteredItems holds only the latest page.
     */
    public ArrayList<SubjectPageInfo> items, filteredItems;
    public ListView listView;
    public AttentionPageAdapter adapter;
    /**
     * pageType 1 loads by the category id in chooseItems; any other value loads by chosenTags.
     */
    public int pageType, chooseItems;
    public ArrayList<TagItemModel> chosenTags;
    public LoadMoreFooter footerView;
    public HotKeysModel requester;
    /**
     * Set true in initData so the first onResume applies the theme, and again by the theme
     * broadcast.
     */
    public boolean themeChanged;
    public BroadcastReceiver themeReceiver;
    public LinearLayout rootView;

    /**
     * Needs initView to have run, since it uses navBar and listView.
     */
    private void initData() {
        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setHideTopLine(false);
        // The footer starts inert; requestData sets its status before any load.
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.clearBackground();

        // Added before setAdapter, which older Android versions require for ListView footers.
        listView.addFooterView(footerView, null, false);
        listView.setOnScrollListener(this);

        themeChanged = true;
        items = new ArrayList<>();

        requester = new HotKeysModel();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("pageType")) {
                pageType = intent.getIntExtra("pageType", 1);
            } else {
                finish();
            }
            if (intent.hasExtra("chooseItemsBundle")) {
                Bundle bundle = intent.getBundleExtra("chooseItemsBundle");
                if (bundle != null) {
                    // In category mode the title is the passed name followed by the article
                    // string, or the article string alone when no name is given.
                    if (pageType == 1) {
                        chooseItems = bundle.getInt("chooseItems");
                        if (bundle.containsKey("chooseItemsName")) {
                            navBar.getCenterText().setText(bundle.getString("chooseItemsName") + getString(R.string.article));
                        } else {
                            navBar.getCenterText().setText(getString(R.string.article));
                        }
                    } else {
                        navBar.getCenterText().setText(getString(R.string.article));

                        if (bundle.containsKey("chooseItems")) {
                            try {
                                // Tag mode reads the chosen tags as a serialized list under the
                                // same key that category mode reads as an int.
                                chosenTags = (ArrayList<TagItemModel>) bundle.getSerializable("chooseItems");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // The adapter holds the same items list, so checkData only has to append and notify.
        adapter = new AttentionPageAdapter<>(this, items, pageType);
        listView.setAdapter(adapter);

        // The first request uses offset 0 because items is still empty.
        requestData();
    }

    private void initListener() {
        navBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(this);
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_article);
        navBar = (UINavigationView) find(R.id.unv_articles_page);
        listView = (ListView) find(R.id.lv_articles_page);
        rootView = (LinearLayout) find(R.id.ll_articles_list_rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built; onDestroy unregisters the same receiver.
        registerThemeBroadcast();

        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    @Override
    public void onFailed(int errorCode) {

    }

    @Override
    public void onGetHotKeysListCancel() {

    }

    @Override
    public void onGetHotKeysListError(int errorCode) {
        // On error the footer shows its tip, which lets footerLoadMoreBtnOnClick retry, and an
        // empty list is passed on, which adds nothing.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
        checkData(new ArrayList<SubjectPageInfo>());
    }

    @Override
    public void onGetHotKeysListSuccess(Object object) {
        if (object != null) {
            try {
                filteredItems = (ArrayList<SubjectPageInfo>) object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaces filteredItems only when tags were chosen.
            filterTheTagsUserChoose(filteredItems);
            // The page size is 10, checked after filtering: 7 results set Logo and stop scroll
            // loading, while 10 set Wait so onScroll may request the next page.
            if (filteredItems.size() < 10) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
            checkData(filteredItems);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the total, footer included; for example first 5
        // plus 6 visible reaches a total of 11. Only Wait triggers it.
        if ((firstVisibleItem + visibleItemCount >= totalItemCount) && (items != null) &&
                (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait)) {
            requestData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // Retry or load more from the footer button uses the same offset logic.
        requestData();
    }

    public void requestData() {
        // Setting Loading first keeps repeated onScroll calls from sending duplicate requests
        // while one is pending.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        if (requester == null) {
            requester = new HotKeysModel();
        }
        if (pageType == 1) {
            // The offset is items.size(), so after two full pages the next request starts at 20
            // with a count of 10.
            requester.loadTypedList(chooseItems, UserInfo.getInstance().userId, items.size(), 10, 2, this);
        } else {
            requester.loadByTags(chosenTags, UserInfo.getInstance().userId, items.size(), 10, 2, this);
        }
    }


    /**
     * Marks each non-null entry highlighted before appending, then refreshes the list; a null list
     * or items is ignored.
     */
    public void checkData(List<SubjectPageInfo> ts) {
        if (ts != null && items != null) {
            for (SubjectPageInfo subjectPageInfo : ts) {
                if (subjectPageInfo != null) {
                    subjectPageInfo.setHighlighted(true);
                }
            }
            items.addAll(ts);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshTheme() {
        if (themeChanged) {
            // Every step below is guarded against null because this can run before or after the
            // views exist.
            ViewUtils.setStatusBarColor(this, ThemeManager.navBg, false, false);

            if (navBar != null) {
                navBar.refreshTheme();
            }

            if (listView != null) {
                listView.setBackgroundColor(ThemeManager.underBgGray);
                listView.setDivider(new ColorDrawable(ThemeManager.dividerColor));
                listView.setDividerHeight(1);
            }

            if (footerView != null) {
                footerView.applyTheme();
            }

            if (adapter != null) {
                adapter.releaseHolders();
            }
            if (rootView != null) {
                rootView.setBackgroundColor(ThemeManager.bgWhite);
            }
        }
    }

    public void registerThemeBroadcast() {
        IntentFilter themeChangedFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        themeChangedFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        themeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver == null) {
                    return;
                }

                if (context == null) {
                    return;
                }
                // Only sets the flag; colors change at the next onResume.
                themeChanged = true;
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, themeChangedFilter);
    }

    /**
     * Filters the loaded items by the tags the user chose, if any.
     * @param items the loaded items
     */
    public void filterTheTagsUserChoose(ArrayList<SubjectPageInfo> items) {
        // The parameter shadows the items field, so only the newly loaded page is filtered. It is
        // wrapped in an ItemPage inside a PageHolder for checkTagsResult, and the result is read
        // back from the holder.
        if (chosenTags != null && chosenTags.size() > 0) {
            PageHolder pageHolder = new PageHolder();
            ItemPage itemPage = new ItemPage();
            itemPage.setItems(items);
            pageHolder.setItemPage(itemPage);
            TagsResultActivity.checkTagsResult(pageHolder);
            filteredItems = pageHolder.getItemPage().getItems();
        }
    }
}
