/*
 * Creates the feed tabs binding. mapBindings fills a three-slot array from the view tree, and the
 * constructor passes the pager at slot 2 and the tab strip at slot 1 to the base class. It then
 * clears the tag on the root LinearLayout, registers itself on the root and marks itself dirty.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class MyFeedTabsBindingImpl extends MyFeedTabsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.feed_tab, 1);
        sViewsWithIds.put(in.telling.ly.R.id.my_feed_view_pager, 2);
    }

    public MyFeedTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MyFeedTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base constructor takes the root first and the component last, so the argument list
        // differs from the other classes here; the pager comes before the tabs.
        super(root, (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[1]
            , bindingComponent);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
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
            // Clearing to zero ends the pending state; invalidateAll is the only method here that
            // sets it nonzero again.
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
