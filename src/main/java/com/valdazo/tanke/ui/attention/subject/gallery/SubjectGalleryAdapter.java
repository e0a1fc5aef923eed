package com.valdazo.tanke.ui.attention.subject.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.subject2.SubjectItemView;

import com.valdazo.tanke.widget.recyclerViewCommon.CommonGalleryAdapter;

import java.util.List;

import galleryview.GalleryItem;

public class SubjectGalleryAdapter<T extends GalleryItem> extends CommonGalleryAdapter {

    public final int defaultViewType = 0;
    public Context context2;
    public List<T> items2;
    public int position;

    public SubjectGalleryAdapter(Context context, List<T> items) {
        super(context, items);

        // items2 refers to the caller's list, not a copy, so later changes to that list show
        // through this adapter.
        this.context2 = context;
        this.items2 = items;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View convertView = null;

        // getItemViewType returns 0 for every position, so each item is a SubjectItemView built on
        // context2. Any other type returns null.
        if (viewType == defaultViewType) {
            convertView = new SubjectItemView(context2);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
