package app.home.callbacks;

import android.content.ContextWrapper;
import android.content.Intent;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;

import app.session.AppDataUtils;
import util.KotlinUtils;
import tasks.Task;
import tasks.TaskCallback;
import json.JsonSerializer;

public final class ActivityResultCallback implements TaskCallback {
    // Selects which completion this callback performs.
    public final int type;
    public final ContextWrapper context;
    public final Object payload;

    public ActivityResultCallback(ContextWrapper contextWrapper, Object obj, int i) {
        this.type = i;
        this.context = contextWrapper;
        this.payload = obj;
    }

    @Override
    public final void onTaskComplete(Task task) {
        // Type 0 expects an IntentService context and an Intent payload. Any other type expects a
        // SelectAvatarActivity and a String avatar, or the casts throw ClassCastException.
        switch (type) {
            case 0:
                ((IntentService) this.context).finishIntent((Intent) this.payload);
                return;
            default:
                SelectAvatarActivity selectAvatarActivity = (SelectAvatarActivity) this.context;
                String str = (String) this.payload;
                int i = SelectAvatarActivity.DEFAULT_CODE3;
                KotlinUtils.checkNotNullParameter(selectAvatarActivity, "this$0");
                KotlinUtils.checkNotNullParameter(str, "$avatar");
                KotlinUtils.checkNotNullParameter(task, "task");
                // A failed task changes nothing: no save, no re-enable, no navigation.
                if (task.isSuccessful()) {
                    User g = AppDataUtils.getUser(selectAvatarActivity);
                    // With no stored user, the avatar is not persisted, but the flow still
                    // continues.
                    if (g != null) {
                        g.setAvatar(str);
                        String h = new JsonSerializer().toJson(g);
                        // commit() writes synchronously, so the stored user has the new avatar
                        // before navigation starts.
                        selectAvatarActivity.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", h).commit();
                    }
                    selectAvatarActivity.setContinueEnabled(true);
                    // Goes to the main screen only with pending extras and both prefilled values
                    // non-null.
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
