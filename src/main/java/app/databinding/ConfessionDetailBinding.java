/*
 * Binds a confession detail card with reaction controls, a media image, tags, title, content, a
 * deleted-state layout and a menu button. The public constructor maps 21 slots. The private one
 * passes seventeen views plus the binding component to the SmallReactionItemBinding base, in that
 * base's own argument order, and type-checks four more locally. It then clears the tags on the
 * root card and actions row and registers itself on the root. invalidateAll schedules a rebind
 * whose executeBindings only clears the dirty flags, since the layout has no variables.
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

import in.telling.ly.view.ReactionView;
import in.telling.ly.view.SmallReactionCountView;

public final class ConfessionDetailBinding extends SmallReactionItemBinding  {

    public long mDirtyFlags = -1;

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(in.telling.ly.R.id.reaction_view, 2);
        viewIndexes.put(in.telling.ly.R.id.image_card, 3);
        viewIndexes.put(in.telling.ly.R.id.media, 4);
        viewIndexes.put(in.telling.ly.R.id.user_profile, 5);
        viewIndexes.put(in.telling.ly.R.id.person_image, 6);
        viewIndexes.put(in.telling.ly.R.id.tags, 7);
        viewIndexes.put(in.telling.ly.R.id.title, 8);
        viewIndexes.put(in.telling.ly.R.id.content, 9);
        viewIndexes.put(in.telling.ly.R.id.like_container, 10);
        viewIndexes.put(in.telling.ly.R.id.react_view, 11);
        viewIndexes.put(in.telling.ly.R.id.react_view_text, 12);
        viewIndexes.put(in.telling.ly.R.id.comment, 13);
        viewIndexes.put(in.telling.ly.R.id.react_view_count_container, 14);
        viewIndexes.put(in.telling.ly.R.id.reaction_view_count, 15);
        viewIndexes.put(in.telling.ly.R.id.react_container_layout, 16);
        viewIndexes.put(in.telling.ly.R.id.shade_view, 17);
        viewIndexes.put(in.telling.ly.R.id.deleted_layout, 18);
        viewIndexes.put(in.telling.ly.R.id.delete_text, 19);
        viewIndexes.put(in.telling.ly.R.id.menu_button, 20);
    }

    public ConfessionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root in slot 0, one view with no id entry in slot 1, and id slots 2 to 20.
        // Every slot is consumed, either by the super call or by the local casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIndexes));
    }

    private ConfessionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base takes root first and the binding component last. Views are ordered as its
        // parameters expect: slot 17 (shade_view) goes second, and slot 0, the root card, goes
        // fifteenth.
        super(root,
            (View) bindings[2],
            (View) bindings[17],
            (FrameLayout) bindings[16],
            (ImageView) bindings[4],
            (ImageView) bindings[6],
            (LinearLayout) bindings[18],
            (LinearLayout) bindings[20],
            (LinearLayout) bindings[1],
            (LinearLayout) bindings[14],
            (TextView) bindings[13],
            (TextView) bindings[9],
            (TextView) bindings[12],
            (TextView) bindings[7],
            (TextView) bindings[8],
            (MaterialCardView) bindings[0],
            (ReactionView) bindings[11],
            (SmallReactionCountView) bindings[15],
            bindingComponent
        );
        // Views without a field in the base binding; the casts still check their types.
        TextView deleteText = (TextView) bindings[19];
        MaterialCardView imageCard = (MaterialCardView) bindings[3];
        LinearLayout likeContainer = (LinearLayout) bindings[10];
        MaterialCardView userProfile = (MaterialCardView) bindings[5];
        // card and actionsRow are base-class fields, so the tags can only be cleared once super
        // has run.
        this.card.setTag(null);
        this.actionsRow.setTag(null);
        // Stores this binding under the dataBinding tag id so DataBindingUtil.getBinding on the
        // root finds it.
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Runs after every view is in place; it sets bit 0x1 and requests a rebind.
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
        // Returns false for every id, because no variables exist on this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change ever
        // triggers a rebind.
        return false;
    }
}
