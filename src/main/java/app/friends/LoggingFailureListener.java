/*
 * Failure listener whose kind, set at construction, picks its behavior. Kind 0 drops the exception
 * silently; any other kind logs its toString, which holds the class name and message, at error
 * level under the tag "check".
 */
package app.friends;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoggingFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it)
    {
        switch (kind){
            case 0:
                ih.i_2.f(it, "it");
                return;
            default:
                ih.i_2.f(it, "it");

                String error = it.toString();
                Log.e("check", "Exception " + error);
        }
    }

    public LoggingFailureListener(int kind) {
        this.kind = kind;
    }

    public final int kind;
}
