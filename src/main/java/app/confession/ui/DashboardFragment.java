/*
 * Builds the home screen as a four-page tab pager and refreshes whichever page is showing when
 * asked. onCreateView inflates the layout, registers the four page classes with a
 * FragmentPagerItemAdapter on the child fragment manager, links the tab strip to the pager, and
 * stores the binding and adapter. refreshCurrentTab later reads those two fields to map the
 * pager's current position back to a page fragment and call that fragment's own refresh method.
 */
package app.confession.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import app.databinding.BaseImageTabsBinding;
import app.util.BindingInflater;
import in.telling.ly.module.ui.dashboard.activity.ClickDispatcher;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

/**
 * DashboardFragment hosts the main home screen with tabbed navigation.
 * It displays the Confessions, Stories, Feelings and Ask Questions tabs.
 */
public final class DashboardFragment extends Fragment {
    public static final int initialPage = 0;
    public BaseImageTabsBinding binding;
    public FragmentPagerItemAdapter adapter;
    public LinkedHashMap fragmentCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BaseImageTabsBinding) BindingInflater.inflate(inflater, "inflater", inflater,
                in.telling.ly.R.layout.fragment_dashboard, container, false,
                "inflate(inflater, R.layo\u2026hboard, container, false)");

        // The child fragment manager ties the tab pages to this fragment, so they are destroyed
        // with it rather than with the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentActivity activity = getActivity();

        FragmentPagerItems.Creator customize = FragmentPagerItems.with(activity);

        // The order of these calls fixes each tab's position: 0 Confessions, 1 Stories, 2
        // Feelings, 3 Ask Questions. refreshCurrentTab checks the page's type, not its index.
        customize.add("Confessions", HomeConfessionFragment.class);
        customize.add("Stories", HomeConfessionFragment2.class);
        customize.add("Feelings", FeelingFragment.class);
        customize.add("Ask Questions", DiscussionFragment.class);

        FragmentPagerItems pages = customize.create();

        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager, pages);
        this.adapter = adapter;

        binding.viewPager.setAdapter(adapter);

        // There are four pages and a limit of four, so every page stays within the offscreen range
        // of any other and the pager keeps all of them once they are built.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.image.setOnClickListener(new ClickDispatcher(this, 4));

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        fragmentCache.clear();
    }

    /**
     * Refreshes the data in the currently visible tab.
     */
    public final void refreshCurrentTab() {
        Fragment f = null;
        // adapter and binding are set only in onCreateView. A call before the view exists stops at these
        // checks.
        if (adapter == null) {
            ih.i_2.l("adapter");
            throw null;
        }
        if (binding == null) {
            ih.i_2.l("binding");
            throw null;
        }

        // Example: with the Feelings tab showing, currentPos is 2 and the page found there is a
        // FeelingFragment, so refreshFeeds runs.
        int currentPos = binding.viewPager.getCurrentItem();
        // The adapter keeps weak references to the pages it has created
        f = adapter.getPage(currentPos);
        // If the page has not been created yet, or is of a type not listed below, the call does
        // nothing.
        if (f != null) {
            if (f instanceof HomeConfessionFragment) {
                ((HomeConfessionFragment) f).applyPendingUpdates();
            } else if (f instanceof HomeConfessionFragment2) {
                ((HomeConfessionFragment2) f).refreshHomeSections();
            } else if (f instanceof FeelingFragment) {
                ((FeelingFragment) f).refreshFeeds();
            } else if (f instanceof DiscussionFragment) {
                ((DiscussionFragment) f).refreshData();
            }
        }
    }
}
