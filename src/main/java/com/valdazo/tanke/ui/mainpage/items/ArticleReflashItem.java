/*
 * A footer row that shows how long ago the current category was refreshed. It reads a timestamp
 * and a count, keyed by category version, from the "CatagoryRefalsh" preferences. bindRefreshState
 * decides visibility and stores the listener that the click view calls.
 */
package com.valdazo.tanke.ui.mainpage.items;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * The row after a full page of recommendations. It shows how long ago the category was last
 * refreshed, and a click calls onRefreshClick.
 */
public class ArticleReflashItem extends RelativeLayout {

    public Context context;
    public RelativeLayout clickView;
    public SharedPreferences prefs;
    public OnRefreshListener listener;

    public TextView textView;
    public ImageView iconView;

    public ArticleReflashItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = TankeApplication.instance().getSharedPreferences("CatagoryRefalsh", 0);
        initView();
    }

    public final void initView() {
        View view =
                LayoutInflater.from(context).inflate(R.layout.reflash_item, this);

        textView = (TextView) view.findViewById(R.id.tv_reflash);
        iconView = (ImageView) view.findViewById(R.id.iv_reflash);
        clickView = (RelativeLayout) view.findViewById(R.id.rl_refresh_item);

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefreshClick();
                }
            }
        });
    }

    public void applyTheme() {
        // Theming is skipped unless both views were found at inflation.
        if (textView != null && clickView != null) {
            textView.setTextColor(ThemeManager.darkGreen);
            textView.setBackgroundDrawable(ThemeManager.createSelectorColorState());
            clickView.setBackgroundColor(ThemeManager.underBgGray);
        }
    }


    public void bindRefreshState(int position, OnRefreshListener listener, int categoryVersion) {
        if (prefs == null || textView == null || iconView == null) {
            return;
        }

        // A version of 0 or less hides the row and returns before the listener is stored, so
        // clicks still go to any earlier listener.
        if (categoryVersion <= 0) {
            textView.setVisibility(GONE);
            iconView.setVisibility(GONE);
            return;
        }


        this.listener = listener;
        // Only the last row of a full page qualifies, for example position 19 when recomendLimit
        // is 20.
        if (position == CommonUtils.getApp().recomendLimit - 1) {

            // The keys carry the version, for example version 5 reads "catagoryRefalshTime5" and
            // "catagoryRefalshCount5".
            String time = "catagoryRefalshTime" + categoryVersion;
            String count = "catagoryRefalshCount" + categoryVersion;
            if (prefs.contains(time) && prefs.contains(count)) {
                long lastTime = prefs.getLong(time, 0);
                int limitCount = prefs.getInt(count, 0);
                // The text shows only when the stored count equals the page limit and the time is
                // positive.
                if (limitCount == CommonUtils.getApp().recomendLimit && lastTime > 0) {
                    // Version 23 selects a different string resource; every other version uses the
                    // general one.
                    String suffix = categoryVersion == 23 ? CommonUtils.getString(R.string.refresh_audio_item_text) : CommonUtils.getString(R.string.reflash_item_text);

                    textView.setText(TimeUtils.relativeTimeAgo(lastTime) + suffix);
                    textView.setVisibility(VISIBLE);
                    iconView.setVisibility(VISIBLE);
                    // Sets an application-wide flag that this class never clears.
                    TankeApplication.getInstance().isReflashItemVisiable = true;
                } else {
                    textView.setVisibility(GONE);
                    iconView.setVisibility(GONE);
                }
            } else {
                textView.setVisibility(GONE);
                iconView.setVisibility(GONE);
            }
        } else {
            textView.setVisibility(GONE);
            iconView.setVisibility(GONE);
        }
    }

    public interface OnRefreshListener{
        void onRefreshClick();
    }


}
