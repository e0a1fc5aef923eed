/*
 * Builds the album page's list header: a grid of up to six featured subjects in rows of three,
 * plus clickable "more" areas for the album and saowen sections. The list constructor sizes the
 * grid from the list, inflates the layout into this view, creates the rows, binds images and text,
 * and wires clicks; setSubjects repeats the row build and bind for a new list. Tapping an image
 * opens that subject's page, and each more area opens AlbumMoreActivity with its own page type.
 * applyTheme recolours the fixed views and every row item.
 */
package com.valdazo.tanke.ui.saowen.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ImageUrls;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import app.model2.EventTracker;
import com.valdazo.tanke.ui.attention.subject.SubjectGalleryItem;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.saowen.album.albumpagemorepart.AlbumMoreActivity;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumListViewHeader extends LinearLayout implements View.OnClickListener {
    private List<SubjectGalleryItem> subjects;
    /**
     * Number of three-item rows, 0, 1 or 2, set by getLineCount from subjects.size().
     */
    private int lineCount;

    private Context context;

    private View rootView;

    private TextView seriesTitleView;

    private TextView seriesTextView;

    private ImageView albumMoreIcon;

    private ImageView saowenMoreIcon;

    private View saowenDivider;

    private LinearLayout seriesContainer;

    /**
     * One entry per row, each holding that row's three items left to right; bindItems maps row i,
     * column j to subject j + i * 3.
     */
    private List<List<AlbumSeriesHeaderItem>> itemRows;

    private LayoutInflater inflater;

    private DisplayImageOptions imageOptions;

    private TextView subjectTitleView;

    private TextView booksTitleView;

    private RelativeLayout albumMoreClick;

    private RelativeLayout saowenMoreClick;

    private LinearLayout headerRoot;

    private RelativeLayout saowenPart;
    private RelativeLayout subjectPart;

    public AlbumListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AlbumListViewHeader(Context context, List<SubjectGalleryItem> subjects) {
        super(context);

        this.context = context;

        // A null list becomes an empty one, so getLineCount, bindItems and the click listeners can
        // call size() without a null check.
        if (subjects == null) {
            this.subjects = new ArrayList<SubjectGalleryItem>();
        } else {
            this.subjects = subjects;
        }

        // Must run before initViews, because initRows creates lineCount rows; itemRows must also
        // exist before then.
        getLineCount();

        itemRows = new ArrayList<List<AlbumSeriesHeaderItem>>();


        inflater = LayoutInflater.from(context);

        // Options shared by every grid image: RGB_565 bitmaps, memory and disk caching, corners
        // rounded with radius 9, a placeholder while loading or for an empty URI, and a bundled
        // subject image on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(ThemeManager.placeholderDrawable())
                .showImageOnFail(new BitmapDrawable(CommonUtils.getResources(), CommonUtils.decodeRawBitmap(context, R.drawable.img_subject_small)))
                .showImageForEmptyUri(ThemeManager.placeholderDrawable())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(9))
                .build();

        initViews();

        bindItems();

        initClicks();
    }

    public void initViews() {
        // Inflating with this view as root attaches the layout to the header and returns the
        // header itself, so rootView is this view.
        rootView = inflater.inflate(R.layout.header_album_page, this);

        seriesContainer = (LinearLayout) rootView.findViewById(R.id.ll_album_page);

        albumMoreIcon = (ImageView) rootView.findViewById(R.id.iv_album_more_page);

        saowenMoreIcon = (ImageView) rootView.findViewById(R.id.iv_saowen_more_page);

        seriesTitleView = (TextView) rootView.findViewById(R.id.tv_album_series);

        seriesTextView = (TextView) rootView.findViewById(R.id.tv_album_seriestext);

        saowenDivider = rootView.findViewById(R.id.v_header_album_divider);

        headerRoot = (LinearLayout) rootView.findViewById(R.id.ll_header_album_root);

        albumMoreClick = (RelativeLayout) rootView.findViewById(R.id.rl_album_more_click);

        saowenMoreClick = (RelativeLayout) rootView.findViewById(R.id.rl_saowen_more_click);

        subjectTitleView = (TextView) rootView.findViewById(R.id.tv_header_album_subject);

        booksTitleView = (TextView) rootView.findViewById(R.id.tv_header_album_books);

        saowenPart = (RelativeLayout) rootView.findViewById(R.id.rl_alnum_saowen_part);

        subjectPart = (RelativeLayout) rootView.findViewById(R.id.rl_alnum_subject_part);


        // initRows needs seriesContainer and itemRows to be set already; applyTheme then gives the
        // fixed views and the new rows the current colours.
        initRows();


        applyTheme();
    }

    public void initRows() {
        AlbumSeriesHeaderLinearlayout vg_album_series;
        // Each new row brings its own three items; their list goes into itemRows and the row into
        // the container in the same order, so row i in both refers to the same view.
        for (int i = 0; i < lineCount; i++) {
            vg_album_series = new AlbumSeriesHeaderLinearlayout(context);
            itemRows.add(vg_album_series.getAlbumSeriesHeaderItems());
            seriesContainer.addView(vg_album_series);
        }
    }


    public void bindItems() {
        List<AlbumSeriesHeaderItem> rows;
        for (int i = 0; i < itemRows.size(); i++) {
            rows = itemRows.get(i);
            if (rows != null) {
                int index;
                for (int j = 0; j < rows.size(); j++) {
                    // three items per row
                    index = j + i * 3;
                    AlbumSeriesHeaderItem item = rows.get(j);
                    if (item != null) {
                        // The click is bound before the bounds check, so hidden slots also get a
                        // listener; that listener checks the index against the list again at click
                        // time.
                        bindItemClick(item.getIv_album_series_header(), index);

                        // Slots past the end of the list or holding null are made INVISIBLE, not
                        // GONE, so the row keeps three equal columns; e.g. with 5 subjects, row 1
                        // column 2 is index 5 and is hidden.
                        if (index >= subjects.size() || subjects.get(index) == null) {
                            item.getRl_album_item_root().setVisibility(View.INVISIBLE);
                            continue;
                        }

                        SubjectGalleryItem subject = subjects.get(index);

                        List<ImageAttach> images = subject.getImages();

                        // The image and the item root are both set to a square with the computed
                        // width as each side.
                        int imageWidth = getImgeViewWidth();
                        ViewGroup.LayoutParams params = item.getIv_album_series_header().getLayoutParams();
                        params.height = imageWidth;
                        params.width = imageWidth;
                        item.getIv_album_series_header().setLayoutParams(params);

                        ViewGroup.LayoutParams bottomParams = item.getRl_album_item_root().getLayoutParams();
                        bottomParams.width = imageWidth;
                        bottomParams.height = imageWidth;
                        item.getRl_album_item_root().setLayoutParams(bottomParams);

                        // Only the first attached image is shown, requested as a thumbnail 122 dp
                        // wide; if the built URL is empty, the placeholder is set directly.
                        if (images != null && images.size() > 0) {
                            ImageAttach imageAttach = images.get(0);
                            if (imageAttach != null) {
                                String url = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), CommonUtils.dpToPx(122.0f));
                                if (!CommonUtils.isEmpty(url)) {
                                    ImageLoader.getInstance().displayImage(url, item.getIv_album_series_header(), imageOptions);
                                } else {
                                    item.getIv_album_series_header().setImageDrawable(ThemeManager.placeholderDrawable());
                                }
                            }
                        }

                        // The detail line joins prefix and suffix with a bar; the count line
                        // formats the serial count as a string and appends a localized suffix.
                        item.getTv_album_series_detail().setText(subject.getDetailPrefix() + " | " + subject.getDetailSuffix());
                        item.getTv_album_series_titile().setText(subject.getTitle());
                        item.getAttendView().setText(CommonUtils.formatCount("" + subject.getSerialCount()) + context.getString(R.string.tags_page_result_serial_title));

                    }
                }
            }
        }
    }

    public void initClicks() {
        saowenMoreClick.setOnClickListener(this);
        albumMoreClick.setOnClickListener(this);
    }

    /**
     * index is fixed for each slot, but the list is read only when the click happens, so a list
     * set later by setSubjects is used; a null entry opens nothing.
     */
    public void bindItemClick(ImageView view, final int index) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index >= subjects.size()) {
                        return;
                    }
                    SubjectGalleryItem subject = subjects.get(index);
                    if (subject != null) {


                        Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                        intent.putExtra("subjectInfoPageObjectId", subject.getObjectId());
                        intent.putExtra("subjectInfoPageTitle", subject.getTitle());
                        CommonUtils.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Both more areas open the same screen and differ only by pageType, 2 for the album area
        // and 1 for the saowen area, each logging its own event first; any other id starts
        // nothing.
        switch (v.getId()) {
            case R.id.rl_album_more_click:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_417");
                intent = new Intent(context, AlbumMoreActivity.class);
                intent.putExtra("pageType", 2);
                break;
            case R.id.rl_saowen_more_click:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_418");
                intent = new Intent(context, AlbumMoreActivity.class);
                intent.putExtra("pageType", 1);
                break;
        }

        if (intent != null) {
            CommonUtils.startActivity(intent);
        }

    }

    public void applyTheme() {
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.contentBackgroundColor);
        }

        if (saowenDivider != null) {
            saowenDivider.setBackgroundColor(ThemeManager.listBackgroundColor);
        }

        if (seriesTitleView != null) {
            seriesTitleView.setTextColor(ThemeManager.primaryTextColor);
        }

        if (seriesTextView != null) {
            seriesTextView.setTextColor(ThemeManager.primaryTextColor);
        }

        if (saowenMoreIcon != null) {
            saowenMoreIcon.setBackgroundResource(ThemeManager.moreIconRes);
        }

        if (albumMoreIcon != null) {
            albumMoreIcon.setBackgroundResource(ThemeManager.moreIconRes);
        }

        if (booksTitleView != null) {
            booksTitleView.setTextColor(ThemeManager.sectionTitleColor);
        }

        if (subjectTitleView != null) {
            subjectTitleView.setTextColor(ThemeManager.sectionTitleColor);
        }

        List<AlbumSeriesHeaderItem> rows;
        // Also recolours the title and detail of every row item, so rows built earlier follow a
        // theme change.
        for (int i = 0; itemRows != null && i < itemRows.size(); i++) {
            rows = itemRows.get(i);

            if (rows != null) {
                for (int j = 0; j < rows.size(); j++) {

                    AlbumSeriesHeaderItem item = rows.get(j);
                    if (item != null) {
                        item.getTv_album_series_titile().setTextColor(ThemeManager.primaryTextColor);
                        item.getTv_album_series_detail().setTextColor(ThemeManager.secondaryTextColor);
                    }
                }
            }
        }
    }

    /**
     * Three equal columns after 144 px of total spacing; e.g. a screen 1080 px wide gives (1080 -
     * 144) / 3 = 312 px per image.
     */
    public int getImgeViewWidth() {
        int screenWidth = CommonUtils.getScreenWidth(context);
        int space = 144;
        return (screenWidth - space) / 3;
    }

    public void setSubjects(List<SubjectGalleryItem> list) {
        // A null list is ignored. An empty list only hides the grid and leaves the old rows in
        // place; any other list tears the rows down, rebuilds them for its size and binds them
        // again.
        if (list != null) {
            this.subjects = list;
            if (subjects.size() == 0) {
                seriesContainer.setVisibility(View.GONE);
            } else {

                getLineCount();


                if (seriesContainer != null) {
                    seriesContainer.removeAllViews();
                    seriesContainer.setVisibility(View.VISIBLE);
                }

                if (itemRows != null) {
                    itemRows.clear();
                }

                initRows();


                bindItems();
            }
        }

    }

    /**
     * Maps the list size to a row count: 0 items give 0 rows, 1 to 3 give 1 row, and more than 3
     * give 2 rows, so at most six subjects show; e.g. 7 subjects still give 2 rows.
     */
    public void getLineCount() {
        if (subjects.size() == 0) {
            lineCount = 0;
        } else if (subjects.size() > 3) {
            lineCount = 2;
        } else {
            lineCount = 1;
        }
    }

    public LinearLayout getRl_header_album_root() {
        if (headerRoot == null) {
            seriesContainer = (LinearLayout) rootView.findViewById(R.id.ll_album_page);
        }
        return headerRoot;
    }

    /**
     * Shows or hides the saowen section together with its divider.
     */
    public void setSaowenVisible(int visible) {
        saowenPart.setVisibility(visible);
        saowenDivider.setVisibility(visible);
    }

    /**
     * Shows or hides the subject section together with the grid of rows.
     */
    public void setSubjectVisible(int visible) {
        subjectPart.setVisibility(visible);
        seriesContainer.setVisibility(visible);
    }

}
