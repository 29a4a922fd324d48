/*
 * Binds a related-item card with an image, a title, a description and a native ad container,
 * without variables. The public constructor maps six slots from ids 1 to 5 plus the root. The
 * private one hands four views to the CardItemBinding base, type-checks the ad container, clears
 * the root tag and registers itself. invalidateAll sets bit 0x1 and requests a rebind whose
 * executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class RelatedItemBinding extends CardItemBinding  {

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(in.telling.ly.R.id.related_container_view, 1);
        viewIndexes.put(in.telling.ly.R.id.item_image, 2);
        viewIndexes.put(in.telling.ly.R.id.item_title, 3);
        viewIndexes.put(in.telling.ly.R.id.item_desc, 4);
        viewIndexes.put(in.telling.ly.R.id.ads_native_container, 5);
    }

    public RelatedItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root LinearLayout in slot 0 and ids 1 to 5 above it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    private RelatedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base takes root first and the binding component last. The title in slot 3 is passed
        // after the description in slot 4, following the base's parameter order.
        super(root,
            (ImageView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (MaterialCardView) bindings[1],
            bindingComponent
        );
        // View without a field in the base binding; the cast still checks its type.
        MaterialCardView adsNativeContainer = (MaterialCardView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag id so DataBindingUtil.getBinding(root) can
        // return it.
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
