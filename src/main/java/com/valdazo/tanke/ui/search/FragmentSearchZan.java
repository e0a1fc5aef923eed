/*
 * Pages through the user's reactions from FollowApi.getReactions and shows each returned article
 * as a SearchLinkModel in a RecyclerView. items always ends with one SelectableItem footer:
 * setupRecycler adds it, and appendArticles removes the last entry, appends the new links and adds
 * a fresh footer. A load starts when the lazy fragment first loads, when scrolling stops with the
 * footer as the last visible row, or from the footer's own callback. The loading flag keeps these
 * loads from overlapping, and endReached stops scroll loads once a short or null page arrives.
 */
package com.valdazo.tanke.ui.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchLinkModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.audio.LazyLoadFragment;
import com.valdazo.tanke.ui.paragraphBarrage.EmptyBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

import me.drakeet.multitype.MultiTypeAdapter;

import comment.MessageItem;
import comment.SelectableItem;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import app.api.FollowApi;

import me.drakeet.multitype.Items;

public class FragmentSearchZan extends LazyLoadFragment {

    public RecyclerView recyclerView;

    public MultiTypeAdapter adapter;

    public Items items;

    public List<UserInfoDataModel> zanList;

    /**
     * Starts at 0 and grows by one for each article appended. It therefore equals the number of
     * links loaded so far and is sent as the first argument of getReactions.
     */
    public int page;

    public static final int PAGE_SIZE = 20;

    /**
     * Set once a page has fewer than PAGE_SIZE articles or the array is null. It blocks
     * scroll-triggered loads but not the footer callback.
     */
    public boolean endReached;

    /**
     * True while a request is in flight. Both callbacks clear it before touching the list.
     */
    public boolean loading;

    public static FragmentSearchZan newInstance() {
        return new FragmentSearchZan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_comment);
        setupRecycler();
    }

    @Override
    public void initData() {}

    @Override
    public void loadData() {
        loadPage();
    }

    private void updateFooter() {
        // The last entry is the footer. It gets code 1 when endReached is set and 2 otherwise,
        // which is the case after an error.
        Object item = items.get(items.size() - 1);
        if (item instanceof SelectableItem) {
            ((SelectableItem) item).setCode(endReached ? 1 : 2);
        }
    }

    private void loadPage() {
        // Returns early while a request is pending, so scroll and footer triggers cannot send
        // duplicate requests.
        if (loading) {
            return;
        }
        loading = true;
        FollowApi.getReactions(page, PAGE_SIZE, UserInfo.getInstance().userId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMsg) {
                // On error nothing is appended, and the footer gets code 2 unless endReached is
                // already set.
                loading = false;
                updateFooter();
            }

            @Override
            public void onResponse(Result<String> response) {
                loading = false;
                if (!CommonUtils.isEmpty(response.data)) {
                    JSONObject obj = JSON.parseObject(response.data);
                    // Articles are appended only when the body parses, success is true and an
                    // articles key exists. Otherwise items and the footer stay as they were.
                    if (obj != null && obj.containsKey("success") && obj.getBoolean("success")) {
                        if (obj.containsKey("articles")) {
                            JSONArray articles = obj.getJSONArray("articles");
                            appendArticles(articles);
                        }
                    }
                }
            }
        });
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.setHasStableIds(true);
        adapter.register(SearchLinkModel.class, new SearchLinkItemViewBinder(getActivity(), new SearchLinkItemViewBinder.OnSearchLinkClickListener() {
            @Override
            public void onItemClick(int position, SearchLinkModel item) {
                SearchLinkActivity activity = (SearchLinkActivity) getActivity();
                if (activity != null) {
                    activity.handleLinkSelected(item);
                }
            }
        }));
        // The footer's callback calls loadPage directly, so a tap can retry after an error.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(getActivity(), this::loadPage));
        adapter.register(MessageItem.class, new EmptyBarrageItemViewBinder());
        recyclerView.setAdapter(adapter);

        items = new Items();
        // This initial footer with code 0 is the entry that appendArticles removes on the first
        // page.
        items.add(new SelectableItem(0));
        adapter.setItems(items);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int totalCount = recyclerView.getAdapter().getItemCount();
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    int visibleCount = recyclerView.getChildCount();
                    // Loads only when scrolling stops with the last adapter position visible,
                    // which is the footer row, and endReached is not set.
                    if (!endReached && last == totalCount - 1 && visibleCount > 0) {
                        loadPage();
                    }
                }
            }
        });
    }

    public final void appendArticles(JSONArray articles) {
        if (articles != null) {
            // Drops the current footer so the new links go before a fresh one.
            items.remove(items.get(items.size() - 1));

            List<SearchLinkModel> newItems = new ArrayList<>();
            for (int i = 0; i < articles.size(); i++) {
                JSONObject object = articles.getJSONObject(i);
                UserInfoDataModel userInfoDataModel = new UserInfoDataModel(object);
                SearchLinkModel link = new SearchLinkModel();
                int type;
                String name;
                // articleType picks the link. Type 2 gives link type 4 titled with the book name,
                // 0 gives type 6 with the title, and anything else gives type 2 with the title.
                // The link type is 6 only for type 6.
                if (userInfoDataModel.articleType == 2) {
                    type = 4;
                    name = userInfoDataModel.getBookName();
                }
                else if (userInfoDataModel.articleType == 0) {
                    type = 6;
                    name = userInfoDataModel.getTitle();
                }
                else {
                    type = 2;
                    name = userInfoDataModel.getTitle();
                }
                link.setType(type);
                link.setLinkType(type == 6 ? 6 : 2);
                link.setTitle(name);
                link.setAuthorName(userInfoDataModel.nickname);
                link.setObjectId(userInfoDataModel.articleid);
                newItems.add(link);
                page++;
            }
            items.addAll(newItems);
            // A full page of 20 leaves a code-0 footer so more pages can load. For example, 13
            // articles set endReached and end the list with a code-1 footer.
            if (newItems.size() < PAGE_SIZE) {
                endReached = true;
                items.add(new SelectableItem(1));
            }
            else {
                items.add(new SelectableItem(0));
            }
            adapter.notifyDataSetChanged();
        }
        else {
            // A null array ends paging and marks the existing footer with code 1.
            endReached = true;
            updateFooter();
        }
    }
}
