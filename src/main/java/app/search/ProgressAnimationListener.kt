/*
 * Passes each frame's animated value to the dialog as its progress fraction, so the animator must
 * produce Float values.
 */
package app.search

import android.animation.ValueAnimator

class ProgressAnimationListener(private val host: GiphyDialog) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        host.setProgressFraction(animator?.animatedValue as Float)
    }
}
