/*
 * Shows a paged, vertically scrolling list of articles for one topic, in one of two modes chosen
 * by pageType: 1 pages with a time cursor (responseTime), and any other value pages with an offset
 * (loadedCount). newInstance stores pageType and topicId as arguments and onCreate reads them
 * back. initViews builds the adapter around a single footer item, loadData fetches ten items per
 * request, and appendArticles inserts them in front of the footer. The list keeps one footer
 * SelectableItem as its last element, and every update removes and re-adds it. Scrolling to the
 * footer while idle requests the next page, and onArticleClick routes a tapped article by its
 * styleType.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.audio.LazyLoadFragment;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;

import api.Result;
import api.ResponseCallback;

import app.series.ArticleClickListener;
import app.series.TopicApi;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.StringUtils;

import comment.SelectableItem;

import me.drakeet.multitype.Items;

import java.util.HashMap;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

public class FragmentTopic extends LazyLoadFragment implements ArticleClickListener {

    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    /**
     * Backing list shared with the adapter; the last element is always the footer SelectableItem,
     * which is why each update starts with remove(size - 1).
     */
    public Items itemList;

    /**
     * 1 selects the time-cursor feed and anything else the hot feed; it stays 0 when no arguments
     * were set.
     */
    public int pageType;
    public int topicId;

    /**
     * Cursor sent with the next pageType 1 request; it starts at 0, is set from the response, and
     * is then overwritten by the last article's finalizedtime.
     */
    public long responseTime;
    /**
     * Offset for the next hot request; it counts every non-null article appended, in either mode.
     */
    public int loadedCount;
    /**
     * Set from the server's isEnd flag or forced true by a short page; while true, the scroll
     * listener stops loading.
     */
    public boolean isEnd;
    /**
     * Guards loadData against overlapping requests; it is cleared when a callback finishes.
     */
    public boolean loading;

    /**
     * Arguments survive fragment re-creation, unlike constructor parameters, so onCreate reads
     * both values back from them.
     */
    public static FragmentTopic newInstance(int pageType, int topicId) {
        FragmentTopic fragmentTopic = new FragmentTopic();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putInt("topicId", topicId);
        fragmentTopic.setArguments(args);
        return fragmentTopic;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_hot;
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_topic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MultiTypeAdapter();
        // RecommendArticle maps to three binders, and the class linker picks one per item from its
        // styleType via getItemViewClass.
        adapter.register(RecommendArticle.class)
                .to(new ArticleItemViewBinder(this), new DialogItemViewBinder(this), new SeriesItemViewBinder(this))
                .withClassLinker((position, article) -> getItemViewClass(position, article));
        // The footer binder gets loadData as its callback, so the footer can start a request
        // itself.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(getContext(), this::loadData));

        recyclerView.setAdapter(adapter);

        itemList = new Items();
        // Starts with only the footer (state 0), so the list is never empty and the first
        // remove(size - 1) has an element to drop.
        itemList.add(new SelectableItem(0));
        adapter.setItems(itemList);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // The check runs only when scrolling stops, so a request is considered once per
                // stop rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        // 最后一个可见的item的位置
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // 当前屏幕可见的item的总个数
                        int visibleItemCount = recyclerView.getChildCount();
                        // Loads only when the footer, at the last adapter position, is visible.
                        // Example: 10 articles plus the footer give totalItemCount 11, so the last
                        // visible position must be 10; a position of 9 means the footer is still
                        // off screen.
                        if (isEnd || lastVisibleItemPosition != totalItemCount - 1 || visibleItemCount <= 0) {
                            return;
                        }
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // A second call while a request is in flight returns at once.
        if (loading) return;
        loading = true;
        if (pageType == 1) {
            // Time-cursor request with page size 10; responseTime is 0 on the first call.
            TopicApi.listTopicArticles(topicId, 10, responseTime, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException cause, String msg) {
                    // After a network failure the footer is replaced with state 2, keeping the
                    // one-footer rule.
                    itemList.remove(itemList.size() - 1);
                    itemList.add(new SelectableItem(2));
                    adapter.notifyDataSetChanged();
                    loading = false;
                }

                @Override
                public void onResponse(Result<String> response) {
                    JSONObject resultObject = JSON.parseObject(response.data);
                    // A body that does not parse to an object, or lacks success, is handled like a
                    // failure.
                    if (resultObject != null && resultObject.containsKey("success")) {
                        boolean success = resultObject.getBoolean("success");
                        if (success) {
                            // Cursor from the response; appendArticles may replace it with the
                            // last article's finalizedtime.
                            responseTime = resultObject.getLong("responseTime");
                            // A short page in appendArticles can still force this to true.
                            isEnd = resultObject.getIntValue("isEnd") == 1;
                            JSONArray articleList = resultObject.getJSONArray("storyList");
                            appendArticles(articleList);
                        } else {
                            itemList.remove(itemList.size() - 1);
                            itemList.add(new SelectableItem(2));
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        itemList.remove(itemList.size() - 1);
                        itemList.add(new SelectableItem(2));
                        adapter.notifyDataSetChanged();
                    }
                    // Cleared after the list update, so the next idle scroll can load again.
                    loading = false;
                }
            });

        } else {
            // Offset request with page size 10, starting after the loadedCount articles already
            // shown.
            TopicApi.listHotArticles(topicId, 10, loadedCount, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException cause, String msg) {
                    itemList.remove(itemList.size() - 1);
                    itemList.add(new SelectableItem(2));
                    adapter.notifyDataSetChanged();
                    loading = false;
                }

                @Override
                public void onResponse(Result<String> response) {
                    JSONObject resultObject = JSON.parseObject(response.data);
                    if (resultObject != null && resultObject.containsKey("success")) {
                        boolean success = resultObject.getBoolean("success");
                        if (success) {
                            isEnd = resultObject.getIntValue("isEnd") == 1;
                            // The hot feed returns its list under result rather than storyList and
                            // carries no responseTime.
                            JSONArray userArticleList = resultObject.getJSONArray("result");
                            appendArticles(userArticleList);
                        } else {
                            itemList.remove(itemList.size() - 1);
                            itemList.add(new SelectableItem(2));
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        itemList.remove(itemList.size() - 1);
                        itemList.add(new SelectableItem(2));
                        adapter.notifyDataSetChanged();
                    }
                    loading = false;
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pageType and topicId stay 0, which selects the hot feed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            topicId = bundle.getInt("topicId");
        }
    }

    /**
     * Appends one page and re-adds the footer. Null entries are skipped and not counted. A null or
     * empty page, or one with fewer items than the 10 requested, marks the end. Example: on the
     * first page the footer is removed (size 0), 10 articles and the footer are added, position 0
     * is notified as changed and the range (1, 10) as inserted.
     */
    private void appendArticles(JSONArray jsonArray) {
        // Drop the footer, append the page, then put the footer back at the end
        itemList.remove(itemList.size() - 1);
        // Index of the removed footer; the first new item lands here.
        int oldSize = itemList.size();
        if (jsonArray != null && jsonArray.size() > 0) {
            int pageSize = jsonArray.size();
            for (int i = 0; i < pageSize; i++) {
                JSONObject article = jsonArray.getJSONObject(i);
                if (article != null) {
                    RecommendArticle recommendArticle = new RecommendArticle(article);
                    itemList.add(recommendArticle);
                    loadedCount++;
                    // Only the page's last entry sets the cursor; if that entry is null, the value
                    // from the response stays.
                    if (pageType == 1 && i == pageSize - 1) {
                        responseTime = recommendArticle.finalizedtime;
                    }
                }
            }
            if (pageSize < 10) {
                isEnd = true;
            }
        } else {
            isEnd = true;
        }
        // The new footer gets 1 when isEnd holds and 0 otherwise, plus a second true argument that
        // the initial footer does not get.
        itemList.add(new SelectableItem(isEnd ? 1 : 0, true));
        // Position oldSize held the old footer, so it is reported as changed rather than removed,
        // and everything after it as inserted. With an empty page only the footer returns to
        // oldSize, and the inserted count is 0.
        adapter.notifyItemChanged(oldSize);
        adapter.notifyItemRangeInserted(oldSize + 1, itemList.size() - oldSize - 1);
    }

    @Override
    public void onArticleClick(RecommendArticle recommendArticle) {
        if (recommendArticle == null) return;
        Intent intent = new Intent();
        HashMap<String, Object> params;
        // Styles 3 and 5 take the same split as getItemViewClass. Styles 8 and 9 open the detail
        // screen as articleType 2, while 1, 2 and any other value open it as articleType 1.
        switch (recommendArticle.styleType) {
            case 3:
                intent.setClass(getContext(), SeriesPageActivity.class);
                intent.putExtra("bookId", recommendArticle.bookId);
                startActivity(intent);
                break;
            case 8:
            case 9:
                // Set on the static EventTracker field before the activity starts: -10 for
                // pageType 1, -9 otherwise.
                EventTracker.channelId = pageType == 1 ? -10 : -9;
                intent.setClass(getContext(), DetailActivity.class);
                intent.putExtra("articleId", recommendArticle.articleId);
                intent.putExtra("articleType", 2);
                intent.putExtra("recommendSource", recommendArticle.recommendSource);
                intent.putExtra("categoryId", String.valueOf(recommendArticle.categoryId));
                // Labels the source tab: the latest tab for pageType 1, the hot tab otherwise.
                intent.putExtra("fromPage", pageType == 1 ? "话题页-最新" : "话题页-热门");
                startActivity(intent);
                break;
            // Style 5 opens through CommonUtils.loadAndOpenArticle instead of an Intent.
            // recommendSource is added only when not blank, and sourceType 2 only for categoryId
            // 5.
            case 5:
                params = new HashMap<>();
                if (!StringUtils.isBlank(recommendArticle.recommendSource)) {
                    params.put("recommendSource", recommendArticle.recommendSource);
                }
                params.put("categoryId", recommendArticle.categoryId);
                if (recommendArticle.categoryId == 5) {
                    params.put("sourceType", 2);
                }
                params.put("requestCode", 10001);
                CommonUtils.loadAndOpenArticle(getContext(), recommendArticle.articleId, 0, params);
                break;
            case 1:
            case 2:
            default:
                EventTracker.channelId = pageType == 1 ? -10 : -9;
                intent.setClass(getContext(), DetailActivity.class);
                intent.putExtra("articleId", recommendArticle.articleId);
                intent.putExtra("articleType", 1);
                intent.putExtra("recommendSource", recommendArticle.recommendSource);
                intent.putExtra("categoryId", String.valueOf(recommendArticle.categoryId));
                intent.putExtra("fromPage", pageType == 1 ? "话题页-最新" : "话题页-热门");
                startActivity(intent);
                break;
        }
    }

    /**
     * Static and independent of position: 5 maps to the dialog binder, 3 to the series binder, and
     * every other styleType to the article binder.
     */
    public static Class getItemViewClass(int position, RecommendArticle item) {
        switch (item.styleType) {
            case 5:
                return DialogItemViewBinder.class;
            case 3:
                return SeriesItemViewBinder.class;
        }
        return ArticleItemViewBinder.class;
    }
}
