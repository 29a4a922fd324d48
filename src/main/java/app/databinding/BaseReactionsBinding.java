/*
 * Abstract holder for a reactions strip: a container, six reaction image views and a count text
 * view. The constructor stores each view and reserves no local field slots. The image parameters
 * run five, four, one, six, three, two rather than in numeric order, so callers must match
 * arguments by name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseReactionsBinding extends ViewDataBinding {
    public final TextView count;
    public final RelativeLayout container;
    public final ImageView reactViewFive;
    public final ImageView reactViewFour;
    public final ImageView reactViewOne;
    public final ImageView reactViewSix;
    public final ImageView reactViewThree;
    public final ImageView reactViewTwo;

    public BaseReactionsBinding(Object bindingComponent, View root, TextView count, RelativeLayout container, ImageView reactViewFive, ImageView reactViewFour, ImageView reactViewOne, ImageView reactViewSix, ImageView reactViewThree, ImageView reactViewTwo) {
        super(bindingComponent, root, 0);
        this.count = count;
        this.container = container;
        this.reactViewFive = reactViewFive;
        this.reactViewFour = reactViewFour;
        this.reactViewOne = reactViewOne;
        this.reactViewSix = reactViewSix;
        this.reactViewThree = reactViewThree;
        this.reactViewTwo = reactViewTwo;
    }
}
