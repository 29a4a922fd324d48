/*
 * Wires an inflated avatar card into its binding: mapBindings fills a two-slot array with the root
 * card at slot 0 and the image found by id at slot 1, and the private constructor passes both to
 * the base class. With no variables or observed fields, the rebind cycle only sets and clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * Generated data binding implementation for {@code AvatarCardBinding}.
 */
public final class AvatarCardBindingImpl extends AvatarCardBinding {

    /**
     * Maps a view id to its slot in the array mapBindings returns; the root is not listed because
     * it takes slot 0.
     */
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(in.telling.ly.R.id.avatar_image, 1);
    }

    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x1, which stays nonzero
     * until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public AvatarCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexById));
    }

    private AvatarCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                  final Object[] bindingMap) {
        super(bindingComponent, root,
            (MaterialCardView) bindingMap[0],
            (ImageView) bindingMap[1]
        );

        this.cardView.setTag(null);
        // Storing this binding under the dataBinding tag lets it be fetched again from the root
        // view.
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
