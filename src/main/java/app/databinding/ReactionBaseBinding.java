/*
 * Holds six reaction icons, their container and a count label. Each is stored once by the
 * constructor from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReactionBaseBinding extends ViewDataBinding {
    public final TextView countText;
    public final RelativeLayout reactionContainer;
    public final ImageView reactionFive;
    public final ImageView reactionFour;
    public final ImageView reactionOne;
    public final ImageView reactionSix;
    public final ImageView reactionThree;
    public final ImageView reactionTwo;
    /**
     * Parameters follow the field names alphabetically (countText, reactionContainer,
     * reactionFive, reactionFour, reactionOne, and so on), not one to six. Passing the icons in
     * numeric order would put them in the wrong fields.
     */
    public ReactionBaseBinding(Object _bindingComponent, View _root, TextView countText, RelativeLayout reactionContainer, ImageView reactionFive,
            ImageView reactionFour, ImageView reactionOne, ImageView reactionSix,
            ImageView reactionThree, ImageView reactionTwo) {
        super(_bindingComponent, _root, 0);
        this.countText = countText;
        this.reactionContainer = reactionContainer;
        this.reactionFive = reactionFive;
        this.reactionFour = reactionFour;
        this.reactionOne = reactionOne;
        this.reactionSix = reactionSix;
        this.reactionThree = reactionThree;
        this.reactionTwo = reactionTwo;
    }
}
