/*
 * Passes each animation frame's value to the behavior's i shape as its progress, skipping frames
 * while i is null; the animator must produce Float values or the cast fails.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        shape.AnimatedShape fVar = this.behavior.i;
        if (fVar != null) {
            fVar.setProgress(floatValue);
        }
    }

    public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }
}
