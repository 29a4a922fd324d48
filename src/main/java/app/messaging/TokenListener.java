package app.messaging;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the messaging token fetched at startup and stores it as TellingMessagingService.onNewToken
 * does: the mapped flag is cleared, then the token is saved under "TOKEN".
 */
public final class TokenListener implements OnCompleteListener<String> {
    private final Context context;

    public TokenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            context.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean("MAPPED_TOKEN_CURRENT_LOGGED", false).commit();
            context.getSharedPreferences("_PREFERENCE", 0).edit().putString("TOKEN", task.getResult()).commit();
        }
    }
}
