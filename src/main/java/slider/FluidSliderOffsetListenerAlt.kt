package slider

import android.animation.ValueAnimator
import com.ramotion.fluidslider.FluidSlider

/**
 * Moves both elements to the animated vertical position and keeps the second one a fixed offset
 * from the first.
 */
class FluidSliderOffsetListenerAlt(private val slider: FluidSlider, private val offset: Float) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val offsetValue = (animation.animatedValue as Float)
        slider.F.offsetTo(slider.F.left, offsetValue)
        // The gap stays constant: animated 40 with offset 10 puts the second element at 50.
        slider.I.offsetTo(slider.I.left, offsetValue + offset)
        slider.invalidate()
    }
}
