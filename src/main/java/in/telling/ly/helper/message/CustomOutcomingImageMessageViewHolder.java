/*
 * Binds an outgoing media message row. Like the incoming image holder, it picks a view from the
 * case-insensitive message type: STICKER and MOTION_TEXT use mediaImage, EMOJI uses emojiImage,
 * GIF uses gifImage and IMAGE shows imageLayout. Any other type, or a null one, hides the media
 * layout. For IMAGE it also shows an upload overlay and progress bar until the message is marked
 * uploaded. The library's image loader receives a fixed pair of sizes from imageSizePayload for
 * every message.
 */
package in.telling.ly.helper.message;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.stfalcon.chatkit.messages.MessageHolders;

import in.telling.ly.model.Message;

/**
 * Media Message ViewHolder
 */

public class CustomOutcomingImageMessageViewHolder
        extends MessageHolders.OutcomingImageMessageViewHolder<Message> {

    public RelativeLayout mediaLayout;
    public RelativeLayout imageLayout;
    public LinearLayout giphyContainer;
    public ImageView mediaImage;
    public ImageView emojiImage;
    public ImageView gifImage;
    /**
     * Shown only for an IMAGE message whose uploaded flag is false.
     */
    public ProgressBar uploadProgress;
    public View transparentView;

    public CustomOutcomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        mediaLayout = (RelativeLayout) itemView.findViewById(in.telling.ly.R.id.media_layout);
        imageLayout = (RelativeLayout) itemView.findViewById(in.telling.ly.R.id.image_layout);

        giphyContainer = (LinearLayout) itemView.findViewById(in.telling.ly.R.id.giphyContainer);

        mediaImage = (ImageView)itemView.findViewById(in.telling.ly.R.id.media_image);
        emojiImage = (ImageView)itemView.findViewById(in.telling.ly.R.id.emoji_image);
        gifImage = (ImageView)itemView.findViewById(in.telling.ly.R.id.gifImage);
        uploadProgress = (ProgressBar)itemView.findViewById(in.telling.ly.R.id.image_upload_progress);
        transparentView = (View)itemView.findViewById(in.telling.ly.R.id.transparent_view);
    }

    @Override
    public void onBind(final Message message) {

        // reset image
        image.setImageDrawable(null);

        super.onBind(message);

        if (message.getType() != null) {
            mediaLayout.setVisibility(View.VISIBLE);
            // Shared reset. Each branch then sets every view it relies on, because recycled rows
            // keep their old visibility. IMAGE leaves the giphy container hidden from this step.
            giphyContainer.setVisibility(View.GONE);
            String type = message.getType();
            if ("STICKER".equalsIgnoreCase(type)) {
                giphyContainer.setVisibility(View.VISIBLE);
                mediaImage.setVisibility(View.VISIBLE);
                // Non-IMAGE types hide imageLayout, the container of the library's image, rather
                // than the image view itself as the incoming holder does.
                imageLayout.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                imageSizePayload();
                imageLoader.loadImage(mediaImage, message.getImageUrl(), null);
            } else if ("MOTION_TEXT".equalsIgnoreCase(type)) {
                mediaImage.setVisibility(View.VISIBLE);
                giphyContainer.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                imageSizePayload();
                imageLoader.loadImage(mediaImage, message.getImageUrl(), null);
            } else if ("EMOJI".equalsIgnoreCase(type)) {
                giphyContainer.setVisibility(View.VISIBLE);
                emojiImage.setVisibility(View.VISIBLE);
                mediaImage.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                gifImage.setVisibility(View.GONE);
                imageSizePayload();
                imageLoader.loadImage(emojiImage, message.getImageUrl(), null);
            } else if ("GIF".equalsIgnoreCase(type)) {
                giphyContainer.setVisibility(View.VISIBLE);
                emojiImage.setVisibility(View.GONE);
                mediaImage.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                gifImage.setVisibility(View.VISIBLE);
                imageSizePayload();
                imageLoader.loadImage(gifImage, message.getImageUrl(), null);
            } else if ("IMAGE".equalsIgnoreCase(type)) {
                gifImage.setVisibility(View.GONE);
                emojiImage.setVisibility(View.GONE);
                mediaImage.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);

                // A message that is still uploading gets the dimming view and the bar, filled to
                // message.progress against the bar's max.
                if (!message.uploaded) {
                    transparentView.setVisibility(View.VISIBLE);
                    uploadProgress.setVisibility(View.VISIBLE);
                    // The animated setProgress(int, boolean) exists only from API 24 (N); older
                    // devices would fail on that call, so they use the plain form.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        uploadProgress.setProgress(message.progress, true);
                    } else {
                        uploadProgress.setProgress(message.progress);
                    }
                } else {
                    // Both are hidden once the message is uploaded, so a recycled row that showed
                    // an upload does not keep the overlay.
                    transparentView.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.GONE);
                }
            } else {
                mediaLayout.setVisibility(View.GONE);
            }
        } else {
            mediaLayout.setVisibility(View.GONE);
        }

        time.setText(time.getText());
    }

    /**
     * Size hint handed to the image loader.
     */
    public static Pair<Integer, Integer> imageSizePayload() {
        // Returns a new pair on each call, with both values 100.
        return new Pair<>(100, 100);
    }

    /**
     * The library hands this object to its image loader when loading the main image; every message
     * gets the same pair, whatever its content.
     */
    @Override
    public Object getPayloadForImageLoader(Message message) {
        return imageSizePayload();
    }
}
