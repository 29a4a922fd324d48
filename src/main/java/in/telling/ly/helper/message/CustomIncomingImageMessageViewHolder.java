/*
 * Binds an incoming media message row, choosing which image view to show from the message type,
 * compared case-insensitively. STICKER and MOTION_TEXT load the URL into mediaImage, EMOJI loads
 * it into emojiImage and GIF loads it into gifImage, each inside the giphy container. IMAGE shows
 * the library's own image view and loads nothing itself, and any other type, or a null one, hides
 * the whole media layout. The sender avatar comes from the holder's payload, which must be a
 * CustomIncomingTextMessageViewHolder.Payload.
 */
package in.telling.ly.helper.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stfalcon.chatkit.messages.MessageHolders;

import in.telling.ly.model.Message;

/**
 * Incoming Media Messages ViewHolder
 */

public class CustomIncomingImageMessageViewHolder
        extends MessageHolders.IncomingImageMessageViewHolder<Message> {

    public View onlineIndicatorView;
    public RelativeLayout mediaLayout;
    public LinearLayout giphyContainer;
    public ImageView mediaImage;
    public ImageView gifImage;
    public ImageView emojiImage;

    /**
     * Views are looked up once per holder; an id missing from the row layout leaves its field
     * null, and onBind then throws when it touches that field.
     */
    public CustomIncomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        onlineIndicatorView = itemView.findViewById(in.telling.ly.R.id.onlineIndicator);

        mediaLayout = (RelativeLayout) itemView.findViewById(in.telling.ly.R.id.media_layout);

        giphyContainer = (LinearLayout) itemView.findViewById(in.telling.ly.R.id.giphyContainer);
        mediaImage = (ImageView)itemView.findViewById(in.telling.ly.R.id.media_image);
        gifImage = (ImageView)itemView.findViewById(in.telling.ly.R.id.gifImage);
        emojiImage = (ImageView) itemView.findViewById(in.telling.ly.R.id.emoji_image);
    }

    @Override
    public void onBind(final Message message) {

        // reset image
        image.setImageDrawable(null);

        // The clear above runs before the library bind, so a recycled row does not keep the
        // previous message's picture.
        super.onBind(message);

        // Any other payload type throws ClassCastException here; a null payload or user throws on
        // the avatar lines whenever the layout has an avatar view.
        CustomIncomingTextMessageViewHolder.Payload payload = (CustomIncomingTextMessageViewHolder.Payload) this.payload;

        if (userAvatar != null) {
            // With no encoded avatar, the avatar view is left as the library bind set it.
            if (payload.user.getEncodedAvatar() != null) {
                userAvatar.setVisibility(View.VISIBLE);
                imageLoader.loadImage(userAvatar, payload.user.getEncodedAvatar(), null);
            }
        }

        if (message.getType() != null) {
            // Shared reset. Each branch then sets every view it depends on, because recycled rows
            // carry the visibility of whatever they showed before. In the IMAGE branch the giphy
            // container stays hidden from this step.
            mediaLayout.setVisibility(View.VISIBLE);
            giphyContainer.setVisibility(View.GONE);
            String type = message.getType();
            if ("STICKER".equalsIgnoreCase(type)) {
                mediaImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                imageLoader.loadImage(mediaImage, message.getImageUrl(), null);
            } else if ("MOTION_TEXT".equalsIgnoreCase(type)) {
                mediaImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                imageLoader.loadImage(mediaImage, message.getImageUrl(), null);
            } else if ("EMOJI".equalsIgnoreCase(type)) {
                emojiImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                mediaImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                imageLoader.loadImage(emojiImage, message.getImageUrl(), null);
            } else if ("GIF".equalsIgnoreCase(type)) {
                gifImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                emojiImage.setVisibility(View.GONE);
                mediaImage.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                imageLoader.loadImage(gifImage, message.getImageUrl(), null);
            } else if ("IMAGE".equalsIgnoreCase(type)) {
                gifImage.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                mediaImage.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            } else {
                mediaLayout.setVisibility(View.GONE);
            }
        } else {
            mediaLayout.setVisibility(View.GONE);
        }
    }
}
