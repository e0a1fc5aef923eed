/*
 * Shows a full-overlay onboarding mask that advances by one step on each tap, counted in
 * clickStep. The first tap fades the setting guide out and the reading guide in, and reveals the
 * series or normal reading tip image according to seriesMode. The second tap fades the reading
 * guide out and the mask image in, and the third removes the mask from its parent. Before acting,
 * each tap reports the current step to the optional listener, so it receives 0, then 1, then 2.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;

public class DetailGuideMask extends RelativeLayout {
    public ImageView maskImage;
    public RelativeLayout readingGuideLayout;
    public RelativeLayout settingGuideLayout;
    public ImageView readingTipsImage;
    public ImageView readingTipsSeriesImage;

    // 点击步骤数,0为点击设置的引导，1为点击阅读模式引导，2为移除
    public int clickStep = 0;
    public final int maxSteps = 2;
    // 是否开启了连载模式
    public boolean seriesMode = false;
    public MaskItemClickListener maskItemClickListener;

    /**
     * Used when inflated from XML: seriesMode stays false and there is no listener until
     * maskItemClickListener is assigned.
     */
    public DetailGuideMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * seriesMode is set before initViews; the listener is assigned afterwards, which works because
     * it is read only when a tap happens.
     */
    public DetailGuideMask(Context context, boolean isSeries, MaskItemClickListener clickListener) {
        super(context);
        seriesMode = isSeries;
        initViews(context);
        maskItemClickListener = clickListener;
    }

    /**
     * 点击事件设置
     */
    public interface MaskItemClickListener {
        void onMaskItemClick(int clickStop);
    }

    /**
     * Runs two 200 ms fades at the same time: viewTo goes from opaque to transparent and becomes
     * GONE when its fade ends, while viewFrom is shown and fades in.
     */
    public void crossFadeViews(final View viewTo, final View viewFrom) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewTo, "alpha", 1f, 0);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewTo.setVisibility(GONE);
            }
        });

        // Must be visible before its alpha animates, otherwise the fade-in would not be seen.
        viewFrom.setVisibility(View.VISIBLE);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(viewFrom, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(200);

        animator.start();
        fadeInAnimator.start();
    }

    public void initViews(Context context) {
        // Passing this as the root attaches the layout to the mask, so the returned view is the
        // mask itself and the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.detail_guide_mask, this);
        maskImage = (ImageView) view.findViewById(R.id.iv_detail_guild_mask);
        readingGuideLayout = (RelativeLayout) view.findViewById(R.id.rl_detail_guide_reading);
        settingGuideLayout = (RelativeLayout) view.findViewById(R.id.rl_detail_guide_setting);
        readingTipsImage = (ImageView) view.findViewById(R.id.iv_reading_tips);
        readingTipsSeriesImage = (ImageView) view.findViewById(R.id.iv_reading_tips_series);
        setupClickListener();
    }

    public void setupClickListener() {
        // The whole mask is the click target, so a tap anywhere advances the guide.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the step before it is advanced.
                if (maskItemClickListener != null) {
                    maskItemClickListener.onMaskItemClick(clickStep);
                }
                switch (clickStep) {
                    case 0:
                        crossFadeViews(settingGuideLayout, readingGuideLayout);
                        if (seriesMode) {
                            readingTipsSeriesImage.setVisibility(View.VISIBLE);
                        } else {
                            readingTipsImage.setVisibility(View.VISIBLE);
                        }
                        clickStep++;
                        break;
                    case 1:
                        crossFadeViews(readingGuideLayout, maskImage);
                        clickStep++;
                        break;
                    // clickStep stays 2 here, so any further tap before the removal runs comes
                    // back to this case and reports 2 again.
                    case 2:
                        try {
                            CommonUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((ViewGroup) getParent()).removeView(DetailGuideMask.this);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
