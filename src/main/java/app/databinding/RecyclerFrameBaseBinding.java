/*
 * Holds a RecyclerView and a FrameLayout as public final fields set once by a subclass
 * constructor, and passing 0 to ViewDataBinding declares no observable fields, so no field
 * listeners are created.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBaseBinding extends androidx.databinding.ViewDataBinding {

            public final RecyclerView cardLayoutRecyclerView;
            public final FrameLayout loadingData;

    public RecyclerFrameBaseBinding(final Object bindingComponent, final View root, final RecyclerView cardLayoutRecyclerView, final FrameLayout loadingData) {
                super(bindingComponent, root, 0);
                this.cardLayoutRecyclerView = cardLayoutRecyclerView;
                this.loadingData = loadingData;
    }
}
