/*
 * Keeps the user's series books loaded page by page, along with the opened and allowed ad counts
 * from the server. loadArticles and loadMore fetch pages through BookApi and convert them to
 * MyDraftDataModel for the callback; deleteArticle removes a book on the server and then locally;
 * openArticle starts the detail screen for an entry. The callback field links these: the last
 * load's callback receives later deletion results, and successful replies from a load whose
 * callback has since been replaced are dropped.
 */
package advert;

import android.content.Context;
import android.content.Intent;

import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.config4.ActivityStack;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import toast.ToastUtils;

public class SeriesArticleList {

    // 已开通的广告数量
    public int alreadyOpenAdvertCount;
    // 允许的广告数量
    public int allowOpenAdvertCount;
    /**
     * Indices into this list are the positions passed to deleteArticle and openArticle; it is
     * replaced on refresh and appended to on load more.
     */
    public List<SeriesArticleModel> seriesArticles = new ArrayList<>();
    // the callback loadArticles was given last: a deletion hands the shortened list to it
    private SeriesArticleCallback callback;

    /**
     * Deletes on the server and, only on success, removes the entry with the book id found at the
     * index when the call was made and hands the shortened list to the last load's callback. An
     * out-of-range index does nothing.
     */
    public void deleteArticle(final int index) {
        final SeriesArticleModel model = getArticle(index);
        if (model != null) {
            // The saved last-edit entry is cleared before the request is sent, whatever the
            // deletion's outcome.
            if (AppPrefs.getLastSeriesEdit().getBookId() == model.bookId) {
                AppPrefs.clearLastSeriesEdit();
            }

            BookApi.deleteBook(model.bookId, new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(Map<Object, Object> map) {
                    CommonUtils.showShortToast("操作成功");
                    if (seriesArticles != null) {
                        for (int i = 0; i < seriesArticles.size(); i++) {
                            // The entry is found again by book id because the list may have been
                            // refreshed or extended while the request was pending, so the original
                            // index may no longer point at it.
                            if (Objects.equals(seriesArticles.get(i).bookId, model.bookId)) {
                                seriesArticles.remove(i);
                                break;
                            }
                        }
                    }
                    callback.onArticlesLoaded(toDraftModels(seriesArticles));
                }

                @Override
                public void onFailed(final int errorCode) {
                    ToastUtils.showTip(ActivityStack.getCurrentActivity(), "删除失败，请稍后重试");
                }
            });
        }
    }

    public List<MyDraftDataModel> toDraftModels(List<SeriesArticleModel> articles) {
        List<MyDraftDataModel> seriesArticles = new ArrayList<>();
        if (articles != null) {
            for (SeriesArticleModel item:articles) {
                // 转换成 draft 模型
                MyDraftDataModel model = new MyDraftDataModel();
                model.title = item.bookName;
                model.bookId = item.bookId;

                if (item.prefix != null && item.title != null) {
                    // For example, prefix "第3章" and title "开端" give the brief "更新至第3章: 开端"; if
                    // either is null, the fixed no-chapter text is used.
                    model.brief = "更新至" + item.prefix + ": " + item.title;
                } else {
                    model.brief = "暂无章节";
                }

                model.setWordCount(item.wordCount);
                String imageAttachUrl = item.getPortraitCover().getUrl();
                if (StringUtils.isBlank(imageAttachUrl)) {
                    // A blank cover URL is replaced with the literal "cover".
                    imageAttachUrl = "cover";
                }
                model.setCover(imageAttachUrl);
                model.setStatusByInt(item.getStatus());
                model.rcmdFlag = item.getRcmdFlag();
                // lastUpdateTime is formatted as epoch milliseconds in the default time zone, as
                // year-month-day text.
                model.setLastEditTimeString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(item.lastUpdateTime)));
                model.setAdvertStatus(item.getAuthorAdStatus());
                model.setBookFreeType(item.getBookFreeType());                              // 免费模式
                model.setBookOffTaskStatus(item.getBookOffTaskStatus());                    // 下架申请状态
                model.setCanOffTask(item.getCanOffTask());                                  // 是否允许申请下架

                seriesArticles.add(model);
            }
        }
        return seriesArticles;
    }

    /**
     * Returns null for a negative index or one at or past the list size.
     */
    public final SeriesArticleModel getArticle(int index) {
        SeriesArticleModel model = null;
        if (index >= 0 && seriesArticles.size() > index) {
            model = seriesArticles.get(index);
        }
        return model;
    }

    /**
     * 从 startIndex 开始获取文章
     * @param startIndex 开始索引
     * @param isRefresh true则刷新，否则加载更多
     * @param callback 回调
     */
    public void loadArticles(int startIndex, boolean isRefresh, SeriesArticleCallback callback) {
        // Storing the callback first makes it the one that any pending earlier load is compared
        // against; the comparison is by reference, so loads sharing one callback object are never
        // dropped.
        this.callback = callback;
        BookApi.getWorkBooks(startIndex, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> map) {
                // A reply to a load that a later one replaced (a refresh) is dropped.
                if (callback != SeriesArticleList.this.callback) {
                    return;
                }
                List<SeriesArticleModel> items = (List<SeriesArticleModel>) map.get("booksItemModels");
                // A reply without booksItemModels changes nothing and calls no callback method.
                if (items != null) {

                    // 从数据更新 广告数量和已打开数量
                    if (map.containsKey("allowOpenAdvertCount")) {
                        // A missing count keeps its previous value, and both counts are reported
                        // before the article list.
                        allowOpenAdvertCount = (Integer) map.get("allowOpenAdvertCount");
                    }
                    if (map.containsKey("alreadyOpenAdvertCount")) {
                        alreadyOpenAdvertCount = (Integer) map.get("alreadyOpenAdvertCount");
                    }
                    callback.onCountsUpdated(alreadyOpenAdvertCount, allowOpenAdvertCount);

                    // The callback gets the converted list before seriesArticles is updated; a
                    // refresh replaces the whole list and load more appends to it.
                    if (isRefresh) {
                        callback.onArticlesLoaded(toDraftModels(items));
                        seriesArticles = items;
                    } else {
                        callback.onMoreArticlesLoaded(toDraftModels(items));
                        seriesArticles.addAll(items);
                    }
                }
            }

            @Override
            public void onFailed(final int errorCode) {
                // Failures are not checked against the current callback, so a replaced load's
                // failure still reaches its own callback.
                callback.onLoadFailed();
            }
        });
    }

    public void openArticle(Context context, final int index) {
        SeriesArticleModel model = getArticle(index);
        if (model != null) {
            Intent it = new Intent(context, SeriesArticleActivity.class);
            it.putExtra("INTENT_BOOK_ID", model.bookId);
            context.startActivity(it);
        }
    }

    public void loadMore(SeriesArticleCallback callback) {
        // The next page starts at the number of loaded entries; with 20 loaded, the request uses
        // start index 20.
        loadArticles(seriesArticles.size(), false, callback);
    }
}
