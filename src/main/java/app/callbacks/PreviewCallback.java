package app.callbacks;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.helper.preview.RichLinkView;
import in.telling.ly.model.Comment;
import in.telling.ly.module.TellingApplication;

/**
 * Written from its caller (CommentAdapter, kind 7): keeps the link preview fetched for a text
 * comment, as JSON, on the comment and in its Room row, so later binds show it without fetching.
 */
public final class PreviewCallback implements RichLinkView.LinkCallback {
    public final Comment comment;
    public final int kind;

    public PreviewCallback(Comment comment, int kind) {
        this.comment = comment;
        this.kind = kind;
    }

    @Override
    public void onFetched(String value) {
        comment.setPreview(value);
        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao()
                .updatePreview(comment.getUuid(), value);
    }
}
