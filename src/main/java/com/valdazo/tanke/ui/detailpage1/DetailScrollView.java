/*
 * Vertical nested scroll view that reports to one DetailScrollListener whether it sits at its
 * bottom when a touch starts, the finger direction relative to the down point, each scroll move
 * and each overscroll. When animPage is set, it also shares nested scrolling with its scrolling
 * child. onScrollChanged derives CartoonFragment.scrollStatePrev from where the cartoon container
 * sits on screen. onNestedPreScroll and onNestedPreFling compare that value and
 * CartoonFragment.scrollState with copies saved on their previous call, and decide whether this
 * view or the child takes each scroll step and fling. Without animPage nothing is consumed ahead
 * of the child and no fling is claimed.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.cartoon.CartoonFragment;
import com.valdazo.tanke.widget.CatchIndexOutBoundsNestedScrollView;

import app.config4.ActivityStack;
import app.util.AppLog;
import app.util.CommonUtils;

import app.page.type.SortOrder2;

public class DetailScrollView extends CatchIndexOutBoundsNestedScrollView {

    public DetailScrollListener listener;

    public void setOnDetailScrollListener(DetailScrollListener listener) {
        this.listener = listener;
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DetailScrollListener {
        void onDirectionChanged(SortOrder2 direction);

        void onScrollingChanged(boolean scrolling);

        void onScrollPosition(int scrollY);

        void onScrollMoved(int l, int t, int oldl, int oldt);

        void onFlingChanged(boolean scrollingDown);

        void onOverScroll(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    /**
     * Makes onBottomReached report only once while the view stays at the bottom; the first down
     * event away from the bottom resets it.
     */
    public boolean bottomReached = false;

    /**
     * A listener must be set before calling this; onInterceptTouchEvent checks that first.
     */
    public void onBottomReached() {
        if (!bottomReached) {
            bottomReached = true;
            listener.onScrollingChanged(true);
        }
    }

    public void flingToTop() {
        fling(0);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Example: a scrollY of 1200 and a height of 800 put the viewport's bottom at 2000, which
        // counts as the bottom with 2000 px of content; away from the bottom, false is reported on
        // every down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int scrollNow = getScrollY() + getHeight();
            int scrollTotal = getChildAt(0).getMeasuredHeight();

            if (scrollNow >= scrollTotal) {
                if (listener != null && !bottomReached) {
                    onBottomReached();
                }
            } else {
                bottomReached = false;
                if (listener != null) {
                    listener.onScrollingChanged(false);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Y of the last down event; each move is compared with it, not with the previous move.
     */
    public float lastTouchY = 0f;
    /**
     * Becomes true after the first scroll change, which keeps the first onScrollChanged from
     * assigning -1 or 1.
     */
    public boolean hasScrolled;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                // A finger above its down point reports Down, one below reports Up, and one level
                // with it reports None.
                if (ev.getY() < lastTouchY) {
                    if (listener != null)
                        listener.onDirectionChanged(SortOrder2.Down);
                } else if (ev.getY() > lastTouchY) {
                    if (listener != null)
                        listener.onDirectionChanged(SortOrder2.Up);
                } else {
                    if (listener != null)
                        listener.onDirectionChanged(SortOrder2.None);
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Cached by getDetailPageContainer from DetailActivity.
     */
    public FrameLayout cartoonContainer;

    public boolean settling;

    public void setAnmPage(boolean animPage) {
        this.animPage = animPage;
    }

    public boolean consumed;
    /**
     * Turns on the CartoonFragment coordination in the nested scroll and scroll-change handlers.
     */
    public boolean animPage;

    /**
     * Writing dy into consumed[1] and calling scrollBy moves this view by the whole step and
     * leaves the child nothing, while writing 0 leaves the step to the child.
     */
    @Override
    public void onNestedPreScroll(@androidx.annotation.NonNull View target, int dx, int dy,
                                  @androidx.annotation.NonNull int[] consumed, int type) {


        if (animPage) {
            // A change in scrollStatePrev since the last call wins: 0 to 1 hands the step to the
            // child, a new -1 lets this view take it, and any other change only saves the states.
            if (this.lastCartoonState != CartoonFragment.scrollStatePrev) {
                if (this.lastCartoonState == 0 && CartoonFragment.scrollStatePrev == 1) {
                    consumed[0] = 0;
                    consumed[1] = 0;
                    this.consumed = true;

                }
                if (CartoonFragment.scrollStatePrev == -1) {
                    consumed[0] = 0;
                    consumed[1] = dy;
                    this.scrollBy(0, dy);
                    this.consumed = true;
                }
                this.lastOuterState = CartoonFragment.scrollState;
                this.lastCartoonState = CartoonFragment.scrollStatePrev;
                return;
            }
            // Otherwise a change in scrollState decides: 0 to 1 lets this view take the step, and
            // a new -1 hands it to the child.
            if (this.lastOuterState != CartoonFragment.scrollState) {
                if (this.lastOuterState == 0 && CartoonFragment.scrollState == 1) {

                    consumed[0] = 0;
                    consumed[1] = dy;
                    this.scrollBy(0, dy);
                    this.consumed = true;

                }
                if (CartoonFragment.scrollState == -1) {
                    consumed[0] = 0;
                    consumed[1] = 0;
                    this.consumed = false;
                }
                this.lastOuterState = CartoonFragment.scrollState;
                this.lastCartoonState = CartoonFragment.scrollStatePrev;
                return;
            }
            // With no change, this view scrolls while the container state is 0 or -1, and leaves
            // the step to the child while it is 1.
            if(this.lastCartoonState == 0 || lastCartoonState == -1){
                consumed[0] = 0;
                consumed[1] = dy;
                this.scrollBy(0, dy);
            }else{
                setClickable(false);
                consumed[0] = 0;
                consumed[1] = 0;
            }
            this.lastOuterState = CartoonFragment.scrollState;
            this.lastCartoonState = CartoonFragment.scrollStatePrev;
        }
        return;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return true;
    }

    /**
     * CartoonFragment.scrollState and scrollStatePrev as seen on the previous nested call, used to
     * detect changes.
     */
    public int lastOuterState = 0;
    public int lastCartoonState = 0;

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean superFlag = false;
        if (animPage) {
            if (this.lastCartoonState != CartoonFragment.scrollStatePrev) {
                if (this.lastCartoonState == 0 && CartoonFragment.scrollStatePrev == 1) {
                    this.lastOuterState = CartoonFragment.scrollState;
                    this.lastCartoonState = CartoonFragment.scrollStatePrev;
                    superFlag = false;
                    AppLog.debug("sfsdssss", "需要外部停止  内部fling");
                    return superFlag;
                }
                if (CartoonFragment.scrollStatePrev == -1) {
                    fling((int) velocityY);
                    this.lastOuterState = CartoonFragment.scrollState;
                    this.lastCartoonState = CartoonFragment.scrollStatePrev;
                    superFlag = true;
                    return superFlag;
                }
            }
            if (this.lastOuterState != CartoonFragment.scrollState) {
                if (this.lastOuterState == 0 && CartoonFragment.scrollState == 1) {
                    fling((int) velocityY);
                    this.lastOuterState = CartoonFragment.scrollState;
                    this.lastCartoonState = CartoonFragment.scrollStatePrev;
                    AppLog.debug("sfsdssss", "漫画停止 外部开始");
                    superFlag = true;
                    return superFlag;
                }
                if (CartoonFragment.scrollState == -1) {
                    this.lastOuterState = CartoonFragment.scrollState;
                    this.lastCartoonState = CartoonFragment.scrollStatePrev;
                    superFlag = false;

                    return superFlag;
                }
            }
            if(this.lastCartoonState == 0 || lastCartoonState == -1 ){
                fling((int) velocityY);
                superFlag = true;
            }

            this.lastOuterState = CartoonFragment.scrollState;
            this.lastCartoonState = CartoonFragment.scrollStatePrev;
            return superFlag;
        } else
            return false;
    }

    // Looks up the cartoon container of the open detail page once.
    private void getDetailPageContainer() {
        try {

            // Retried on every scroll change until a DetailActivity is found on the activity
            // stack.
            if (cartoonContainer == null) {
                DetailActivity activity = ActivityStack.getActivity(DetailActivity.class);
                if (activity != null) {
                    cartoonContainer = activity.flCartoonContainer;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The listener hears of the overscroll before super runs, and any exception from super is
        // dropped.
        if (listener != null) {
            listener.onOverScroll(scrollX, scrollY, clampedX, clampedY);
        }
        try {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        } catch (Exception e) {

        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        getDetailPageContainer();
        if (cartoonContainer != null && animPage) {

            // Example with a 2000 px screen: the limit is 2400, so a container top at -500 gives
            // 500 + 2000 = 2500 and state -1, while a top at -300 gives 2300 and state 1; -1 thus
            // means the top is at least 0.2 screen heights above the screen.
            float screenHeightDuble = CommonUtils.getScreenHeight(TankeApplication.getInstance());
            float protralflagMax = screenHeightDuble * 1.2f;

            int[] locationCartoonImg = new int[2];

            cartoonContainer.getLocationOnScreen(locationCartoonImg);

            AppLog.debug("dfdf222ds", "///" +locationCartoonImg[1] );

            // Each change into -1 or 1 calls flingToTop, a zero-velocity fling; a container top at
            // or below the screen edge, or the first scroll change, gives state 0.
            if (locationCartoonImg[1] < 0 && hasScrolled) {
                if (-locationCartoonImg[1] + CommonUtils.getScreenHeight(TankeApplication.getInstance()) >= protralflagMax) {
                    if (CartoonFragment.scrollStatePrev != -1) {
                        flingToTop();
                    }
                    CartoonFragment.scrollStatePrev = -1;
                } else {
                    if (CartoonFragment.scrollStatePrev != 1) {
                        flingToTop();
                    }
                    CartoonFragment.scrollStatePrev = 1;
                }
            } else {
                CartoonFragment.scrollStatePrev = 0;
            }

            if (locationCartoonImg[1] > 0) {
                hasScrolled = true;
            }
        }
        hasScrolled = true;
        // onScrollMoved is reported for every scroll change, whether or not animPage is set.
        if (listener != null) {
            listener.onScrollMoved(l, t, oldl, oldt);
        }
    }
}
