/*
 * Holds a country bottom sheet's container, title text, icon, list and text input as final fields,
 * plus extra names that point at those same objects. searchEdit, cardView and searchField all
 * refer to inputText; clearButton and countryList refer to titleView; backButton refers to
 * iconView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CountryBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatEditText inputText;
    /** The search watcher's name for titleView (clear_text). */
    public final TextView clearButton;

    /** The names callers use for inputText. */
    public final AppCompatEditText searchEdit;
    /**
     * Typed as an edit text and assigned inputText in the constructor.
     */
    public final AppCompatEditText cardView;

    public CountryBottomSheetBinding(Object _bindingComponent, View _root, LinearLayout container,
                                     TextView titleView, ImageView iconView, RecyclerView recyclerView,
                                     AppCompatEditText inputText) {
        // No observed local fields (count 0).
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.inputText = inputText;
        this.searchEdit = inputText;
        this.cardView = inputText;
        this.clearButton = titleView;
        this.backButton = iconView;
        this.searchField = inputText;
        // aliases (k2)
        this.countryList = titleView;
    }


    // aliases (j1)
    public final ImageView backButton;
    public final AppCompatEditText searchField;
    // aliases (k2)
    /** Names callers use for the fields above: countryList is titleView. */
    public final TextView countryList;
}
