/*
 * Shows a paged list of all topics, loading 20 at a time from TopicApi.listTopics, and tracks
 * follow changes so they can be reported back to the caller. After each load, items ends with a
 * single SelectableItem footer. loadMore swaps that footer for the new topics plus a fresh footer;
 * the loading flag keeps it to one request at a time, and the scroll listener stops asking once
 * lastPage is set. Loads start in onCreate, from the footer binder's callback, and when scrolling
 * stops on the last row. Follow toggles made here, or reported by an opened topic, are merged into
 * followChanges, which finish returns under result code 20006.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.series.TopicApi;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.model2.EventTracker;

import comment.SelectableItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import me.drakeet.multitype.Items;

public class AllTopicsActivity extends SwipeBackActivity {

    /**
     * Offset for the next request. It grows by the number of topics each page returns.
     */
    public int loadedCount;
    /**
     * Maps tag id to followed state. It stays null until the first change, and finish sets a
     * result only when it is non-null.
     */
    public HashMap<Integer, Boolean> followChanges;
    public LinearLayout rootLayout;
    public UINavigationView navigationView;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public Items items;
    /**
     * True while a request is in flight; both callbacks clear it.
     */
    public boolean loading;
    /**
     * Set when a page returns fewer than 20 topics or none; the scroll listener then stops
     * triggering loads.
     */
    public boolean lastPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because it creates the adapter and the items list that loadMore
        // uses.
        initView();
        refreshTheme();
        loadMore();
    }

    private void refreshTheme() {
        getRootView().setBackgroundColor(ContentTextHelper.getCardBgColor());
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_all_topics);

        navigationView = find(R.id.all_topics_navigation);
        openTouchSpaceToCloseKeyboard = true;
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllTopicsActivity.this.finish();
            }
        });
        navigationView.setTitle(R.string.all_topics);
        recyclerView = find(R.id.rv_all_topics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(TopicDetailModel.class, new FollowItemViewBinder(this, new ItemFollowCard.FollowListener() {
            @Override
            public void onFollowChanged(int pos, TopicDetailModel topic) {
                if (null == followChanges) {
                    followChanges = new HashMap<>();
                }
                // A later toggle of the same tag overwrites an earlier one, so only the final
                // state per tag is returned.
                followChanges.put(topic.getTagId(), topic.isFollowed());
            }

            @Override
            public void onItemClick(int pos, TopicDetailModel topic) {
                if (null != topic) {
                    EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {{
                        put("Source", "全部话题");
                        put("TagsId", String.valueOf(topic.getTagId()));
                        // Status gets the ongoing label only when getIsWritingActivity is 1 and
                        // getWaEndTime is later than the current time in milliseconds; otherwise
                        // it gets the plain label.
                        put("Status", (topic.getIsWritingActivity() == 1 && topic.getWaEndTime() > System.currentTimeMillis()) ? "进行中话题" : "普通话题");
                    }});
                    // The topic is opened for a result so that onActivityResult can pick up follow
                    // changes made inside it.
                    Navigator.openTopicWithResult(AllTopicsActivity.this, topic.getTagId());
                    // Clears the new-story marker locally and redraws only that row.
                    topic.setHasNewStory(0);
                    adapter.notifyItemChanged(pos);
                }
            }
        }));
        // Binder for the footer row; its callback runs loadMore.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, () -> loadMore()));
        recyclerView.setAdapter(adapter);
        items = new Items();
        // Starts with one footer in state 0, so loadMore can always remove the last item as the
        // footer.
        items.add(new SelectableItem(0));
        adapter.setItems(items);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // 获取最后一个可见的ItemPosition
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // With 20 topics plus the footer, the total is 21, so a load starts only
                        // when row 20, the footer, is the last visible row.
                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        // 判断是否滚动到底部
                        if (!lastPage && lastVisibleItem == (totalItemCount - 1) && recyclerView.getChildCount() > 0) {
                            //加载更多功能的代码
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is nothing to merge when the topic screen returned no Intent.
        if (null == data) {
            return;
        }
        // Acts only on the same result code and extra name that this activity sets in finish.
        if (resultCode == 20006 && data.hasExtra("followChangedTags")) {
            HashMap<Integer, Boolean> map = (HashMap<Integer, Boolean>) data.getSerializableExtra("followChangedTags");
            boolean needRefresh = false;
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                int key = entry.getKey();
                boolean value = entry.getValue();
                // Tag ids of 0 or below are skipped.
                if (key <= 0) {
                    continue;
                }
                // Stops at the first topic with a matching id. The change is recorded only if the
                // state actually differs, so unchanged tags never trigger a refresh.
                for (Object object : items) {
                    if (!(object instanceof TopicDetailModel)) {
                        continue;
                    }
                    TopicDetailModel topic = (TopicDetailModel) object;
                    if (topic.getTagId() == key && topic.isFollowed() != value) {
                        topic.setFollowed(value);
                        if (null == followChanges) {
                            followChanges = new HashMap<>();
                        }
                        followChanges.put(key, value);
                        needRefresh = true;
                        break;
                    }
                }
            }
            // One full refresh after all entries are processed, rather than an update per item.
            if (needRefresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        // With no changes, no result is set and the caller gets the default canceled result.
        if (null != followChanges) {
            Intent intent = new Intent();
            intent.putExtra("followChangedTags", followChanges);
            setResult(20006, intent);
        }
        super.finish();
    }

    /**
     * 请求数据
     */
    private void loadMore() {
        // This guard collapses overlapping calls from onCreate, the footer and the scroll listener
        // into one request.
        if (loading) {
            return;
        }
        loading = true;
        // The page size of 20 here must match the 20 in the lastPage test below.
        TopicApi.listTopics(loadedCount, 20, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                // On failure the footer is replaced by a state-2 footer. loadedCount and lastPage
                // are left untouched, so a later loadMore asks for the same page.
                items.remove(items.size() - 1);
                items.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();
                loading = false;
            }

            @Override
            public void onResponse(Result<String> result) {
                // changeIndex starts at the old footer row.
                int oldSize = items.size();
                int changeIndex = oldSize - 1;
                // 移除loading item
                items.remove(items.size() - 1);
                JSONObject jsonObject = JSON.parseObject(result.data);
                // A missing or false success flag adds a state-2 footer and leaves lastPage and
                // loadedCount unchanged.
                if (null != jsonObject && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    JSONArray topicListJSON = jsonObject.getJSONArray("topicList");
                    if (null != topicListJSON && !topicListJSON.isEmpty()) {
                        List<TopicDetailModel> topics = JSON.parseArray(topicListJSON.toJSONString(), TopicDetailModel.class);
                        // For example, a page of 12 topics is fewer than 20, so it is the last
                        // page and loadedCount rises by 12.
                        lastPage = topics.size() < 20;
                        loadedCount += topics.size();
                        items.addAll(topics);
                    } else {
                        // On an empty page, the row before the old footer is refreshed too, since
                        // it may get the last-item mark below. From 21 items, rows 19 and 20 are
                        // refreshed.
                        changeIndex = Math.max(0, oldSize - 2);
                        lastPage = true;
                    }
                    // The footer is in state 1 on the last page and in state 0 otherwise.
                    items.add(new SelectableItem(lastPage ? 1 : 0));
                } else {
                    items.add(new SelectableItem(2));
                }
                if (lastPage) {
                    // items.size() - 2 is the row just above the new footer, which is the last
                    // topic when any exist.
                    int pos = Math.max(0, items.size() - 2);
                    Object object = items.get(pos);
                    if (object instanceof TopicDetailModel) {
                        ((TopicDetailModel) object).setLastItem(true);
                    }
                }
                // Refreshes rows from changeIndex to the old end and reports the rest as inserted.
                // From 21 items with 20 new topics, row 20 is refreshed and rows 21–40 are inserted.
                adapter.notifyItemRangeChanged(changeIndex, oldSize - changeIndex);
                adapter.notifyItemRangeInserted(oldSize, items.size() - oldSize);
                // Cleared only after the notifications, so no new load can start while the list is
                // being updated.
                loading = false;
            }
        });
    }
}
