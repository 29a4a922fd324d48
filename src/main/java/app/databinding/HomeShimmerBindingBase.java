/*
 * Holds the home shimmer screen's recycler view, its included shimmer binding and its container as
 * final fields, set once by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeShimmerBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final BaseShimmerBinding shimmerInclude;
    public final LinearLayout containerLayout;

    public HomeShimmerBindingBase(Object _bindingComponent, View _root,
                                  RecyclerView recyclerView,
                                  BaseShimmerBinding shimmerInclude,
                                  LinearLayout containerLayout) {
        // Reserves one local field slot in the base binding, whereas the other bases here pass
        // zero.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.shimmerInclude = shimmerInclude;
        this.containerLayout = containerLayout;
    }
}
