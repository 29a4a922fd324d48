package app.tasks

import android.view.View
import app.confession.ui.HomeConfessionFragment
import app.confession.ui.HomeConfessionFragment2

/**
 * Runs 3 s after the home sections were laid out (R8 lambda, kind 2; body merged away): stops the
 * shimmer placeholder and hides it, the reverse of the rebuild in applyPendingUpdates /
 * refreshHomeSections, which shows and starts it.
 */
class PostLoadTask(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        val binding = if (owner is HomeConfessionFragment) owner.binding else (owner as HomeConfessionFragment2).binding
        binding.shimmerInclude.shimmerLayout.stopShimmer()
        binding.containerLayout.visibility = View.GONE
    }
}
