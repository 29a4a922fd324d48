/*
 * Binds a confession list item with a media card, tags, title, content, reaction controls, a
 * deleted-state layout, a menu button and a native ad container. The public constructor maps 25
 * slots. The private one passes nineteen views to the ReactionItemBinding base and type-checks
 * five more that the base has no fields for. The root LinearLayout is only cast to clear its tag.
 * The layout has no variables, so a rebind only resets the dirty flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.view.ReactionCountView;
import in.telling.ly.view.ReactionView;

public final class ConfessionItemBinding extends ReactionItemBinding  {

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(in.telling.ly.R.id.reaction_view, 2);
        viewIndexes.put(in.telling.ly.R.id.card_container, 3);
        viewIndexes.put(in.telling.ly.R.id.image_card, 4);
        viewIndexes.put(in.telling.ly.R.id.confession_media, 5);
        viewIndexes.put(in.telling.ly.R.id.user_profile, 6);
        viewIndexes.put(in.telling.ly.R.id.person_image, 7);
        viewIndexes.put(in.telling.ly.R.id.anonymous_text, 8);
        viewIndexes.put(in.telling.ly.R.id.age_gender_text, 9);
        viewIndexes.put(in.telling.ly.R.id.menu_button, 10);
        viewIndexes.put(in.telling.ly.R.id.confession_tags, 11);
        viewIndexes.put(in.telling.ly.R.id.confession_title, 12);
        viewIndexes.put(in.telling.ly.R.id.confession_content, 13);
        viewIndexes.put(in.telling.ly.R.id.like_container, 14);
        viewIndexes.put(in.telling.ly.R.id.react_view, 15);
        viewIndexes.put(in.telling.ly.R.id.react_view_text, 16);
        viewIndexes.put(in.telling.ly.R.id.comment, 17);
        viewIndexes.put(in.telling.ly.R.id.react_view_count_container, 18);
        viewIndexes.put(in.telling.ly.R.id.reaction_view_count, 19);
        viewIndexes.put(in.telling.ly.R.id.react_container_layout, 20);
        viewIndexes.put(in.telling.ly.R.id.shade_view, 21);
        viewIndexes.put(in.telling.ly.R.id.deleted_layout, 22);
        viewIndexes.put(in.telling.ly.R.id.delete_text, 23);
        viewIndexes.put(in.telling.ly.R.id.ads_native_container, 24);
    }

    public ConfessionItemBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root LinearLayout in slot 0, one view with no id entry in slot 1, and ids
        // for slots 2 to 24. For example, ads_native_container is slot 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, viewIndexes));
    }

    private ConfessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters, not slot numbers. The ad container in
        // slot 24 comes first and slot 1 comes fourteenth. Slot 0, the root, is not among the
        // arguments.
        super(bindingComponent, root,
            (MaterialCardView) bindings[24],
            (TextView) bindings[9],
            (FrameLayout) bindings[3],
            (TextView) bindings[17],
            (TextView) bindings[13],
            (ImageView) bindings[5],
            (TextView) bindings[11],
            (TextView) bindings[12],
            (LinearLayout) bindings[22],
            (LinearLayout) bindings[10],
            (ImageView) bindings[7],
            (FrameLayout) bindings[20],
            (ReactionView) bindings[15],
            (LinearLayout) bindings[1],
            (LinearLayout) bindings[18],
            (TextView) bindings[16],
            (View) bindings[2],
            (ReactionCountView) bindings[19],
            (View) bindings[21]
        );
        // Views without a field in the base binding; the casts still check their types.
        TextView anonymousText = (TextView) bindings[8];
        TextView deleteText = (TextView) bindings[23];
        MaterialCardView imageCard = (MaterialCardView) bindings[4];
        LinearLayout likeContainer = (LinearLayout) bindings[14];
        MaterialCardView userProfile = (MaterialCardView) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        // actionsRow is a base-class field, so its tag is cleared only after super has run.
        this.actionsRow.setTag(null);
        // Stores this binding under the dataBinding tag id, which DataBindingUtil.getBinding reads
        // back from the root.
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Sets bit 0x1 and requests a rebind, so hasPendingBindings is true until executeBindings
        // clears the flags.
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
            // Any non-zero flag value means a rebind is still owed.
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
        // Returns false for every id, because the layout has no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with no observed fields, changes never mark this binding dirty.
        return false;
    }
}
