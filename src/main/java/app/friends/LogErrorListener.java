/*
 * Failure listener that writes the exception's message to the error log under the tag "check".
 */
package app.friends;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogErrorListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it)
    {
        ih.i_2.f(it, "it");
        // An exception without a message logs the text "Error Message null".
        String error = it.getMessage();
        Log.e("check", "Error Message " + error);
    }

}
