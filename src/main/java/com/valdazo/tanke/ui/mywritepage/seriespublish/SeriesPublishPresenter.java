/*
 * Runs the series-publishing flow of the writing screen. It builds the navigation bar actions,
 * asks BookApi for a writer's series, one series' details or its chapters, and turns the replies
 * into SelectListItem rows for MessageSelectActivity. Each load goes through the loading flag, so
 * only one request runs at a time, and every reply comes back through onDataSuccessGet, which
 * picks its branch by the key found in the map. While no listener is attached, the first reply
 * stores a SeriesSelectionSource in the static pageConfig and opens the selection screen. After a
 * DataListView attaches, later replies either replace its rows or add a page.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.ui.mywritepage.series.CreateSeriesActivity;
import com.valdazo.tanke.widget.UINavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.model.SelectListItem;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class SeriesPublishPresenter implements DislikeDataCallback {
    /**
     * Chapters gathered so far across pages; their count is the offset for the next chapter page.
     */
    public List<MyDraftDataModel> chapters;
    public int         articleId;
    public int         seriesId;
    public String      seriesName;
    public String      seriesTitle;
    public int         chapterCount;
    /**
     * Set when a BookApi request is sent and cleared by onFailed or onDataSuccessGet, so load
     * calls made while a request is pending are dropped rather than queued.
     */
    public boolean     loading;
    /**
     * Set by addListener so the next reply clears the gathered list and goes to reloadAllData; it
     * is reset once that reply has been delivered.
     */
    public boolean     needReload;
    /**
     * Stays null until a SeriesSelectionSource's addListener or removeListener runs;
     * onDataSuccessGet uses null to decide whether to open the selection screen or to feed rows to
     * the open one.
     */
    public DataListView                listener;
    public List<SeriesArticleModel>    seriesArticles;
    /**
     * Static, so it is shared by every presenter; each first reply of a kind with no listener
     * replaces it before MessageSelectActivity is started.
     */
    public static      SeriesSelectionSource pageConfig = null;
    public Activity                          activity   = null;

    /**
     * onDataSuccessGet calls reloadAllData with the first page after a reload was requested, and
     * onLoadMoreDataSuccess with each later page.
     */
    public interface DataListView {
        void reloadAllData(List<SelectListItem> list);
        void onLoadMoreDataSuccess(List<SelectListItem> list);
    }
    public SeriesPublishPresenter(Activity activity) {
        this.activity = activity;
        // Without an activity, the Intents and drawable lookups below would have no context, so
        // the activity on top of ActivityStack is used instead.
        if(this.activity == null){
            this.activity = ActivityStack.getCurrentActivity();
        }
        chapters = new ArrayList();
        seriesArticles = new ArrayList();
    }

    public void styleEditors(EditText titleEdit, EditText contentEdit) {
        titleEdit.setHint(R.string.input_series_title);
        contentEdit.setHint("在这里开始写正文\n(www.webportal.example 网页端投稿更便捷)");
        contentEdit.setHintTextColor(ThemeManager.getThemeColor("#c7c7c7", "#666666"));
        contentEdit.setTextColor(ThemeManager.getThemeColor("#313131", "#FFFFFF"));
    }

    public void setupNavigation(UINavigationView navView, MyWriteActivity.WriteActionListener listener) {
        // Both are used inside the click handlers, so the bar is left unchanged when either is
        // missing.
        if(navView == null || listener == null) return;

        UINavigationView.ActionList actionList = new UINavigationView.ActionList();
        Drawable welfareIcon = ContextCompat.getDrawable(activity, R.drawable.icon_lianzaifuli);
        UINavigationView.IconItem welfareItem = new UINavigationView.IconItem(welfareIcon) {
                @Override
                public void onItemClick(View view) {
                    // The listener is told before the new screen starts, so it can act before
                    // leaving the page.
                    listener.onLeavePage();
                    EventTracker.logAppEvent("event_2172");
                    Intent intent = new Intent(activity, DetailActivity.class);
                    // The fallback is used for this launch only, so the field keeps the id that
                    // was set.
                    int detailArticleId = articleId;
                    // Zero or a negative id counts as unset; for example, a presenter whose
                    // setArticleId was never called has articleId 0 and opens the fixed article.
                    if (detailArticleId <= 0) {
                        detailArticleId = 9603203;
                    }
                    intent.putExtra("articleId", detailArticleId);
                    intent.putExtra("articleType", 1);
                    intent.putExtra("rcmdSource", "rcmd_source_buildin_4");
                    intent.putExtra("appSceneType", 279);
                    activity.startActivity(intent);
                }
            };
        actionList.add(welfareItem);

        Drawable worksIcon = ContextCompat.getDrawable(activity, R.drawable.icon_lianzai_zuopin);
        // The works icon is added only if its drawable loads, while the other icon is added even
        // if its drawable is null.
        if(worksIcon != null) {
            UINavigationView.IconItem worksItem = new UINavigationView.IconItem(worksIcon) {
                    @Override
                    public void onItemClick(View view) {
                        listener.onLeavePage();
                        Intent intent = new Intent(activity, WorksManagerActivity.class);
                        intent.putExtra("INTENT_ENTER_INDEX_INT", 2);
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_2093");
                        activity.startActivity(intent);
                    }
                };
            actionList.add(worksItem);
        }

        UINavigationView.TextItem saveItem = new UINavigationView.TextItem(TankeApplication.getInstance().getString(R.string.save_button), false, ThemeManager.darkGreen) {
                @Override
                public Drawable getIconDrawable() {
                    return null;
                }
                @Override
                public void onItemClick(View view) {
                    listener.onSave();
                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2094");
                }
            };
        UINavigationView.TextItem nextStepItem = new UINavigationView.TextItem(TankeApplication.getInstance().getString(R.string.next_step), false, ThemeManager.darkGreen) {
                @Override
                public Drawable getIconDrawable() {
                    return null;
                }
                @Override
                public void onItemClick(View view) {
                    listener.onNextStep();
                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2095");
                }
            };
        // The save and next-step text items go after the icons, so the bar order is welfare, works
        // if present, save, next step.
        actionList.add(saveItem);
        actionList.add(nextStepItem);

        // Existing actions are removed first, so calling setupNavigation again does not leave a
        // second set of buttons.
        navView.clearActions();
        navView.setActions(actionList);
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    /**
     * Asks for one series' details; the reply, under the key booksItemModel, sets chapterCount and
     * then loads the first chapter page.
     */
    public void loadSeriesList() {
        if (!loading) {
            BookApi.getWorkBook(this.seriesId, this);
            loading = true;
        }
    }

    /**
     * The offset is the number of chapters already held: 0 for a fresh load, or
     * getChapters().size() when the selection screen asks for more.
     */
    public void loadChapters(int offset) {
        if (!loading) {
            BookApi.getBookChapters(this.seriesId, offset, 1, this);
            loading = true;
        }
    }

    /**
     * Used both for the first series page, with 0, and for later pages, where removeListener
     * passes the number of series already held.
     */
    public void loadSeriesPage(int page) {
        if (!loading) {
            BookApi.getWorkBooks(page, this);
            loading = true;
        }
    }

    @Override
    public void onFailed(int requestId) {
        // The flag is only cleared; no listener is told, so a failed page leaves the current rows
        // as they are and a later call may retry.
        loading = false;
    }

    @Override
    public void onDataSuccessGet(Map<Object, Object> data) {
        // Cleared before branching, because the booksItemModel branch calls loadChapters, which
        // would be skipped while loading is still true.
        loading = false;

        if (data.containsKey("booksItemModels")) {
            List<SeriesArticleModel> list = (List) data.get("booksItemModels");
            if (list == null) list = new ArrayList<SeriesArticleModel>();
            // The list is cleared only when an attached screen asked for a reload; with no
            // listener the new page is appended to anything already held.
            if (listener != null && needReload) {
                seriesArticles.clear();
            }
            seriesArticles.addAll(list);
            if (listener == null) {
                final List<SeriesArticleModel> items = list;
                // getItems converts only this first page, captured in items; later pages reach the
                // screen through the listener calls instead.
                pageConfig = new SeriesSelectionSource() {
                        @Override
                        public CharSequence getTitleText() {
                            return activity.getResources().getString(R.string.mine_series);
                        }

                        @Override
                        public CharSequence getSubtitleText() {
                            return activity.getResources().getString(R.string.build_new_series);
                        }

                        @Override
                        public List<SelectListItem> getItems() {
                            return toSeriesItems(items);
                        }

                        @Override
                        public CharSequence getActionText() {
                            return activity.getResources().getString(R.string.select_series_to_push);
                        }

                        // When the screen attaches, needReload is set and page 0 is requested
                        // again, so the reply replaces the rows through reloadAllData.
                        @Override
                        public void addListener(DataListView l) {
                            listener = l;
                            setNeedReload(true);
                            loadSeriesPage(0);
                        }

                        // Loads the next page from the count already held; for example, with 20
                        // series stored, loadSeriesPage(20) is sent and its reply is appended.
                        @Override
                        public void removeListener(DataListView l) {
                            listener = l;
                            loadSeriesPage(getSeriesArticles().size());
                        }

                        @Override
                        public View.OnClickListener getClickListener() {
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, CreateSeriesActivity.class);
                                    activity.startActivity(intent);
                                    // The static flag is set before the create screen returns, so
                                    // the selection screen can reload once a new series exists.
                                    MessageSelectActivity.needReloadAllData = true;
                                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2096");
                                }
                            };
                        }

                        @Override
                        public void refresh(){};
                    };
                // The request code tells openMessageSelect to pass seriesName, not articleId.
                openMessageSelect(pageConfig, 10093);
            } else {
                if (needReload) {
                    listener.reloadAllData(toSeriesItems(list));
                    needReload = false;
                } else {
                    listener.onLoadMoreDataSuccess(toSeriesItems(list));
                }
            }
        } else if (data.containsKey("booksItemModelChapter")) {
            List<MyDraftDataModel> list = (List<MyDraftDataModel>) data.get("booksItemModelChapter");
            if (list == null) list = new ArrayList<MyDraftDataModel>();

            // As in the series branch, an attached screen's reload empties the list before the new
            // page is stored.
            if (listener != null && needReload) {
                chapters.clear();
            }
            chapters.addAll(list);

            if (listener == null) {
                final List<MyDraftDataModel> items = list;
                pageConfig = new SeriesSelectionSource() {
                        @Override
                        public CharSequence getTitleText() {
                            return getSeriesName();
                        }

                        @Override
                        public CharSequence getSubtitleText() {
                            return CommonUtils.getString(R.string.new_chapter);
                        }

                        @Override
                        public List<SelectListItem> getItems() {
                            return toChapterItems(items);
                        }

                        @Override
                        public CharSequence getActionText() {
                            // chapterCount is read each time the text is built, so it shows the
                            // value set by the last booksItemModel reply.
                            return "选择要编辑的章节（共" + getChapterCount() + "章）";
                        }

                        @Override
                        public void refresh(){};

                        @Override
                        public View.OnClickListener getClickListener() {
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Nothing happens if ActivityStack has no current activity,
                                    // since the result and finish calls need one.
                                    if (ActivityStack.getCurrentActivity() == null) {
                                        return;
                                    }

                                    Intent intent = new Intent();
                                    // An index of -1, with the static isNewChapter flag and result
                                    // code 10096, tells the caller that a new chapter was chosen
                                    // rather than an existing row; the top activity is then
                                    // closed.
                                    intent.putExtra("selectIndex", -1);
                                    MyWriteActivity.isNewChapter = true;
                                    ActivityStack.getCurrentActivity().setResult(10096, intent);
                                    ActivityStack.getCurrentActivity().finish();
                                }
                            };
                        }

                        @Override
                        public void addListener(DataListView l) {
                            listener = l;
                            setNeedReload(true);
                            loadChapters(0);
                        }

                        @Override
                        public void removeListener(DataListView l) {
                            listener = l;
                            loadChapters(getChapters().size());
                        }
                    };
                // The chapter request code makes openMessageSelect put articleId in the extras,
                // under the chapter-name key.
                openMessageSelect(pageConfig, 10095);
            } else {
                if (needReload) {
                    listener.reloadAllData(toChapterItems(list));
                    needReload = false;
                } else {
                    listener.onLoadMoreDataSuccess(toChapterItems(list));
                }
            }
        } else if (data.containsKey("booksItemModel")) {
            // A missing model keeps the old chapterCount, but the chapter load still runs.
            SeriesArticleModel model = (SeriesArticleModel) data.get("booksItemModel");
            if (model != null) {
                this.chapterCount = model.chapterNum;
            }
            loadChapters(0);
        }
    }

    public final void openMessageSelect(SeriesSelectionSource s, int requestCode) {
        Intent intent = new Intent(activity, MessageSelectActivity.class);
        intent.putExtra("INTENT_MESSAGE_LIST_REQUEST_DATA", requestCode);
        // Only the chapter request code sends articleId; every other code, such as the series
        // list's, sends seriesName instead.
        if (requestCode == 10095) { // openchapterpage
            intent.putExtra("INTENT_STRING_SERIES_CHAPTER_NAME", this.articleId);
        } else {
            intent.putExtra("INTENT_STRING_SERIES_NAME", this.seriesName);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public List<MyDraftDataModel> getChapterList() {
        // Gives callers a new empty list when the field is null, so they need no null check; the
        // constructor sets the field, so normally the live list is returned.
        return chapters == null ? new ArrayList<MyDraftDataModel>() : chapters;
    }

    public List<SeriesArticleModel> getSeriesArticleList() {
        return seriesArticles == null ? new ArrayList<SeriesArticleModel>() : seriesArticles;
    }

    /**
     * Null entries are skipped, so the result may be shorter than the input; a null input list
     * gives an empty result.
     */
    public final List<SelectListItem> toChapterItems(List<MyDraftDataModel> list) {
        List<SelectListItem> result = new ArrayList<SelectListItem>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MyDraftDataModel chapter = list.get(i);
                if (chapter != null) {
                    SelectListItem item = new SelectListItem();
                    item.setSubtitle(chapter.wordCount + "字");
                    // For example, prefix "Ch 3" and title "Rain" give the title "Ch 3: Rain"; a
                    // null part prints as the text "null".
                    item.setTitle(chapter.prefix + ": " + chapter.title);
                    item.articleId = chapter.articleid;
                    // The raw status is mapped by CommonUtils first; the mapped value picks both
                    // the status text and which time text is shown.
                    int status = CommonUtils.mapStatusCode(chapter.status);
                    item.setStatusText(CommonUtils.getStatusSpannable(status, chapter.effectTime));
                    if (status == 2) {
                        item.setTimeText("审核通过后立即发布");
                    } else {
                        // For any mapped status other than 2, the last update time is read as
                        // epoch milliseconds and shown as year-month-day in the device's default
                        // time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        item.setTimeText(sdf.format(new Date(chapter.lastUpdateTime)));
                    }
                    result.add(item);
                }
            }
        }
        return result;
    }

    public final List<SelectListItem> toSeriesItems(List<SeriesArticleModel> list) {
        List<SelectListItem> result = new ArrayList<SelectListItem>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SeriesArticleModel series = list.get(i);
                if (series != null) {
                    SelectListItem item = new SelectListItem();
                    // The fixed subtitle is used only when both prefix and title are blank; if
                    // just one is blank, the "prefix: title" form is still built.
                    if (StringUtils.isBlank(series.getPrefix()) && StringUtils.isBlank(series.getTitle())) {
                        item.setSubtitle("该连载暂无章节");
                    } else {
                        item.setSubtitle("写到" + series.getPrefix() + ": " + series.getTitle());
                    }
                    // The row title is the book name; no articleId is set on series rows, unlike
                    // chapter rows.
                    item.setTitle(series.getBookName());
                    result.add(item);
                }
            }
        }
        return result;
    }

    private int getChapterCount() {
        return this.chapterCount;
    }

    private List<MyDraftDataModel> getChapters() {
        return chapters;
    }

    private String getSeriesName() {
        return seriesName;
    }

    private List<SeriesArticleModel> getSeriesArticles() {
        return seriesArticles;
    }

    /**
     * Returns the value just stored, so a caller can set the flag and test it in one expression.
     */
    private boolean setNeedReload(boolean needReload) {
        return this.needReload = needReload;
    }
}
