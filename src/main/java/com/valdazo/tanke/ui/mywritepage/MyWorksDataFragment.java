/*
 * Fills one list, shared with its adapter, page by page, and guards it against stale answers.
 * refresh bumps a generation counter and reloads from offset 0; each callback captures the
 * generation it was made under and drops its answer once a newer refresh has started. load runs
 * only while no request is out and more pages may follow, onScroll asks for the next page at
 * offset works.size() when the last row shows, and showPage replaces or appends rows and judges
 * from the page's size whether another page can follow.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.series.EditSeriesActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.ui.mywritepage.subject.SubjectManagerActivity;
import com.valdazo.tanke.widget.BottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import advert.SeriesArticleCallback;
import advert.SeriesArticleList;
import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.page.type.DraftStatus;
import app.subject3.SubjectDraftConverter;
import dialog.DialogUtil;
import util.ThemeSettings;

/**
 * One tab of the works manager (WorksManagerActivity): the author's articles (tab 0, from
 * /v6/works/articles), subjects (1, /subject/list), series (2, /v2/works/books) or dialogs (3,
 * /v2/works/dialogs), in pages as the list scrolls. A click opens the work: an article in the
 * editor while it is a draft, in the reader once published; a subject in the subject manager;
 * a series on its chapter page; a series row's operate icon offers its edit page and its deletion.
 * The tab index comes in the argument INPUT_DRAFT_BUNDLE_DATA.
 */
public class MyWorksDataFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, DraftAdapter.DraftActionListener {

    public static final int TAB_ARTICLES = 0;
    public static final int TAB_SUBJECTS = 1;
    public static final int TAB_SERIES = 2;
    public static final int TAB_DIALOGS = 3;
    /**
     * A page shorter than this ends paging: a page of 9 rows sets hasMore false, one of 10 or more
     * keeps it true.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code of every screen this tab opens; returning from any of them reloads the list in
     * onActivityResult.
     */
    private static final int REQUEST_OPEN = 10086;

    /** Set by the works manager when it opens the editor for a new article: the list reloads on return. */
    public boolean addingNewDraft;

    private int tab;
    private ListView listView;
    private DraftAdapter adapter;
    private final List<MyDraftDataModel> works = new ArrayList<>();
    private final SeriesArticleList seriesList = new SeriesArticleList();
    /**
     * True while a request is out; load then refuses to start another, so scroll events during a
     * request do nothing.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Set by the first page that arrives; until then onScroll never loads and onTabSelected may
     * start a load.
     */
    private boolean loaded;
    /**
     * Bumped by each refresh; answers carrying an older captured value are dropped.
     */
    private int generation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the tab stays 0, the articles tab.
            tab = getArguments().getInt("INPUT_DRAFT_BUNDLE_DATA", TAB_ARTICLES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the draft rows take their look from the list type: 0 articles, 1 subjects, 2 series
        listView = new ListView(getContext());
        listView.setDivider(null);
        // The dialogs tab has no row look of its own and is drawn as articles; the last argument
        // is true only on the series tab.
        adapter = new DraftAdapter(getContext(), R.id.mydraft_pull_refresh_list, works, tab == TAB_DIALOGS ? TAB_ARTICLES : tab, tab == TAB_SERIES);
        adapter.setActionListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads as soon as the view exists; until a page arrives, onTabSelected refreshes again,
        // which drops this request's answer through the generation check.
        refresh();
    }

    /** The pager shows this tab: loads it the first time. */
    public void onTabSelected(int position) {
        if (!loaded && listView != null) {
            refresh();
        }
    }

    /** Reloads the tab from its first page. */
    public void refresh() {
        // Before onCreateView there is no list, so nothing is requested.
        if (listView == null) {
            return;
        }
        generation++;
        // Cleared so that load below runs even while an older request is out; that older answer is
        // discarded by its generation.
        loading = false;
        hasMore = true;
        load(0, true);
    }

    private void load(final int offset, final boolean isRefresh) {
        // Pages are requested one at a time; after a short page none are asked for until the next
        // refresh.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        final int gen = generation;
        switch (tab) {
            case TAB_SUBJECTS:
                // Subjects and series answers come through seriesCallback, which captures the
                // generation current at this load.
                new SubjectDraftConverter(seriesCallback()).loadSubjects(offset);
                break;
            case TAB_SERIES:
                seriesList.loadArticles(offset, isRefresh, seriesCallback());
                break;
            default:
                DislikeDataCallback callback = new DislikeDataCallback() {
                    @Override
                    public void onDataSuccessGet(Map<Object, Object> data) {
                        if (gen != generation) {
                            return;
                        }
                        // The dialogs answer keeps its rows under another key than the articles
                        // answer; a value that is not a list, or a row that is not a
                        // MyDraftDataModel, is skipped, so a malformed answer shows as an empty
                        // page and ends paging.
                        Object list = data.get(tab == TAB_DIALOGS ? "getMineDialogListData" : "articles");
                        List<MyDraftDataModel> page = new ArrayList<>();
                        if (list instanceof List) {
                            for (Object item : (List<?>) list) {
                                if (item instanceof MyDraftDataModel) {
                                    page.add((MyDraftDataModel) item);
                                }
                            }
                        }
                        showPage(page, isRefresh);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (gen != generation) {
                            return;
                        }
                        // Only loading is cleared: rows and hasMore stay, so the next bottom
                        // scroll (once a page has loaded) retries the same offset.
                        loading = false;
                    }
                };
                if (tab == TAB_DIALOGS) {
                    BookApi.getWorkDialogs(offset, callback);
                } else {
                    BookApi.getWorkArticles(offset, callback);
                }
                break;
        }
    }

    /** Pages of the subjects and series tabs come as draft models. */
    private SeriesArticleCallback seriesCallback() {
        final int gen = generation;
        return new SeriesArticleCallback() {
            @Override
            public void onCountsUpdated(int opened, int allowed) {
            }

            @Override
            public void onLoadFailed() {
                if (gen != generation) {
                    return;
                }
                loading = false;
            }

            @Override
            public void onArticlesLoaded(List<MyDraftDataModel> page) {
                if (gen != generation) {
                    return;
                }
                // A first page from these loaders replaces the rows whatever isRefresh load
                // received; a later page is appended.
                showPage(page, true);
            }

            @Override
            public void onMoreArticlesLoaded(List<MyDraftDataModel> page) {
                if (gen != generation) {
                    return;
                }
                showPage(page, false);
            }
        };
    }

    /**
     * A null page counts as empty: it clears the list on refresh and ends paging.
     */
    private void showPage(List<MyDraftDataModel> page, boolean isRefresh) {
        loading = false;
        loaded = true;
        if (isRefresh) {
            works.clear();
        }
        if (page != null) {
            works.addAll(page);
        }
        // Example: works holds 20 rows and a page of 10 arrives, so the next bottom scroll asks
        // for offset 30; a page of 4 stops further loads.
        hasMore = page != null && page.size() >= PAGE_SIZE;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks past the rows, or after the fragment has left its activity, are ignored.
        if (position < 0 || position >= works.size() || getContext() == null) {
            return;
        }
        MyDraftDataModel work = works.get(position);
        Intent intent;
        switch (tab) {
            case TAB_SUBJECTS:
                intent = new Intent(getContext(), SubjectManagerActivity.class);
                intent.putExtra("type", SubjectManagerActivity.TYPE_EDIT);
                intent.putExtra("subjectId", work.getSubjectId());
                break;
            case TAB_SERIES:
                // Series rows open through seriesList by row position; this fragment starts
                // nothing for result here, so it does not reload on return.
                seriesList.openArticle(getContext(), position);
                return;
            default:
                // Only a published article opens in the reader; any other status opens the editor,
                // which takes the id under a lowercase key and whereFrom 0.
                if (work.getMyDraftStatus() == DraftStatus.Published) {
                    intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("articleId", work.articleid);
                } else {
                    intent = new Intent(getContext(), MyWriteActivity.class);
                    intent.putExtra("articleid", work.articleid);
                    intent.putExtra("whereFrom", 0);
                }
                break;
        }
        startActivityForResult(intent, REQUEST_OPEN);
    }

    /** A series row's menu: the series' edit page (as its chapter page opens it) or its deletion. */
    @Override
    public void onAction(MyDraftDataModel draft, int position) {
        // The series is taken from seriesList by position, not from draft, so it matches the row
        // only while both hold the same order.
        SeriesArticleModel series = seriesList.getArticle(position);
        if (series == null || getContext() == null) {
            return;
        }
        // Item 0 opens the edit page; any other index asks for confirmation before deleting.
        BottomSheet.createWithItems(getContext(), Arrays.asList("编辑", "删除"))
                .setCornerRadius(8.0F)
                .setNightMode(ThemeSettings.isNightMode())
                .setOnItemClickListener((index, item) -> {
                    if (index == 0) {
                        Intent intent = new Intent(getContext(), EditSeriesActivity.class);
                        intent.putExtra("INTENT_IS_SERIES_DATA", series);
                        // A series with effectNum 0 tells the edit page it has no chapters;
                        // otherwise the extra is left out and the page's default applies.
                        if (series.effectNum == 0) {
                            intent.putExtra(EditSeriesActivity.INTENT_IS_SERIES_HAS_CHAPTERS, false);
                        }
                        startActivityForResult(intent, REQUEST_OPEN);
                    } else {
                        DialogUtil.create(getContext(), "删除作品", "删除后数据无法恢复，你确定要删除么", "确定", new DialogUtil.DialogAction() {
                            @Override
                            public void onClick() {
                                // Deletion goes through seriesList; this fragment neither removes
                                // the row nor refreshes here.
                                seriesList.deleteArticle(position);
                            }
                        }, new String[]{"取消"}, null).show();
                    }
                })
                .showSheet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared before refreshing so that onResume, which follows this call, does
        // not reload a second time.
        if (requestCode == REQUEST_OPEN || addingNewDraft) {
            addingNewDraft = false;
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a return where no result reaches this fragment, such as an editor started by the
        // works manager itself.
        if (addingNewDraft) {
            addingNewDraft = false;
            refresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible; with 10 rows and 6 shown from row 4, 4 + 6 >= 10
        // asks for offset 10, and load's gate stops repeated scroll callbacks from sending more
        // than one request.
        if (loaded && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load(works.size(), false);
        }
    }
}
