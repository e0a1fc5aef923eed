/*
 * Shows one category's items in a vertical RecyclerView, backed by a HomeModel and a
 * ClassifyItemsAdapter. setCategory has to run before refresh and before either request, because
 * refresh copies the category id and tag into each new model and both API calls send the id.
 * onPageHidden needs refresh to have run first, since it reads dataModel. When the first page
 * succeeds, the subjects are loaded and a load-more is chained after 200 ms. Further pages come
 * from the scroll listener that clearState registers. The loading flag allows only one page
 * request at a time.
 */
package com.valdazo.tanke.ui.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.Result;
import api.ResponseCallback;

import app.api.ClassificationApi;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;

import home.HomeModel;

import org.apache.http.HttpException;

public class ClassifyItemsFgm extends FgmFather {

    public RecyclerView recyclerView;
    public Context context;
    public HomeModel dataModel;
    public ClassifyItemsAdapter adapter;
    /**
     * Sent as the category to both API calls and copied into each new model as its page key.
     * setCategory sets it.
     */
    public String categoryId;
    public String sourceTag;
    /**
     * Set before a page request starts and cleared in both of its callbacks. While it is true,
     * further loadMoreItems calls return at once. setLoading can also write it.
     */
    public boolean loading = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = inflater.getContext();
        // attachToRoot is false, so the container only supplies layout params, and the returned
        // view is not yet added to it.
        View view = inflater.inflate(R.layout.fragment_classify_item, container, false);
        initRecyclerView(view);
        return view;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {
        // Every refresh swaps in a new model and adapter. Callbacks read them through
        // getDataModel/getClassifyAdapter, so they act on whichever pair is current when the
        // response arrives, except that a load-more page for a replaced model is dropped.
        dataModel = new HomeModel();
        dataModel.setPageKey(categoryId);
        dataModel.setPageTag(sourceTag);
        adapter = new ClassifyItemsAdapter(context, dataModel);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void clearState() {
        // Needs createView to have run, because it uses recyclerView. Each call registers one more
        // listener. The loading flag keeps several listeners from starting parallel requests.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs when scrolling stops or the user starts dragging, and not while a
                // fling is settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The cast relies on the LinearLayoutManager that initRecyclerView installed.
                    LinearLayoutManager llm = (LinearLayoutManager) getRecyclerView(ClassifyItemsFgm.this).getLayoutManager();
                    if (llm != null && getClassifyAdapter(ClassifyItemsFgm.this) != null) {
                        int lastVisible = llm.findLastVisibleItemPosition();
                        // The adapter decides from the last visible position whether another page
                        // is due.
                        if (ClassifyItemsFgm.getClassifyAdapter(ClassifyItemsFgm.this).shouldLoadMore(lastVisible)) {
                            triggerLoadMore(ClassifyItemsFgm.this);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPageHidden() {
        // Fetches the first page only while the current model has no subjects loaded. After a
        // refresh, a new model makes this fetch again.
        if (!dataModel.subjectsLoaded) {
            loadFirstPage();
        }
    }

    public final void initRecyclerView(View view) {
        recyclerView = (RecyclerView) findView(view, R.id.rv_classify_item);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
    }

    public final void loadMoreItems() {
        if (loading)
            return;
        loading = true;
        int offset = 0;
        // Kept so the response can be dropped if refresh has replaced the model in the meantime.
        final HomeModel requestModel = dataModel;
        // The offset is the number of hot articles already held. For example, after two full pages
        // of 8 it is 16. A null list gives 0.
        if (dataModel.getHotArticles() != null)
            offset = dataModel.getHotArticles().size();
        ClassificationApi.getCategoryArticlePages(categoryId, offset, 8, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // A failure only releases the flag, so the next qualifying scroll tries again.
                loading = false;
            }

            @Override
            public void onResponse(Result<String> result) {
                // The flag is released before parsing, so a response that fails the checks still
                // unblocks later loads.
                loading = false;
                JSONObject data = JSON.parseObject(result.data);
                if (data != null && data.containsKey("success") && data.getBoolean("success")
                        && getDataModel(ClassifyItemsFgm.this) == requestModel) {
                    // Read before buildItems so it marks where new rows start. For example, with
                    // 20 rows and 8 new articles, rows 20 to 27 are reported as inserted.
                    int sizeBefore = getClassifyAdapter(ClassifyItemsFgm.this).getItemCount();
                    int newCount = getDataModel(ClassifyItemsFgm.this).loadHotArticles(data);
                    getClassifyAdapter(ClassifyItemsFgm.this).buildItems();
                    if (newCount > 0)
                        getClassifyAdapter(ClassifyItemsFgm.this).notifyItemRangeInserted(sizeBefore, newCount);
                    else
                        getClassifyAdapter(ClassifyItemsFgm.this).notifyItemChanged(sizeBefore - 1);
                }
            }
        });
    }

    public final void loadFirstPage() {
        ClassificationApi.getHotCategories(categoryId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {

            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject data = JSON.parseObject(result.data);
                if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                    getDataModel(ClassifyItemsFgm.this).loadSubjects(data);
                    getClassifyAdapter(ClassifyItemsFgm.this).buildItems();
                    getClassifyAdapter(ClassifyItemsFgm.this).notifyDataSetChanged();
                    // A load-more starts 200 ms after the first page binds. If a page request is
                    // still running, the loading flag makes it a no-op.
                    CommonUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            triggerLoadMore(ClassifyItemsFgm.this);
                        }
                    }, 200L);
                }
            }
        });
    }

    /**
     * The static accessors let the anonymous callbacks read the fragment's current fields when
     * they run, not values captured when they were created.
     */
    public static RecyclerView getRecyclerView(ClassifyItemsFgm host) {
        return host.recyclerView;
    }

    public static ClassifyItemsAdapter getClassifyAdapter(ClassifyItemsFgm host) {
        return host.adapter;
    }

    public static void triggerLoadMore(ClassifyItemsFgm host) {
        host.loadMoreItems();
    }

    public static HomeModel getDataModel(ClassifyItemsFgm host) {
        return host.dataModel;
    }

    /**
     * Returns the value it was passed.
     */
    public static boolean setLoading(ClassifyItemsFgm host, boolean loading) {
        host.loading = loading;
        return loading;
    }

    /**
     * Requires refresh to have created the adapter.
     */
    public void refreshAdapter() {
        adapter.refreshAllHolders();
    }

    /**
     * The action string becomes the category id used by refresh and both requests.
     */
    public void setCategory(String action, String tag) {
        categoryId = action;
        sourceTag = tag;
    }
}
