/*
 * Abstract binding base holding a card, an icon, a container and a title view, with no observed
 * fields (count 0). The constructor stores each view, then points tagCard, tagName and
 * selectedMark at the same card, title and container objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardImageBinding extends ViewDataBinding {

    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final RelativeLayout container;
    public final TextView titleText;

    public CardImageBinding(Object bindingComponent, View root
            , MaterialCardView cardView, ImageView iconImage, RelativeLayout container, TextView titleText
    ) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        // The alias fields are final as well, so they must be assigned here; they hold the same
        // references, not separate views.
        this.tagCard = cardView;
        this.tagName = titleText;
        this.selectedMark = container;
    }

    // aliases (j1)
    public final MaterialCardView tagCard;
    public final TextView tagName;
    public final RelativeLayout selectedMark;
}
