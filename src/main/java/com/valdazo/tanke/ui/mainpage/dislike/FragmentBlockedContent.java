/*
 * Fragment form of the dislike list, with the same paging and row building as the activity but
 * with explicit flags. loading lets only one page request run at a time, noMoreData stops scroll
 * paging after a short page, and removing lets only one removal run at a time. Page replies and
 * removal replies both come back to this fragment's own onDataSuccessGet and onFailed. A reply
 * carrying the list key is treated as a page, and any other reply as the result of the removal at
 * selectedPosition. createView calls initViews, which must run before refresh or any scroll.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.DislikeApi;
import app.api.DislikeDataCallback;
import app.model.SelectListItem;
import app.model2.BenefitCounts;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.SpanUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mywritepage.seriespublish.StandardListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FragmentBlockedContent extends FgmFather implements DislikeDataCallback {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public TextView tipsText;

    public DislikeApi dislikeApi;
    public StandardListAdapter adapter;
    public List<SelectListItem> selectItems;
    public List<DislikeItemModel> dislikes;
    public LoadMoreFooter footer;
    /**
     * Row index of the removal in flight; it is read when that removal's reply arrives.
     */
    public int selectedPosition;
    public boolean loading;
    public boolean noMoreData;
    /**
     * Stays true while a removal is out, so a second tap cannot overwrite selectedPosition before
     * the first reply is handled.
     */
    private boolean removing;

    public static FragmentBlockedContent newInstance() {
        FragmentBlockedContent fragment = new FragmentBlockedContent();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The loading guard keeps refresh and scrolling from overlapping requests. The offset is
     * dislikes.size(), so a refresh after 20 loaded entries fetches from 20 and appends rather
     * than reloading.
     */
    private void requestData() {
        if (loading) {
            return;
        }
        loading = true;
        if (dislikeApi == null) {
            dislikeApi = DislikeApi.INSTANCE;
        }
        dislikeApi.getDislikeList(dislikes.size(), 10,this);
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_follow_topic);
        emptyLayout = view.findViewById(R.id.ll_block_empty);
        emptyText = view.findViewById(R.id.tv_block_empty);
        tipsText = view.findViewById(R.id.tv_block_tips);

        tipsText.setTextColor(ContentTextHelper.getMinorTextColor());
        emptyText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        footer = new LoadMoreFooter(getContext());
        // The footer stays Loading until a page arrives, so the first page must come from refresh;
        // scrolling cannot start it.
        footer.setStatus(LoadMoreFooter.FooterStatus.Loading);
        footer.applyTheme();
        dislikes = new ArrayList<>();
        selectItems = new ArrayList<>();
        adapter = new StandardListAdapter(selectItems, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setMode(1);
        adapter.setHeaderView(footer);
        adapter.setBlockListener(new BlockListener() {
            @Override
            public void onBlockItemClick(int position) {
                // Positions past the end of dislikes are ignored.
                if(dislikes.size() > position){
                    DislikeItemModel model = dislikes.get(position);
                    if(model != null && !removing){
                        removing = true;
                        selectedPosition = position;
                        // Passing the fragment itself as the callback routes the reply to the
                        // non-list branch of onDataSuccessGet.
                        DislikeApi.INSTANCE.sendDislikeBehavior(model.getItemId(), model.getType(), FragmentBlockedContent.this);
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
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once a short page has arrived, scroll events return before any measuring.
                if (noMoreData) {
                    return;
                }
                // Load the next page once the list is scrolled to its end
                if (recyclerView != null  && dislikes!= null
                        && dislikes.size() > 0
                        && footer.getStatus() == LoadMoreFooter.FooterStatus.Wait
                        && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                        recyclerView.computeVerticalScrollRange()) {
                    // The footer is left in Wait here, so repeated scroll events keep calling
                    // requestData, and its loading flag turns them away until the reply.
                    requestData();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    private List<SelectListItem> buildSelectItems(List<DislikeItemModel> dislikes) {
        List<SelectListItem> list = new ArrayList<>();
        if (dislikes != null) {
            for (DislikeItemModel item : dislikes) {
                SelectListItem model = new SelectListItem();
                Drawable drawable = ContextCompat.getDrawable(getContext(), item.getIconRes());
                model.setIcon(drawable);
                model.setTitle(item.getTypeName() + "\uff1a " + item.getItemName());
                model.setAction(SpanUtils.applyColorSpans("\u53d6\u6d88\u5c4f\u853d", new BenefitCounts(0, 4, ThemeManager.darkGreen)));
                list.add(model);
            }
        }
        return list;
    }

    public interface BlockListener {
        void onBlockItemClick(int position);
    }

    @Override
    public void refresh() {
        // Fetches the next page from the current offset. It is also what loads the first page.
        requestData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
        if(data.containsKey("getAllDislikeBehavior")){
            List object = (List) data.get("getAllDislikeBehavior");
            // Ten entries keep paging open. A shorter page, for example three, shows the Logo
            // footer and sets noMoreData.
            if(object.size() >= 10){
                footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }else{
                footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
                noMoreData = true;
            }
            dislikes.addAll(object);
            selectItems.addAll(buildSelectItems(object));
        } else {
            // Any reply without the list key counts as a successful removal. The row and model at
            // selectedPosition are removed from both lists together, and removing is cleared for
            // the next tap.
            selectItems.remove(selectedPosition);
            dislikes.remove(selectedPosition);
            removing = false;
        }
        adapter.notifyDataSetChanged();
        // Cleared after either kind of reply, so the next page request is not blocked.
        loading = false;
        // Rechecked after every reply: removing the last remaining entry, for example, hides the
        // list and shows the empty layout.
        if (dislikes == null || dislikes.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int code) {
        // Shows the numeric code and clears both flags, since the failure may belong to a page
        // request or a removal. No row is removed.
        CommonUtils.showShortToast(String.valueOf(code));
        loading = false;
        removing = false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout whose view ids initViews looks up.
        View view = inflater.inflate(R.layout.fragment_my_follow_topic, container, false);
        initViews(view);
        return view;
    }
}
