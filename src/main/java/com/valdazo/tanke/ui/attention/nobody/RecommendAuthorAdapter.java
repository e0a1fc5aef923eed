/*
 * Adapter that shows AuthorInfo entries in RecommendAuthorHolder views. Every holder it creates is
 * kept in a list, so releaseHolders can call applyTheme on each of them.
 */
package com.valdazo.tanke.ui.attention.nobody;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.model3.AuthorInfo;

public class RecommendAuthorAdapter extends DefaultAdapter<RecommendAuthorHolder, AuthorInfo> {
    /**
     * The two-argument constructor makes this the same list object as the base items. With the
     * no-argument constructor both lists start empty.
     */
    public List<AuthorInfo> authors = new ArrayList<>();

    public RecommendAuthorAdapter() {

    }

    public RecommendAuthorAdapter(Context context, List<AuthorInfo> authors) {
        super(context, authors);
        this.authors = authors;
    }

    public List<RecommendAuthorHolder> holders = new ArrayList<>();

    @Override
    public RecommendAuthorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not used; the holder builds its own view.
        RecommendAuthorHolder holder = new RecommendAuthorHolder();
        holders.add(holder);
        return holder;
    }

    @Override
    public void bindItem(RecommendAuthorHolder holder, int position) {
        // Positions outside the authors list are skipped, as are null entries.
        if (position < authors.size()) {
            AuthorInfo author = authors.get(position);
            if (author != null) {
                holder.bindData(author);
            }
        }
    }

    public void releaseHolders() {
        if (holders != null && holders.size() > 0)
            for (int i = 0; i < holders.size(); i++) {
                RecommendAuthorHolder holder = holders.get(i);
                if (holder != null) {
                    holder.applyTheme();
                }
            }
    }
}
