/*
 * Binds a list screen whose root is a CoordinatorLayout. A back button, a recycler view and an
 * info area with text and a Lottie loading animation go to the ListScreenBinding base, while the
 * tool layout and the selected title are only type-checked. The public constructor maps views into
 * an eight-slot array, and the private one hands them on, tags the root and calls invalidateAll.
 * There are no variables or observed fields, so executeBindings only clears the dirty flags that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationToolBinding extends ListScreenBinding  {

    public long mDirtyFlags = -1;

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(in.telling.ly.R.id.anim_tool_layout, 1);
        viewIndexes.put(in.telling.ly.R.id.selected_title, 2);
        viewIndexes.put(in.telling.ly.R.id.back_btn, 3);
        viewIndexes.put(in.telling.ly.R.id.card_layout_recycler_view, 4);
        viewIndexes.put(in.telling.ly.R.id.info_container, 5);
        viewIndexes.put(in.telling.ly.R.id.loading_animation, 6);
        viewIndexes.put(in.telling.ly.R.id.info_text, 7);
    }

    public AnimationToolBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 is the root CoordinatorLayout and slots 1 to 7 come from the id
        // table. For example, loading_animation lands in slot 6, which is later cast to
        // LottieAnimationView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexes));
    }

    private AnimationToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: back_btn in
        // slot 3 comes first, and info_text in slot 7 precedes loading_animation in slot 6.
        super(bindingComponent, root,
            (LinearLayout) bindings[3],
            (RecyclerView) bindings[4],
            (LinearLayout) bindings[5],
            (TextView) bindings[7],
            (LottieAnimationView) bindings[6]
        );
        // Views without a field in the base binding; the casts still check their types.
        RelativeLayout animToolLayout = (RelativeLayout) bindings[1];
        TextView selectedTitle = (TextView) bindings[2];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Last step, after every view is in place: sets dirty bit 0x1 and requests a rebind, so
        // hasPendingBindings stays true until executeBindings runs.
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
            // True from invalidateAll until the next executeBindings call, which resets the flags
            // to 0.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
