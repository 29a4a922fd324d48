/*
 * Creates the image card binding. mapBindings fills a nine-slot array from the view tree using
 * sViewsWithIds. The private constructor casts seven slots into base fields, checks the type of
 * image_card, and clears the tag of the root LinearLayout at slot 0. The binding then registers
 * itself on the root and schedules a rebind that only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ImageCardItemBindingImpl extends ImageCardItemBinding {

    /**
     * Slots 1 to 8 follow the layout ids; slot 0 is reserved for the root, which has no id entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.card_container, 1);
        sViewsWithIds.put(in.telling.ly.R.id.image_card, 2);
        sViewsWithIds.put(in.telling.ly.R.id.media, 3);
        sViewsWithIds.put(in.telling.ly.R.id.type, 4);
        sViewsWithIds.put(in.telling.ly.R.id.title, 5);
        sViewsWithIds.put(in.telling.ly.R.id.content, 6);
        sViewsWithIds.put(in.telling.ly.R.id.tags, 7);
        sViewsWithIds.put(in.telling.ly.R.id.ads_native_container, 8);
    }

    public ImageCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ImageCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field-name order, not slot order: ad card 8, outer card 1, content 6, media 3, tags 7,
        // title 5, type 4.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // views without a binding field are still type-checked
        com.google.android.material.card.MaterialCardView imageCard = (com.google.android.material.card.MaterialCardView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Sets mDirtyFlags to 1, replacing its all-ones initial value, and asks the library to
        // schedule executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. After construction the flag is 1, so this
            // returns true until the scheduled rebind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
