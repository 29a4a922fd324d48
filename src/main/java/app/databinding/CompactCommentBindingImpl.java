package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the compact comment layout; after construction, only the dirty flag changes.
 */
public final class CompactCommentBindingImpl extends BaseCompactCommentBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(in.telling.ly.R.id.user_profile, 1);
        sparseIntArray.put(in.telling.ly.R.id.person_image, 2);
        sparseIntArray.put(in.telling.ly.R.id.comment_text_section, 3);
        sparseIntArray.put(in.telling.ly.R.id.user_name, 4);
        sparseIntArray.put(in.telling.ly.R.id.comment, 5);
        sparseIntArray.put(in.telling.ly.R.id.time_stamp, 6);
    }

    public CompactCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    // Receives the views resolved once from the layout.
    private CompactCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Casts follow the id map: comment at 5, text section at 3, picture at 2, name at 4.
        super(bindingComponent, root, (TextView) objects[5], (LinearLayout) objects[3], (ImageView) objects[2], (TextView) objects[4]);
        TextView timeStamp = (TextView) objects[6];
        MaterialCardView userProfile = (MaterialCardView) objects[1];
        ((RelativeLayout) objects[0]).setTag((Object) null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Non-zero marks the binding dirty; hasPendingBindings() reports it until executeBindings() sets 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
