/*
 * Shows stored notifications in a RecyclerView. The adapter is created when an activity is
 * attached, items are swiped through NotificationTouchCallback, and removals are reported to
 * NotificationRemovedListener. The list content comes from the database's notification DAO as
 * LiveData, observed with the view lifecycle and handled by an ObserverDispatcher bound to this
 * fragment. Each resume logs a screen event.
 */
package app.confession.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.feed.NotificationAdapter;
import app.listeners.BaseFragment;
import callbacks.NotificationTouchCallback;
import app.comment.NotificationDao;
import app.databinding.BaseListScreenBinding;
import observers.ObserverDispatcher;
import utils.QuoteProvider;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;

import java.util.LinkedHashMap;

/**
 * Shows the list of notifications.
 */
public final class NotificationFragment extends BaseFragment {
  public NotificationAdapter adapter;
  public BaseListScreenBinding binding;
  public TellingDatabase database;

  @Override public void clearFindViewByIdCache() {
    viewCache.clear();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearFindViewByIdCache();
  }

  public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

  @Override public void onResume() {
    super.onResume();
    trackECommerceEvent("Notification List Screen");
  }

  @Override
  public @Nullable View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // Without an activity, no adapter is created, and the database is observed only if an
      // earlier onCreateView already set it.
      database = TellingDatabase.Companion.getDatabase(activity);
      adapter = new NotificationAdapter(activity);
      // The message view shows a text picked by QuoteProvider each time the view is created.
      binding.message.setText(QuoteProvider.Picker.pick());
      binding.recyclerView.setLayoutManager(
          new LinearLayoutManager(activity)
      );
      binding.recyclerView.setAdapter(adapter);
      NotificationAdapter adapter = this.adapter;
      if (adapter != null) {
        // Swipe gestures on the list are handled by NotificationTouchCallback with this adapter,
        // and the adapter's listener lets this fragment react to removals.
        new ItemTouchHelper(new NotificationTouchCallback(adapter)).attachToRecyclerView(binding.recyclerView);
        adapter.listener = new NotificationRemovedListener(this);
      }

    }
    if (database != null) {
      NotificationDao notificationDao = database.sessionDao();
      if (notificationDao != null) {
        LiveData list = notificationDao.getAll();
        // Observing with the view lifecycle owner stops updates when the view is destroyed, so a
        // recreated view does not pile up observers.
        if (list != null)
          list.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
      }
    }
    return binding.getRoot();
  }

  public static final int INITIAL_INDEX = 0;

}
