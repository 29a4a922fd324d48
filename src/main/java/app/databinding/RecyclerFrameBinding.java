/*
 * Abstract binding base holding a RecyclerView and a FrameLayout container for subclasses, with no
 * observed field slots (count 0 in the super call).
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final FrameLayout container;

    public RecyclerFrameBinding(Object bindingComponent, View root
            , RecyclerView recyclerView, FrameLayout container
    ) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
