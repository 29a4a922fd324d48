/*
 * Binds the reaction card layout. Twenty-one ids map to slots 2 to 22, and slots 0 and 1 are found
 * through the layout's binding tags. The constructor passes 17 of the mapped views to
 * ReactionBinding2 in the order its constructor expects, clears binding tags, attaches itself to
 * the root and marks itself dirty. With no layout variables, the rest of the class only sets,
 * clears and reads that dirty flag under the instance lock.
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
import in.telling.ly.view.ReactionCountView;
import in.telling.ly.view.ReactionView;

public final class ReactionCardBinding extends ReactionBinding2  {

    /**
     * Every slot number here must stay below the 23 passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.reaction_view, 2);
        viewIdMap.put(R.id.card_container, 3);
        viewIdMap.put(R.id.profile_container, 4);
        viewIdMap.put(R.id.user_profile, 5);
        viewIdMap.put(R.id.person_image, 6);
        viewIdMap.put(R.id.display_name, 7);
        viewIdMap.put(R.id.age_gender_text, 8);
        viewIdMap.put(R.id.menu_button, 9);
        viewIdMap.put(R.id.discussion_topic, 10);
        viewIdMap.put(R.id.discussion_tags, 11);
        viewIdMap.put(R.id.like_container, 12);
        viewIdMap.put(R.id.react_view, 13);
        viewIdMap.put(R.id.react_view_text, 14);
        viewIdMap.put(R.id.comment, 15);
        viewIdMap.put(R.id.react_view_count_container, 16);
        viewIdMap.put(R.id.reaction_view_count, 17);
        viewIdMap.put(R.id.react_container_layout, 18);
        viewIdMap.put(R.id.shade_view, 19);
        viewIdMap.put(R.id.deleted_layout, 20);
        viewIdMap.put(R.id.delete_text, 21);
        viewIdMap.put(R.id.ads_native_container, 22);
    }

    public ReactionCardBinding(DataBindingComponent bindingComponent, View root) {
        // Uses 23 slots, indexes 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, viewIdMap));
    }

    // The view tree is mapped once and the views are handed to the base binding.
    private ReactionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, and each cast must match the view type at that slot in the
        // layout, or inflation fails with a ClassCastException. Slot 22,
        // R.id.ads_native_container, comes first.
        super(bindingComponent, root,
                (MaterialCardView) bindings[22]
                , (TextView) bindings[8]
                , (MaterialCardView) bindings[3]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[18]
                , (ReactionView) bindings[13]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[14]
                , (View) bindings[2]
                , (ReactionCountView) bindings[17]
                , (View) bindings[19]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the binding tag on the view held as footerRow once it has been captured.
        this.footerRow.setTag(null);
        // Stores the binding on the root, so a lookup from the view returns it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Nonzero means pending until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole binding pass.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
