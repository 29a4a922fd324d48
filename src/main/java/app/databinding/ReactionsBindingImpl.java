/*
 * Binds the reactions strip. A static table maps six reaction image ids and the count view to
 * slots 1 through 7, while slot 0, the RelativeLayout root, becomes container. The private
 * constructor passes all eight slots to the base class. After that only dirtyFlags changes:
 * invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ReactionsBindingImpl extends BaseReactionsBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(in.telling.ly.R.id.react_view_one, 1);
        sparseIntArray.put(in.telling.ly.R.id.react_view_two, 2);
        sparseIntArray.put(in.telling.ly.R.id.react_view_three, 3);
        sparseIntArray.put(in.telling.ly.R.id.react_view_four, 4);
        sparseIntArray.put(in.telling.ly.R.id.react_view_five, 5);
        sparseIntArray.put(in.telling.ly.R.id.react_view_six, 6);
        sparseIntArray.put(in.telling.ly.R.id.count, 7);
    }

    public ReactionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven mapped ids. There are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    // Receives the views resolved once from the layout.
    private ReactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Arguments follow the base class order. So react_view_five at slot 5 is passed third as
        // reactViewFive, and react_view_one at slot 1 is passed fifth as reactViewOne.
        super(bindingComponent, root, (TextView) objects[7], (RelativeLayout) objects[0], (ImageView) objects[5], (ImageView) objects[4], (ImageView) objects[1], (ImageView) objects[6], (ImageView) objects[3], (ImageView) objects[2]);
        // container is the root, so this clears the root's layout tag.
        this.container.setTag((Object) null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // The layout declares no variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
