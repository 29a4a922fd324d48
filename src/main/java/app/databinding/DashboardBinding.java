/*
 * Binds a dashboard layout of four indexed views: the root LinearLayout, a post button image, a
 * tab strip and a view pager. The constructor finds them through mapBindings, hands three to the
 * base binding and registers itself on the root view. No variables or observable fields are bound,
 * so the dirty flag only tracks whether a rebind is pending: invalidateAll sets it and schedules
 * one, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DashboardBinding extends BaseImageTabsBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, which the
     * constructor casts to LinearLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.create_post_button, 1);
        sViewsWithIds.put(in.telling.ly.R.id.section_tab, 2);
        sViewsWithIds.put(in.telling.ly.R.id.dashboard_view_pager, 3);
    }

    public DashboardBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Four slots: the root plus the three ids above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private DashboardBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[1], (ViewPager) bindings[3], (SmartTabLayout) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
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
