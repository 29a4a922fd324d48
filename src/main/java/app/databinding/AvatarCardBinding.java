/*
 * Holds the two views of an avatar card layout, the card itself and the image inside it, as final
 * references fixed once by the constructor that subclasses call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AvatarCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView avatarImage;

    public AvatarCardBinding(Object _bindingComponent, View _root, MaterialCardView cardView,
                             ImageView avatarImage) {
        // The 0 tells the base binding that there are no observed local fields to track.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.avatarImage = avatarImage;
    }

}
