/*
 * Shows the user's own posts as four swipeable tabs. Each tab is a MyFeedFragment2 given a Bundle
 * whose "FRAGMENT_TYPE" string (Confession, Story, Feeling or Ask Question) selects its content. A
 * FragmentPagerItemAdapter builds those fragments for the ViewPager, and the feedTabs strip is
 * attached to the same pager so tab taps and swipes stay in sync.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import app.listeners.BaseActivity;

import app.databinding.SheetCallback;

import app.confession.ui.MyFeedFragment2;

import in.telling.ly.R;

public final class MyFeedActivity extends BaseActivity {
    public SheetCallback binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackScreen(this, "My Feed Screen");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_feed);

        Bundle bundle1 = new Bundle();
        // The FRAGMENT_TYPE values are exact strings read by MyFeedFragment2. Changing one here
        // changes what that tab's fragment receives.
        bundle1.putString("FRAGMENT_TYPE", "Confession");

        Bundle bundle2 = new Bundle();
        bundle2.putString("FRAGMENT_TYPE", "Story");

        Bundle bundle3 = new Bundle();
        bundle3.putString("FRAGMENT_TYPE", "Feeling");

        Bundle bundle4 = new Bundle();
        bundle4.putString("FRAGMENT_TYPE", "Ask Question");

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentPagerItems pages = new FragmentPagerItems(this);

        // The order of the add calls fixes tab order: Confessions at position 0 through Ask
        // Questions at position 3. The first argument is the tab label and the bundle becomes the
        // fragment's arguments.
        pages.add(FragmentPagerItem.of("Confessions", MyFeedFragment2.class, bundle1));
        pages.add(FragmentPagerItem.of("Stories", MyFeedFragment2.class, bundle2));
        pages.add(FragmentPagerItem.of("Feelings", MyFeedFragment2.class, bundle3));
        pages.add(FragmentPagerItem.of("Ask Questions", MyFeedFragment2.class, bundle4));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fm, pages);

        binding.myFeedViewPager.setAdapter(adapter);
        // With four pages, a page has at most three neighbours, so a limit of 4 keeps every tab's
        // fragment alive once built and swiping does not recreate the feeds.
        binding.myFeedViewPager.setOffscreenPageLimit(4);

        // Called after setAdapter so the tab strip can read the page titles from the pager's
        // adapter.
        binding.feedTabs.setViewPager(binding.myFeedViewPager);
    }

}
