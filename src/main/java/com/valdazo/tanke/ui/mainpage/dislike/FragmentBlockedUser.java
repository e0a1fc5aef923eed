/*
 * Lists the users the current user has blocked, loaded in pages through
 * CommentApi.getBlockedUsers, and lets each one be unblocked or opened. items ends in a
 * SelectableItem footer whose number is 1 once no more data is expected, 2 after an error, and 0
 * otherwise. loadBlockedUsers swaps that footer for the new page plus a fresh footer. offset
 * counts the users loaded and still shown, so paging continues from the right place after
 * unblocks. The loading flag lets only one page request run at a time, and noMoreData stops paging
 * after a page shorter than 20.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.Result;
import api.ResponseCallback;

import app.api.CommentApi;
import me.drakeet.multitype.Items;
import toast.ToastUtils;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.Navigator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.BlockUserInfoModel;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;

import comment.SelectableItem;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

public class FragmentBlockedUser extends FgmFather {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public TextView tipsText;
    public MultiTypeAdapter adapter;
    public Items items;
    public boolean loading;
    public boolean noMoreData;
    public int offset;

    public static FragmentBlockedUser newInstance() {
        FragmentBlockedUser fragment = new FragmentBlockedUser();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_follow_topic);
        emptyLayout = view.findViewById(R.id.ll_block_empty);
        emptyText = view.findViewById(R.id.tv_block_empty);
        tipsText = view.findViewById(R.id.tv_block_tips);

        tipsText.setTextColor(ContentTextHelper.getMinorTextColor());
        emptyText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tipsText.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(BlockUserInfoModel.class,
                new BlockedUserItemViewBinder(getContext(), new BlockedUserItemViewBinder.BlockedUserActionListener() {
                    @Override
                    public void onUserClicked(int position) {
                        Navigator.openOtherUserPage(getContext(), position, "");
                    }

                    @Override
                    public void onBlockClicked(int position, int userId) {
                        unblockUser(position, userId);
                    }
                }));
        // The footer binder gets loadBlockedUsers as its callback, so whatever the footer triggers
        // reruns a load from the current offset.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(getContext(), () -> loadBlockedUsers()));
        recyclerView.setAdapter(adapter);

        items = new Items();
        // The list starts with only a footer in state 0, which gives onResponse and onError a last
        // element to replace.
        items.add(new SelectableItem(0));
        adapter.setItems(items);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Checks only when scrolling comes to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        // The count includes the footer: with 20 users plus the footer there are
                        // 21 items, so paging fires when position 20, the footer, is the last one
                        // visible.
                        int count = recyclerView.getAdapter().getItemCount();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        int visibleCount = recyclerView.getChildCount();
                        if (noMoreData) {
                            return;
                        }
                        // Load the next page once the last item is visible
                        if (lastPosition == (count - 1) && visibleCount > 0) {
                            loadBlockedUsers();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Loads the next page from the current offset; this is also how the first page is fetched.
        loadBlockedUsers();
    }

    private void loadBlockedUsers() {
        if (loading) {
            return;
        }
        loading = true;
        CommentApi.getBlockedUsers(offset, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                // Replaces the footer with an error footer. offset is unchanged, so a retry asks
                // for the same page.
                items.remove(items.size() - 1);
                items.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();
                loading = false;
            }

            @Override
            public void onResponse(Result<String> response) {
                int size = items.size();
                // start is the old footer's index, where new rows begin: 21 items (20 users plus
                // the footer) give start 20.
                int start = size - 1;
                // Drop the footer item before appending the new page
                items.remove(items.size() - 1);
                JSONObject result = JSON.parseObject(response.data);
                if (result != null && result.containsKey("success") && result.getBoolean("success")) {
                    JSONArray topics = result.getJSONArray("blockedUsers");
                    if (topics != null && !topics.isEmpty()) {
                        List<BlockUserInfoModel> models = JSON.parseArray(topics.toJSONString(), BlockUserInfoModel.class);
                        // A page under 20 ends paging: 20 keeps it open, while 13 closes it.
                        noMoreData = models.size() < 20;
                        // The offset counts users loaded; unblockUser lowers it by one per unblock.
                        offset += models.size();
                        items.addAll(models);
                    } else {
                        // With no new users, start moves back one so the notified range also
                        // covers the row before the footer.
                        start = size - 2;
                        noMoreData = true;
                        // An offset of 0 means no loaded user remains, so the empty screen is
                        // shown instead of the list.
                        if (offset == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // The fresh footer shows 1 when paging has ended and 0 when more may follow.
                    items.add(new SelectableItem(noMoreData ? 1 : 0));
                } else {
                    // A reply whose success flag is missing or false ends in an error footer and
                    // leaves offset and noMoreData as they were.
                    items.add(new SelectableItem(2));
                }
                // Notifies from start to the new end. From 21 items, start 20 with 15 new users
                // gives 20 + 15 + 1 = 36 items and a count of 16.
                adapter.notifyItemRangeChanged(start, items.size() - start);
                loading = false;
            }
        });
    }

    /**
     * Shows a loading toast and asks the server to unblock userId. On success it also removes the
     * id from BlockInfoManager, drops the row at position and lowers offset so the next page
     * request does not skip a user.
     */
    public final void unblockUser(int position, int userId) {
        EventTracker.trackUnblockUser("\u8bbe\u7f6e");
        ToastUtils.showLoading(getContext(), getString(R.string.wait_msg));
        CommentApi.unblockUser(userId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                // The loading toast is dismissed on both outcomes. On error the server message is
                // shown and the row stays.
                ToastUtils.dismissLoading(getContext());
                CommonUtils.showShortToast(msg);
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.dismissLoading(getContext());
                JSONObject result = JSON.parseObject(response.data);
                // Without a true success flag, the row stays and no message is shown.
                if (result != null && result.containsKey("success") && result.getBoolean("success")) {
                    BlockInfoManager.getInstance().removeBlockById(userId);
                    items.remove(position);
                    offset--;
                    adapter.notifyItemRemoved(position);
                    CommonUtils.showShortToast("\u5df2\u89e3\u9664\u5c4f\u853d");
                    // Only the footer item is left
                    if (items.size() <= 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the same layout the content fragment uses; initViews then looks up its views.
        View view = inflater.inflate(R.layout.fragment_my_follow_topic, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void initListeners() {

    }
}
