/*
 * Each frame sets the content view's translationX to the animator's Float value, and the frame is
 * skipped while the content view is null.
 */
package app.search

import android.animation.ValueAnimator

/**
 * translationX animator for the content View.
 */
internal class TranslationAnimationListener(private val host: GiphyDialog) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        host.contentView?.translationX = animation.animatedValue as Float
    }
}
