/*
 * Hosts three tabbed pages, Messages, Friends and Request, in a pager whose adapter is built from
 * FragmentPagerItems and whose tab strip is the floatingButton view. Each page gets an empty
 * Bundle as arguments and is created through the child fragment manager.
 */
package app.confession.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

import app.databinding.MainPagerBinding;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import in.telling.ly.R;

public final class FriendChatFragment extends Fragment {
  public MainPagerBinding binding;

  @Override public void onDestroyView() {
    super.onDestroyView();
    viewCache.clear();
  }

  public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

  @Override
  public @Nullable View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_friend_chat, container, false);
    FragmentManager manager = getChildFragmentManager();
    FragmentActivity activity = getActivity();
    FragmentPagerItems friendsTabs = new FragmentPagerItems(activity);
    Bundle messagesBundle = new Bundle();
    String messagesClass = MessagesFragment.class.getName();
    friendsTabs.add(FragmentPagerItem.of("Messages", MessagesFragment.class, messagesBundle));
    Bundle groupsBundle = new Bundle();
    String groupsClass = FriendListFragment.class.getName();
    friendsTabs.add(FragmentPagerItem.of("Friends", FriendListFragment.class, groupsBundle));
    Bundle profileBundle = new Bundle();
    String profileClass = FriendRequestFragment.class.getName();
    friendsTabs.add(FragmentPagerItem.of("Request", FriendRequestFragment.class, profileBundle));
    // The child fragment manager makes the page fragments belong to this fragment, so they follow
    // its lifecycle rather than the activity's.
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(manager, friendsTabs);
    getBinding().recyclerView.setAdapter(adapter);
    // With three pages, a limit of 3 keeps every page alive while swiping between tabs.
    getBinding().recyclerView.setOffscreenPageLimit(3);
    // The tab strip is linked after the adapter is set, since it builds its tabs from the pager's
    // adapter titles.
    getBinding().floatingButton.setViewPager(getBinding().recyclerView);
    return getBinding().getRoot();
  }

  /**
   * Returns the field as is, so it is null before onCreateView runs.
   */
  public final MainPagerBinding getBinding() {
    MainPagerBinding instance = binding;
    return instance;
  }
}
