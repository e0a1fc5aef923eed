/*
 * Shows a horizontal strip of subject items. The view inflates its layout, sets up a horizontal
 * RecyclerView, and fills it through setData with a SubjectGalleryAdapter. init inflates first so
 * that the later steps can find rootLayout and recyclerView. refresh reapplies the background and
 * recycles holders once an adapter exists. The held list is shared with the adapter, so setData
 * updates it in place instead of replacing it.
 */
package com.valdazo.tanke.ui.attention.subject.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class SubjectGalleryLinearLayout extends LinearLayout {

    public Context context;
    public LinearLayout rootLayout;
    public RecyclerView recyclerView;
    /**
     * Converted from 8dp to pixels once, when the view is built.
     */
    public int itemSpacing = CommonUtils.dpToPx(8f);

    public ArrayList<SubjectModel> dataList;
    public SubjectGalleryAdapter adapter;

    public SubjectGalleryLinearLayout(Context context) {
        this(context, null);
    }

    public SubjectGalleryLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectGalleryLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        initView(context);
        initDefaults();
        initCallbacks();
        // No adapter exists yet at construction, so here refresh only sets the background.
        refresh();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_subject_gallery, this);

        this.rootLayout = this.findViewById(R.id.ll_subject_gallery_rootView);
        this.recyclerView = this.findViewById(R.id.recycler_view_subject_gallery);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Only the first item gets a left offset
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View v,
                                       RecyclerView parent, RecyclerView.State state) {
                // The child's adapter position decides the offset: position 0 gets itemSpacing on
                // its left, and later items get no offset from this decoration.
                int position = parent.getChildPosition(v);
                if (position == 0) {
                    outRect.left = itemSpacing;
                }
            }
        });
    }

    public final void initDefaults() {

    }

    public final void initCallbacks() {

    }

    public void refresh() {
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (this.adapter != null) {
            this.adapter.recycleHolders();
        }

    }

    /**
     * The first non-null list is kept by reference. A different list passed later is copied into
     * that same object, so the adapter keeps its list. Example: setData(a) then setData(b) clears
     * a and refills it with b's items. Passing the held list again only notifies, and null data
     * only notifies an adapter that already exists.
     */
    public void setData(ArrayList<SubjectModel> data) {
        if (data != null) {
            if (dataList == null) {
                this.dataList = data;
            } else if (dataList != data) {
                dataList.clear();
                dataList.addAll(data);
            }
        }

        // The adapter is created on the first call that has a non-null dataList. Later calls
        // only notify it.
        if (adapter == null && dataList != null) {
            this.adapter = new SubjectGalleryAdapter<SubjectModel>(this.context, this.dataList);

            if (recyclerView != null) {
                this.recyclerView.setAdapter(adapter);
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
