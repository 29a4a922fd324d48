/*
 * Success callback whose kind, fixed at construction, decides what target and the result value
 * are. Kinds 0 and 1 both treat target as a string key and delete that key's row through
 * deleteCommentDao. Any other kind treats target as a DashboardActivity and the value as a
 * Firestore document, caches the document as JSON in preferences and reloads the profile.
 */
package app.friends;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;

public final class ActionSuccessListener implements OnSuccessListener {

    @Override
    public final void onSuccess(Object value)
    {
        // A target or value of the wrong type for the kind fails with a ClassCastException at the
        // cast.
        switch(kind){
            case 0:
                Void result = (Void) value;
                String key = (String) target;
                ih.i_2.f(key, "$key");
                TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                db.deleteCommentDao().deleteByKey(key);
                return;

            case 1:
                String commentKey = (String) target;
                Void ignored = (Void) value;
                ih.i_2.f(commentKey, "$key");
                db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                db.deleteCommentDao().deleteByKey(commentKey);
                return;
            default:
                DashboardActivity activity = (DashboardActivity) target;

                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                ih.i_2.f(activity, "this$0");
                // A document that maps to null leaves the cached profile untouched and skips the
                // reload.
                User user = (User) snapshot.toObject(User.class);
                if (user != null) {
                    String userJson = (new Gson()).toJson(user);
                    // commit writes synchronously, so the JSON is stored before loadUserProfile
                    // runs.
                    activity.getSharedPreferences("_PREFERENCE", 0)
                            .edit().putString("_userData", userJson).commit();
                    activity.loadUserProfile();
                }
                return;
        }
    }
    public ActionSuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

}
