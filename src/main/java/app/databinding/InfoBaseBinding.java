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
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final ImageView thumbnailImage;
    public final TextView captionText;
    public InfoBaseBinding(Object _bindingComponent, View _root, TextView primaryText,
            TextView secondaryText, TextView tertiaryText, ImageView thumbnailImage,
            TextView captionText) {
        super(_bindingComponent, _root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
    }
}
