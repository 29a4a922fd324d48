/*
 * Builds a media item binding on top of CardImageBinding: mapBindings returns four slots, with the
 * root card at 0 and the media image, title text and selected_view layout found by id at 1, 2 and
 * 3. All four reach the base constructor, so nothing is kept as a local. No variables exist, so
 * rebinding only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * Generated data binding implementation for {@code CardImageBinding}.
 */
public final class MediaItemBindingImpl extends CardImageBinding {

    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(in.telling.ly.R.id.media, 1);
        viewIndexById.put(in.telling.ly.R.id.title, 2);
        viewIndexById.put(in.telling.ly.R.id.selected_view, 3);
    }

    public long dirtyFlags = -1L;

    public MediaItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexById));
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                 final Object[] bindingMap) {
        // The order is the base constructor's: slot 3 (selected_view) comes before slot 2 (title).
        super(bindingComponent, root,
            (MaterialCardView) bindingMap[0],
            (ImageView) bindingMap[1],
            (RelativeLayout) bindingMap[3],
            (TextView) bindingMap[2]
        );

        // cardView is cleared of its layout tag before the root gets this binding under the
        // dataBinding key.
        this.cardView.setTag(null);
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
