/*
 * Drives one feed entry showing a horizontal, snapping row of must-read cards from a
 * RecommendArticle. getConvertView inflates and binds the views, and setPosition then builds the
 * adapter and logs the card shown whenever scrolling settles. The adapter calls back into
 * onAddToShelf, onAddAllToShelf and onOpenDetail. The shelf methods mark items shelved and raise
 * the card's count before sending requests that undo it on error. They then fetch ten more items
 * when three or fewer remain unshelved, or refresh and drop the card once none remain.
 * mustReadList is the list object the adapter renders, so removals here show after
 * notifyDataSetChanged.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.MustReadModel;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.LeftLinearSnapHelper;

import api.ResponseCallback;
import api.Result;

import app.api.BookApi2;
import app.api.RecommendApi;
import app.api.SubjectFollowApi;
import app.model2.EventTracker;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Passes itself to the adapter as the action listener, so every tap on a card ends up in one of
 * the three callbacks below.
 */
public class ItemRecommendMustRead implements PopupController, ItemRecommendMustReadAdapter.OnItemActionListener {

    public Context context;
    /**
     * Source of the cards; setPosition reads its must-read list each time it runs.
     */
    public RecommendArticle article;

    @BindView(R.id.ll_recommend_must_read_root)
    LinearLayout llMustReadRoot;
    @BindView(R.id.rv_recommend_must_read)
    RecyclerView rvMustRead;

    /**
     * Built in setPosition and null until then, which is why applyThemeColors and revertShelf
     * check it.
     */
    public ItemRecommendMustReadAdapter adapter;
    /**
     * The same list object handed to the adapter, so a remove here changes what it renders once
     * notified.
     */
    public ArrayList<MustReadModel> mustReadList;
    public ItemRecommendMustReadAdapter.OnItemActionListener listener;

    public ItemRecommendMustRead(Context context, RecommendArticle article) {
        this.context = context;
        this.article = article;
    }

    @Override
    public void applyThemeColors() {
        llMustReadRoot.setBackgroundColor(ContentTextHelper.getImageBgColor());

        // The adapter exists only after setPosition. getConvertView calls applyThemeColors before that, so
        // the first call only sets the background.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // The first feed entry gets 8dp of top padding; any other position resets it to zero.
        if (position == 0) {
            llMustReadRoot.setPadding(0, CommonUtils.dpToPx(8), 0, 0);
        } else {
            llMustReadRoot.setPadding(0, 0, 0, 0);
        }

        // The cast needs the article's list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        mustReadList = (ArrayList<MustReadModel>) article.getMustReadList();
        adapter = new ItemRecommendMustReadAdapter(context, mustReadList, this);
        rvMustRead.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        LeftLinearSnapHelper leftLinearSnapHelper = new LeftLinearSnapHelper();
        leftLinearSnapHelper.attachToRecyclerView(rvMustRead);
        rvMustRead.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Logs only once scrolling reaches SCROLL_STATE_IDLE, so a fling produces one event for
        // the card it settles on rather than one per frame.
        rvMustRead.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvMustRead.getLayoutManager();
                    if (layoutManager != null) {
                        int cardPosition = layoutManager.findFirstVisibleItemPosition();

                        // Guards the index against the list end. With 5 cards and the first
                        // visible at 4, the card at index 4 is logged.
                        if (mustReadList.size() > cardPosition) {
                            MustReadModel mustRead = mustReadList.get(cardPosition);
                            if (mustRead != null) {
                                // When getUserChoosed() is 1 the first recommendtype label is
                                // sent, otherwise the second; every shelf and click event in both
                                // files uses the same rule.
                                EventTracker.logEventWithParams("select_card_show", new HashMap<String, String>() {{
                                    put("cardname", mustRead.getName());
                                    put("recommendtype", mustRead.getUserChoosed() == 1 ? "自选" : "推荐");
                                }});
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAddToShelf(int position, MustReadModel.InnerItemModel item) {
        // position is the card index captured when the adapter bound the card; mustReadList.get
        // throws if it is out of range.
        MustReadModel mustRead = mustReadList.get(position);
        if (mustRead == null) {
            return;
        }

        List<MustReadModel.InnerItemModel> items = mustRead.getCardItems();
        if (items == null || item == null) {
            return;
        }

        int shelfCount = mustRead.getInBookshelfCount();
        // The last item's weight is read before any new items are appended, and is sent to
        // getCardItems with nucId and a page size of 10.
        int weight = items.get(items.size() - 1).getWeight();
        // An item already on the shelf returns before logging or counting, so a repeated tap
        // cannot raise the count twice.
        if (item.isInBookshelf()) {
            return;
        }

        EventTracker.logEventWithParams("select_to_shelf", new HashMap<String, String>() {{
            put("cardname", mustRead.getName());
            put("bookname", item.getObjectName());
            put("recommendtype", mustRead.getUserChoosed() == 1 ? "自选" : "推荐");
        }});

        // The count and flag change before the request; a failed request resets them.
        shelfCount++;
        mustRead.setInBookshelfCount(shelfCount);
        item.setInBookshelf(true);
        // Type 2 items are followed and type 1 items subscribed; other types send no request, so
        // their flag and count stay changed.
        int type = item.getType();
        if (type == 2) {
            SubjectFollowApi.setFollowScene(item.getObjectId(), 234, new ResponseCallback<String>() {

                @Override
                public void onError(HttpException e, String msg) {
                    revertShelf(mustRead, item);
                }

                @Override
                public void onResponse(Result<String> response) {

                }
            });
        } else if (type == 1) {
            BookApi2.postSubscription(item.getObjectId(), 234, new ResponseCallback<String>() {

                @Override
                public void onError(HttpException e, String msg) {
                    revertShelf(mustRead, item);
                }

                @Override
                public void onResponse(Result<String> response) {

                }
            });
        }

        // While a load for this card is in flight, neither a new load nor the removal check runs
        // here; the pending response calls removeCardIfExhausted itself.
        if (mustRead.isLoading()) {
            return;
        }

        // Worked example: 5 items with 2 shelved leave 3, so unless noMoreData is set ten more are
        // requested; 6 items with 2 shelved leave 4 and go to the else branch, which only
        // refreshes.
        int remainSize = items.size() - mustRead.getInBookshelfCount();
        if (!mustRead.isNoMoreData() && remainSize <= 3) {
            mustRead.setLoading(true);
            // 若剩余书籍数量小于等于3本，则加载更多书籍
            int nucId = mustRead.getNucId();
            RecommendApi.getCardItems(nucId, weight, 10, new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.data);
                    if (jsonObject != null && jsonObject.containsKey("success")) {
                        if (jsonObject.getBooleanValue("success")) {
                            JSONArray cardItemArray = jsonObject.getJSONArray("cardItemList");
                            if (cardItemArray != null && !cardItemArray.isEmpty()) {
                                List<MustReadModel.InnerItemModel> list = JSON.parseArray(cardItemArray.toJSONString(), MustReadModel.InnerItemModel.class);
                                items.addAll(list);

                                // A page shorter than 10 is taken as the last: 7 items returned
                                // sets noMoreData. An empty or missing array leaves the flag
                                // unchanged.
                                if (cardItemArray.size() < 10) {
                                    mustRead.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    // The card's index is looked up again because cards may have been removed
                    // while the request ran; -1 means this card is already gone.
                    int currentPosition = mustReadList.indexOf(mustRead);
                    if (currentPosition >= 0) {
                        removeCardIfExhausted(currentPosition, items.size(), mustRead.getInBookshelfCount());
                    }
                    mustRead.setLoading(false);
                }

                @Override
                public void onError(HttpException e, String msg) {
                    // On failure only the loading flag is cleared; items and counts stay as they
                    // are, so a later add tap can request again.
                    mustRead.setLoading(false);
                }
            });
        } else {
            // No load is needed, either because the server has no more or because more than three
            // remain; this refreshes and removes the card if every item is shelved.
            removeCardIfExhausted(position, items.size(), mustRead.getInBookshelfCount());
        }
    }

    @Override
    public void onAddAllToShelf(int position) {
        // Shelves up to three unshelved items in list order with one combined follow request, then
        // runs the same load-more and removal steps as onAddToShelf.
        MustReadModel mustRead = mustReadList.get(position);
        if (mustRead == null) {
            return;
        }

        List<MustReadModel.InnerItemModel> items = mustRead.getCardItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        int shelfCount = mustRead.getInBookshelfCount();
        int weight = items.get(items.size() - 1).getWeight();
        StringBuilder idsBuilder = new StringBuilder();
        List<MustReadModel.InnerItemModel> shelved = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            MustReadModel.InnerItemModel item = items.get(i);
            if (item == null || item.isInBookshelf()) {
                continue;
            }

            // Checked after the skip so only newly marked items count: for [A shelved, B, C, D, E]
            // it marks B, C and D and stops at E.
            if (count >= 3) {
                break;
            }
            count++;

            item.setInBookshelf(true);
            shelved.add(item);

            EventTracker.logEventWithParams("select_to_shelf", new HashMap<String, String>() {{
                put("cardname", mustRead.getName());
                put("bookname", item.getObjectName());
                put("recommendtype", mustRead.getUserChoosed() == 1 ? "自选" : "推荐");
            }});

            int objectId = item.getObjectId();
            if (idsBuilder.length() > 0) {
                idsBuilder.append(",");
            }
            idsBuilder.append(objectId);
        }

        shelfCount += count;
        mustRead.setInBookshelfCount(shelfCount);

        // All marked ids go in one comma-joined followSubjects call whatever each item's type; on
        // error each marked item is reverted separately, lowering the count once per item.
        SubjectFollowApi.followSubjects(idsBuilder.toString(), new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String msg) {
                for (MustReadModel.InnerItemModel item : shelved) {
                    revertShelf(mustRead, item);
                }
            }

            @Override
            public void onResponse(Result<String> response) {

            }
        });
        // From here the steps match onAddToShelf, including the fresh lookup of the card's index
        // when the response arrives.
        if (mustRead.isLoading()) {
            return;
        }

        int remainSize = items.size() - mustRead.getInBookshelfCount();
        if (!mustRead.isNoMoreData() && remainSize <= 3) {
            mustRead.setLoading(true);
            // 若剩余书籍数量小于等于3本，则加载更多书籍
            int nucId = mustRead.getNucId();
            RecommendApi.getCardItems(nucId, weight, 10, new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.data);
                    if (jsonObject != null && jsonObject.containsKey("success")) {
                        if (jsonObject.getBooleanValue("success")) {
                            JSONArray cardItemArray = jsonObject.getJSONArray("cardItemList");
                            if (cardItemArray != null && !cardItemArray.isEmpty()) {
                                List<MustReadModel.InnerItemModel> list = JSON.parseArray(cardItemArray.toJSONString(), MustReadModel.InnerItemModel.class);
                                items.addAll(list);

                                if (cardItemArray.size() < 10) {
                                    mustRead.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    int currentPosition = mustReadList.indexOf(mustRead);
                    if (currentPosition >= 0) {
                        removeCardIfExhausted(currentPosition, items.size(), mustRead.getInBookshelfCount());
                    }
                    mustRead.setLoading(false);
                }

                @Override
                public void onError(HttpException e, String msg) {
                    mustRead.setLoading(false);
                }
            });
        } else {
            removeCardIfExhausted(position, items.size(), mustRead.getInBookshelfCount());
        }
    }

    @Override
    public void onOpenDetail(MustReadModel.InnerItemModel model) {
        Intent intent = new Intent(context, DetailActivity.class);
        // Type 2 opens as articleType 1 and also passes the object id as sId; every other type
        // opens as articleType 2 with no sId. articleId is the item's first article in both cases.
        if (model.getType() == 2) {
            intent.putExtra("articleType", 1);
            intent.putExtra("sId", model.getObjectId());
        } else {
            intent.putExtra("articleType", 2);
        }
        intent.putExtra("articleId", model.getFirstArticleId());

        // 为打开来源使用
        intent.putExtra("rcmdSource", model.getRcmdSource());
        context.startActivity(intent);
    }

    @Override
    public View getConvertView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_must_read, null);
        // Views must be bound before applyThemeColors, which reads llMustReadRoot.
        ButterKnife.bind(this, convertView);
        applyThemeColors();
        return convertView;
    }

    /**
     * Joins the ids of the first three list entries with commas, skipping nulls but not shelved
     * items; null or empty input returns null. Ids 11, 12, 13, 14 give "11,12,13".
     */
    public final String buildBookIds(List<MustReadModel.InnerItemModel> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }

        StringBuilder idsBuilder = new StringBuilder();
        for (int i = 0; i < Math.min(3, items.size()); i++) {
            MustReadModel.InnerItemModel item = items.get(i);
            if (item == null) {
                continue;
            }
            int objectId = item.getObjectId();
            if (idsBuilder.length() > 0) {
                idsBuilder.append(",");
            }
            idsBuilder.append(objectId);
        }
        return idsBuilder.toString();
    }

    /**
     * insertSize is the card's shelf count; when it reaches the item count the card at position is
     * removed, e.g. 4 items with 4 shelved. Otherwise, as with 6 items and 2 shelved, the row is
     * only refreshed. position must still index this card in mustReadList.
     */
    public final void removeCardIfExhausted(int position, int size, int insertSize) {
        int i = size - insertSize;
        if (i <= 0) {
            mustReadList.remove(position);
            adapter.notifyDataSetChanged();
            return;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Undoes one optimistic mark: clears the flag and lowers the count by exactly one, so each
     * failed item needs its own call.
     */
    private void revertShelf(MustReadModel mustRead, MustReadModel.InnerItemModel item) {
        item.setInBookshelf(false);
        mustRead.setInBookshelfCount(mustRead.getInBookshelfCount() - 1);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
