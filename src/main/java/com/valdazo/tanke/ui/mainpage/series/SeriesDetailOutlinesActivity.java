/*
 * Shows a series outline and bookmark panel in a swipe-back activity and returns the user's choice
 * to the caller. onCreate sizes the panel, reads bookId, articleId and rcmdSource from the
 * launching intent, and hands them to a SeriesOutlinesFragment that reports back through the
 * OutlinesListener callbacks. Each callback stores its choice in resultIntent and calls finish.
 * finish then adds the fragment's header state, deleted ids and detail data, and sets result code
 * 10051. resultIntent is created in onCreate before the fragment is added, so it exists before any
 * callback can fire.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.model2.EventTracker;
import outline.OutlinesListener;
import common.TrackEvents;

import bookmark.OutlineItem;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

import java.util.HashMap;

import app.util.CommonUtils;

public class SeriesDetailOutlinesActivity extends SwipeBackActivity implements OutlinesListener, View.OnClickListener {
    public SeriesOutlinesFragment outlinesFragment;
    /**
     * Filled in by the callbacks and by finish; created in onCreate.
     */
    public Intent resultIntent;
    public String rcmdSource = "";
    public FrameLayout rootLayout;
    public View outlinesMaskView;

    @Override
    public void backOutlinesId(int index) {
        // Only the index is added here; finish appends the fragment state to the same intent.
        resultIntent.putExtra("index", index);
        finish();
    }

    @Override
    public void finish() {
        // Turns the shared shadow flag back on after onResume turned it off, so other swipe-back
        // screens draw the shadow again.
        SwipeBackLayout.setIsNeedToDrawShadow(true);
        // Without a fragment no result is set, so the caller gets the default cancelled result.
        if (outlinesFragment != null) {
            resultIntent.putExtra("attentionMessage", outlinesFragment.getHeaderOrder());
            resultIntent.putExtra("downloadMessage", outlinesFragment.isHeaderLoaded());

            // The deleted-id list is sent only when it is non-empty, wrapped in a Bundle as a
            // Serializable.
            if (outlinesFragment.getDeletedIds().size() != 0) {
                Bundle bundleForDataList = new Bundle();
                bundleForDataList.putSerializable("deleteBookMarkList", outlinesFragment.getDeletedIds());
                resultIntent.putExtra("deleteBookMarkList", bundleForDataList);
            }
            if (outlinesFragment.getDetailData() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailDataModelMessage", outlinesFragment.getDetailData());
                resultIntent.putExtra("detailDataModelMessage", bundle);
            }
            setResult(10051, resultIntent);
        }
        super.finish();
    }


    /**
     * Passes the ids and rcmdSource to the fragment as arguments and registers this activity as
     * its listener before adding it to the root frame.
     */
    public void initView(int bookId, int articleId) {
        Bundle data = new Bundle();
        outlinesFragment = new SeriesOutlinesFragment();
        data.putInt("bookId", bookId);
        data.putInt("articleId", articleId);
        data.putString("rcmdSource", rcmdSource);
        outlinesFragment.setOutlinesListener(this);
        outlinesFragment.setArguments(data);
        try {
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fl_series_outline_root, outlinesFragment);
                // The commit is allowed after state has been saved instead of throwing; any other
                // failure is only printed.
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBookMarkClick(OutlineItem outlineItem) {
        // A bookmark click returns the item's volume id, page count and message; finish then adds
        // the common extras.
        resultIntent.putExtra("bookmarkArticleId", outlineItem.getVolumeId());
        resultIntent.putExtra("bookmarkPercent", outlineItem.getPageCount());
        resultIntent.putExtra("bookmarkContext", outlineItem.getMessage());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_detail_outlines_actitivty);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        // Both ids stay 0 when the launching intent lacks bookId.
        int bookId = 0;
        int articleId = 0;
        rootLayout = (FrameLayout) find(R.id.fl_series_outline_root);
        outlinesMaskView = find(R.id.v_detail_outlines);
        // The panel takes 88% of the screen width and is aligned right; on a 1080 px screen that
        // is (int) 950.4 = 950 px. Tapping the mask view closes the panel (see onClick).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (0.88 * (CommonUtils.getScreenWidth(this))), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.setLayoutParams(layoutParams);
        outlinesMaskView.setOnClickListener(this);
        resultIntent = new Intent();
        Intent intentGet = getIntent();
        if (intentGet != null && intentGet.hasExtra("bookId")) {
            bookId = intentGet.getIntExtra("bookId", 0);
            articleId = intentGet.getIntExtra("articleId", 0);
        } else {
            finish();
        }
        if (intentGet != null && intentGet.hasExtra("rcmdSource")) {
            rcmdSource = intentGet.getStringExtra("rcmdSource");
        }
        refreshTheme();
        initView(bookId, articleId);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Turned off while this screen is shown; finish turns it back on.
        SwipeBackLayout.setIsNeedToDrawShadow(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged with no parameters each time the activity becomes visible.
        EventTracker.logEventWithParams(TrackEvents.SERIES_OUTLINES, new HashMap<>());
    }

    public void refreshTheme() {
        // Does nothing until initView has created the fragment.
        if (outlinesFragment != null) {
            outlinesFragment.resetHeaderState();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_detail_outlines) {
            finish();
        }
    }
}
