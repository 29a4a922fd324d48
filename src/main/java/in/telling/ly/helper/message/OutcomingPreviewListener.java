/*
 * Receives the result of a link preview fetch for an outgoing text message and stores it in that
 * message's preview field.
 */
package in.telling.ly.helper.message;

import in.telling.ly.helper.preview.RichLinkView;
import in.telling.ly.model.Message;

/**
 * Outcoming preview listener
 */

public final class OutcomingPreviewListener implements RichLinkView.LinkCallback {

    private final Message message;

    public OutcomingPreviewListener(Message message) {
        this.message = message;
    }

    @Override
    public void onFetched(String uuid) {
        // Later binds of this same Message then skip the fetch and parse this value instead.
        message.preview = uuid;
    }
}
