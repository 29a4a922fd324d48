/*
 * Abstract binding base for an editing screen. It holds titles, a fluid slider, three text inputs,
 * three cards, Lottie animations, a checkbox, a progress bar and two nested bindings. The
 * constructor stores each argument, and also copies three of them into second fields:
 * loaderBinding, userNameEditText and femaleCard refer to the same objects as reactionBar,
 * inputFieldThree and cardThree. Subclasses supply all the views, as the class is abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.ramotion.fluidslider.FluidSlider;

public abstract class EditorLayoutBinding extends ViewDataBinding {

    public final TextView titleText;
    public final FluidSlider slider;
    public final ImageView iconImage;
    /**
     * A nested binding rather than a view; callers reach its views through that binding.
     */
    public final CountryBottomSheetBinding actionBar;
    public final MaterialCardView cardView;
    public final AppCompatEditText inputField;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView secondaryAnimation;

    /**
     * Also a nested binding; the constructor exposes it a second time as loaderBinding.
     */
    public final LoaderBaseBinding reactionBar;

    /** The names callers use for reactionBar. */
    public final LoaderBaseBinding loaderBinding;
    public final MaterialCardView cardTwo;
    public final AppCompatEditText inputFieldTwo;
    public final TextView labelText;
    public final TextView subLabelText;
    public final CheckBox checkBox;
    public final LottieAnimationView progressAnimation;
    public final ProgressBar progressBar;
    public final AppCompatEditText inputFieldThree;

    /** The names callers use for inputFieldThree. */
    public final AppCompatEditText userNameEditText;
    public final MaterialCardView cardThree;

    /** The name callers use for cardThree. */
    public final MaterialCardView femaleCard;

    public EditorLayoutBinding(Object bindingComponent, View root
            , TextView titleText, FluidSlider slider, ImageView iconImage, CountryBottomSheetBinding actionBar, MaterialCardView cardView, AppCompatEditText inputField, LottieAnimationView loadingAnimation, LottieAnimationView secondaryAnimation, LoaderBaseBinding reactionBar
      , MaterialCardView cardTwo, AppCompatEditText inputFieldTwo, TextView labelText, TextView subLabelText, CheckBox checkBox, LottieAnimationView progressAnimation, ProgressBar progressBar, AppCompatEditText inputFieldThree, MaterialCardView cardThree
    ) {
        // The third argument reserves two local field slots for observable data; this constructor
        // registers none itself.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.slider = slider;
        this.iconImage = iconImage;
        this.actionBar = actionBar;
        this.cardView = cardView;
        this.inputField = inputField;
        this.loadingAnimation = loadingAnimation;
        this.secondaryAnimation = secondaryAnimation;
        this.reactionBar = reactionBar;
        // Holds the same reference as reactionBar; both fields are final, so they cannot drift
        // apart after construction.
        this.loaderBinding = reactionBar;
        this.cardTwo = cardTwo;
        this.inputFieldTwo = inputFieldTwo;
        this.labelText = labelText;
        this.subLabelText = subLabelText;
        this.checkBox = checkBox;
        this.progressAnimation = progressAnimation;
        this.progressBar = progressBar;
        this.inputFieldThree = inputFieldThree;
        // Same object as inputFieldThree, reachable under the second name.
        this.userNameEditText = inputFieldThree;
        this.cardThree = cardThree;
        // Same object as cardThree, so changes made through either field hit one card.
        this.femaleCard = cardThree;
    }
}
