/*
 * Lets the first child be dragged past the top or bottom edge with resistance, and springs it back
 * on release. Each touch goes to handleTouchEvent before normal ScrollView dispatch. The first
 * move at an edge only records the child's bounds in originalBounds, later moves shift the child
 * by a third of the finger's travel via layout(), and up or cancel animates it back and clears the
 * bounds. A non-empty originalBounds is the only marker that the child is displaced.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 手动下拉回弹的scrollview
 */
public class MyScrollView extends CatchIndexOutBoundsScrollView {
    /**
     * 滚动的阻尼 距离/SCROLL_DIVISOR
     */
    public static final int SCROLL_DIVISOR = 3;

    /**
     * 本控件宿主的content
     */
    public View contentView;

    /**
     * 上一次触摸的Y坐标
     */
    public float lastY;

    /**
     * 恢复contenview位置用的rect
     */
    public Rect originalBounds = new Rect();

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 恢复contentview的位置，并把成员变量originalBounds置空
     */
    public void resetContentPosition() {
        // 弹回效果
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop() - originalBounds.top, 0);
        // The offset is read before layout restores the bounds. For example, after a 60px drag
        // down the animation starts 60px down and overshoots back to 0, while the real position is
        // already restored.
        anim.setDuration(350);
        anim.setInterpolator(getContext(), android.R.anim.overshoot_interpolator);
        contentView.startAnimation(anim);
        // 恢复
        contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
    }

    public void handleTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isContentMoved()) {
                    resetContentPosition();

                    return;
                }

                break;
            case MotionEvent.ACTION_MOVE: {
                float touchY = ev.getY();
                // The int cast applies to the finger delta before dividing. For example, a 30px
                // downward move gives -30 / 3 = -10, and the child moves down 10px.
                int yOffset = (int) (lastY - touchY) / SCROLL_DIVISOR;
                lastY = touchY;

                // 只在滚动到顶部或底部时拖动内容
                if (!isAtScrollEdge()) {
                    break;
                }

                // The first edge move only records where the child sits, so it does not move the
                // child.
                if (originalBounds.isEmpty()) {
                    originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                            contentView.getBottom());
                    break;
                }

                int topOffset = contentView.getTop() - yOffset;

                contentView.layout(contentView.getLeft(), topOffset, contentView.getRight(),
                        contentView.getBottom() - yOffset);

                break;
            }
            default:
                break;

        }
    }

    /**
     * 内容是否已被拖离原来的位置
     */
    public boolean isContentMoved() {
        return !originalBounds.isEmpty();
    }

    /**
     * 判断是否处于ScrollView的最顶部或者最下部
     */
    public boolean isAtScrollEdge() {
        // Largest scroll offset: 1500px of content in a 1000px view gives 500, so the edges are
        // scrollY 0 and 500.
        int top = contentView.getMeasuredHeight() - getHeight();
        int currentY = getScrollY();

        return (currentY == 0 || currentY == top);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            // Without a child, the drag handling is bypassed.
            return super.onTouchEvent(ev);
        }

        handleTouchEvent(ev);

        // On this second call lastY already equals the event's Y, so a move adds no offset. After
        // an up, the bounds are already empty, so each event changes the child once.
        handleTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onFinishInflate() {
        int c = getChildCount();

        if (c > 0) {
            // contentView stays null if the view inflates with no children.
            contentView = getChildAt(0);
        }
    }

}
