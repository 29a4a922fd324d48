/*
 * Abstract holder for a SmartTabLayout tab strip and a ViewPager, used as the base of
 * FeedBindingImpl2. The constructor stores both and reserves no local field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class SheetCallback extends ViewDataBinding {
    public final SmartTabLayout feedTabs;
    public final ViewPager myFeedViewPager;

    public SheetCallback(Object bindingComponent, View root, SmartTabLayout feedTabs, ViewPager myFeedViewPager) {
        super(bindingComponent, root, 0);
        this.feedTabs = feedTabs;
        this.myFeedViewPager = myFeedViewPager;
    }
}
