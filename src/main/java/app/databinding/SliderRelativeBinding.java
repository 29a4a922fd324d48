/*
 * Abstract binding base for a form with a fluid slider, a nested country bottom sheet binding, two
 * text inputs, two cards, two texts, a container and an icon. The constructor stores each view and
 * then sets the alias fields: countryPicker and countryBinding both point to actionBar, and
 * submitButton points to cardTwo. One local field slot is reserved for observed data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.ramotion.fluidslider.FluidSlider;

public abstract class SliderRelativeBinding extends ViewDataBinding {

    public final TextView titleText;
    public final FluidSlider slider;
    public final RelativeLayout container;
    public final TextView subtitleText;
    public final CountryBottomSheetBinding actionBar;
    public final AppCompatEditText inputField;
    public final ImageView iconImage;
    public final MaterialCardView cardView;
    public final AppCompatEditText inputFieldTwo;
    public final MaterialCardView cardTwo;

    public SliderRelativeBinding(Object bindingComponent, View root
            , TextView titleText, FluidSlider slider, RelativeLayout container, TextView subtitleText, CountryBottomSheetBinding actionBar, AppCompatEditText inputField, ImageView iconImage, MaterialCardView cardView, AppCompatEditText inputFieldTwo, MaterialCardView cardTwo
    ) {
        // The third argument reserves one local field slot for observable data.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.slider = slider;
        this.container = container;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.inputFieldTwo = inputFieldTwo;
        this.cardTwo = cardTwo;
        // actionBar ends up reachable under three final names, all holding one reference.
        this.countryPicker = actionBar;
        this.submitButton = cardTwo;
        this.countryBinding = actionBar;
    }

    // aliases (j1)
    public final CountryBottomSheetBinding countryPicker;
    public final MaterialCardView submitButton;
    public final CountryBottomSheetBinding countryBinding;
}
