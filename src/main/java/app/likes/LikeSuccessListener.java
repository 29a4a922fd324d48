package app.likes;

import com.google.android.gms.tasks.OnSuccessListener;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Like;
import in.telling.ly.module.TellingApplication;

/**
 * Marks the like synced in Room once its upload succeeded, so onCreate does not send it again.
 */
public final class LikeSuccessListener implements OnSuccessListener<Object> {
    public final Like like;

    /** kind is the caller's index into a merged listener group; this listener has one body. */
    public LikeSuccessListener(Like like, int kind) {
        this.like = like;
    }

    @Override
    public final void onSuccess(Object result) {
        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().markSynced(like.getI());
    }
}
