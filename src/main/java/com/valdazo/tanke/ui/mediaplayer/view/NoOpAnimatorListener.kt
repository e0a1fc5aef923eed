/*
 * Implements all four AnimatorListener callbacks as empty, so attaching it reacts to no animation
 * event.
 */
package com.valdazo.tanke.ui.mediaplayer.view

import android.animation.Animator

class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
