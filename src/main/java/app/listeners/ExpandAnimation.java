/*
 * Grows a view's layout height from zero to initialHeight as the animation runs, for
 * BaseActivity.expandView.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final int initialHeight;
    public final View view;

    @Override
    public final void applyTransformation(final float n, final Transformation transformation) {
        // Example: initialHeight 300 at n = 0.5 gives 150. The final frame uses -2 (WRAP_CONTENT),
        // so the view can still resize with later content.
        this.view.getLayoutParams().height = (n == 1.0f) ? -2 : ((int)(this.initialHeight * n));
        this.view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    public ExpandAnimation(final View view, final int initialHeight) {
        super();
        this.view = view;
        this.initialHeight = initialHeight;
    }
}
