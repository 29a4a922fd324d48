/*
 * Serves as the failure callback for Play services tasks, as sendFriendRequest's Firestore add
 * does with kind 0. kind picks a branch, yet every branch behaves alike, so callers never see the
 * error.
 */
package app.listeners;

public final class FailureHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final int kind;
    @Override
    public final void onFailure(final Exception ex) {
        // Failures are ignored; only the argument is checked.
        switch (this.kind) {
            case 0: {
                ih.i_2.f(ex, "it");
                break;
            }
            case 1: {
                ih.i_2.f(ex, "e");
                break;
            }
            default: {
                ih.i_2.f(ex, "it");
                break;
            }
        }
    }
    public FailureHandler(final int kind) {
        this.kind = kind;
    }
}
