/*
 * Abstract holder for a comment row's views. These are the author image and name, a menu, the
 * comment text, an inline rich link preview, a media area with its image, masked image, emoji and
 * credit strip, and a timestamp. The constructor only stores each view, and a subclass finds them
 * in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import in.telling.ly.helper.preview.RichLinkView;

public abstract class BaseCommentItemBinding extends ViewDataBinding {
    public final TextView comment;
    public final LinearLayout commentTextSection;
    public final ImageView emojiImage;
    public final LinearLayout giphyPoweredBy;
    /**
     * Masked image from the shapeimageview library, held separately from mediaImage.
     */
    public final PorterShapeImageView image;
    public final ImageView mediaImage;
    public final RelativeLayout mediaLayout;
    public final LinearLayout menuButton;
    public final ImageView personImage;
    public final RichLinkView richLinkPreview;
    public final TextView timeStamp;
    public final TextView userName;

    public BaseCommentItemBinding(Object bindingComponent, View root, TextView comment, LinearLayout commentTextSection, ImageView emojiImage, LinearLayout giphyPoweredBy, PorterShapeImageView image, ImageView mediaImage, RelativeLayout mediaLayout, LinearLayout menuButton, ImageView personImage, RichLinkView richLinkPreview, TextView timeStamp, TextView userName) {
        // Passes zero local field slots, so the row observes no fields.
        super(bindingComponent, root, 0);
        this.comment = comment;
        this.commentTextSection = commentTextSection;
        this.emojiImage = emojiImage;
        this.giphyPoweredBy = giphyPoweredBy;
        this.image = image;
        this.mediaImage = mediaImage;
        this.mediaLayout = mediaLayout;
        this.menuButton = menuButton;
        this.personImage = personImage;
        this.richLinkPreview = richLinkPreview;
        this.timeStamp = timeStamp;
        this.userName = userName;
    }
}
