/*
 * Handles the success result of a Firebase task in one of three ways, chosen by the kind set at
 * construction, with payload and target cast per branch. Kind 0 adds this device's Android ID to
 * the user's Firestore document and marks device sync done. Kind 1 blocks a user and each device
 * recorded for them. Any other kind sets the avatar as the signed-in Firebase Auth user's profile
 * photo.
 */
package app.listeners;

import android.net.Uri;

import app.content.CommonUtils;
import app.detail.BlockUserCallback2;
import app.home.callbacks.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ResultHandler implements OnSuccessListener<Object> {
    /**
     * Also fixes the type obj must have: a DocumentSnapshot for kinds 0 and 1, and a Void result
     * otherwise.
     */
    public final int kind;

    public ResultHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean photoUriNull = false;
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.payload;
                FirebaseUser currentUser = (FirebaseUser) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                ih.i_2.f(baseActivity, "this$0");
                ih.i_2.f(currentUser, "$this_apply");
                User user = (User) snapshot.toObject(User.class);
                // A missing document or devices list starts from an empty list, so the first
                // device still gets written.
                ArrayList<String> devices = user == null ? null : user.devices;
                if (devices == null) {
                    devices = new ArrayList<>();
                }
                // Firestore is updated only when the ID is absent, and the update replaces the
                // whole devices field. For example, stored ["a"] with this device "b" writes
                // ["a","b"], while a repeat run on device "a" writes nothing.
                if (!devices.contains(CommonUtils.Helpers.getAndroidId(baseActivity))) {
                    devices.add(CommonUtils.Helpers.getAndroidId(baseActivity));
                    HashMap update = MapsKt.hashMapOf(new Pair<>("devices", devices));
                    baseActivity.firestore.collection("Users").document(currentUser.getUid()).update(update);
                }
                // The flag is committed at once without waiting for the Firestore update, and it
                // is set even when no update was needed.
                baseActivity.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean("DEVICE_SYNC", true).commit();
                return;
            case 1:
                ConfessionDetailActivity confessionDetailActivity = (ConfessionDetailActivity) this.payload;
                String blockId = (String) this.target;
                DocumentSnapshot userSnapshot = (DocumentSnapshot) obj;
                ih.i_2.f(confessionDetailActivity, "this$0");
                ih.i_2.f(blockId, "$blockId");
                User user2 = (User) userSnapshot.toObject(User.class);
                ArrayList<String> devices2 = user2 == null ? null : user2.devices;
                String name = user2 == null ? null : user2.getName();
                String avatar = user2 == null ? null : user2.getAvatar();
                // The user id is blocked first, with name and avatar defaulting to "", passing the
                // device list and a BlockUserCallback2. A missing user document still blocks the
                // id.
                confessionDetailActivity.blockUser(blockId, name == null ? "" : name, avatar == null ? "" : avatar, true, false, devices2, new BlockUserCallback2(confessionDetailActivity, user2));
                // devices2 can be non-null only when user2 is, so the user2 calls inside the loop
                // cannot hit a null user.
                if (devices2 != null) {
                    for (String device : devices2) {
                        ih.i_2.e(device, "device");
                        String userName = user2.getName();
                        ih.i_2.e(userName, "user.name");
                        String userAvatar = user2.getAvatar();
                        // Each device id is blocked with the two flags swapped and with no device
                        // list or callback.
                        confessionDetailActivity.blockUser(device, userName, userAvatar == null ? "" : userAvatar, false, true, null, null);
                    }
                    return;
                }
                return;
            default:
                String avatarUrl = (String) this.payload;
                SelectAvatarActivity selectAvatarActivity = (SelectAvatarActivity) this.target;
                Void result = (Void) obj;
                ih.i_2.f(avatarUrl, "$avatar");
                ih.i_2.f(selectAvatarActivity, "this$0");
                Uri parse = Uri.parse(avatarUrl);
                // The photo URI is left unset when parsing produced none.
                if (parse == null) {
                    photoUriNull = true;
                }
                UserProfileChangeRequest profileUpdate = new UserProfileChangeRequest.Builder().setPhotoUri(parse).build();
                // Without a signed-in user the profile is left unchanged and no callback runs.
                FirebaseUser signedInUser = selectAvatarActivity.auth.getCurrentUser();
                if (signedInUser != null) {
                    Task task = signedInUser.updateProfile(profileUpdate);
                    if (task != null) {
                        // addOnCompleteListener fires when the update finishes, whether it
                        // succeeded or failed, passing the activity, the avatar and kind 1.
                        task.addOnCompleteListener(new ActivityResultCallback(selectAvatarActivity, avatarUrl, 1));
                        return;
                    }
                    return;
                }
                return;
        }
    }
	public final Object payload;

    public final Object target;
}
