/*
 * Receives the result of a link preview fetch for an incoming text message and stores it in that
 * message's preview field.
 */
package in.telling.ly.helper.message;

import in.telling.ly.helper.preview.RichLinkView;
import in.telling.ly.model.Message;

/**
 * Preview Listener
 */

public final class PreviewListener implements RichLinkView.LinkCallback {

    private final Message message;

    public PreviewListener(Message message) {
        this.message = message;
    }

    @Override
    public void onFetched(String uuid) {
        // Set on the Message passed in, so only binds of that same object see the cached value.
        message.preview = uuid;
    }
}
