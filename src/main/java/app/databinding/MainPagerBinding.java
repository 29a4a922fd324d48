/*
 * Holds the ViewPager and SmartTabLayout of a paged screen, each stored under two field names:
 * recyclerView is the same ViewPager as chatviewpager, and floatingButton is the same tab layout
 * as tablayout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class MainPagerBinding extends ViewDataBinding {
    public final ViewPager chatviewpager;

    /** The names callers use for chatviewpager. */
    public final ViewPager recyclerView;
    public final SmartTabLayout tablayout;

    /** The name callers use for tablayout. */
    public final SmartTabLayout floatingButton;

    /**
     * Unlike the other constructors, component comes last here; it is still passed to the base
     * class first, with no observable local fields.
     */
    public MainPagerBinding(View rootView, ViewPager chatviewpager, SmartTabLayout tablayout, Object component) {
        super(component, rootView, 0);
        this.chatviewpager = chatviewpager;
        this.recyclerView = chatviewpager;
        this.tablayout = tablayout;
        this.floatingButton = tablayout;
    }
}
