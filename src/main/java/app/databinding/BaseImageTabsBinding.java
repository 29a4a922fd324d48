/*
 * Abstract holder for a layout with an image, a view pager and a SmartTabLayout tab strip. The
 * constructor stores the three views and reserves no local field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class BaseImageTabsBinding extends ViewDataBinding {
    public final ImageView image;
    public final ViewPager viewPager;
    public final SmartTabLayout tabLayout;

    public BaseImageTabsBinding(Object bindingComponent, View root, ImageView image, ViewPager viewPager, SmartTabLayout tabLayout) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
