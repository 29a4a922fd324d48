package in.telling.ly.helper.message;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;

import in.telling.ly.helper.preview.RichLinkView;
import in.telling.ly.model.Message;

import java.util.ArrayList;

import app.content.CommonUtils;
import app.content.MetaStore;
import app.preview.LinkMetadata;

/**
 * Text Outcoming Message View Holder
 */

public class CustomOutcomingTextMessageViewHolder
        extends MessageHolders.k_2<Message> {

    public RichLinkView richLinkPreview;

    public CustomOutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        richLinkPreview = (RichLinkView) itemView.findViewById(in.telling.ly.R.id.rich_link_preview);
    }

    @Override
    public void B(final Message message) {
        super.B(message);

        O.setText(O.getText());
        // Hidden on every bind so a recycled row never shows a stale preview.
        richLinkPreview.setVisibility(View.GONE);
        if (message.getText() != null) {
            // null means not fetched yet, "*" means no link, anything else is stored metadata.
            String  preview = message.preview;
            if (preview == null) {
                String text = message.getText();
                ArrayList<String> urls = CommonUtils.Helpers.extractUrls(text);
                if (!urls.isEmpty()) {
                    // Only the first URL found gets a preview.
                    String url = urls.get(0);
                    richLinkPreview.fetchMeta(url, message.getUuid(), true, new OutcomingPreviewListener(message));
                } else {
                    // message.preview stays null here, so this object extracts URLs again on its
                    // next bind.
                    MetaStore.saveMetaData(message.getUuid(), "*");
                }
            } else {
                if (!"*".equalsIgnoreCase(preview)) {
                    LinkMetadata linkBean = (LinkMetadata) android.support.v4.media.a_2.e(LinkMetadata.class, preview);
                    richLinkPreview.setLinkFromMeta(linkBean);
                }
            }
        }
    }
}
