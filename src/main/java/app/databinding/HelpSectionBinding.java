/*
 * Holds the single RecyclerView reference of its layout, set once in the constructor; the base
 * class tracks no observable fields here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HelpSectionBinding extends ViewDataBinding {
    public final RecyclerView helpSectionList;

    public HelpSectionBinding(Object _bindingComponent, View _root, RecyclerView helpSectionList2) {
        super(_bindingComponent, _root, 0);
        this.helpSectionList = helpSectionList2;
    }
}
