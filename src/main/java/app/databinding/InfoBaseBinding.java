package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three texts, a thumbnail and a caption, each final and set once. Nothing checks for null,
 * so a missing view stays null.
 */
public abstract class InfoBaseBinding extends ViewDataBinding {
    public final TextView primaryText;

    /** The names callers use for primaryText. */
    public final TextView titleText;
    public final TextView secondaryText;

    /** The names callers use for secondaryText. */
    public final TextView bodyText;
    public final TextView tertiaryText;

    /** The names callers use for tertiaryText. */
    public final TextView authorText;
    public final ImageView thumbnailImage;

    /** The name callers use for thumbnailImage. */
    public final TextView captionText;

    /** The name callers use for captionText. */
    public final TextView typeText;
    public InfoBaseBinding(Object _bindingComponent, View _root, TextView primaryText,
            TextView secondaryText, TextView tertiaryText, ImageView thumbnailImage,
            TextView captionText) {
        super(_bindingComponent, _root, 0);
        this.primaryText = primaryText;
        this.titleText = primaryText;
        this.secondaryText = secondaryText;
        this.bodyText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.authorText = tertiaryText;
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
        this.typeText = captionText;
    }
}
