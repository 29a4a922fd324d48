/*
 * Holds a list container, a title text and a RecyclerView for list layouts. Each is set once by
 * the constructor from views a subclass has found, and no observable slots are allocated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final LinearLayout listContainer;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public RecyclerBaseBinding(Object _bindingComponent, View _root, LinearLayout listContainer,
            TextView titleText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
