/*
 * Shows the user's dislike entries as a paged list and lets each one be removed.
 * initCurrentLocalData sets up the views, both lists and the adapter. initCurrentData then asks
 * DislikeApi for ten entries, starting at the number already loaded, and onDataSuccessGet appends
 * each page it gets back. dislikes holds the models and selectItems holds the rows that
 * buildSelectItems makes from them, so a row position maps to its model. The footer status gates
 * paging: Loading while a request is out, Wait when another page may exist, and Logo once a short
 * page ends the list.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.DislikeApi;
import app.api.DislikeDataCallback;
import app.model.SelectListItem;
import app.model2.BenefitCounts;
import app.report.LoadMoreFooter;
import app.util.SpanUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.seriespublish.StandardListAdapter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class DislikeManagerActivity extends SwipeBackActivity implements DislikeDataCallback {
    public UINavigationView navigationView;
    public RecyclerView recyclerView;
    public DislikeApi dislikeApi;
    public StandardListAdapter adapter;
    public List<SelectListItem> selectItems;
    /**
     * Kept parallel to selectItems: entry i is the model behind row i. Removals and appends
     * therefore have to touch both lists at the same index.
     */
    public List<DislikeItemModel> dislikes;
    public LoadMoreFooter footer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dislike_manager);
        useDefaultMasterPlate();
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        navigationView = findViewById(R.id.unv_dislike_manager);
        recyclerView = findViewById(R.id.lv_dislike_manager);
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
        // Reuses any DislikeApi already assigned to the public field and falls back to the shared
        // INSTANCE only when none is set.
        if (dislikeApi == null) {
            dislikeApi = DislikeApi.INSTANCE;
        }
        // The offset is the count already loaded, so the first call asks for entries from 0 and,
        // after two full pages, the next asks from 20. dislikes must already exist, which
        // initCurrentLocalData provides.
        dislikeApi.getDislikeList(dislikes.size(), 10,this);
    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();
        navigationView.getCenterText().setText(R.string.dislike_manger);
        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        footer = new LoadMoreFooter(this);
        // Starts in Loading so the scroll listener, which only requests in Wait, cannot start a
        // second request before the first page arrives.
        footer.setStatus(LoadMoreFooter.FooterStatus.Loading);
        dislikes = new ArrayList<>();
        selectItems = new ArrayList<>();
        adapter = new StandardListAdapter(selectItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setMode(1);
        adapter.setHeaderView(footer);
        adapter.setBlockListener(new FragmentBlockedContent.BlockListener() {
            @Override
            public void onBlockItemClick(int position) {
                // The bounds check drops clicks on rows beyond the end of dislikes.
                // Each removal's reply drops the row of its own model, wherever that row is by then.
                if(dislikes.size() > position){
                    final DislikeItemModel model = dislikes.get(position);
                    if(model != null){
                        // The callback is a separate anonymous object, not the activity, so
                        // removal replies never reach the page handler in onDataSuccessGet. A
                        // failure is ignored and the row stays.
                        DislikeApi.INSTANCE.sendDislikeBehavior(model.getItemId(), model.getType(), new DislikeDataCallback() {
                            @Override
                            public void onFailed(int code) {
                            }

                            @Override
                            public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                                // The same index is removed from both lists so they stay aligned.
                                int index = dislikes.indexOf(model);
                                // indexOf gives -1 when the model is already gone, for example
                                // after an earlier reply for a second tap on the same row, so
                                // nothing is removed twice.
                                if (index >= 0) {
                                    selectItems.remove(index);
                                    dislikes.remove(index);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
        adapter.setItemListener(new StandardListAdapter.StandardItemListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the list is scrolled to its end
                if (recyclerView != null  && dislikes!= null
                        && dislikes.size() > 0
                        && footer.getStatus() == LoadMoreFooter.FooterStatus.Wait
                        && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                        recyclerView.computeVerticalScrollRange()) {
                    // Switching to Loading before the request makes later scroll events skip
                    // loading until a reply sets Wait again.
                    footer.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    initCurrentData();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        navigationView.setBackgroundColor(ThemeManager.bgWhite);
        recyclerView.setBackgroundColor(ThemeManager.bgWhite);
    }

    @Override
    public void onFailed(int code) {
        // A failed page leaves paging open, so the next scroll to the end asks again.
        if (dislikes.size() > 0) {
            footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }
    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
        // Only a reply carrying the list key is treated as a page; any other map is ignored here.
        if(data.containsKey("getAllDislikeBehavior")){
            List object = (List) data.get("getAllDislikeBehavior");
            // A full page of ten means more may follow, so paging stays open. A page of, say,
            // seven marks the end, and the Logo status stops the scroll listener from asking
            // again.
            if(object.size() >= 10){
                footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }else{
                footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
            // Models and rows are appended in the same order, so index i in both lists still
            // refers to the same entry.
            dislikes.addAll(object);
            selectItems.addAll(buildSelectItems(object));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one row per model, in order. Each row gets the model's icon drawable, a title made of
     * the type name and item name joined by a fixed separator, and a fixed action label styled
     * through SpanUtils.applyColorSpans with the dark green theme color. Null input yields an
     * empty list.
     */
    public final List<SelectListItem> buildSelectItems(List<DislikeItemModel> dislikes) {
        List<SelectListItem> list = new ArrayList<>();
        if (dislikes != null) {
            for (DislikeItemModel item : dislikes) {
                SelectListItem model = new SelectListItem();
                Drawable drawable = ContextCompat.getDrawable(this, item.getIconRes());
                model.setIcon(drawable);
                model.setTitle(item.getTypeName() + "\uff1a " + item.getItemName());
                model.setAction(SpanUtils.applyColorSpans("\u53d6\u6d88\u5c4f\u853d", new BenefitCounts(0, 4, ThemeManager.darkGreen)));
                list.add(model);
            }
        }
        return list;
    }
}
