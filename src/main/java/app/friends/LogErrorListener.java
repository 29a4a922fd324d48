package app.friends;

import android.util.Log;

public final class LogErrorListener implements n9.e_2 {
    @Override
    public final void d(Exception it)
    {
        ih.i_2.f(it, "it");
        // getMessage() may be null, which logs as "Error Message null".
        String error = it.getMessage();
        Log.e("check", "Error Message " + error);
    }

}
