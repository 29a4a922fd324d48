/*
 * Binds a layout holding a tab strip and a view pager. The public constructor has mapBindings
 * collect three views into an array, using viewIds to put the tab layout at index 1 and the pager
 * at index 2, then hands them to the superclass. The layout declares no variables, so the rebind
 * cycle only changes dirtyFlags, and a rebind never writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import in.telling.ly.R;

public final class ChatTabsBinding extends MainPagerBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll call sets it to 1 before any rebind can
     * run. executeBindings sets it back to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.chat_tab, 1);
        viewIds.put(R.id.chat_friend_view_pager, 2);
    }

    public ChatTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ChatTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (ViewPager) bindings[2], (SmartTabLayout) bindings[1], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
