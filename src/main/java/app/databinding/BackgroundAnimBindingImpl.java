/*
 * Builds the background animation binding: mapBindings puts the root frame at slot 0 and the
 * animation view, found by its id, at slot 1. The base class takes only the animation view, so
 * this class keeps the frame in its own field. Invalidation sets dirtyFlags to 0x1 and asks for a
 * rebind, and the rebind clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Generated data binding implementation for {@code BackgroundAnimBinding}.
 */
public final class BackgroundAnimBindingImpl extends BackgroundAnimBinding {

    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(in.telling.ly.R.id.background_anim, 1);
    }

    public final FrameLayout backgroundLayout;
    /**
     * Starts as all ones and is narrowed to 0x1 by the constructor's invalidateAll; any nonzero
     * value reports pending bindings.
     */
    public long dirtyFlags = -1L;

    public BackgroundAnimBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexById));
    }

    private BackgroundAnimBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                      final Object[] bindingMap) {
        super(bindingComponent, root,
            (LottieAnimationView) bindingMap[1]
        );

        this.backgroundLayout = (FrameLayout) bindingMap[0];
        // Clears the tag that mapBindings used on the root frame, before this binding is stored on
        // the root view under the dataBinding key.
        this.backgroundLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the lock because a plain long write is not guaranteed atomic in Java;
            // requestRebind is called after the lock is released.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
