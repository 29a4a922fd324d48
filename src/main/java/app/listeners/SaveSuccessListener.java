package app.listeners;

/**
 * Success listener attached to the FriendRequest add in sendFriendRequest.
 */
public final class SaveSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    @Override
    public final void onSuccess(final Object o) {
        // Nothing to do once the request is saved.
        final com.google.firebase.firestore.DocumentReference result = (com.google.firebase.firestore.DocumentReference)o;
        final int code = BaseActivity.DEFAULT_CODE;
    }
}
