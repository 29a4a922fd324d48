/*
 * Binds a notification list screen: a CoordinatorLayout root with a RecyclerView, an empty-state
 * layout, a Lottie animation and a text view. The constructor maps five slots, passes four views
 * to the base binding, checks the animation's type and registers itself on the root. Binding work
 * is empty; the dirty flag only records whether invalidateAll requested a rebind that
 * executeBindings has not yet run.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class NotificationBinding2 extends BaseListScreenBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.notification_recycler_view, 1);
        sViewsWithIds.put(in.telling.ly.R.id.empty_notification_view, 2);
        sViewsWithIds.put(in.telling.ly.R.id.empty_notification_anim, 3);
        sViewsWithIds.put(in.telling.ly.R.id.friend_quotes, 4);
    }

    public NotificationBinding2(androidx.databinding.DataBindingComponent component, View root) {
        // Five slots: the root at 0 and the four ids above at 1 to 4.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private NotificationBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CoordinatorLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[4], (RecyclerView) bindings[1]);
        // Type-checked only; the base binding keeps no reference to it
        LottieAnimationView emptyNotificationAnim = (LottieAnimationView) bindings[3];
        // this.root is the base binding's field, not the constructor's root parameter, which the
        // next line uses to store the binding under the dataBinding key.
        this.root.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
