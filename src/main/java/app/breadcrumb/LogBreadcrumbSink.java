/*
 * Declines breadcrumb handler registration: the handler is dropped, and a debug-level message is
 * logged when that tag allows it.
 */
package app.breadcrumb;

import android.util.Log;

public final class LogBreadcrumbSink implements BreadcrumbSink {

    @Override
    public final void registerHandler(BreadcrumbHandler handler) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
