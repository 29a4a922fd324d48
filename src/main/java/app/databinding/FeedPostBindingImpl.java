/*
 * Creates the feed post binding. mapBindings walks the inflated card once and fills a 24-slot
 * array, putting the views listed in sViewsWithIds at their slots. The private constructor casts
 * eighteen of those slots into the base fields, and five other slots are cast only to check their
 * types. Slot 0 (the root) and slot 1 (reactionLayout) have their tags cleared. The binding then
 * attaches itself to the root and marks itself dirty; executeBindings only resets that flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class FeedPostBindingImpl extends FeedPostBinding {

    /**
     * Slots 0 and 1 have no entry here; the constructor reads them as the root and reactionLayout
     * and clears both tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.reaction_view, 2);
        sViewsWithIds.put(in.telling.ly.R.id.card_container, 3);
        // profile_container, user_profile, display_name, like_container and delete_text get slots
        // so they can be type-checked, though no base field holds them.
        sViewsWithIds.put(in.telling.ly.R.id.profile_container, 4);
        sViewsWithIds.put(in.telling.ly.R.id.user_profile, 5);
        sViewsWithIds.put(in.telling.ly.R.id.person_image, 6);
        sViewsWithIds.put(in.telling.ly.R.id.display_name, 7);
        sViewsWithIds.put(in.telling.ly.R.id.age_gender_text, 8);
        sViewsWithIds.put(in.telling.ly.R.id.menu_button, 9);
        sViewsWithIds.put(in.telling.ly.R.id.feeling_topic, 10);
        sViewsWithIds.put(in.telling.ly.R.id.feeling_tags, 11);
        sViewsWithIds.put(in.telling.ly.R.id.like_container, 12);
        sViewsWithIds.put(in.telling.ly.R.id.react_view, 13);
        sViewsWithIds.put(in.telling.ly.R.id.react_view_text, 14);
        sViewsWithIds.put(in.telling.ly.R.id.comment, 15);
        sViewsWithIds.put(in.telling.ly.R.id.react_view_count_container, 16);
        sViewsWithIds.put(in.telling.ly.R.id.reaction_view_count, 17);
        sViewsWithIds.put(in.telling.ly.R.id.react_container_layout, 18);
        sViewsWithIds.put(in.telling.ly.R.id.shade_view, 19);
        sViewsWithIds.put(in.telling.ly.R.id.deleted_layout, 20);
        sViewsWithIds.put(in.telling.ly.R.id.delete_text, 21);
        sViewsWithIds.put(in.telling.ly.R.id.horizontal_line, 22);
        sViewsWithIds.put(in.telling.ly.R.id.ads_native_container, 23);
    }

    public FeedPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is one more than the highest slot, 23 for ads_native_container; the array must cover
        // every slot the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private FeedPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots arrive in field-name order, not slot order: adsNativeContainer reads slot 23,
        // ageGenderText slot 8, cardContainer slot 3, and so on. Adding a field therefore means
        // editing both this list and the base signature.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[18]
            , (in.telling.ly.view.ReactionView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            , (in.telling.ly.view.ReactionCountView) bindings[17]
            , (android.view.View) bindings[19]
            );
        // views without a binding field are still type-checked
        android.widget.TextView deleteText = (android.widget.TextView) bindings[21];
        // If a layout change alters the class of any of these views, construction throws
        // ClassCastException even though the locals are discarded.
        android.widget.TextView displayName = (android.widget.TextView) bindings[7];
        android.widget.LinearLayout likeContainer = (android.widget.LinearLayout) bindings[12];
        android.widget.LinearLayout profileContainer = (android.widget.LinearLayout) bindings[4];
        com.google.android.material.card.MaterialCardView userProfile = (com.google.android.material.card.MaterialCardView) bindings[5];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // reactionLayout is slot 1; clearing its tag here matches what the line above does for the
        // root.
        reactionLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Runs last, so the first rebind is requested only after every field and the root tag are
        // in place.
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
