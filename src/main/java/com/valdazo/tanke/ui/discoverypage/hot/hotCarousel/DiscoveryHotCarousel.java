/*
 * Shows a horizontally paging banner inside a RecyclerView row. setData turns a JSON array of
 * entries into CarouselBean items plus one indicator view per item, then setupBanner attaches a
 * CarouselAdapter to the pager and wires the page-change and touch listeners. With more than one
 * item, a java.util.Timer fires every INTERVAL milliseconds and posts a message to handler, whose
 * handleMessage moves the pager one page on unless the user is touching it or disabledBanner is
 * set. Page changes resize and recolour the indicators, and onComplete reapplies theme colours to
 * the container, its shadow image and the embedded top bars.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotCarousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.hot.topBars.DiscoveryHotTopBars;
import com.valdazo.tanke.ui.mainchoice.CarouselAdapter;
import com.valdazo.tanke.ui.mainchoice.CarouselBean;
import com.valdazo.tanke.widget.CatchViewPager;

import app.model.DataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.StringUtils;
import app.util.ThemeManager;

public class DiscoveryHotCarousel extends RecyclerView.ViewHolder
        implements DataCallback {

    public Context context;
    public ConstraintLayout layoutDiscoveryHotCarousel;
    public RelativeLayout rlBannerContainer;
    public CatchViewPager cvpBanner;
    public LinearLayout llBannerIndicatorContainer;
    public DiscoveryHotTopBars discoveryHotTopBars;
    public ImageView rlBannerBottomBg;
    public CarouselAdapter carouselAdapter;
    /**
     * Parsed entries behind the pager, cleared and refilled by setData; its size gates auto-scroll
     * and indicator updates, which only act with two or more entries.
     */
    public List<CarouselBean> carouselBeans = new ArrayList<CarouselBean>();
    /**
     * When true, timer ticks still arrive but scrollToNextPage leaves the pager where it is.
     */
    public boolean disabledBanner = false;
    /**
     * One indicator per bean, added by setData in the same order, so a page position maps to its
     * indicator by position % size.
     */
    public List<View> indicatorViews = new ArrayList<View>();
    public int defaultColor = Color.parseColor("#cecece");
    public long startTime;
    public long stopTime;

    private void bindViews(View view) {
        layoutDiscoveryHotCarousel = view.findViewById(R.id.layout_discovery_hot_carousel);
        rlBannerContainer = view.findViewById(R.id.rl_banner_container);
        cvpBanner = view.findViewById(R.id.cvp_banner);
        llBannerIndicatorContainer = view.findViewById(R.id.ll_banner_indicator_container);
        discoveryHotTopBars = view.findViewById(R.id.discoveryHotTopBars);
        rlBannerBottomBg = view.findViewById(R.id.rl_banner_bottom_bg);
    }

    @Override
    public void onComplete() {

        // Night theme picks the darker shadow image under the banner.
        rlBannerBottomBg.setImageResource(ThemeManager.isNightTheme ?
                R.drawable.img_lunbotu_touying_night :
                R.drawable.img_lunbotu_touying);

        discoveryHotTopBars.onComplete();

        rlBannerContainer.setBackgroundColor(ContentTextHelper.getInputBgColor());
    }

    /**
     * Views are looked up at once, so the fields set by bindViews are assigned before setData or
     * onComplete can run.
     */
    public DiscoveryHotCarousel(Context activity, View view) {
        super(view);
        context = activity;
        bindViews(view);
    }

    /**
     * Returns null when no top bars view was bound; otherwise the top bars compute the rect.
     */
    public RectF getTopBarGuideRect() {
        if (discoveryHotTopBars != null) {
            return discoveryHotTopBars.getGuideRect();
        }
        return null;
    }

    public void setupBanner() {

        /**轮播图*/
        if (carouselBeans.size() <= 0) {
            return;
        }

        // A new adapter is built over carouselBeans on each call, so it works from the entries
        // setData just loaded.
        carouselAdapter = new CarouselAdapter(context, carouselBeans);
        // Keeps up to 10 pages on each side of the current one alive, so swipes and auto-scroll
        // reuse pages instead of re-creating them.
        cvpBanner.setOffscreenPageLimit(10);
        cvpBanner.setAdapter(carouselAdapter);
        cvpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter is told which page is showing; indicators are only touched when
                // there are at least two entries.
                if (carouselAdapter != null) {
                    carouselAdapter.setPosition(position);
                }
                if (carouselBeans.size() > 1) {
                    updateIndicators(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning false lets the ViewPager still handle the swipe. DOWN and MOVE pause
        // auto-scroll and UP or CANCEL resumes it. Any other action sets touching without
        // restarting, so the timer stays stopped until the next UP or CANCEL.
        cvpBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touching = true;
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        startAutoScroll();
                        break;
                    default:
                        touching = true;
                        break;
                }
                return false;
            }
        });

        // A single entry stays as a static page with no reset and no timer; otherwise the pager
        // goes back to page 0 without animation before the timer starts.
        if (carouselBeans.size() > 1) {
            cvpBanner.setCurrentItem(0, false);
            startAutoScroll();
        }
    }

    public void refreshTopBars() {

        if (discoveryHotTopBars != null) {
            discoveryHotTopBars.showGuide();
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs this holder; the timer thread only posts here, which keeps pager changes on that
     * thread. Message contents are ignored and each message is one scroll step.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            scrollToNextPage();
        }
    };

    public void startAutoScroll() {
        try {
            if (carouselBeans.size() > 1) {
                // An existing timer and task are reused, and scheduling only happens when a new
                // task is made, so repeated calls such as one per touch UP never stack extra
                // tasks.
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask == null) {
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {

                            try {
                                if (handler != null) {
                                    Message message = new Message();
                                    message.what = 0;
                                    handler.sendMessage(message);
                                }
                            } catch (OutOfMemoryError error) {

                            }
                        }
                    };
                    if (timer != null) {
                        // First tick after INTERVAL, then one every INTERVAL ms: with 6000, pages
                        // advance at 6 s, 12 s, 18 s and so on.
                        timer.schedule(timerTask, INTERVAL, INTERVAL);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAutoScroll() {
        try {
            if (timer != null) {
                // A cancelled java.util.Timer cannot be scheduled again, so both references are
                // dropped and the next startAutoScroll builds new ones.
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the pager's touch listener; while true, scrollToNextPage skips its step.
     */
    public boolean touching;
    private static final int INTERVAL = 6000;               // 滚动间隔6S
    public Timer timer = null;
    public TimerTask timerTask = null;

    public final void scrollToNextPage() {
        // 走这里的都满足size大于1
        if (carouselBeans.size() > 1) {
            if (cvpBanner != null && carouselAdapter != null) {
                // Touch or disabledBanner only skip this tick; the timer keeps running and the
                // next tick tries again.
                if (!touching && !disabledBanner) {
                    try {
                        // 读取当前序号，并把序号指向下一张
                        int index = cvpBanner.getCurrentItem() + 1;
                        // The one-argument setCurrentItem animates the move, e.g. from page 2 to
                        // page 3.
                        cvpBanner.setCurrentItem(index);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void updateIndicators(int position) {
        if (indicatorViews != null && indicatorViews.size() > 0) {
            if (cvpBanner == null) {
                return;
            }

            int size = indicatorViews.size();
            // Modulo maps a pager position to its indicator: with 3 indicators, position 7
            // highlights indicator 1.
            int index = position % size;
            for (int i = 0; i < size; i++) {
                View indicator = indicatorViews.get(i);
                if (indicator != null) {
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) indicator.getLayoutParams();
                    if (index == i) {
                        // The selected indicator is 8dp wide in lightGreen and the others are 5dp
                        // in defaultColor; the params are reused, so the 5dp height set in setData
                        // is kept.
                        params.width = CommonUtils.dpToPx(8);
                        indicator.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.lightGreen, ThemeManager.lightGreen, 0, CommonUtils.dpToPx(2.5f)));
                    } else {
                        params.width = CommonUtils.dpToPx(5);
                        indicator.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(defaultColor, defaultColor, 0, CommonUtils.dpToPx(2.5f)));
                    }
                    // Reassigning the params makes the view measure again with its new width.
                    indicator.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void setData(Object data) {
        // data must be a non-null JSONArray. Since dataHash starts at 0, the first call always
        // proceeds; after that, a hash equal to the last one skips the rebuild.
        int hashCode = data.hashCode();
        if (dataHash == 0 || dataHash != hashCode) {
            dataHash = hashCode;
        } else {
            return;
        }

        JSONArray carousels = (JSONArray) data;

        // An empty array leaves the earlier beans and indicators as they were, so setupBanner
        // below rebuilds the pager from the previous entries, or returns if there were none.
        if (carousels.size() > 0) {
            indicatorViews.clear();
            llBannerIndicatorContainer.removeAllViews();
            carouselBeans.clear();
            JSONObject carouselObj;
            CarouselBean carouselBean;
            for (int i = 0, n = carousels.size(); i < n; i++) {
                carouselBean = new CarouselBean();
                carouselObj = carousels.getJSONObject(i);
                // Null array elements are skipped for both the bean and the indicator, so
                // indicatorViews stays the same size as carouselBeans.
                if (carouselObj != null) {
                    carouselBean.setPic(StringUtils.getStringOrEmpty(carouselObj, "pic"));
                    carouselBean.setUrl(StringUtils.getStringOrEmpty(carouselObj, "url"));
                    carouselBean.setRcmdSource(StringUtils.getStringOrEmpty(carouselObj, "rcmdSource"));
                    carouselBeans.add(carouselBean);

                    View rlIndicatorItem = new View(context);
                    LinearLayout.LayoutParams params;
                    // The first indicator starts wide and green and the rest narrow and grey, the
                    // same look updateIndicators(0) gives; each has 3dp margins on both sides.
                    if (i == 0) {
                        rlIndicatorItem.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.lightGreen, ThemeManager.lightGreen, 0, CommonUtils.dpToPx(2.5f)));
                        params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(8), CommonUtils.dpToPx(5));
                    } else {
                        rlIndicatorItem.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(defaultColor, defaultColor, 0, CommonUtils.dpToPx(2.5f)));
                        params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(5), CommonUtils.dpToPx(5));
                    }
                    params.leftMargin = CommonUtils.dpToPx(3);
                    params.rightMargin = CommonUtils.dpToPx(3);

                    rlIndicatorItem.setLayoutParams(params);
                    llBannerIndicatorContainer.addView(rlIndicatorItem);
                    indicatorViews.add(rlIndicatorItem);
                }
            }
        }

        // Runs even when the array was empty; the size check in setupBanner decides whether
        // anything is rebuilt.
        setupBanner();
    }

    /**
     * Hash of the last array that got past the check in setData.
     */
    public int dataHash;
}
