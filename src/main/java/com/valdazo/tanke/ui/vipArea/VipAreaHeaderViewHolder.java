/*
 * Hosts the VIP area header: a RecyclerView driven by VipAreaHeaderAdapter, drawn over a blurred
 * background image and a mask that depends on the theme. initViews hands the blur image to the
 * adapter before attaching it. bindData feeds the JSON to the adapter and refreshes it, then
 * stretches the background and mask to reach below the newest-story row. Pause and resume of
 * auto-scroll are forwarded to the adapter.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class VipAreaHeaderViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public RecyclerView recyclerView;

    public ImageView blurBackground;

    public View blurMask;

    public VipAreaHeaderAdapter adapter;

    public LinearLayoutManager layoutManager;

    public VipAreaHeaderViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        initViews(itemView);
    }

    private void initViews(View itemView) {
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_vip_area_header);

        blurBackground = (ImageView) itemView.findViewById(R.id.iv_vip_blur_bg);

        blurMask = itemView.findViewById(R.id.iv_vip_blur_bg_mask);
        // The mask drawable is chosen once, from the theme in effect when the holder is built.
        blurMask.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_vip_blur_bg_mask_night : R.drawable.shape_vip_blur_bg_mask);

        adapter = new VipAreaHeaderAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Set before setAdapter so the banner holder created during layout receives the image.
        adapter.setBlurBackground(blurBackground);
        recyclerView.setAdapter(adapter);
    }

    public void bindData(String jsonStr) {
        adapter.bindData(jsonStr);
        adapter.notifyDataSetChanged();

        // Once laid out, stretch the blurred background down past the newest-story row
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                View childAt = layoutManager.findViewByPosition(2);
                if (childAt == null) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) blurBackground.getLayoutParams();
                layoutParams.height = childAt.getBottom() + CommonUtils.dpToPx(160.0F);
                blurBackground.setLayoutParams(layoutParams);
                // The same params object goes to both views, so the mask takes the background's
                // height.
                blurMask.setLayoutParams(layoutParams);
            }
        }, 500L);
    }

    public void pauseAutoScroll() {
        if (adapter != null) {
            adapter.pauseAutoScroll();
        }
    }

    public void resumeAutoScroll() {
        if (adapter != null) {
            adapter.resumeAutoScroll();
        }
    }
}
