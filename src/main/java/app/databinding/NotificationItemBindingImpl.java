/*
 * Binds a notification card layout: a MaterialCardView root plus four id'd views, mapped into a
 * five-slot array and handed to the base class. With no variables or observed fields, the
 * binding's only state is dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class NotificationItemBindingImpl extends ContentCardBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray parentSparseIntArray = new SparseIntArray();
        parentSparseIntArray.put(in.telling.ly.R.id.tag, 1);
        parentSparseIntArray.put(in.telling.ly.R.id.user_avatar, 2);
        parentSparseIntArray.put(in.telling.ly.R.id.notification_title, 3);
        parentSparseIntArray.put(in.telling.ly.R.id.notification_body, 4);
        sViewsWithIds = parentSparseIntArray;
    }

    public NotificationItemBindingImpl(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private NotificationItemBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // Base order is body (slot 4), title (slot 3), tag (slot 1), avatar (slot 2); the slot
        // numbers come from sViewsWithIds, so changing a number there changes which view each
        // field gets.
        super(component, rootView, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        // Stores this binding on the root so a later lookup on the same view finds it.
        rootView.setTag(in.telling.ly.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }
}
