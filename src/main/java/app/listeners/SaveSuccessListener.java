package app.listeners;

/**
 * Success listener attached to the FriendRequest add in sendFriendRequest.
 */
public final class SaveSuccessListener implements n9.f {
    @Override
    public final void a(final Object o) {
        // Nothing to do once the request is saved.
        final com.google.firebase.firestore.a_2 result = (com.google.firebase.firestore.a_2)o;
        final int code = BaseActivity.DEFAULT_CODE;
    }
}
