/*
 * Binds a post card layout onto the fields of PostCardBaseBinding. mapBindings fills fourteen
 * slots: the root LinearLayout in slot 0 and thirteen views matched by id in slots 1 to 13. The
 * private constructor casts the slots, passes twelve of them up, clears the root's tag, stores
 * itself on the root view and schedules the first rebind. With no variables or observable fields,
 * executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class PostCardBinding extends PostCardBaseBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.card_container, 1);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.image_card, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.media, 3);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.title, 4);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.content, 5);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.tags, 6);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.like_container, 7);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.like_count, 8);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.comment, 9);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.delete, 10);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.deleted_layout, 11);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.delete_text, 12);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.ads_native_container, 13);
    }

    public long dirtyFlags = -1L;
    public PostCardBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
    }

    private PostCardBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 13, ads_native_container, comes
        // first, and deleteLayout takes slot 10, the view with id delete, not slot 11
        // deleted_layout or slot 12 delete_text.
        super(bindingComponent, root, (MaterialCardView) bindings[13], (MaterialCardView) bindings[1], (TextView) bindings[9], (TextView) bindings[5], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (MaterialCardView) bindings[2], (TextView) bindings[8], (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4]);
        TextView deleteText = (TextView) bindings[12];
        LinearLayout likeContainer = (LinearLayout) bindings[7];
        // rootLayout is slot 0; its plain tag, already read by mapBindings, is cleared, while the
        // keyed tag below holds the binding.
        this.rootLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the queued rebind runs
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
   }

    // Reports whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the pending flags; this layout has no expressions to evaluate.
    @Override
    public final void executeBindings() {
        synchronized(this) {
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
