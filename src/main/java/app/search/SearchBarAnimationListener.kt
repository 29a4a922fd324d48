/*
 * Animates the search bar's reveal. Each frame sets the container height from the integer animated
 * value and fades the overlay by the animated fraction.
 */
package app.search

import android.animation.ValueAnimator
import android.view.View

class SearchBarAnimationListener(private val host: GiphyDialog) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        host.searchBarContainer.layoutParams.height = animator.animatedValue as Int
        host.overlay?.alpha = animator.animatedFraction
        // Needed so that the changed height is actually laid out.
        host.searchBarContainer.requestLayout()
        // At fraction 0 the overlay is removed from layout. Any fraction above 0, such as 0.1,
        // keeps it visible at alpha 0.1.
        if (animator.animatedFraction == 0f) {
            host.overlay?.visibility = View.GONE
        } else {
            host.overlay?.visibility = View.VISIBLE
        }
    }
}
