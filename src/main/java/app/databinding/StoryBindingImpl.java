package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * Generated data binding implementation for {@code TitleOnlyBinding}.
 */
public final class StoryBindingImpl extends TitleOnlyBinding {

    /**
     * Root LinearLayout is slot 0. These ids fill slots 1 and 2, which gives the 3 slots passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(in.telling.ly.R.id.story_content, 1);
        viewIndexById.put(in.telling.ly.R.id.ads_native_container, 2);
    }

    public long dirtyFlags = -1L;

    public StoryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null for the included-layouts table because this layout includes none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexById));
    }

    private StoryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                             final Object[] bindingMap) {
        super(bindingComponent, root,
            (TextView) bindingMap[1]
        );

        final MaterialCardView adsNativeContainer = (MaterialCardView) bindingMap[2];
        final LinearLayout linearLayout = (LinearLayout) bindingMap[0];
        // Clears the root's tag once mapBindings has used it, then stores this binding on the
        // root.
        linearLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the single flag 0x1 is used. executeBindings has no views to update and just
            // clears it.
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
            // Clears the flags, so hasPendingBindings returns false until the next invalidateAll.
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
