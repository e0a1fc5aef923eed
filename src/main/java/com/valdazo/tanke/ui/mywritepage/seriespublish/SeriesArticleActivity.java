/*
 * Shows one series' chapter list and lets the author open, edit or delete chapters, loading more
 * chapters as the list scrolls. Book details and chapter pages both come back through the same
 * onDataSuccessGet callback, told apart by their map key. They fill the header and two lists that
 * are appended, removed and cleared together: chapterList holds the raw chapter models and
 * standardModels holds the display rows. Paging is driven by the footer status: loadChapters sets
 * it to Loading, a reply sets it to Wait or Logo, and onScroll asks for more only while it is
 * Wait. Screens opened for a result report back through onActivityResult, which reloads the book,
 * reloads all chapters or marks one row as modified.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.enums.SeriesChapterStatus;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.rewrite.ArticleRewriteActivity;
import com.valdazo.tanke.ui.mywritepage.series.EditSeriesActivity;
import com.valdazo.tanke.widget.BottomSheet;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.model2.EventTracker;
import app.report.LoadMoreFooter;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import util.ThemeSettings;

import dialog.DialogUtil;
import toast.ToastUtils;

import com.valdazo.tanke.widget.swipemenulistview.SwipeMenu;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuCreator;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import edit.EditModel;
import app.model.SelectListItem;
import seriesedit.SeriesEditState;

public class SeriesArticleActivity extends SwipeBackActivity implements DislikeDataCallback, LoadMoreFooter.LoadMoreListener, StandardListAdapter.StandardItemListener, AbsListView.OnScrollListener, SwipeMenuListView.OnMenuItemClickListener, SwipeMenuListView.OnSwipeListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SeriesArticleAdapter.ArticleActionListener {

    /**
     * Intent extra key for the book id; initIntentData falls back to 0 when the extra is absent.
     */
    public static final String INTENT_BOOK_ID = "INTENT_BOOK_ID";

    /**
     * Static flag that makes the next onResume clear both lists and reload the book and its
     * chapters; onCreate and onResume reset it to false.
     */
    public static boolean needResumeReloadPage = false;

    public UINavigationView navigationView;
    public TextView editButton;
    public View editRedPoint;
    public SwipeMenuListView listView;

    /**
     * Latest book details from getWorkBook; null until that reply arrives, and several actions
     * return early or leave out extras while it is null.
     */
    public SeriesArticleModel seriesModel;

    public SeriesArticleHeader header;
    public SeriesArticleAdapter adapter;
    public LoadMoreFooter footer;

    /**
     * Raw chapters in list order; its size is also the paging offset in loadChapters.
     */
    public List<MyDraftDataModel> chapterList;
    /**
     * Display rows built from chapters by toStandardModelsAdapter; this is the list the adapter
     * shows.
     */
    public List<SelectListItem> standardModels;

    public int bookId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_article);

        useDefaultMasterPlate();

        // The flag is static, so it is cleared here in case an earlier instance left it set, which
        // would otherwise force a reload on the first resume.
        needResumeReloadPage = false;

    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();
        chapterList = new ArrayList<>();
        navigationView.getCenterText().setText(getString(R.string.series_chapter_lisst));
        editRedPoint.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#F95F42"), 0, 0, CommonUtils.dpToPx(6.0F)));
        editButton.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));


        footer = new LoadMoreFooter(this);
        footer.setListener(this);
        footer.setHideTopLine(true);
        // The footer starts in Wait, so scrolling can trigger a load even before the first reply.
        footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
        header = new SeriesArticleHeader(this);
        standardModels = new ArrayList<>();
        adapter = new SeriesArticleAdapter(standardModels, this);
        // The header row is added as not selectable, so it takes no clicks.
        listView.addHeaderView(header, false, false);
        listView.addFooterView(footer);
        // The list's own pull loading and pull refreshing are off; paging runs through the footer
        // and onScroll instead.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        initChapterMenu();
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
        BookApi.getWorkBook(bookId, this);
        // With chapterList empty, this load starts from offset 0.
        loadChapters();

    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        navigationView = findViewById(R.id.uv_series_article);
        CommonUtils.applyNavigationStyle(navigationView);
        editButton = findViewById(R.id.tv_navi_edit);
        editRedPoint = findViewById(R.id.v_navi_edit_red_point);
        listView = findViewById(R.id.rv_article_series_items);
    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();
        listView.setOnScrollListener(this);
        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setActionListener(this);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logAppEvent("event_2180");
                Intent intent = new Intent(SeriesArticleActivity.this, EditSeriesActivity.class);
                // The series editor gets the current details; what it returns is handled in
                // onActivityResult.
                if (seriesModel != null) {
                    intent.putExtra("INTENT_IS_SERIES_DATA", seriesModel);
                    // A series whose effectNum is 0 is passed as having no chapters; otherwise
                    // that extra is left out.
                    if (seriesModel.effectNum == 0) {
                        intent.putExtra("INTENT_IS_SERIES_HAS_CHAPTERS", false);
                    }
                }
                startActivityForResult(intent, 40006);
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2111");
            }
        });

    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        bookId = getIntent().getIntExtra(INTENT_BOOK_ID, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the child screen returns, not on the request code.
        if (resultCode == 40006) {
            BookApi.getWorkBook(bookId, this);
        } else if (resultCode == 10094) {
            // Both lists are cleared first so that loadChapters restarts from offset 0 and the
            // reply replaces the rows instead of adding duplicates.
            chapterList.clear();
            standardModels.clear();
            loadChapters();
        } else if (resultCode == 40007) {
            // The rewrite screen sends back the row index it was opened with in
            // onChapterMenuSelected; when the index is missing it reads as -1 and nothing changes.
            int index = data.getIntExtra("index", -1);
            if (index >= 0 && standardModels != null && chapterList != null) {
                // The display row and the raw chapter are both marked modified, and canModify is
                // set to false, so showChapterMenu stops offering the edit option for that
                // chapter.
                standardModels.get(index).setModifyStatus(1);
                chapterList.get(index).setModifyStatus(1);
                chapterList.get(index).setCanModify(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 数据成功返回
     *
     * @param responseData Map<Object,Object>对象
     */
    @Override
    public void onDataSuccessGet(Map<Object, Object> responseData) {
        // Book replies and chapter pages share this callback; the key present in the map decides
        // which branch runs.
        if (responseData != null) {
            if (responseData.containsKey("booksItemModel") && responseData.get("booksItemModel") instanceof SeriesArticleModel) {
                seriesModel = (SeriesArticleModel) (responseData.get("booksItemModel"));
                if (seriesModel != null) {
                    header.bind(seriesModel, this);
                    // A status of -1 shows the red dot on the edit button; nothing here hides it
                    // again.
                    if (seriesModel.getStatus() == -1)
                        editRedPoint.setVisibility(View.VISIBLE);
                }

            } else if (responseData.containsKey("booksItemModelChapter") && responseData.get("booksItemModelChapter") instanceof List) {
                List<MyDraftDataModel> chapter = (List<MyDraftDataModel>) responseData.get("booksItemModelChapter");
                if (chapter != null) {
                    // A page with fewer than 10 chapters counts as the last one: the footer goes
                    // to Logo and onScroll stops loading. For example, 7 returned sets Logo, while
                    // 10 returned sets Wait so another page may follow.
                    if (chapter.size() < 10)
                        footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    else
                        footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
                    // Raw chapters and display rows are appended in the same order, so one index
                    // points to the same chapter in both lists.
                    chapterList.addAll(chapter);
                    standardModels.addAll(toStandardModelsAdapter(chapter));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // A failed chapter page shows the footer's load-more button, whose tap loads it again.
        if (footer.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
            footer.setStatus(LoadMoreFooter.FooterStatus.Click);
            ToastUtils.show(this, "加载失败，请稍后重试");
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        loadChapters();
    }

    @Override
    public void onItemClick(int position) {
        // the list has two leading rows before the first chapter
        if ((position - 2) < 0 || chapterList.size() <= (position - 2)) {
            return;
        }
        if (seriesModel == null) {
            return;
        }
        SeriesEditState.setEditing(true);
        MyDraftDataModel chapterModel = chapterList.get(position - 2);
        if (chapterModel == null) {
            return;
        }

        // A chapter whose mapped status is 1 and whose effect time has passed opens in the detail
        // screen; every other chapter opens in the editor.
        if (CommonUtils.mapStatusCode(chapterModel.status) == 1 && chapterModel.effectTime < System.currentTimeMillis()) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("articleId", chapterModel.articleid);
            intent.putExtra("articleType", 2);
            intent.putExtra("appSceneType", 209);
            startActivity(intent);
        } else {
            // The editor gets the chapter id plus the series id, name and cover; seriesModel was
            // checked for null above.
            EditModel chapterMode = new EditModel();
            chapterMode.setArticleId(chapterModel.articleid);
            chapterMode.setBookId(seriesModel.bookId);
            chapterMode.setSeriesName(seriesModel.getBookName());
            chapterMode.setCover(seriesModel.getPortraitCover().getUrl());

            Intent intent = new Intent(this, MyWriteActivity.class);
            intent.putExtra("INTENT_IS_SERIES_DATA", chapterMode);
            intent.putExtra("INTENT_IS_EXTRA_SERIES_DATA", seriesModel);
            intent.putExtra("INTENT_IS_SERIES_PUSH_PAGE", true);
            // A series status of 3 is passed on as the offline flag.
            intent.putExtra("INTENT_IS_SERIES_OFF_LINE", seriesModel.getStatus() == 3);
            intent.putExtra("INTENT_SERIES_PAGE_OPINION", chapterModel.getOpinion());
            // If this screen returns the result code 10094, onActivityResult clears the chapter
            // list and loads it again.
            startActivityForResult(intent, 10094);
        }
    }

    @Override
    public void onOperateClick(int position) {
        // The position is used directly as a chapterList index, with no offset applied.
        MyDraftDataModel model = chapterList.get(position);
        if (model != null)
            showChapterMenu(position, model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing both lists makes initCurrentData load again from offset 0.
        if (needResumeReloadPage) {
            standardModels.clear();
            chapterList.clear();
            initCurrentData();
            needResumeReloadPage = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A load starts when the last visible row is within one of the end, the footer is Wait and
        // some rows are already present. For example, totalItemCount 12, firstVisibleItem 5 and
        // visibleItemCount 6 give 11 >= 11, so a load starts. loadChapters then sets Loading,
        // which blocks repeat loads until the reply arrives.
        if (footer.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisibleItem + visibleItemCount >= totalItemCount - 1 && standardModels != null && standardModels.size() > 0) {
            loadChapters();
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Each menu has only the delete item, so the index is not checked.
        deleteChapter(position);
        return true;
    }

    @Override
    public void onItemLongClick(int position) {
        // Subtracts the two leading rows to get the chapter index; a long click on a leading row
        // gives a negative index, which deleteChapter ignores.
        deleteChapter(position - 2);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        onItemLongClick(position);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClick(position);
    }

    @Override
    public boolean onSwipeStart(int position) {
        // Only rows that map to a chapter can swipe, and only for chapters with mapped status 0 or
        // 3, the same statuses that deleteChapter allows to be deleted.
        if (chapterList == null || chapterList.size() <= position - 2 || position - 2 < 0)
            return false;
        MyDraftDataModel model = chapterList.get(position - 2);
        if (model != null) {
            int status = CommonUtils.mapStatusCode(model.status);
            return status == 0 || status == 3;

        }
        return false;
    }

    @Override
    public void onSwipeEnd(int position) {

    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        listView.setBackgroundColor(ThemeManager.detailItemBgColor);
    }

    private void initChapterMenu() {

        // Every row gets the same single red delete item, 90 dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(CommonUtils.dpToPx(90.0F));
                deleteItem.setTitle(R.string.delete);
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // Registers this activity for menu, click, swipe and long-click events on the list.
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnSwipeListener(this);
        listView.setOnItemLongClickListener(this);
    }

    public final void loadChapters() {
        // Setting Loading stops onScroll from requesting again until a reply or a failure changes
        // the status.
        footer.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Passes the count of chapters already held as the second argument; the reply is appended
        // to both lists.
        BookApi.getBookChapters(bookId, chapterList.size(), 1, this);
    }

    public final void showChapterMenu(int position, MyDraftDataModel model) {
        List<String> opts = new ArrayList<>();
        // Options are added only when the chapter allows them; if neither flag is set, the sheet
        // has no items.
        if (model.canModify)
            opts.add("修改");
        if (model.canDel)
            opts.add("删除");
        BottomSheet.createWithItems(this, opts)
                .setCornerRadius(8.0F)
                .setNightMode(ThemeSettings.isNightMode())
                .setOnItemClickListener((index, item) -> onChapterMenuSelected(model, position, index, item))
                .showSheet();
    }

    public final void onChapterMenuSelected(MyDraftDataModel model, int position, int index, String item) {
        // Matches the label text added in showChapterMenu, so both places must use the same
        // strings.
        switch (item) {
            case "修改":
                EventTracker.logEventWithParams("NovelRevise", new EditChapterParams());
                Intent intent = new Intent(this, ArticleRewriteActivity.class);
                intent.putExtra("articleId", model.articleid);
                intent.putExtra("title", model.title);
                intent.putExtra("article_text", model.articleContent);
                intent.putExtra("rcmdFlag", model.rcmdFlag);
                intent.putExtra("pageFrom", "连载");
                // The row index is sent along so that the 40007 result can mark the same row as
                // modified.
                intent.putExtra("index", position);
                if (seriesModel != null) {
                    intent.putExtra("bookName", seriesModel.bookName);
                }
                intent.putExtra("prefix", model.prefix);
                startActivityForResult(intent, 40007);
                break;
            case "删除":
                deleteChapter(position);
                break;
        }
    }

    public final void deleteChapter(int position) {
        // Ignores positions outside chapterList, including the negative values that come from long
        // clicks on leading rows.
        if (chapterList.size() <= position || position < 0) {
            return;
        }
        MyDraftDataModel chapter = chapterList.get(position);
        if (chapter == null)
            return;
        // Only chapters with mapped status 0 or 3 can be deleted; any other status gets an
        // information dialog that names the status.
        if (CommonUtils.mapStatusCode(chapter.status) == 0 || CommonUtils.mapStatusCode(chapter.status) == 3) {
            DialogUtil.create(this,
                    "提示",
                    "确定要删除此章节吗",
                    "确定",
                    new DialogUtil.DialogAction() {
                        @Override
                        public void onConfirm() {
                            if (seriesModel == null)
                                return;
                            // The request is sent only after the user confirms; chapter and
                            // position are taken from the outer call.
                            BookApi.deleteChapter(seriesModel.getBookId(), chapter.articleid, new DislikeDataCallback() {
                                @Override
                                public void onDataSuccessGet(Map<Object, Object> responseData) {
                                    // If the deleted chapter is the one MyWriteActivity has
                                    // recorded as being edited, its save-on-finish is turned off,
                                    // the stored last edit is cleared and the editing flag is
                                    // reset.
                                    if (seriesModel.getBookId() == MyWriteActivity.editingBookId && chapter.articleid == MyWriteActivity.editingChapterId) {
                                        MyWriteActivity.needAutoSaveBeforeFinish = false;
                                        AppPrefs.clearLastSeriesEdit();
                                        SeriesEditState.setEditing(false);
                                    }
                                    ToastUtils.show(SeriesArticleActivity.this, "删除成功");
                                    // The same index is removed from both lists, then the header
                                    // chapter count drops by one.
                                    SeriesArticleActivity.this.chapterList.remove(position);

                                    SeriesArticleActivity.this.standardModels.remove(position);
                                    SeriesArticleActivity.this.adapter.notifyDataSetChanged();
                                    seriesModel.chapterNum -= 1;
                                    header.setChapterCount(seriesModel.getChapterNum());
                                }

                                @Override
                                public void onFailed(int errorCode) {
                                    ToastUtils.show(SeriesArticleActivity.this, "删除失败，请稍后重试");
                                }
                            });
                        }
                    },
                    new String[]{"取消"},
                    null
            ).show();
        } else {
            DialogUtil.create(this,
                    "提示",
                    "当前文章" + SeriesChapterStatus.getDescription(CommonUtils.mapStatusCode(chapter.status)) + "，无法删除",
                    "知道了",
                    null,
                    null,
                    null).show();
        }
    }

    public List<SelectListItem> toStandardModelsAdapter(List<MyDraftDataModel> models) {
        // Builds a new list; this local name hides the field, which this method does not change.
        List<SelectListItem> standardModels = new ArrayList<>();
        if (models == null) {
            return standardModels;
        }

        for (MyDraftDataModel model : models) {
            // Null chapters get no row.
            if (model != null) {
                SelectListItem standard = new SelectListItem();
                standard.setTitle(model.prefix + " " + model.title);
                standard.setWordCount(model.wordCount + "字");
                SpannableString spannable = CommonUtils.getStatusSpannable(CommonUtils.mapStatusCode(model.status), model.effectTime);
                // A missing status text becomes empty, so the label checks below fall through to
                // the last update time.
                if (spannable == null)
                    spannable = new SpannableString("");
                standard.setStatus(spannable);
                standard.setModifyStatus(model.getModifyStatus());
                // The time shown depends on the status text. With the first label checked, an
                // effect time that has passed shows a fixed message and a future one shows that
                // effect time. With the second label, the effect time is shown. Any other status
                // shows lastUpdateTime.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if ("审核中".equals(spannable.toString())) {
                    if (model.effectTime < System.currentTimeMillis()) {
                        standard.setTime("审核通过后立即发布");
                    } else {
                        standard.setTime(dateFormat.format(new Date(model.effectTime)));
                    }
                } else if ("待发布".equals(spannable.toString())) {
                    standard.setTime(dateFormat.format(new Date(model.effectTime)));
                } else {
                    standard.setTime(dateFormat.format(new Date(model.lastUpdateTime)));
                }
                // Every row gets the same edit icon.
                standard.setIcon(ContextCompat.getDrawable(this, R.drawable.res_icon_edit_add));
                standardModels.add(standard);
            }
        }
        return standardModels;
    }
}
