/*
 * Chooses which page opens when the user publishes in a series. `start` stores the context and
 * reads the last saved edit source from preferences. If that source has a book id other than -1
 * and type 2, it fetches that book and opens the write page with a draft model built from it.
 * Otherwise `checkWorksCount` asks the server for the user's work count, then opens the
 * create-series page or falls through to `loadSeriesDraft`, which uses the first returned book.
 * `context` and `seriesSource` are shared fields set by `start`, so it must run first; call
 * `setTopic` before `start` to have the topic attached to every intent.
 */
package app.series;

import android.content.Context;
import android.content.Intent;

import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.WorksCount;
import com.valdazo.tanke.ui.mywritepage.series.CreateSeriesActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

import java.util.List;
import java.util.Map;

import edit.EditModel;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.util.AppPrefs;
import app.util.EventTracker;

/**
 * 系列发布入口：根据当前编辑源和作品数量，选择打开创建系列页或系列写作页。
 */
public class SeriesPublisher {
    public Context context;
    public EditModel seriesSource;
    public TopicModel topic;

    /**
     * 读取当前编辑源：若为系列（type 为 2）则拉取该系列并打开写作页，否则检查作品数量。
     */
    public void start(Context context) {
        this.context = context;
        seriesSource = currentSeriesSource();
        // A stored series source needs both a real book id and type 2. For example, bookId 12 with
        // type 2 fetches book 12, while bookId -1 goes to the works count check whatever its type.
        if (seriesSource.getBookId() != -1 && seriesSource.getType() == 2) {
            BookApi.getWorkBook(seriesSource.getBookId(), new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(Map<Object, Object> map) {
                    // The callback reads the book from the "booksItemModel" key; if it is absent
                    // the user is sent to create a new series instead.
                    SeriesArticleModel seriesArticleModel = (SeriesArticleModel) map.get("booksItemModel");
                    if (seriesArticleModel != null) {
                        MyDraftDataModel seriesModel = new MyDraftDataModel();
                        // The prefix names the next chapter: a series with chapterNum 4 gets
                        // "第5章".
                        seriesModel.prefix = "第" + (seriesArticleModel.getChapterNum() + 1) + "章";
                        seriesModel.bookId = seriesArticleModel.getBookId();
                        seriesModel.seriesName = seriesArticleModel.getBookName();
                        seriesModel.setCover(seriesArticleModel.getPortraitCover().getUrl());
                        openWriteActivity( true, seriesModel, null);
                    } else {
                        //打开创建系列页
                        openCreateSeries();
                    }
                }

                @Override
                public void onFailed(int code) {

                }
            });

        } else {
            checkWorksCount();
        }

    }
    //是否开启创建系列页
    public final void checkWorksCount() {
        // The result arrives asynchronously and reads the `seriesSource` field, which `start`
        // sets; calling this before `start` leaves that field null.
        BookApi.getWorksCount(new DislikeDataCallback() {

            @Override
            public void onDataSuccessGet(Map<Object, Object> map) {
                if (map.containsKey("worksCount")) {
                    WorksCount worksCount = (WorksCount) map.get("worksCount");
                    // A "worksCount" key holding null ends the flow without opening any page; a
                    // missing key does the same.
                    if (worksCount == null) return;
                    // With no works at all, the user must create a series before writing.
                    if (worksCount.getBookNum() == 0) {
                        //打开创建系列页
                        openCreateSeries();
                    } else {
                        // When the saved source is already a series, it is passed on as it is,
                        // with no extra fetch.
                        if (seriesSource.getBookId() != -1 && seriesSource.getType() == 2) {
                            //打开写作页
                            openWriteActivity( false, null, seriesSource);
                        } else {
                            loadSeriesDraft();
                        }
                    }
                }

            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Requests the user's books with argument 0 and takes only the first entry of
     * "booksItemModels" as the series to continue.
     */
    public final void loadSeriesDraft() {
        BookApi.getWorkBooks(0, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> map) {
                if (map != null) {
                    List<SeriesArticleModel> seriesArticleModels = (List<SeriesArticleModel>) map.get("booksItemModels");
                    // A null or empty list sends the user to create a series; a null map opens
                    // nothing.
                    if (seriesArticleModels != null && seriesArticleModels.size() > 0) {
                        SeriesArticleModel seriesArticleModel = seriesArticleModels.get(0);
                        if (seriesArticleModel != null) {
                            MyDraftDataModel seriesModel = new MyDraftDataModel();
                            seriesModel.prefix = "第" + (seriesArticleModel.chapterNum + 1) + "章";
                            seriesModel.seriesName = seriesArticleModel.bookName;
                            seriesModel.bookId = seriesArticleModel.getBookId();
                            seriesModel.setCover(seriesArticleModel.getPortraitCover().getUrl());
                            openWriteActivity(true, seriesModel, null);
                        }
                    } else {
                        //打开创建系列页
                        openCreateSeries();
                    }
                }

            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Reads the last saved edit source from app preferences; `start` and `checkWorksCount` both
     * depend on this value.
     */
    public static EditModel currentSeriesSource() {

        return AppPrefs.getLastSeriesEdit();
    }

    public final void openCreateSeries() {
        Intent intent = new Intent(context, CreateSeriesActivity.class);
        // The topic is optional and is forwarded only when `setTopic` gave one.
        if (topic != null) {
            intent.putExtra("topic", topic);
        }
        context.startActivity(intent);
    }


    /**
     * Both branches set the same series flag. `isSeries` only chooses what goes under
     * "INTENT_IS_SERIES_DATA": the draft model built from a fetched book, or the raw saved edit
     * source. The submit click is tracked with 1 after either branch.
     */
    public final void openWriteActivity(boolean isSeries, MyDraftDataModel seriesData, EditModel mySeriesSource) {
        if (isSeries) {
            Intent intent = new Intent(context, MyWriteActivity.class);
            intent.putExtra("INTENT_IS_SERIES_PUSH_PAGE", true);
            intent.putExtra("INTENT_IS_SERIES_DATA", seriesData);
            if (topic != null) {
                intent.putExtra("topic", topic);
            }
            context.startActivity(intent);
        } else {

            Intent intent = new Intent(context, MyWriteActivity.class);
            intent.putExtra("INTENT_IS_SERIES_PUSH_PAGE", true);
            intent.putExtra("INTENT_IS_SERIES_DATA", mySeriesSource);
            if (topic != null) {
                intent.putExtra("topic", topic);
            }
            context.startActivity(intent);
        }

        EventTracker.trackSubmitClick(1);
    }

    /**
     * Returns this so the calls can chain, as in `new SeriesPublisher().setTopic(t).start(ctx)`.
     */
    public SeriesPublisher setTopic(TopicModel topic) {
        this.topic = topic;
        return this;
    }
}
