/*
 * Shows a paged intro guide in a ViewPager with a circle indicator, then leaves for either the
 * login screen or the main screen. init decides the destination once through checkFirstLaunch,
 * measures the swipe threshold and builds the pages. There are two ways out: the enter button on
 * the last page, and a right-to-left swipe past the threshold while the last page is showing,
 * which waits 300 ms on a worker thread before returning to the UI thread. The entered flag lets
 * enterApp act at most once, so both paths can fire without starting two activities.
 */
package com.talbezo.tanke.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserSession;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.MagicIndicatorHelper;

import navigator.CircleNavigator;

import java.util.ArrayList;
import java.util.List;

public class GuideLayout extends FrameLayout {

    /**
     * The constructor casts its Context to Activity, so this view must be created with an Activity
     * context or it throws ClassCastException.
     */
    private Activity activity;
    private ViewPager viewPager;
    private MagicIndicator indicator;
    /**
     * True only on a first launch without a logged-in user; it picks the login screen over the
     * main screen in enterApp.
     */
    private boolean openLogin;
    private boolean entered;

    // 引导页图片资源ID
    public int[] pageImages = new int[] {
            0
    };
    private View guideView;
    /**
     * The initial value is always replaced by 50dp in init before any touch can arrive.
     */
    private int swipeDistance = -100;
    /**
     * These coordinates carry the finger's down position over to the later up event of the same
     * gesture.
     */
    float touchDownX = 0;
    float touchUpX = 0;
    float touchDownY = 0;
    float touchUpY = 0;

    public GuideLayout(Context context) {
        super(context);
        init(context);
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        activity = (Activity) context;
        // checkFirstLaunch writes its marker as a side effect, so its answer is captured here once
        // and kept for the rest of this view's life.
        openLogin = checkFirstLaunch();
        swipeDistance = CommonUtils.dpToPx(50.0F);
        initViews();
        setupTouchListener();
        initExtras();
        onFinish();
    }

    private void initViews() {
        if (activity != null) {
            guideView = LayoutInflater.from(activity).inflate(R.layout.guide_layout_layout_guide, this);
            viewPager = (ViewPager) guideView.findViewById(R.id.vp_guide);
            // This lookup goes through this view rather than guideView; both work because the
            // layout was inflated into this view.
            indicator = (MagicIndicator) findViewById(R.id.indicator);
            setupIndicator();
            setupPages();
            setupTouchListener();
        }
    }

    private void initExtras() {
    }

    public void onFinish() {
    }

    private void setupTouchListener() {
        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }
                // On release, touchDownX - touchUpX is positive when the finger moved right to
                // left; for example, down at 600 and up at 400 with a 150px threshold gives 200 >
                // 150, so the exit check runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchUpX = event.getX();
                    touchUpY = event.getY();
                    AppLog.debug(
                            "tag6",
                            "x2:" + touchUpX + " x1:" + touchDownX
                                    + "distance:" + swipeDistance);
                    // 从右向左滑动 （左移）
                    if (touchDownX - touchUpX > swipeDistance) {
                        finishIfLastPage();
                        AppLog.debug("tag6", "x2:" + touchUpX + " x1:" + touchDownX
                                + " left()");
                    }
                }
                // Returning false leaves the event unconsumed, so the ViewPager still pages
                // normally under this listener.
                return false;
            }
        });
    }

    private void setupIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(activity);
        // One circle per entry in pageImages, matching the page count built in setupPages.
        circleNavigator.setCircleCount(pageImages.length);
        circleNavigator.setCircleColor(Color.parseColor("#00aa90"));
        indicator.setNavigator(circleNavigator);
        MagicIndicatorHelper.bind(indicator, viewPager);
    }

    public void setupPages() {
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View curPage = null;
        for (int res : pageImages) {
            // Pages are inflated without a parent because the adapter adds each one to the pager
            // container itself.
            curPage = inflater.inflate(R.layout.guide_layout_pageguide, null);
            loadPageImage((ImageView) curPage.findViewById(R.id.iv_guide), res);
            pages.add(curPage);
        }
        // After the loop curPage is the last page, so only that page shows the enter button;
        // pageImages must hold at least one entry or curPage is still null here.
        final View enterButton = curPage.findViewById(R.id.btn_click);
        enterButton.setVisibility(View.VISIBLE);
        enterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });
        GuidePagerAdapter adapter = new GuidePagerAdapter(pages);
        viewPager.setAdapter(adapter);
        // The adapter also receives page-change callbacks, which only log.
        viewPager.setOnPageChangeListener(adapter);
        viewPager.setCurrentItem(0);
    }

    private void jumpAfterDelay() {
        // The 300 ms wait runs on a new thread so the UI thread is not blocked; enterApp is then
        // posted back because starting and finishing activities belongs on the UI thread. If
        // interrupted, the trace is printed and the jump happens at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enterApp();
                    }
                });
            }
        }).start();
    }

    private void loadPageImage(ImageView mImageView, int resourceId) {
        if (mImageView != null) {
            // Each page image is decoded with the application context rather than the activity.
            mImageView.setImageBitmap(CommonUtils.decodeRawBitmap(
                    TankeApplication.getAppContext(), resourceId));
        }
    }

    // 内置adapter
    class GuidePagerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener {
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            super();
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppLog.debug("instantiateItem", "position:" + position);
            // The views stay in the list after destroyItem, so revisiting a page re-adds the same
            // view instead of inflating it again.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            AppLog.debug("onPageSelected", "onPageSelected:" + position);
        }
    }

    private void enterApp() {
        // Guards against the button and the delayed swipe jump both reaching this point.
        if (entered) {
            return;
        }
        entered = true;
        Intent intent = new Intent();
        if (openLogin) {
            intent.setClass(activity, MyLoginActivity.class);
        } else {
            intent.setClass(activity, MainPageActivity.class);
        }
        if (activity != null) {
            // Finishing the guide keeps Back from returning to it, and the transition override
            // comes right after startActivity so it applies to this switch.
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_in);
        }
    }

    private boolean checkFirstLaunch() {
        boolean firstLaunch = false;
        SharedPreferences sp = AppPrefs.getNamedPrefs("spForActOpen");
        SharedPreferences.Editor editor = sp.edit();
        // The marker key is written with a synchronous commit on the first call, so every later
        // launch sees it and returns false. Example: fresh install, not logged in gives true and
        // the login screen; a logged-in first launch or any second launch gives false and the main
        // screen.
        if (!sp.contains("spC25001")) {
            editor.putString("spC25001", "spC25001");
            editor.commit();
            // 第一次使用app，没有登录，才显示登录界面
            if (!UserSession.getInstance().isLoggedIn()) {
                firstLaunch = true;
            }
        }
        return firstLaunch;
    }

    public void onDestroyed() {

    }

    public void finishIfLastPage() {
        if (viewPager != null)
            if (viewPager.getCurrentItem() + 1 == pageImages.length) {
                jumpAfterDelay();
            }
    }
}
