/*
 * Shows one page type of followed topics as a paged vertical list that always ends in a status
 * footer. onCreate reads pageType from the arguments written by newInstance. createView builds the
 * RecyclerView and a MultiType adapter for topic rows and one SelectableItem footer. requestTopics
 * fetches ten topics at a time, offset by loadedCount. The footer callback, the idle-scroll
 * listener and refresh all call it, and isLoading keeps this to one request at a time. Results
 * from a topic page update the followed state of matching rows.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;

import api.Result;
import api.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.Navigator;

import me.drakeet.multitype.MultiTypeAdapter;

import comment.SelectableItem;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import app.model2.EventTracker;

import me.drakeet.multitype.Items;

import app.series.TopicApi;

/**
 * 我关注的话题
 */
public class FragmentFollowedTopicContent extends FgmFather {

    public RecyclerView recyclerView;
    public LinearLayout rootLayout;
    public MultiTypeAdapter adapter;
    public Items items;
    /**
     * Set when a request starts and cleared in both callbacks; while it is true, requestTopics
     * returns at once.
     */
    public boolean isLoading;
    /**
     * Becomes true once a page returns fewer than ten topics or none; it stops scroll-triggered
     * loading, but not loading from the footer or refresh.
     */
    public boolean noMoreData;
    /**
     * Offset of the next request; it grows by the number of topics each successful page returns.
     */
    public int loadedCount;
    public int pageType; // 0: 全部, 1: 更新

    /**
     * pageType travels in the arguments Bundle so that onCreate can read it; FragmentFollowedTopic
     * passes 0 or 1.
     */
    public static FragmentFollowedTopicContent newInstance(int pageType) {
        FragmentFollowedTopicContent fragment = new FragmentFollowedTopicContent();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_follow_topic);
        rootLayout = view.findViewById(R.id.ll_root);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        adapter.register(TopicDetailModel.class,
                new FollowItemViewBinder(getContext(), new ItemFollowCard.FollowListener() {
                    @Override
                    public void onFollowChanged(int position, TopicDetailModel item) {

                    }

                    @Override
                    public void onItemClick(int position, TopicDetailModel item) {
                        // Logs the click with the source tab and whether the topic is a writing
                        // activity whose end time is still after now. It then opens the topic page
                        // for a result, clears the new-story flag and redraws only that row.
                        if (item != null) {
                            //  统计
                            EventTracker.logEventWithParams("TagsClick",
                                    new HashMap<String, String>() {
                                        {
                                            put("Source", pageType == 1 ? "我的关注话题-更新" : "我的关注话题-全部");
                                            put("TagsId", String.valueOf(item.getTagId()));
                                            put("Status", (item.getIsWritingActivity() == 1
                                                    && item.getWaEndTime() > System.currentTimeMillis()) ?
                                                    "进行中话题" : "普通话题");
                                        }
                                    });

                            Navigator.openTopicWithResult(getContext(), item.getTagId());
                            item.setHasNewStory(0); //  点击后清除红点
                            adapter.notifyItemChanged(position);
                        }
                    }
                }));
        // The footer's callback loads the next page or retries through requestTopics.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(getContext(),
                () -> requestTopics()));
        recyclerView.setAdapter(adapter);

        // The list starts with only a state-0 footer; each later update removes the last item and
        // appends one footer, so exactly one footer stays last.
        items = new Items();
        items.add(new SelectableItem(0));
        adapter.setItems(items);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView parent, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        // Loading starts only when scrolling stops with the footer visible as the
                        // last item. Example: 11 topics plus the footer make 12 items and
                        // footerPosition 11; reaching position 11 while noMoreData is false calls
                        // requestTopics.
                        int allItemCount = parent.getAdapter().getItemCount();
                        int lastVisibleItem = manager.findLastVisibleItemPosition();
                        int currentVisibleCount = parent.getChildCount();
                        int footerPosition = allItemCount - 1; //  加载更多的 ItemView 位置 (最后一个);
                        if (!noMoreData && lastVisibleItem == footerPosition && currentVisibleCount > 0) {
                            //  触发加载更多 (因为 Items 尾部都会添加一个标识性 Footer 视图)
                            requestTopics();
                        }
                    }
                }
            }
        });
    }

    private void requestTopics() {
        if (isLoading) {
            return;
        } else {
            isLoading = true;
        }

        // Requests 10 topics of pageType starting at loadedCount; the page size must match the
        // less-than-10 check in onResponse.
        TopicApi.listFollowedTopics(pageType, loadedCount, 10, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                //  请求失败, 显示重试刷新视图
                items.remove(items.size() - 1);
                // The removal above drops the current footer, so the list still ends in exactly
                // one footer after the state-2 one is added.
                items.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();

                isLoading = false;
            }

            @Override
            public void onResponse(Result<String> result) {
                int originSize = items.size();
                // insertStart is the old footer's index; rows before it are not reported, and the
                // footer row itself is reported as changed.
                int insertStart = originSize - 1;

                items.remove(items.size() - 1);
                JSONObject list = JSON.parseObject(result.data);

                if (null != list && list.containsKey("success") && list.getBoolean("success")) {
                    JSONArray topicArr = list.getJSONArray("topicList");
                    if (null != topicArr && !topicArr.isEmpty()) {
                        // The page is converted into TopicDetailModel objects through a JSON round
                        // trip and appended after the existing rows.
                        List<TopicDetailModel> models = JSON.parseArray(topicArr.toJSONString(), TopicDetailModel.class);
                        // Example: 7 topics returned set noMoreData and add 7 to loadedCount;
                        // exactly 10 keep paging open.
                        noMoreData = models.size() < 10;
                        loadedCount += models.size();
                        items.addAll(models);

                    } else {
                        // With no new topics, insertStart moves back one row so that the last
                        // topic, which may be flagged as last below, is redrawn too. Example: 4
                        // topics plus the footer give insertStart 4, then 3.
                        insertStart = Math.max(0, insertStart - 1);
                        noMoreData = true;
                    }

                    // Footer state 1 after the final page, 0 when more may follow.
                    items.add(new SelectableItem(noMoreData ? 1 : 0));

                } else {
                    //  请求结果失败, 显示重试刷新视图
                    items.add(new SelectableItem(2));
                }

                if (noMoreData) {
                    // The row just before the footer is flagged as last if it is a topic. Example:
                    // 11 topics plus the footer give index 10, the last topic; Math.max keeps the
                    // index at 0 when only the footer remains.
                    int priorMaxPos = Math.max(0, items.size() - 2);
                    Object item = items.get(priorMaxPos);
                    if (item instanceof TopicDetailModel) {
                        ((TopicDetailModel) item).setLastItem(true);
                    }
                }

                // Rows from insertStart up to the old count are reported as changed; rows beyond
                // the old count are reported as inserted.
                adapter.notifyItemRangeChanged(insertStart, originSize - insertStart);
                // Example: old size 5 (4 topics plus the footer) and 3 new topics give insertStart
                // 4. Row 4 is reported changed and rows 5 to 7 inserted, for 8 items in all.
                adapter.notifyItemRangeInserted(originSize, items.size() - originSize);

                isLoading = false;
            }
        });
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_my_follow_topic, container, false);

        initViews(root);

        return root;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments, pageType stays 0.
            pageType = bundle.getInt("pageType");
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void refresh() {
        // Goes through requestTopics, so it continues from loadedCount and does nothing while a
        // request is in flight.
        requestTopics();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Only result code 20006 that carries a followChangedTags map is handled; any other result
        // returns with no change.
        if (resultCode == 20006) {
            // 关注话题, 回来后，刷新关注按钮
            if (data.hasExtra("followChangedTags")) {
                HashMap<Integer, Boolean> preTags = (HashMap<Integer, Boolean>) data
                        .getSerializableExtra("followChangedTags");
                boolean refresh = false;
                // Each entry maps a tag id to its new follow state. Ids of 0 or below are skipped,
                // and for each id only the first row whose state differs is updated.
                for (Map.Entry<Integer, Boolean> entry : preTags.entrySet()) {
                    int tagId = entry.getKey();
                    boolean isFollow = entry.getValue();
                    if (tagId <= 0) {
                        continue;
                    }
                    for (Object item : items) {
                        if (item instanceof TopicDetailModel) {
                            TopicDetailModel topicDetailModel = (TopicDetailModel) item;
                            if (topicDetailModel.getTagId() == tagId &&
                                    topicDetailModel.isFollowed() != isFollow
                            ) {
                                refresh = true;
                                topicDetailModel.setFollowed(isFollow);
                                break;
                            }
                        }
                    }
                }
                // One full redraw covers all changed rows, and none happens when nothing changed.
                if (refresh) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
