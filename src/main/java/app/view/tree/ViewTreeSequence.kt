/*
 * Lazily yields a view first, then, if it is a ViewGroup, all of its descendants.
 */
package app.view.tree

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class ViewTreeSequence(private val view: View) {

    fun sequence() = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
