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
        extends MessageHolders.h_2<Message> {

    public View onlineIndicatorView;
    public RelativeLayout mediaLayout;
    public LinearLayout giphyContainer;
    public ImageView mediaImage;
    public ImageView gifImage;
    public ImageView emojiImage;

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
    public void B(final Message message) {

        // reset image
        Q.setImageDrawable(null);

        // Q is cleared before super.B so a recycled holder never keeps the drawable from its
        // previous message.
        super.B(message);

        // M must be a CustomIncomingTextMessageViewHolder.Payload, otherwise this cast throws.
        CustomIncomingTextMessageViewHolder.Payload payload = (CustomIncomingTextMessageViewHolder.Payload) M;

        // With no encoded avatar, P's visibility is left as it was, so a recycled row keeps its
        // previous state.
        if (P != null) {
            if (payload.user.getEncodedAvatar() != null) {
                P.setVisibility(View.VISIBLE);
                N.b(P, payload.user.getEncodedAvatar());
            }
        }

        // A null or unrecognised type hides the whole media layout.
        if (message.getType() != null) {
            mediaLayout.setVisibility(View.VISIBLE);
            // Reset first; every branch except IMAGE shows the container again. Type names match
            // case-insensitively.
            giphyContainer.setVisibility(View.GONE);
            String type = message.getType();
            if ("STICKER".equalsIgnoreCase(type)) {
                mediaImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                Q.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                N.b(mediaImage, message.getImageUrl());
            } else if ("MOTION_TEXT".equalsIgnoreCase(type)) {
                mediaImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                Q.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                N.b(mediaImage, message.getImageUrl());
            } else if ("EMOJI".equalsIgnoreCase(type)) {
                emojiImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                mediaImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                Q.setVisibility(View.GONE);
                N.b(emojiImage, message.getImageUrl());
            } else if ("GIF".equalsIgnoreCase(type)) {
                gifImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                emojiImage.setVisibility(View.GONE);
                mediaImage.setVisibility(View.GONE);
                Q.setVisibility(View.GONE);
                N.b(gifImage, message.getImageUrl());
            } else if ("IMAGE".equalsIgnoreCase(type)) {
                gifImage.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                mediaImage.setVisibility(View.GONE);
                Q.setVisibility(View.VISIBLE);
            } else {
                mediaLayout.setVisibility(View.GONE);
            }
        } else {
            mediaLayout.setVisibility(View.GONE);
        }
    }
}
