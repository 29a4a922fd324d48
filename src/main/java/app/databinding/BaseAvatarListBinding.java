/*
 * Abstract holder for the avatar list screen's views. The constructor stores the recycler view in
 * two fields, then the complete button and the included loader binding, for a subclass that
 * resolves them from the layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAvatarListBinding extends ViewDataBinding {
    public final RecyclerView avatarRecyclerView;

    /** The names callers use for avatarRecyclerView. */
    public final RecyclerView avatarList;
    public final AppCompatImageButton completeButton;

    /** The name callers use for completeButton. */
    public final LoaderBaseBinding loaderLayout;

    public BaseAvatarListBinding(Object bindingComponent, View root, RecyclerView avatarRecyclerView, AppCompatImageButton completeButton, LoaderBaseBinding loaderLayout) {
        // Reserves one local field slot in ViewDataBinding.
        super(bindingComponent, root, 1);
        this.avatarRecyclerView = avatarRecyclerView;
        this.avatarList = avatarRecyclerView;
        this.completeButton = completeButton;
        this.loaderLayout = loaderLayout;
    }
}
