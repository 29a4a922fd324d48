/*
 * Binds an incoming text message and its sender avatar, and shows a link preview when the text has
 * a URL. The message's preview field caches the result: null means not yet checked, "*" means no
 * link, and any other value is parsed as MetaData JSON. Also defines the Payload that both
 * incoming holders cast their payload to.
 */
package in.telling.ly.helper.message;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.content.CommonUtils;
import app.content.MetaStore;
import io.github.ponnamkarthik.richlinkpreview.MetaData;

import in.telling.ly.helper.preview.RichLinkView;
import in.telling.ly.model.Message;
import in.telling.ly.module.ui.dashboard.activity.AvatarUrlResolver;

import java.util.ArrayList;

import ui.ActionClickListener;

/**
 * Text Incoming Message View Holder
 */

public class CustomIncomingTextMessageViewHolder
        extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    public static final int VIEW_TYPE = 0;
    public View onlineIndicatorView;
    public RichLinkView richLinkPreview;

    public CustomIncomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        onlineIndicatorView = itemView.findViewById(in.telling.ly.R.id.onlineIndicator);
        richLinkPreview = (RichLinkView) itemView.findViewById(in.telling.ly.R.id.rich_link_preview);
    }

    @Override
    public void onBind(final Message message) {
        super.onBind(message);

        // Hidden first so a recycled row shows no stale card; only the branches below can show it
        // again.
        richLinkPreview.setVisibility(View.GONE);
        if (message.getText() != null) {
            String  preview = message.preview;
            if (preview == null) {
                String text = message.getText();
                ArrayList<String> urls = CommonUtils.Helpers.extractUrls(text);
                if (!urls.isEmpty()) {
                    // Only the first URL in the extracted list is previewed; for text with two
                    // links, only the first is fetched.
                    String url = urls.get(0);
                    // PreviewListener writes the callback's string into this Message's preview, so
                    // a later bind of the same object takes the cached branch.
                    richLinkPreview.fetchMeta(url, message.getUuid(), true, new PreviewListener(message));
                } else {
                    // The "*" marker goes to MetaStore under the message uuid; this Message's
                    // preview field stays null here.
                    MetaStore.saveMetaData(message.getUuid(), "*");
                }
            } else {
                if (!"*".equalsIgnoreCase(preview)) {
                    // Gson throws JsonSyntaxException if preview holds malformed JSON.
                    MetaData linkBean = new com.google.gson.Gson().fromJson(preview, MetaData.class);
                    richLinkPreview.setLinkFromMeta(linkBean);
                }
            }
        }

        final Payload payload = (Payload) this.payload;

        if (userAvatar != null) {
            if (payload.user.getEncodedAvatar() != null) {
                userAvatar.setVisibility(View.VISIBLE);
                imageLoader.loadImage(userAvatar, payload.user.getEncodedAvatar(), null);
                // The listener gets the whole payload, so a click can reach the sender's user
                // object.
                userAvatar.setOnClickListener(new ActionClickListener(payload, 0));
            }
        }
    }

    public static final class Payload {
        public AvatarUrlResolver user;
    }
}
