/*
 * Takes a loaded user document and blocks the user under blockId, then blocks each of that user's
 * devices with a separate call. For example, a user with devices a and b leads to three blockUser
 * calls.
 */
package app.detail;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

import java.util.ArrayList;

public final class UserLoadCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final CommentDetailActivity activity;
    public final String blockId;

    public UserLoadCallback(CommentDetailActivity activity, String blockId) {
        this.activity = activity;
        this.blockId = blockId;
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) obj;
        User user = document.toObject(User.class);
        // If the document does not map to a User, the name and avatar become empty strings and
        // there are no devices. The block for blockId still goes ahead.
        ArrayList<String> devices = user != null ? user.devices : null;
        String name = user != null ? user.getName() : null;
        if (name == null) {
            name = "";
        }
        String avatar = user != null ? user.getAvatar() : null;
        // Only this first call gets the device list and a BlockResultCallback. The device calls
        // pass the opposite pair of flags and null for both.
        activity.blockUser(blockId, name, avatar == null ? "" : avatar, true, false, devices,
                new BlockResultCallback(activity, user));
        // Every device of the user is blocked as well.
        if (devices != null) {
            for (String device : devices) {
                // user is non-null here because devices is non-null only when a user was read.
                // Unlike the first call, the name is passed without an empty-string default.
                String deviceUserName = user.getName();
                String deviceUserAvatar = user.getAvatar();
                activity.blockUser(device, deviceUserName, deviceUserAvatar == null ? "" : deviceUserAvatar,
                        false, true, null, null);
            }
        }
    }
}
