/*
 * Shows a paged list of books, either for one chosen tag (pageType 1) or for tags picked under a
 * larger category (pageType 2). onCreate registers a local theme receiver, then builds the views,
 * reads the intent and sends the first request, in that order, because initData attaches the
 * footer to the list and sets the title. requestData asks HotKeysModel for the next page, using
 * books.size() as the offset. onGetHotKeysListSuccess may filter the page, sets the footer state
 * and appends the rows to books, which the adapter also holds. Scrolling to the end while the
 * footer is in Wait, or tapping the footer, loads the next page.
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
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;
import app.util.ViewUtils;

import app.paging.PageHolder;
import app.paging.RecordPage;

import app.search.HotKeysModel;

import app.bookinfo.BookListAdapter;
import app.bookinfo.BookInfo;

/**
 * 详情页,用于显示单个类型的全部结果
 */
public class BooksActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, HotKeysModel.HotKeysListener, AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener {

    /**
     * Single-tag mode, where the bundle carries an int id under chooseItemsKey; the same value is
     * passed to the adapter as its display mode.
     */
    final private static int smallBookType = 1;//显示小分类本身的series
    /**
     * Category mode, where the bundle carries a serialized list of TagItemModel under
     * chooseItemsKey instead of an id.
     */
    final private static int bigBookType = 2;//点击大分类,显示该大分类下用户所选的小分类的series
    //keys
    final private static String pageTypeKey = "pageType";
    /**
     * Keys read from the "chooseItemsBundle" extra; their value type depends on pageType.
     */
    final private static String chooseItemsKey = "chooseItems";
    final private static String chooseItemsNameKey = "chooseItemsName";


    //data
    public int chooseItemId;//用户点击的单个tag的id
    /**
     * The same list instance is handed to the adapter, so appending to it and notifying refreshes
     * the rows; its size is the offset of the next request.
     */
    public ArrayList<BookInfo> books;//用于显示的数据集
    public int pageType;
    public BookListAdapter adapter;
    public LoadMoreFooter footerView;
    public HotKeysModel requester;
    public ArrayList<TagItemModel> chooseTags;//大分类下用户所选的小分类的集合
    public BroadcastReceiver themeReceiver;
    public boolean themeReady;
    public UINavigationView navigationView;
    public ListView listView;
    public LinearLayout rootView;//整个booklist页面的容器
    public String chooseItemName;//用户所选的item的名字
    /**
     * The most recent page returned by the requester, replaced by the filtered copy in category
     * mode.
     */
    public ArrayList<BookInfo> filteredBooks;

    private void initData() {
        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setHideTopLine(false);
        // The footer shows the paging state; loading is driven by its status through onScroll and
        // footerLoadMoreBtnOnClick.
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.clearBackground();
        if (null != listView) {
            // The false flag makes the footer row not selectable, so list item clicks never report
            // it.
            listView.addFooterView(footerView, null, false);
            listView.setOnScrollListener(this);
        }
        // Set here so that the first onResume applies the theme.
        themeReady = true;
        books = new ArrayList<>();
        requester = new HotKeysModel();

        //获取所有的传递过来的数据
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra(pageTypeKey)) {
                pageType = intent.getIntExtra(pageTypeKey, smallBookType);
            } else {
                // Without a page type there is nothing to load, so the screen is closed.
                finish();
            }
            //用户点击的对象全部存在一个bundle里面
            if (intent.hasExtra("chooseItemsBundle")) {
                Bundle bundle = intent.getBundleExtra("chooseItemsBundle");
                if (smallBookType == pageType) {
                    if (null != bundle) {
                        if (bundle.containsKey(chooseItemsKey)) {
                            chooseItemId = bundle.getInt(chooseItemsKey);
                        }
                        if (null != navigationView) {
                            if (bundle.containsKey(chooseItemsNameKey)) {
                                chooseItemName = bundle.getString(chooseItemsNameKey);
                                // The title is the tag name followed by the series suffix string.
                                navigationView.getCenterText().setText(chooseItemName + getString(R.string.series));
                            } else {
                                navigationView.getCenterText().setText(getString(R.string.series));
                            }
                        }
                    }
                } else {
                    if (null != bundle && bundle.containsKey(chooseItemsKey)) {
                        try {
                            chooseTags = (ArrayList<TagItemModel>) bundle.getSerializable(chooseItemsKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    navigationView.getCenterText().setText(getString(R.string.series));
                }
                //初始化adapter
                adapter = new BookListAdapter(this);
                // The adapter lays out its rows according to the page type.
                adapter.setDisplayMode(pageType);
                adapter.setBooks(books);
                listView.setAdapter(adapter);
                //请求数据
                requestData();
            }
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
        setContentView(R.layout.activity_books);
        navigationView = (UINavigationView) find(R.id.unv_books_page);
        listView = (ListView) find(R.id.lv_books_page);
        rootView = (LinearLayout) find(R.id.ll_books_list_rootView);
    }

    /**
     * 发起分类请求
     */
    public void requestData() {
        // Leaving the Wait state here stops onScroll from firing a second request while this one
        // is pending.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        if (null == requester) {//重新请求
            requester = new HotKeysModel();
        }
        if (pageType == smallBookType) {
            // The page size is 10 and the offset is the number of rows already shown, so after two
            // full pages the offset is 20.
            requester.loadTypedList(chooseItemId, UserInfo.getInstance().userId, books.size(), 10, 4, this);
        } else {
            requester.loadByTags(chooseTags, UserInfo.getInstance().userId, books.size(), 10, 4, this);
        }
    }

    /**
     * 跟新视图
     */
    public void checkData(List<BookInfo> data) {
        // A null or empty page leaves the list unchanged and skips the refresh.
        if (null != data && data.size() > 0) {
            books.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 用户选择的不是子标签(大标签)
     */
    public void filterTheTagsUserChoose(ArrayList<BookInfo> data) {
        // Without chosen tags, filteredBooks is left as received.
        if (null == chooseTags || chooseTags.size() <= 0)
            return;

        // The page is wrapped in a PageHolder so that checkTagsResult can work on it; the result
        // is read back and copied into a new list.
        final PageHolder pageHolder = new PageHolder();
        RecordPage recordPage = new RecordPage();
        recordPage.setRecords(data);
        pageHolder.setRecordPage(recordPage);
        TagsResultActivity.checkTagsResult(pageHolder);
        filteredBooks = new ArrayList<>(pageHolder.getRecordPage().getRecords());
    }

    @Override
    public void onGetHotKeysListSuccess(Object object) {
        if (null != object) {
            try {
                filteredBooks = (ArrayList<BookInfo>) object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pageType == bigBookType) {//如果用户点击的是大标签,就过滤出用户选择的小标签的数据
                filterTheTagsUserChoose(filteredBooks);
            }
            // A page shorter than the requested 10 means there is nothing further to load. For
            // example, 7 rows set the Logo end state, while 10 rows set Wait, which lets the next
            // scroll to the bottom load more. In category mode the count is taken after filtering.
            if (filteredBooks.size() < 10) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
            checkData(filteredBooks);
        }
    }

    @Override
    public void onGetHotKeysListError(int errorCode) {
        // Tip is not Wait, so scrolling does not retry; tapping the footer still calls
        // requestData.
        if (null != footerView)
            footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
        // The empty list makes checkData a no-op.
        checkData(new ArrayList<>());
    }

    @Override
    public void onGetHotKeysListCancel() {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any view exists and is removed in onDestroy.
        registerThemeBroadcast();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme colours are reapplied on every resume, but only while themeReady is set.
        refreshTheme();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // True once the last row, counting the footer, is on screen.
        if (firstVisible + visibleCount >= totalCount) {
            if (null != books && footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                requestData();
            }
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // A tap requests the next page whatever the footer status is.
        requestData();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void registerThemeBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");

        themeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only raises the flag; the new theme is applied at the next onResume through
                // refreshTheme.
                if (themeReceiver != null) {
                    if (context == null) {
                        return;
                    }
                    themeReady = true;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    private void refreshTheme() {
        if (themeReady) {
            ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
            if (null != listView) {
                listView.setDivider(new ColorDrawable(ThemeManager.dividingLine));
                // A one-pixel divider in the theme's dividing-line colour.
                listView.setDividerHeight(1);
                listView.setBackgroundColor(ThemeManager.underBgGray);
            }
            if (null != footerView) {
                footerView.applyTheme();
            }
            if (null != adapter) {
                adapter.refreshObservers();
            }
            if (null != rootView) {
                rootView.setBackgroundColor(ThemeManager.bgWhite);
            }
        }
    }
}
