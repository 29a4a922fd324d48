package app.post;

import in.telling.ly.module.ui.post.EditorActivity;

/** The editor's media sheet: it covers and uncovers the editor as the tag sheet does. */
public final class MediaSheetCallback extends TagSheetCallback {
    public MediaSheetCallback(EditorActivity activity) {
        super(activity);
    }
}
