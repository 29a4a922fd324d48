/*
 * Deletes a tapped notification from the local database, then confirms it with a long snackbar
 * pinned to the top, offering an UNDO action built with the same notification. When the fragment
 * has no activity, the click is ignored and nothing is deleted.
 */
package app.confession.ui

import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import app.ui.ClickHandler as MultiClickListener
import app.feed.NotificationAdapter
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Notification

class NotificationRemovedListener(
    private val fragment: NotificationFragment
) : NotificationAdapter.OnNotificationClickListener {
    override fun onNotificationClick(notification: Notification) {
        val activity = fragment.activity
        if (activity != null) {
            val sessionDao = TellingDatabase.Provider.getDatabase(activity).sessionDao()
            sessionDao.delete(notification)
            val snackBar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                "Notification Removed",
                Snackbar.LENGTH_LONG
            )
            val view = snackBar.view
            // The cast assumes FrameLayout params; the gravity set on them moves the snackbar from
            // the bottom to the top centre.
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // When the theme has no actionBarSize, the top margin falls back to 0.
            val typedValue = TypedValue()
            // Show the snackbar at the top, just below the action bar
            params.setMargins(
                0,
                if (activity.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true))
                    TypedValue.complexToDimensionPixelSize(typedValue.data, activity.resources.displayMetrics)
                else 0,
                0,
                0
            )
            // Assigning the params back makes the new gravity and margin take effect.
            view.layoutParams = params
            snackBar.setAction("UNDO", MultiClickListener(4, activity, notification))
            snackBar.show()
        }
    }
}
