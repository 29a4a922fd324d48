package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class AvatarListBindingImpl extends BaseAvatarListBinding {
    /**
     * Four slots: the root FrameLayout at 0, the included loader binding at 1, then
     * complete_button and avatar_recycler_view at 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    static {
        String[] strArr = {"full_screen_loader_with_alpha"};
        // Slot 1 is the include from full_screen_loader_with_alpha, so the id map starts at 2.
        includes.setIncludes(0, strArr, new int[]{1}, new int[]{in.telling.ly.R.layout.full_screen_loader_with_alpha});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(in.telling.ly.R.id.complete_button, 2);
        sparseIntArray.put(in.telling.ly.R.id.avatar_recycler_view, 3);
    }

    public AvatarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    // Receives the views resolved once from the layout.
    private AvatarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (RecyclerView) objects[3], (AppCompatImageButton) objects[2], (LoaderBaseBinding) objects[1]);
        ViewDataBinding loaderBaseBinding = this.loaderLayout;
        if (loaderBaseBinding != null) {
            // Set before invalidateAll() runs, since invalidateAll() calls into loaderLayout.
            setContainedBinding(loaderBaseBinding);
        }
        FrameLayout frameLayout = (FrameLayout) objects[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag((Object) null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 2, as does the other binding with an include.
            this.dirtyFlags = 2;
        }
        // Needs loaderLayout assigned by super, so invalidateAll() must not move earlier in the constructor.
        this.loaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Asked only after this binding's own lock is released.
        if (this.loaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.loaderLayout);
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
