package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for the friend quotes layout; after construction, it tracks only whether it is dirty.
 */
public final class FriendQuotesBindingImpl extends BaseFriendQuotesBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(in.telling.ly.R.id.swipe_refresh_layout, 1);
        sparseIntArray.put(in.telling.ly.R.id.card_layout_recycler_view, 2);
        sparseIntArray.put(in.telling.ly.R.id.loading_data, 3);
        sparseIntArray.put(in.telling.ly.R.id.progress, 4);
        sparseIntArray.put(in.telling.ly.R.id.retry_button, 5);
        sparseIntArray.put(in.telling.ly.R.id.message, 6);
        sparseIntArray.put(in.telling.ly.R.id.friend_quotes, 7);
    }

    public FriendQuotesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven ids above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    // Receives the views resolved once from the layout.
    private FriendQuotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot order differs from argument order. The recycler view is slot 2 but the first
        // argument; the refresh layout is slot 1 but the last.
        super(bindingComponent, root, (RecyclerView) objects[2], (TextView) objects[7], (LinearLayout) objects[3], (TextView) objects[6], (ProgressBar) objects[4], (Button) objects[5], (SwipeRefreshLayout) objects[1]);
        ((CoordinatorLayout) objects[0]).setTag((Object) null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Stays non-zero until executeBindings() clears it, so hasPendingBindings() reports dirty until then.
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
