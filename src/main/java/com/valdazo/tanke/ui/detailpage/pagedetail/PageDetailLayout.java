/*
 * Turns vertical drags over a detail page into pull-down and pull-up callbacks on a
 * PageDetailListener, and lets other touches reach the child views. dispatchTouchEvent does
 * nothing special until both setDetailModel and setListener have supplied non-null values. After
 * that, a down event records the start point, move events compare the offset against it, and the
 * up event reports the release. The pulling flag and pullDistance carry state from the moves to
 * the release.
 */
package com.valdazo.tanke.ui.detailpage.pagedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

public class PageDetailLayout extends RelativeLayout{
    /**
     * Start point of the current gesture in this view's coordinates, overwritten on each down
     * event; move and up offsets are measured from it.
     */
    public float downX = 0.0F;
    public float downY = 0.0F;
    public PageDetailLayout.PageDetailListener listener;
    /**
     * Set when a move is taken as a pull-down; the next up event reports onPullDownRelease instead
     * of checking for a pull-up, and clears it.
     */
    public boolean pulling = false;
    // The last distance reported to onPullDownMove: the release bounces back from there when the
    // finger has gone back above the start point.
    public float pullDistance = 0.0F;
    public ArticleDetailData detailModel;

    public PageDetailLayout(Context context) {
        super(context);
    }

    public PageDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.detailModel != null && this.listener != null) {
            float dx;
            float dy;
            // Actions 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other
            // action goes straight to the normal dispatch.
            switch(event.getAction()) {
                case 0:
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.listener.setTouchEnabled(false);
                    break;
                case 1:
                    dx = event.getX() - this.downX;
                    dy = event.getY() - this.downY;
                    // finish a pull-down that was started while moving
                    if (this.pulling) {
                        this.listener.onPullDownRelease((int)(dy > 0.0F ? dy : this.pullDistance));
                        this.pulling = false;
                        return true;
                    }

                    // An upward drag with more vertical than horizontal travel; unlike the
                    // pull-down, the up event is still passed to the children after the callback.
                    if (Math.abs(dy) > Math.abs(dx) && dy < 0.0F) {
                        this.listener.onPullUpRelease();
                    }
                    break;
                case 2:
                    dx = event.getX() - this.downX;
                    dy = event.getY() - this.downY;
                    // vertical downward drag is consumed as a pull-down
                    if (Math.abs(dy) > Math.abs(dx) && dy > 0.0F && this.detailModel.getArticleType() == 2 && this.detailModel.orderNum == 0) {
                        this.listener.onPullDownMove((int)dy);
                        this.pullDistance = dy;
                        this.pulling = true;
                        return true;
                    }
            }

            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    public void setDetailModel(ArticleDetailData detailModel) {
        this.detailModel = detailModel;
    }

    public void setListener(PageDetailLayout.PageDetailListener listener) {
        this.listener = listener;
    }

    public interface PageDetailListener {
        void onLastChapterClick();

        void onNextChapterClick();

        void onPullDownMove(int distance);

        void onPullDownRelease(int distance);

        void onPullUpRelease();

        void setTouchEnabled(boolean enabled);
    }
}
