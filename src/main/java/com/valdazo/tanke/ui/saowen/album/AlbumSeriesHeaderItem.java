/*
 * One cell of the header grid: it inflates its layout into itself, caches its image, title,
 * detail, count, back image and root views, and colours its text from ThemeManager. Both
 * constructors run initViews, so cells that the row layout creates from XML are set up as well.
 * Each getter looks its view up again when the cached field is null.
 */
package com.valdazo.tanke.ui.saowen.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;

import com.ixberel.ixberel.R;

public class AlbumSeriesHeaderItem extends RelativeLayout {
    private Context context;

    private ImageView headerImage;

    private ImageView backImage;

    private TextView titleView;

    private TextView detailView;

    private LayoutInflater inflater;

    private RelativeLayout itemRoot;

    private TextView attendView;

    public AlbumSeriesHeaderItem(Context context) {
        super(context);
        initViews(context);
    }

    public AlbumSeriesHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        // Attaching the layout to this view makes the findViewById calls below search its inflated
        // children.
        inflater.inflate(R.layout.item_album_series, this);

        headerImage = (ImageView) findViewById(R.id.iv_album_series_header);

        titleView = (TextView) findViewById(R.id.tv_album_series_titile);

        detailView = (TextView) findViewById(R.id.tv_album_series_detail);

        attendView = (TextView) findViewById(R.id.tv_item_album_attend);

        backImage = (ImageView) findViewById(R.id.iv_album_series_back);

        itemRoot = (RelativeLayout) findViewById(R.id.rl_album_item_root);

        // Colours are set once here, when the cell is built; AlbumListViewHeader.applyTheme
        // recolours the title and detail later.
        applyTheme();
    }

    public TextView getTv_album_series_titile() {
        if (headerImage == null) {
            titleView = (TextView) findViewById(R.id.tv_album_series_titile);
        }
        return titleView;
    }

    public ImageView getIv_album_series_header() {
        if (headerImage == null) {
            headerImage = (ImageView) findViewById(R.id.iv_album_series_header);
        }
        return headerImage;
    }

    public TextView getTv_album_series_detail() {
        if (detailView == null) {
            detailView = (TextView) findViewById(R.id.tv_album_series_detail);
        }
        return detailView;
    }

    public TextView getAttendView() {
        if (attendView == null) {
            attendView = (TextView) findViewById(R.id.tv_album_series_detail);
        }
        return attendView;
    }

    public ImageView getIv_album_series_back() {
        if (backImage == null) {
            backImage = (ImageView) findViewById(R.id.iv_album_series_back);
        }
        return backImage;
    }

    public RelativeLayout getRl_album_item_root() {
        if (itemRoot == null) {
            itemRoot = (RelativeLayout) findViewById(R.id.rl_album_item_root);
        }
        return itemRoot;
    }


    /**
     * The count text has its own attend colour, separate from the title and detail colours.
     */
    public void applyTheme() {
        if (detailView != null) {
            detailView.setTextColor(ThemeManager.secondaryTextColor);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeManager.primaryTextColor);
        }

        if (attendView != null) {
            attendView.setTextColor(ThemeManager.attendTextColor);
        }
    }

}
