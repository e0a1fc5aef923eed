/*
 * A RecyclerView that decides during each gesture whether it or its parent takes the drag, by
 * comparing horizontal and vertical travel since touch-down.
 */
package com.valdazo.tanke.ui.mainchoice.newuser

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

class NewUserBookRecyclerView : RecyclerView {


    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var allowIntercept = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Keep horizontal drags for this view and hand vertical ones back to the parent
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y

                // The parent is blocked from intercepting at touch-down, so it cannot take the
                // gesture before the direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val detX = ev.x - lastTouchX
                val detY = ev.y - lastTouchY
                // Travel is measured from the down point, not the last move. At dx 30 and dy 10
                // the drag stays here, but at dx 5 and dy 20, or on a tie, the parent may take it.
                if (Math.abs(detX) > Math.abs(detY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

}
