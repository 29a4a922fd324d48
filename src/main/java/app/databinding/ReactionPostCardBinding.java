/*
 * Binds a reaction post card layout onto ReactionCardBinding2. mapBindings fills twenty slots:
 * slot 0 is the root LinearLayout, slot 1 is filled from a binding tag rather than an id, and
 * slots 2 to 19 come from the id map. The private constructor passes fifteen slots up, clears the
 * tags on the root and on the container field the superclass sets, stores itself on the root view
 * and schedules the first rebind. No variables or observable fields exist, so executeBindings only
 * resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.view.ReactionView;

public final class ReactionPostCardBinding extends ReactionCardBinding2  {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Numbering starts at 2 because slot 1 is taken by a tagged view with no id entry, and
        // with slot 0 that gives the 20 entries asked for below.
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.reaction_view, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.card_container, 3);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.profile_container, 4);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.user_profile, 5);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.person_image, 6);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.display_name, 7);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.age_gender_text, 8);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.menu_button, 9);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.meme_image, 10);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.meme_caption, 11);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.feeling_tags, 12);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.like_container, 13);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.react_view, 14);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.like_count, 15);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.comment, 16);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.react_container_layout, 17);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.shade_view, 18);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.ads_native_container, 19);
    }

    public long dirtyFlags = -1L;
    public ReactionPostCardBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEWS_WITH_IDS));
    }

    private ReactionPostCardBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: slot 19,
        // ads_native_container, is first, slot 1 sits thirteenth, and the two plain Views are slot
        // 2, reaction_view, and slot 18, shade_view.
        super(bindingComponent, root, (MaterialCardView) bindings[19], (TextView) bindings[8], (MaterialCardView) bindings[3], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[11], (ImageView) bindings[10], (LinearLayout) bindings[9], (ImageView) bindings[6], (FrameLayout) bindings[17], (ReactionView) bindings[14], (LinearLayout) bindings[1], (View) bindings[2], (View) bindings[18]);
        TextView displayName = (TextView) bindings[7];
        LinearLayout likeContainer = (LinearLayout) bindings[13];
        LinearLayout profileContainer = (LinearLayout) bindings[4];
        MaterialCardView userProfile = (MaterialCardView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the plain tag on the container field set by the superclass, as was done for slot
        // 0 above, and the keyed tag set next is unaffected.
        this.reactionCardBaseContainer.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true until executeBindings sets this back to zero.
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
