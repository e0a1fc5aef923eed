/*
 * A row of three grid cells. It inflates its layout into itself and collects the left, center and
 * right cells in that order, and AlbumListViewHeader relies on this order when it maps column j of
 * row i to subject j + i * 3.
 */
package com.valdazo.tanke.ui.saowen.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumSeriesHeaderLinearlayout extends LinearLayout {

    private Context context;

    private List<AlbumSeriesHeaderItem> items;

    private LayoutInflater inflater;

    public AlbumSeriesHeaderLinearlayout(Context context) {
        super(context);
        initViews(context);
    }

    public AlbumSeriesHeaderLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;


        items = new ArrayList<>();

        inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.album_series_viewgroup, this);

        items.add((AlbumSeriesHeaderItem) findViewById(R.id.ai_left_part));
        items.add((AlbumSeriesHeaderItem) findViewById(R.id.ai_center_part));
        items.add((AlbumSeriesHeaderItem) findViewById(R.id.ai_right_part));
    }

    public List<AlbumSeriesHeaderItem> getAlbumSeriesHeaderItems() {
        // The list is already filled in initViews, so this branch only guards against a null
        // field.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
