/*
 * Completes an avatar upload task for a SelectAvatarActivity. On success it saves the chosen
 * avatar on the stored user, re-enables continuing, and routes either to the main screen or to the
 * next sign-up step. A failed task changes nothing.
 */
package app.home.callbacks;

import android.content.ContextWrapper;
import android.content.Intent;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;

import app.session.AppDataUtils;
import util.KotlinUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import util.KotlinUtils;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

public final class ActivityResultCallback implements OnCompleteListener {
    // Selects which completion this callback performs.
    public final int type;
    public final ContextWrapper context;
    /**
     * Holds the avatar string that is written into the stored user once the task succeeds.
     */
    public final Object payload;

    public ActivityResultCallback(ContextWrapper contextWrapper, Object obj, int i) {
        this.type = i;
        this.context = contextWrapper;
        this.payload = obj;
    }

    @Override
    public final void onComplete(Task task) {
        // The SelectAvatarActivity context and String avatar are cast, or the casts throw
        // ClassCastException. (Type 0 was the messaging library's own lambda, merged in by R8.)
        switch (type) {
            default:
                SelectAvatarActivity selectAvatarActivity = (SelectAvatarActivity) this.context;
                String str = (String) this.payload;
                int i = SelectAvatarActivity.DEFAULT_CODE3;
                KotlinUtils.checkNotNullParameter(selectAvatarActivity, "this$0");
                KotlinUtils.checkNotNullParameter(str, "$avatar");
                KotlinUtils.checkNotNullParameter(task, "task");
                // A failed task leaves the continue control and the stored user untouched.
                if (task.isSuccessful()) {
                    User g = AppDataUtils.getUser(selectAvatarActivity);
                    // With no stored user, the preference write is skipped, but continuing is
                    // still enabled and navigation still happens.
                    if (g != null) {
                        g.setAvatar(str);
                        String h = new Gson().toJson(g);
                        // Mode 0 is the private preferences mode, and commit writes synchronously,
                        // so the updated user is saved before navigation starts.
                        selectAvatarActivity.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", h).commit();
                    }
                    selectAvatarActivity.setContinueEnabled(true);
                    // The main screen is used only when pending extras exist and both the
                    // prefilled id and name are non-null. Any missing piece falls back to the
                    // normal next screen.
                    if (!selectAvatarActivity.hasPendingExtras || selectAvatarActivity.prefilledId == null || selectAvatarActivity.prefilledName == null) {
                        selectAvatarActivity.proceedToNextScreen();
                    } else {
                        selectAvatarActivity.routeToMainScreen(selectAvatarActivity.prefilledId, selectAvatarActivity.prefilledName);
                    }
                }
                return;
        }
    }
}
