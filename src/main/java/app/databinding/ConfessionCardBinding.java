/*
 * Binds the confession card layout. A static table maps view ids to slots in a 22-entry array. The
 * constructor maps the inflated tree into that array once and hands the views to
 * ConfessionCardBindingBase as final fields. The layout declares no variables, so the only state
 * is a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. Every read and write of the flag happens under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.R;
import in.telling.ly.view.ReactionView;
import in.telling.ly.view.SmallReactionCountView;

public final class ConfessionCardBinding extends ConfessionCardBindingBase {

    /**
     * Maps each layout id to its index in the array returned by mapBindings. Indexes 2 to 21 come
     * from here; indexes 0 and 1 are not in this table, so mapBindings finds those views through
     * the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows it
     * to 1. Zero means nothing is waiting.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.reaction_view, 2);
        viewIdMap.put(R.id.card_container, 3);
        viewIdMap.put(R.id.image_card, 4);
        viewIdMap.put(R.id.confession_media, 5);
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.content, 7);
        viewIdMap.put(R.id.tags, 8);
        viewIdMap.put(R.id.like_container, 9);
        viewIdMap.put(R.id.react_view, 10);
        viewIdMap.put(R.id.react_view_text, 11);
        viewIdMap.put(R.id.comment, 12);
        viewIdMap.put(R.id.react_view_count_container, 13);
        viewIdMap.put(R.id.reaction_view_count, 14);
        viewIdMap.put(R.id.react_container_layout, 15);
        viewIdMap.put(R.id.shade_view, 16);
        viewIdMap.put(R.id.deleted_layout, 17);
        viewIdMap.put(R.id.delete_text, 18);
        viewIdMap.put(R.id.user_profile, 19);
        viewIdMap.put(R.id.person_image, 20);
        viewIdMap.put(R.id.menu_button, 21);
    }

    public ConfessionCardBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is one more than the highest index in viewIdMap, so every slot from 0 to 21 has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, viewIdMap));
    }

    // The view tree is mapped once and the views are handed to the base binding.
    private ConfessionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and each cast must match the view type at that slot in the
        // layout. A mismatched index fails here with a ClassCastException when the card is
        // inflated.
        super(
                root,
                (View) bindings[2],
                (View) bindings[16],
                (FrameLayout) bindings[15],
                (ImageView) bindings[5],
                (ImageView) bindings[20],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[7],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (MaterialCardView) bindings[3], (ReactionView) bindings[10],
                (SmallReactionCountView) bindings[14],
                bindingComponent
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // The views at index 0 and index 1 were found through their binding tags. Their tags are
        // cleared once the views are captured.
        profileContainer.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets a lookup from the view
        // return this same instance.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is written under the same lock that executeBindings and hasPendingBindings
            // use, so the three never see a half-updated state.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the flag.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }
}
