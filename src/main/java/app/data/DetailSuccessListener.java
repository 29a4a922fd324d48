package app.data;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import in.telling.ly.model.Discussion;
import in.telling.ly.model.Feeling;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

/**
 * Written from its caller (CommentDetailActivity.fetchDetailFromServer, kind 1): the fetched
 * document becomes the screen's feeling or discussion, which is then shown; a missing document
 * closes the screen.
 */
public final class DetailSuccessListener implements OnSuccessListener<DocumentSnapshot> {
    public final CommentDetailActivity activity;
    public final int kind;

    public DetailSuccessListener(CommentDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(DocumentSnapshot document) {
        if (!document.exists()) {
            activity.finish();
            return;
        }
        if (activity.isFeeling) {
            activity.feeling = document.toObject(Feeling.class);
        } else {
            activity.discussion = document.toObject(Discussion.class);
        }
        if (activity.feeling == null && activity.discussion == null) {
            activity.finish();
            return;
        }
        activity.showDetailView();
    }
}
