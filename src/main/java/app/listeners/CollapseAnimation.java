/*
 * Shrinks a view's layout height from initialHeight to zero as the animation runs, then hides the
 * view; BaseActivity.collapseView drives it.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final int initialHeight;
    public final View view;

    @Override
    public final void applyTransformation(final float n, final Transformation transformation) {
        // On the last frame the view is set GONE (8) instead of getting height 0.
        if (n == 1.0f) {
            this.view.setVisibility(8);
        } else {
            final ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // Example: initialHeight 200 at n = 0.25 gives 200 - 50 = 150.
            layoutParams.height = this.initialHeight - (int)(this.initialHeight * n);
            this.view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    public CollapseAnimation(final View view, final int initialHeight) {
        super();
        this.view = view;
        this.initialHeight = initialHeight;
    }
}
