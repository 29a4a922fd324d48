/*
 * Holds two TextView references set once by the constructor; the 0 passed to ViewDataBinding means
 * no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HelpKeyValueBinding extends ViewDataBinding {
    public final TextView keyText;
    public final TextView valueText;

    public HelpKeyValueBinding(Object _bindingComponent, View _root, TextView keyText2, TextView valueText2) {
        super(_bindingComponent, _root, 0);
        this.keyText = keyText2;
        this.valueText = valueText2;
    }
}
