/*
 * Abstract holder for a list screen with a coordinator layout, a content section, a message view
 * and a recycler view. The constructor stores each one and reserves no local field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListScreenBinding extends ViewDataBinding {
    /**
     * Assigned from the rootLayout argument, not from the View parameter that is also named root.
     */
    public final CoordinatorLayout root;
    public final LinearLayout contentLayout;
    public final TextView message;
    public final RecyclerView recyclerView;

    public BaseListScreenBinding(Object bindingComponent, View root, CoordinatorLayout rootLayout, LinearLayout contentLayout, TextView message, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.root = rootLayout;
        this.contentLayout = contentLayout;
        this.message = message;
        this.recyclerView = recyclerView;
    }
}
