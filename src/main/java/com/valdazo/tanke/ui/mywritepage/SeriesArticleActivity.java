/*
 * Shows the chapters of one book, chosen by the INTENT_BOOK_ID extra, with a header for the book
 * and a load-more footer. The activity is its own data callback: onDataSuccessGet tells the book
 * response from a chapter page by map key, filling the header for the former and appending to the
 * parallel lists draftModels and chapterItems for the latter. Footer status drives paging: Wait
 * lets scrolling or a tap call loadNextPage, which sets Loading; a short page sets Logo, and a
 * failure sets Click. Row taps open a chapter, while swipes and long presses delete one.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.enums.SeriesChapterStatus;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.MessageInputActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesChapterAdapter;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesChapterItem;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesHeaderView;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesInfo;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesItemListener;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesPublishHelper;
import com.valdazo.tanke.widget.UINavigationView;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuCreator;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenu;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItem;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.api.BookApi;
import app.api.DislikeDataCallback;

import com.valdazo.tanke.widget.dialog.DialogHelper;
import toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 文章序列列表
 */
public class SeriesArticleActivity extends SwipeBackActivity implements  AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,SeriesItemListener.Callback, SwipeMenuListView.OnMenuItemClickListener, SwipeMenuListView.OnSwipeListener, LoadMoreFooter.LoadMoreListener, DislikeDataCallback {

    /**
     * Static flag read in onResume; when true, the lists are emptied and the book and first
     * chapter page are fetched again. onCreate clears it, so a value left from before this
     * instance opened causes no reload.
     */
    public static boolean needResumeReloadPage = false;

    public static final String INTENT_BOOK_ID = "INTENT_BOOK_ID";

    private UINavigationView navigationView;
    private SwipeMenuListView listView;
    private SeriesHeaderView headerView;

    private LoadMoreFooter footerView;
    private SeriesArticleModel articleModel;

    /**
     * draftModels and chapterItems are kept index-aligned: pages append to both and deletion
     * removes the same index from both, because the adapter shows chapterItems while the click
     * handlers read draftModels.
     */
    private List<MyDraftDataModel> draftModels;
    private List<SeriesChapterItem> chapterItems;
    private SeriesChapterAdapter adapter;

    private int bookId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_article);
        useDefaultMasterPlate();
        needResumeReloadPage = false;
    }

    /**
     * Any non-null response first sets the footer to Wait. A SeriesArticleModel under
     * booksItemModel refreshes the header and replaces the right navigation button; a List under
     * booksItemModelChapter is treated as one chapter page.
     */
    @Override
    public void onDataSuccessGet(Map<Object, Object> map) {
        if(map != null){
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            if(map.containsKey("booksItemModel") && map.get("booksItemModel") instanceof SeriesArticleModel){
                articleModel = (SeriesArticleModel)map.get("booksItemModel");
                if(articleModel != null){
                    final int status = CommonUtils.mapMediaType(articleModel.status,articleModel.getRcmdFlag(),SeriesArticleActivity.this);
                    navigationView.clearActions();
                    navigationView.addRightButton(new UINavigationView.NavIconButton(ContextCompat.getDrawable(SeriesArticleActivity.this,
                            (ThemeManager.isNight ? R.drawable.icon_shezhi_night : R.drawable.icon_shezhi)
                    )) {
                        @Override
                        public void onButtonClick(View view) {
                            Intent intent = new Intent(SeriesArticleActivity.this,MessageInputActivity.class);
                            // The settings button stores the model in SeriesPublishHelper before
                            // opening MessageInputActivity, and allows editing only when the
                            // mapped status is neither 1 nor 2; for example, status 2 passes
                            // false.
                            SeriesPublishHelper seriesPublishHelper = new SeriesPublishHelper();
                            seriesPublishHelper.setArticleModel(articleModel);
                            seriesPublishHelper.store();
                            intent.putExtra("INTENT_IS_CAN_EDIT_BOOLEAN",(status != 2 && status != 1));
                            startActivity(intent);
                            EventTracker.logEvent(TankeApplication.getInstance(), "event_2111");
                        }
                    });
                    headerView.setSeriesArticleModel(articleModel);
                }
            }else if(map.containsKey("booksItemModelChapter") && map.get("booksItemModelChapter") instanceof List){
                // Raw cast: only the container type is checked, so the elements are assumed to be
                // MyDraftDataModel.
                final List<MyDraftDataModel> data = (List)map.get("booksItemModelChapter");
                if(data != null){
                    // A page with fewer than 10 items is taken as the last, and Logo stops
                    // onScroll from loading more. With 10 or more, the footer stays Wait, so
                    // scrolling to the end asks for another page.
                    if(data.size() < 10){
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    }else{
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                    }
                    draftModels.addAll(data);
                    chapterItems.addAll(toStandardModelsAdapter(data));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 转化为界面显示model
     */
    public List<SeriesChapterItem> toStandardModelsAdapter(List<MyDraftDataModel> draftDatas){
        // Builds one row per non-null draft, and a null list gives an empty list. The title is the
        // prefix and title joined by a space, the word count becomes text, and the status span
        // comes from CommonUtils, with null replaced by an empty span.
        List<SeriesChapterItem> bookChapterModelList = new ArrayList<>();
        if(draftDatas != null ){
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for(MyDraftDataModel item : draftDatas){
                 if (item != null) {
                     SeriesChapterItem model = new SeriesChapterItem();
                     model.setTitle(item.prefix + " " + item.title);
                     model.setWordCount(item.wordCount + "");
                     SpannableString spannableString = CommonUtils.getStatusSpannable(CommonUtils.mapStatusCode(item.status), item.effectTime);
                     if (spannableString == null) {
                         spannableString = new SpannableString("");
                     }
                     model.setStatusText(spannableString);

                     // With no status text, the time column shows effectTime: a fixed message when
                     // effectTime is already past (for example, one minute ago), otherwise that
                     // time formatted as yyyy-MM-dd HH:mm. A non-empty status shows lastUpdateTime
                     // instead.
                     if("".equals(spannableString.toString())){
                         if(item.effectTime < System.currentTimeMillis()){
                             model.setTimeText("审核通过后立即发布");
                         }else{
                             model.setTimeText(simpleDateFormat.format(new Date(item.effectTime)));
                         }
                     }else if("".equals(spannableString.toString())){
                         model.setTimeText(simpleDateFormat.format(new Date(item.effectTime)));
                     }else{
                         model.setTimeText(simpleDateFormat.format(new Date(item.lastUpdateTime)));
                     }
                     model.setIcon(ContextCompat.getDrawable(this,R.drawable.res_icon_edit_add));
                     bookChapterModelList.add(model);
                 }
            }
        }
        return bookChapterModelList;
    }

    @Override
    public void onFailed(int code) {
        // A failed chapter page shows the footer's load-more button, whose tap loads it again.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            ToastUtils.show(this, getString(R.string.message_load_fail_wait_reply));
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
       loadNextPage();
    }

    private void loadNextPage(){
        // Sets Loading before the request, so onScroll does not start a second one and onFailed
        // knows a page fetch was in flight. The request passes draftModels.size(), so what it asks
        // for depends on how many drafts are already held.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        BookApi.getBookChapters(bookId, draftModels.size(), 1,this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page once the last visible row is within one of the total count, but only
        // while the footer is Wait and at least one chapter row exists. For example, first 5,
        // visible 7 and total 13 gives 12 >= 12, which loads. The first page therefore comes from
        // initCurrentData, not from scrolling.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait &&
                ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1)) &&
                chapterItems != null && chapterItems.size() > 0) {
            loadNextPage();
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // deleteChapter takes a draftModels index; the menu position is passed unchanged, and true
        // marks the click as handled.
        deleteChapter(position);
        return true;
    }

    private void deleteChapter(final int position) {
        // Out-of-range positions and null drafts do nothing. Only status codes 0 and 3 get a
        // confirmation dialog whose button deletes; any other code shows a dialog naming the
        // SeriesChapterStatus for that code.
        if (draftModels.size() > position && position >= 0) {
            MyDraftDataModel item = draftModels.get(position);
            if (item != null) {
                if (CommonUtils.mapStatusCode(item.status) == 0 || CommonUtils.mapStatusCode(item.status) == 3) {
                    final MyDraftDataModel draft = item;
                    DialogHelper.OnButtonClickListener callback = new DialogHelper.OnButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            if (articleModel != null) {
                                BookApi.deleteChapter(articleModel.getBookId(), draft.articleId, new DislikeDataCallback() {
                                    @Override
                                    public void onDataSuccessGet(Map<Object, Object> map) {
                                        // If the deleted chapter is the one MyWriteActivity holds
                                        // as being edited, autosave is turned off and the saved
                                        // editing draft and the series-editing flag are cleared.
                                        if (articleModel.getBookId() == MyWriteActivity.editingBookId &&
                                                draft.articleId == MyWriteActivity.editingChapterId) {
                                            MyWriteActivity.notAutoSave = true;
                                            AppPrefs.clearEditingDraft();
                                            SeriesPublishHelper.setEditingSeries(false);
                                        }
                                        ToastUtils.show(SeriesArticleActivity.this,"");
                                        // Removes the same index from both lists, then decrements
                                        // chapterNum and pushes it to the header; position is the
                                        // index captured when the dialog was built.
                                        draftModels.remove(position);
                                        chapterItems.remove(position);
                                        adapter.notifyDataSetChanged();
                                        articleModel.chapterNum--;
                                        headerView.setChapterNum(articleModel.getChapterNum());
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        ToastUtils.show(SeriesArticleActivity.this,"");
                                    }
                                });
                            }
                        }
                    };

                    DialogHelper.createDialog(this, "", "", "",
                            callback, new String[] {}, null).show();

                } else {
                    DialogHelper.createDialog(this, "", "" + SeriesChapterStatus.fromCode(CommonUtils.mapStatusCode(item.status)) + "", "", null, null, null).show();
                }
            }
        }
    }

    @Override
    public boolean onSwipeStart(int position) {
        // Swiping is allowed only for rows whose draft, at list position minus 2, has status code
        // 0 or 3, the same codes deleteChapter accepts. Positions that fall outside draftModels,
        // such as 0 and 1, return false.
        if (draftModels != null && draftModels.size() > (position - 2) && (position - 2) >= 0) {
            MyDraftDataModel item = draftModels.get((position - 2));
            if(item != null){
                int status = CommonUtils.mapStatusCode(item.status);
                return status == 0 || status == 3;
            }
        }
        return false;
    }

    @Override
    public void onSwipeEnd(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears both lists before initCurrentData, so the refetched book and first page are not
        // appended to the old rows; the flag is reset after the reload starts.
        if(needResumeReloadPage){
            chapterItems.clear();
            draftModels.clear();
            initCurrentData();
            needResumeReloadPage = false;
        }
    }

    @Override
    protected void initCurrentView() {
        super.initCurrentView();
        navigationView = (UINavigationView)findViewById(R.id.uv_series_article);
        listView = (SwipeMenuListView)findViewById(R.id.rv_article_series_items);
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // Defaults to 0 when the extra is absent; the book and chapter-page requests use this id.
        bookId =  getIntent().getIntExtra(INTENT_BOOK_ID,0);
    }

    @Override
    protected void initCurrentListener() {
        super.initCurrentListener();
        listView.setOnScrollListener(this);
        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // adapter is created in initCurrentLocalData, so that hook must have run before this one.
        adapter.setItemListener(this);
    }

    @Override
    protected void initCurrentLocalData() {
        super.initCurrentLocalData();
        // Builds the lists, footer, header and adapter that the callbacks rely on. The header is
        // added as a non-selectable row, and pull-to-refresh and pull-to-load are turned off, so
        // pages load only through the footer and the scroll listener.
        draftModels = new ArrayList<>();
        navigationView.getCenterText().setText(getString(R.string.series_chapter_lisst));
        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setHideTopLine(true);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);

        headerView = new SeriesHeaderView(this);
        chapterItems = new ArrayList<>();
        adapter = new SeriesChapterAdapter(chapterItems,this);
        listView.addHeaderView(headerView,false,false);
        listView.addFooterView(footerView);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        initSwipeMenu();

    }


    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // Requests the book and the first chapter page together; each answer arrives in
        // onDataSuccessGet, and a page failure arrives in onFailed.
        BookApi.getWorkBook(bookId,this);
        loadNextPage();
    }

    @Override
    protected void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        listView.setBackgroundColor(ThemeManager.backgroundColor);
    }


    private void initSwipeMenu() {
        // Every row gets one menu item, 90 dp wide, with a red background and a white title of
        // size 17; tapping it reaches onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(final SwipeMenu menu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(CommonUtils.dp2px(90.0F));
                deleteItem.setTitle("");
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(0xFFFFFFFF);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnSwipeListener(this);
        listView.setOnItemLongClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClick(position);
    }

    @Override
    public void onItemClick(int position) {
        // List positions are offset by 2 from draftModels indices. The tap is ignored until the
        // book model has loaded, since the edit branch reads it, and the series-editing flag is
        // set before either branch.
        if((position -2) >= 0 && draftModels.size() > (position - 2) && articleModel != null) {
            SeriesPublishHelper.setEditingSeries(true);

            MyDraftDataModel item = draftModels.get(position - 2);
            if(item != null){
                // A chapter with status code 1 whose effectTime is already past opens in
                // DetailActivity as articleType 2; any other chapter opens MyWriteActivity with a
                // SeriesInfo built from this draft and the book.
                if((CommonUtils.mapStatusCode(item.status) == 1) && item.effectTime < System.currentTimeMillis()){
                    Intent intent = new Intent(this,DetailActivity.class);
                    intent.putExtra("articleId",item.articleId);
                    intent.putExtra("articleType", 2);
                    startActivity(intent);

                }else{
                    final SeriesInfo seriesInfo = new SeriesInfo();
                    seriesInfo.setArticleId(item.articleId);
                    seriesInfo.setBookId(articleModel.bookId);
                    seriesInfo.setBookName(articleModel.getBookName());
                    seriesInfo.setCoverUrl(articleModel.getPortraitCover().getUrl());
                    Intent intent = new Intent(this,MyWriteActivity.class);
                    intent.putExtra("INTENT_IS_SERIES_DATA",seriesInfo);
                    intent.putExtra("INTENT_IS_SERIES_PUSH_PAGE",true);
                    intent.putExtra("INTENT_SERIES_PAGE_OPINION",item.getOpinion());
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // Shifts the list position by 2 to get a draftModels index, so a long press on a row that
        // can't be deleted shows the status dialog rather than nothing.
        deleteChapter(position - 2);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true, so the long press is consumed and no item click follows.
        onItemLongClick(position);
        return true;
    }
}
