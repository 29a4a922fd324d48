/*
 * Holds four views of a titled container screen as public final fields: a close ImageView, a plain
 * View, a FrameLayout container and a title TextView. A subclass sets them once through the
 * constructor, and the 0 given to ViewDataBinding declares no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TitledFragmentBaseBinding extends androidx.databinding.ViewDataBinding {

            public final ImageView closeButton;
            public final View fakeTouchView;
            public final FrameLayout fragmentContainer;
            public final TextView title;

    public TitledFragmentBaseBinding(final Object bindingComponent, final View root, final ImageView closeButton, final View fakeTouchView, final FrameLayout fragmentContainer, final TextView title) {
                super(bindingComponent, root, 0);
                this.closeButton = closeButton;
                this.fakeTouchView = fakeTouchView;
                this.fragmentContainer = fragmentContainer;
                this.title = title;
    }
}
