/*
 * Lists the user's read records as search links in a RecyclerView. When the lazy fragment loads,
 * it reads the records from AccountManager, converts each non-null RankedItem into a
 * SearchLinkModel and appends it to items, the list given to the MultiTypeAdapter in
 * setupRecycler. Tapping a link hands it to the hosting SearchLinkActivity.
 */
package com.valdazo.tanke.ui.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchLinkModel;
import com.valdazo.tanke.ui.audio.LazyLoadFragment;
import com.valdazo.tanke.ui.paragraphBarrage.EmptyBarrageItemViewBinder;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import app.model2.RankedItem;
import app.database.migration.AccountManager;
import comment.MessageItem;

import me.drakeet.multitype.Items;

public class FragmentSearchRead extends LazyLoadFragment {

    public RecyclerView recyclerView;

    public MultiTypeAdapter adapter;

    public Items items;

    /**
     * The read records as returned by AccountManager. If this is null or empty, no links are
     * added.
     */
    public List<RankedItem> searchReadList;

    public static FragmentSearchRead newInstance() {
        return new FragmentSearchRead();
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
        searchReadList = AccountManager.getInstance().getReadRecords();
        buildLinks();
    }

    private void buildLinks() {
        if (searchReadList != null && !searchReadList.isEmpty()) {
            for (int i = 0; i < searchReadList.size(); i++) {
                RankedItem rankedItem = searchReadList.get(i);
                if (rankedItem != null) {
                    SearchLinkModel link = new SearchLinkModel();
                    link.setTitle(rankedItem.getTitle());
                    int type;
                    // The record index picks the link type: 0 gives 6, 1 gives 2, 2 gives 4, 3
                    // gives 5, and anything else gives 2. For example, index 3 yields type 5 with
                    // link type 2, since only type 6 keeps link type 6.
                    if (rankedItem.getIndex() == 0) {
                        type = 6;
                    }
                    else if (rankedItem.getIndex() == 1) {
                        type = 2;
                    }
                    else if (rankedItem.getIndex() == 2) {
                        type = 4;
                    }
                    else if (rankedItem.getIndex() == 3) {
                        type = 5;
                    }
                    else {
                        type = 2;
                    }
                    link.setType(type);
                    link.setLinkType(type == 6 ? 6 : 2);
                    // The summary fills the author-name slot, and the rank is used as the object
                    // id.
                    link.setAuthorName(rankedItem.getSummary());
                    link.setObjectId(rankedItem.getRank());
                    // items is created in setupRecycler, so initViews has to have run before
                    // loadData reaches this line.
                    items.add(link);
                }
            }
        }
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
                // The host is cast to SearchLinkActivity and receives the tapped link while the
                // fragment is still attached.
                SearchLinkActivity activity = (SearchLinkActivity) getActivity();
                if (activity != null) {
                    activity.handleLinkSelected(item);
                }
            }
        }));
        adapter.register(MessageItem.class, new EmptyBarrageItemViewBinder());
        recyclerView.setAdapter(adapter);

        items = new Items();
        adapter.setItems(items);
    }
}
