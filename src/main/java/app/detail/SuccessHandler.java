/*
 * One success listener for three unrelated tasks, selected by kind, which also fixes how context
 * and extra are cast. Kind 0 turns a Firestore user document into block requests on a
 * StoryDetailActivity. Kind 1 marks a signed-up Firebase user's uid in SignUpActivity preferences.
 * Any other kind removes a chat id from the delete-chat list kept by TellingGeneralService. A
 * context of the wrong type for its kind causes a ClassCastException.
 */
package app.detail;

import android.content.ContextWrapper;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

public final class SuccessHandler implements OnSuccessListener<Object> {
    public final int kind;
    public final ContextWrapper context;
    public final Object extra;

    /**
     * Argument order differs from field order because kind comes last, for example new
     * SuccessHandler(activity, blockId, 0).
     */
    public SuccessHandler(ContextWrapper context, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList<String> arrayList;
        String name;
        String avatar;
        JSONObject jSONObject;
        try {
            switch (kind) {
                case 0:
                    StoryDetailActivity this$0 = (StoryDetailActivity) this.context;
                    String blockId = (String) this.extra;
                    DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                    int storyNone = StoryDetailActivity.NONE;
                    ih.i_2.f(this$0, "this$0");
                    ih.i_2.f(blockId, "$blockId");
                    User user = snapshot.toObject(User.class);
                    if (user != null) {
                        // devices is read only from a non-null user, so a non-null list below also
                        // proves that user is non-null.
                        arrayList = user.devices;
                    } else {
                        arrayList = null;
                    }
                    if (user != null) {
                        name = user.getName();
                    } else {
                        name = null;
                    }
                    // Missing names and avatars become empty strings, so the first blockUser call
                    // never gets null for them.
                    if (name == null) {
                        name = "";
                    }
                    String targetId = blockId;
                    String targetName = name;
                    if (user != null) {
                        avatar = user.getAvatar();
                    } else {
                        avatar = null;
                    }
                    if (avatar == null) {
                        avatar = "";
                    }
                    // The first call blocks the account id with flags true,false and passes the
                    // device list and a BlockUserCallback; each device then gets its own call with
                    // flags false,true and no list or callback.
                    this$0.blockUser(targetId, targetName, avatar, true, false, arrayList, new BlockUserCallback(this$0, user));
                    if (arrayList != null) {
                        Iterator<String> it = arrayList.iterator();
                        while (it.hasNext()) {
                            String device = (String) it.next();
                            ih.i_2.e(device, "device");
                            String userName = user.getName();
                            ih.i_2.e(userName, "user.name");
                            String userAvatar = user.getAvatar();
                            // Unlike the first call, the name here is read straight from user
                            // without the empty-string fallback.
                            this$0.blockUser(device, userName, userAvatar == null ? "" : userAvatar, false, true, null, null);
                        }
                        return;
                    }
                    return;
                case 1:
                    SignUpActivity this$02 = (SignUpActivity) this.context;
                    FirebaseUser this_apply = (FirebaseUser) this.extra;
                    int signUpNone = SignUpActivity.NONE;
                    ih.i_2.f(this$02, "this$0");
                    ih.i_2.f(this_apply, "$this_apply");
                    String uid = this_apply.getUid();
                    ih.i_2.e(uid, "uid");
                    // commit() writes synchronously; the uid becomes a key set to true in the
                    // private "_PREFERENCE" store.
                    this$02.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean(uid, true).commit();
                    return;
                default:
                    TellingGeneralService this_run = (TellingGeneralService) this.context;
                    String parentChatUUId = (String) this.extra;
                    int serviceNone = TellingGeneralService.NONE;
                    ih.i_2.f(this_run, "this$0");
                    ih.i_2.f(parentChatUUId, "$parentChatUUId");
                    // The stored value is a JSON object keyed by chat id, and defaults to "{}"
                    // when absent.
                    String string = this_run.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).getString("DELETE_CHAT_IDS", "{}");
                    if (string != null) {
                        jSONObject = new JSONObject(string);
                        // Removing a key that is not present leaves the object unchanged; for
                        // example, {"a":1,"b":2} with parentChatUUId "a" is written back as
                        // {"b":2}.
                        jSONObject.remove(parentChatUUId);
                        String json = jSONObject.toString();
                        ih.i_2.e(json, "jsonObject.toString()");
                        this_run.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).edit().putString("DELETE_CHAT_IDS", json).commit();
                        return;
                    }
                    return;
            }
        } catch (JSONException e) {
            // A malformed stored string throws JSONException. It is rethrown unchecked because onSuccess()
            // cannot declare it.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
