/*
 * Builds a four-tab pager of MyFeedFragment2 pages. Each page gets a "FRAGMENT_TYPE" argument:
 * Confession, Story, Feeling or Ask Question. The pages are managed by the child fragment manager
 * and shown under tabs titled Confessions, Stories, Feelings and Ask Questions. The tab layout is
 * bound to the pager only after the adapter is set, and the view cache is emptied when the view is
 * destroyed.
 */
package app.confession.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

import app.listeners.BaseFragment;
import app.databinding.MyFeedTabsBinding;
import in.telling.ly.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import util.BindingInflater;

public final class MyFeedFragment extends BaseFragment {
    public MyFeedTabsBinding binding;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object invoke = BindingInflater.inflate(inflater, "inflater", inflater, R.layout.fragment_all_my_feed, container, false, "inflate(inflater, R.layo…_my_feed,container,false)");
        this.binding = (MyFeedTabsBinding) invoke;
        // Tab titles and FRAGMENT_TYPE values differ: "Confessions" pairs with "Confession", "Ask
        // Questions" with "Ask Question", and so on, so the page reads the singular value.
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TYPE", "Confession");
        Bundle args1 = new Bundle();
        args1.putString("FRAGMENT_TYPE", "Story");
        Bundle args2 = new Bundle();
        args2.putString("FRAGMENT_TYPE", "Feeling");
        Bundle args3 = new Bundle();
        args3.putString("FRAGMENT_TYPE", "Ask Question");
        // The child manager ties the pages to this fragment, so they go away with it.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        FragmentActivity hostActivity = this.getActivity();
        // The host activity may be null here when the fragment is detached; it is passed as the
        // items' context.
        FragmentPagerItems tabs = new FragmentPagerItems(hostActivity);
        tabs.add(FragmentPagerItem.of("Confessions",
                MyFeedFragment2.class, bundle));
        tabs.add(FragmentPagerItem.of("Stories",
                MyFeedFragment2.class, args1));
        tabs.add(FragmentPagerItem.of("Feelings",
                MyFeedFragment2.class, args2));
        tabs.add(FragmentPagerItem.of("Ask Questions",
                MyFeedFragment2.class, args3));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager, tabs);
        MyFeedTabsBinding feedBinding = this.binding;
        if (feedBinding == null) {
            ih.i_2.l("binding");
            throw null;
        }
        feedBinding.viewPager.setAdapter(adapter);
        feedBinding = this.binding;
        if (feedBinding == null) {
            ih.i_2.l("binding");
            throw null;
        }
        // With four pages a limit of 4 keeps them all alive. On tab 0, tabs 1 to 3 are within 4
        // pages of it, so switching tabs never rebuilds a page.
        feedBinding.viewPager.setOffscreenPageLimit(4);
        feedBinding = this.binding;
        if (feedBinding == null) {
            ih.i_2.l("binding");
            throw null;
        }
        // Comes after setAdapter because the tab strip is built from the pager's adapter and its
        // page titles.
        feedBinding.tabLayout.setViewPager(feedBinding.viewPager);
        return (View) this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }
}
