/*
 * Holds the views of a post card as public final fields: the card and ad containers, the title,
 * content, tags, like count and comment texts, the image and its card, and the delete layouts. A
 * concrete subclass supplies each view once through the constructor, and the fields can't be
 * reassigned afterwards. Passing 0 to the ViewDataBinding constructor declares no observable
 * fields, so the base class sets up no field listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public abstract class PostCardBaseBinding extends androidx.databinding.ViewDataBinding {

            public final MaterialCardView adsNativeContainer;
            public final MaterialCardView cardContainer;
            public final TextView comment;
            public final TextView content;
            public final LinearLayout deleteLayout;
            public final LinearLayout deletedLayout;
            public final MaterialCardView imageCard;
            public final TextView likeCount;
            public final ImageView media;
            public final LinearLayout rootLayout;
            public final TextView tags;
            public final TextView title;

    /**
     * Stores each argument as given, so a null view passed in stays null in the matching field.
     */
    public PostCardBaseBinding(final Object bindingComponent, final View root, final MaterialCardView adsNativeContainer, final MaterialCardView cardContainer, final TextView comment, final TextView content, final LinearLayout deleteLayout, final LinearLayout deletedLayout, final MaterialCardView imageCard, final TextView likeCount, final ImageView media, final LinearLayout rootLayout, final TextView tags, final TextView title) {
                super(bindingComponent, root, 0);
                this.adsNativeContainer = adsNativeContainer;
                this.cardContainer = cardContainer;
                this.comment = comment;
                this.content = content;
                this.deleteLayout = deleteLayout;
                this.deletedLayout = deletedLayout;
                this.imageCard = imageCard;
                this.likeCount = likeCount;
                this.media = media;
                this.rootLayout = rootLayout;
                this.tags = tags;
                this.title = title;
    }
}
