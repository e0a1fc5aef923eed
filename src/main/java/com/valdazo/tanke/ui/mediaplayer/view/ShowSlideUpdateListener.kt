/*
 * Static helper that, for a non-null animator, makes the activity's second cover background
 * visible and sets its y to the animator's current value, which must be a Float; onAnimationUpdate
 * does nothing.
 */
package com.valdazo.tanke.ui.mediaplayer.view

import android.animation.ValueAnimator
import android.view.View

object ShowSlideUpdateListener : ValueAnimator.AnimatorUpdateListener {
    @JvmStatic
    fun showAndSlideView(activity: MediaActivity, animator: ValueAnimator?) {
        if (animator != null) {
            val binding = activity.binding
            binding.mediaPlayerCoverBg2View.visibility = View.VISIBLE
            binding.mediaPlayerCoverBg2View.y = animator.animatedValue as Float
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {}
}
