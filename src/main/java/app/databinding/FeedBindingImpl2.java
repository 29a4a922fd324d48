/*
 * Binds the feed screen onto SheetCallback. A static table maps four ids to slots 1 through 4,
 * with slot 0 being the CoordinatorLayout root, and the private constructor passes the tab strip
 * and the view pager to the base class. dirtyFlags is its only state: invalidateAll sets it to 1
 * and executeBindings clears it. It accepts no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FeedBindingImpl2 extends SheetCallback {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(in.telling.ly.R.id.collapsing_toolbar, 1);
        sparseIntArray.put(in.telling.ly.R.id.anim_toolbar, 2);
        sparseIntArray.put(in.telling.ly.R.id.feed_tab, 3);
        sparseIntArray.put(in.telling.ly.R.id.my_feed_view_pager, 4);
    }

    public FeedBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and the four mapped ids. There are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    // Receives the views resolved once from the layout.
    private FeedBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // feed_tab maps to 3, so objects[3] becomes feedTabs, and my_feed_view_pager at 4 becomes
        // myFeedViewPager. The toolbar slots 1 and 2 are only cast below.
        super(bindingComponent, root, (SmartTabLayout) objects[3], (ViewPager) objects[4]);
        Toolbar animToolbar = (Toolbar) objects[2];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) objects[1];
        ((CoordinatorLayout) objects[0]).setTag((Object) null);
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
            // Nonzero means a bind is still due.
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
        // The layout has no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
