/*
 * Binds an outgoing text message and shows a link preview the same way as the incoming text
 * holder. A null preview field triggers a fetch for the first URL in the text, "*" marks text
 * without a link, and any other value is parsed as MetaData JSON. Fetch results come back through
 * OutcomingPreviewListener, and there is no avatar handling.
 */
package in.telling.ly.helper.message;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;

import in.telling.ly.helper.preview.RichLinkView;
import in.telling.ly.model.Message;

import java.util.ArrayList;

import app.content.CommonUtils;
import app.content.MetaStore;
import io.github.ponnamkarthik.richlinkpreview.MetaData;

/**
 * Text Outcoming Message View Holder
 */

public class CustomOutcomingTextMessageViewHolder
        extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    public RichLinkView richLinkPreview;

    public CustomOutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        richLinkPreview = (RichLinkView) itemView.findViewById(in.telling.ly.R.id.rich_link_preview);
    }

    @Override
    public void onBind(final Message message) {
        super.onBind(message);

        time.setText(time.getText());
        // Hidden first so a recycled row shows no stale card.
        richLinkPreview.setVisibility(View.GONE);
        if (message.getText() != null) {
            String  preview = message.preview;
            if (preview == null) {
                String text = message.getText();
                ArrayList<String> urls = CommonUtils.Helpers.extractUrls(text);
                if (!urls.isEmpty()) {
                    String url = urls.get(0);
                    richLinkPreview.fetchMeta(url, message.getUuid(), true, new OutcomingPreviewListener(message));
                } else {
                    // Only MetaStore gets the "*" marker here; message.preview is not changed.
                    MetaStore.saveMetaData(message.getUuid(), "*");
                }
            } else {
                if (!"*".equalsIgnoreCase(preview)) {
                    MetaData linkBean = new com.google.gson.Gson().fromJson(preview, MetaData.class);
                    richLinkPreview.setLinkFromMeta(linkBean);
                }
            }
        }
    }
}
