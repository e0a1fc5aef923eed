/*
 * Static helper setting the first cover background's y to the animator's Float value; a null
 * animator or view skips it, and onAnimationUpdate is empty.
 */
package com.valdazo.tanke.ui.mediaplayer.view

import android.animation.ValueAnimator

object SlideUpdateListener : ValueAnimator.AnimatorUpdateListener {
    @JvmStatic
    fun slideView(activity: MediaActivity, animator: ValueAnimator?) {
        animator?.let {
            activity.binding.mediaPlayerCoverBg1View?.y = it.animatedValue as Float
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {}
}
