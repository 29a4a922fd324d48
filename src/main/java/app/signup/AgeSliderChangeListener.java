/*
 * Slider listener for SignUpActivity. Each new slider value is turned into an age, shown in the
 * slider bubble and stored in activity.age, and then sliderRunnable is rescheduled.
 */
package app.signup;

import com.ramotion.fluidslider.FluidSlider;

import in.telling.ly.module.ui.signup.SignUpActivity;

import ih.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.databinding.EditorLayoutBinding;

public final class AgeSliderChangeListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SignUpActivity activity;

    @Override
    public final Unit invoke(Object p0) {
        float n = ((Number)p0).floatValue();
        EditorLayoutBinding editorLayoutBinding = this.activity.binding;
        if (editorLayoutBinding == null) {
            i_2.l("binding");
            throw null;
        }
        FluidSlider fluidSlider = editorLayoutBinding.slider;
        // Map the slider position to an age between 18 and 80
        int bubbleText = (int)(62 * n) + 18;
        // A value of 0.5 gives (int)31.0 + 18 = 49, and 1.0 gives 80. The cast truncates, so 0.99
        // gives 61 + 18 = 79.
        fluidSlider.setBubbleText(String.valueOf(bubbleText));
        this.activity.age = bubbleText;
        // Removing before posting means sliderRunnable runs once, 500 ms after the slider stops
        // moving, rather than once per move.
        this.activity.handler.removeCallbacks(this.activity.sliderRunnable);
        SignUpActivity activity = this.activity;
        activity.handler.postDelayed(activity.sliderRunnable, 500L);
        return Unit.INSTANCE;
    }

    public AgeSliderChangeListener(SignUpActivity activity) {
        super(1);
        this.activity = activity;
    }
}
