/*
 * Listens to the sheet host's pending content animation. At start it makes the content view
 * visible and refreshes its parent view; at end it restores full opacity and detaches itself from
 * the animation.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

import app.view.tree.ViewAnimAdapter;
import app.view.tree.ViewHelper;
import app.view.tree.ViewPropertyState;

public final class ViewAnimListener extends ViewAnimAdapter {

    public final SheetHost owner;

    /**
     * Shows the content view of the sheet host when the animation starts.
     *
     * @param host The sheet host.
     */
    public ViewAnimListener(final SheetHost host) {
        super();
        owner = host;
    }

    @Override
    public final void onAnimationStart() {
        owner.contentView.setVisibility(View.VISIBLE);

        // The refresh needs the parent as a View, so it is skipped when the parent is missing or
        // of another type.
        if (owner.contentView.getParent() instanceof View) {
            View parent = (View) owner.contentView.getParent();
            WeakHashMap<View, ViewPropertyState> states = ViewHelper.states;
            ViewHelper.Impl.refresh(parent);
        }
    }

    @Override
    public final void onAnimationEnd() {
        owner.contentView.setAlpha(1);
        // The listener is removed while the field still holds the animation, because clearing the
        // field first would lose that handle.
        owner.pendingAnimation.setListener(null);
        owner.pendingAnimation = null;
    }
}
