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
    public Context subjectContext;
    public List<T> subjectItems;
    public int position;

    public SubjectGalleryAdapter(Context context, List<T> items) {
        super(context, items);

        // subjectItems refers to the caller's list, not a copy, so later changes to that list show
        // through this adapter.
        this.subjectContext = context;
        this.subjectItems = items;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View convertView = null;

        // getItemViewType returns 0 for every position, so each item is a SubjectItemView built on
        // subjectContext. Any other type returns null.
        if (viewType == defaultViewType) {
            convertView = new SubjectItemView(subjectContext);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
