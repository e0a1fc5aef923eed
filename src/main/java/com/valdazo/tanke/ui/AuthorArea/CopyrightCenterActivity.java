package com.valdazo.tanke.ui.AuthorArea;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.CopyrightNewsModel;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.templateitemview.AbstractTemplateRvAdapter;
import com.valdazo.tanke.widget.templateitemview.TemplateRVAdapter;
import com.valdazo.tanke.widget.templateitemview.TemplateWithFooterRVAdapter;

import app.api.AuthorApi;
import app.api.DislikeDataCallback;
import app.report.LoadMoreFooter;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model2.UrlRoute;

import org.jetbrains.annotations.NotNull;

import template.CopyrightItemMapper;
import template.TemplateItem;

public class CopyrightCenterActivity extends SwipeBackActivity implements DislikeDataCallback, AbstractTemplateRvAdapter.OnItemClickListener, AbstractTemplateRvAdapter.OnItemRefreshListener, LoadMoreFooter.LoadMoreListener {
    public AbstractTemplateRvAdapter adapter;
    public RecyclerView recyclerView;
    public List<CopyrightNewsModel> newsList;
    public List<TemplateItem> items;
    public UINavigationView navigationView;
    public LinearLayout rootLayout;
    public LoadMoreFooter loadMoreFooter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright_center);
        useDefaultMasterPlate();
    }

    @Override
    public void dealWithNetData() {

        super.dealWithNetData();
        refreshAdapter();
    }

    /**
     * Retry path after onFailed sets the footer to Click; it requests the same next page again.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        initCurrentData();
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
        // The offset is the count of models loaded so far, so after two full pages the next
        // request starts at 20.
        AuthorApi.fetchCopyrightNews(newsList.size(), 10, this);
    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();
    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();

        items = new ArrayList<>();
        newsList = new ArrayList<>();
        // Uses navigationView and recyclerView, so initCurrentView must have run before this
        // method.
        navigationView.getCenterText().setText(R.string.copyright);
        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Creates the adapter and footer while the lists are empty, so loadMoreFooter exists
        // before onDataSuccessGet uses it.
        refreshAdapter();

         // load the next page when scrolled to the bottom
         recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
             @Override
             public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                 super.onScrollStateChanged(recyclerView, newState);
             }

             @Override
             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                 super.onScrolled(recyclerView, dx, dy);
                 if (loadMoreFooter != null) {


                         // The bottom is reached when the visible extent plus the scroll offset
                         // covers the whole range. Requiring footer status Wait keeps a pending or
                         // finished list from triggering again.
                         if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange()) {
                             // At least one item is needed so an empty list does not start paging.
                             // Loading is set before the request to block repeats while scrolling
                             // continues.
                             if (items.size() > 0) {
                                 loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
                                 initCurrentData();
                             }
                         }
                 }
             }
         });

    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        navigationView = findViewById(R.id.unv_copyright_center);
        recyclerView = findViewById(R.id.rv_copyright_center);
        rootLayout = findViewById(R.id.ll_copyright_activity_root);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
        if (data != null) {

            List<CopyrightNewsModel> listData = (List<CopyrightNewsModel>) data.get("getCopyrightNewsData");
            if (listData != null) {


                // A short page means no more data. For example, 7 results set Logo and stop scroll
                // loading, while exactly 10 set Wait for another page.
                if (listData.size() < 10) {
                    loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
                } else {
                    loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
                }
                for (CopyrightNewsModel bean : listData) {
                    if (bean != null) {
                        items.add(CopyrightItemMapper.toTemplateItem(bean));
                    }
                }
                // newsList grows with every page, which moves the offset used by the next
                // initCurrentData call.
                newsList.addAll(listData);
            }

            dealWithNetData();
        }
    }

    @Override
    public void onFailed(int method_id) {
        // Click status shows a tappable footer that calls footerLoadMoreBtnOnClick.
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
        }
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
    }

    @Override
    public void reloadAllPageData() {
        super.reloadAllPageData();
    }


    @Override
    public void onItemClick(int position, Map extraParam) {
        if (newsList != null && position < newsList.size()) {
            CopyrightNewsModel bean = newsList.get(position);
            if (bean != null && !StringUtils.isBlank(bean.getHref())) {
                // Blank links are ignored; 227 is passed to navigate as given.
                new UrlRoute(bean.getHref()).navigate(this, 227);
            }
        }
    }

    @Override
    public void onItemRefreshAfterBind(RecyclerView.ViewHolder itemViewHolder, int position) {

    }

    /**
     * On the first call, wraps a template adapter that keeps the click and refresh listeners
     * inside a footer adapter, which becomes the RecyclerView's adapter. Later calls only notify
     * the wrapper that the data changed.
     */
    public final void refreshAdapter() {
        if (adapter == null) {
            adapter = new TemplateRVAdapter(items, TankeApplication.getInstance());
            adapter.setOnItemClickListener(this);
            adapter.setOnItemRefreshListener(this);

            adapter = new TemplateWithFooterRVAdapter(TankeApplication.getInstance(), null, adapter);
            loadMoreFooter = ((TemplateWithFooterRVAdapter) adapter).getFooterView();
            loadMoreFooter.setListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(ViewUtils.createDefaultDivider());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


}
