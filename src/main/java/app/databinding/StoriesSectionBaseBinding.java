/*
 * Holds a single HomeStoriesSectionView as a public final field set by a subclass, and the 0
 * passed to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import in.telling.ly.view.HomeStoriesSectionView;

public abstract class StoriesSectionBaseBinding extends androidx.databinding.ViewDataBinding {

            public final HomeStoriesSectionView storiesSection;

    public StoriesSectionBaseBinding(final Object bindingComponent, final View root, final HomeStoriesSectionView storiesSection) {
                super(bindingComponent, root, 0);
                this.storiesSection = storiesSection;
    }
}
