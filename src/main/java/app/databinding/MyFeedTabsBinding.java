/*
 * Holds final references to a ViewPager and a SmartTabLayout, each also published under a shorter
 * alias set from the same argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class MyFeedTabsBinding extends ViewDataBinding {

  public final SmartTabLayout feedTab;


  public final ViewPager myFeedViewPager;

  /** The names MyFeedFragment uses for myFeedViewPager and feedTab. */
  public final ViewPager viewPager;
  public final SmartTabLayout tabLayout;

  /**
   * Unlike the other bindings, the views come first and the component comes last; the constructor
   * reorders them for the base call.
   */
  public MyFeedTabsBinding(View _root, ViewPager myFeedViewPager, SmartTabLayout feedTab,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.feedTab = feedTab;
    this.myFeedViewPager = myFeedViewPager;
    this.viewPager = myFeedViewPager;
    this.tabLayout = feedTab;
  }
}
