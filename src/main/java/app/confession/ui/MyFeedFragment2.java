/*
 * Lists the current user's own posts of one type in a paged Firestore list, and lets the user
 * delete a post after confirming. The type comes from the FRAGMENT_TYPE argument. onCreateView
 * reads that type and the user id stored in shared preferences, maps the type to a collection, and
 * builds one MyFeedAdapter that queries items whose "ci" equals the id, newest "ut" first.
 * onLoadStateChanged swaps between the loading panel, the list, an empty message and a retry
 * button, using the load state and the summed adapter item counts. onStart and onStop start and
 * stop listening on whichever adapters exist.
 */
package app.confession.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;

import app.listeners.BaseFragment;
import app.databinding.BaseFriendQuotesBinding;
import app.databinding.ConfirmDialogBaseBinding;
import app.ui.listener.ActionClickListener;
import app.ui.listener.ClickDispatcher2;
import app.tasks.PagingTask;
import app.util.BindingInflater;
import utils.QuoteProvider;

import in.telling.ly.R;
import in.telling.ly.model.Confession;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.Story;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.MultiDialogDismissClickListener;
import in.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter;

import java.util.LinkedHashMap;

public final class MyFeedFragment2 extends BaseFragment implements MyFeedAdapter.FeedListener {
    /**
     * Assigned 0 by the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;
    /** The name PagingTask and MultiDialogDismissClickListener read DEFAULT_VALUE by. */
    public static final int ZERO_INDEX = 0;
    /**
     * The FRAGMENT_TYPE argument, or "" when it is absent; it selects the collection, the adapter,
     * the empty message and the tracked screen name.
     */
    public String type;
    public BaseFriendQuotesBinding binding;
    public CollectionReference itemsCollection;
    /**
     * Id of the user saved in preferences, or "" when there is no activity, no saved user or no
     * id; every query filters "ci" on it.
     */
    public String currentUserId;
    /**
     * Plural collection name derived from type; for unknown types it is empty, and itemsCollection
     * stays unset.
     */
    public String collectionPath;
    /**
     * onCreateView assigns only the adapter field matching type, so the others stay null; the
     * count and lifecycle code below treats a null adapter as absent.
     */
    public MyFeedAdapter<Confession> confessionAdapter;
    public MyFeedAdapter<Story> storyAdapter;
    public MyFeedAdapter<Feeling> feelingAdapter;
    public MyFeedAdapter<Discussion> discussionAdapter;
    /**
     * Emptied by clearCache, which onDestroyView calls.
     */
    public final LinkedHashMap savedItems = new LinkedHashMap();

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates fragment_my_feed without attaching it to container; the binding's root is
        // returned as the fragment's view.
        final ViewDataBinding inflatedBinding = BindingInflater.inflate(inflater, "inflater", inflater, R.layout.fragment_my_feed,
                container, false, "inflate(inflater, R.layo…y_feed, container, false)");
        binding = (BaseFriendQuotesBinding) inflatedBinding;
        String fragmentType;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields "" and a missing bundle yields null; the null check below folds
            // both into "".
            fragmentType = arguments.getString("FRAGMENT_TYPE", "");
        } else {
            fragmentType = null;
        }

        if (fragmentType == null) {
            fragmentType = "";
        }


        this.type = fragmentType;
        binding.friendQuotes.setText(QuoteProvider.Picker.pick());

        String id;
        User user = null;

        Context context = getActivity();
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE; the user is kept as JSON under "_userData", and Gson
            // throws on malformed JSON, which is not caught here.
            SharedPreferences preferences = context.getSharedPreferences("_PREFERENCE", 0);
            String json = preferences.getString("_userData", null);
            if (json != null) {
                user = new Gson().fromJson(json, User.class);
            }

            if (user != null) {
                id = user.getId();
            } else {
                id = null;
            }

            if (id == null) {
                id = "";
            }
        } else {
            id = "";
        }


        this.currentUserId = id;

        binding.cardLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.cardLayoutRecyclerView.setHasFixedSize(false);
        binding.cardLayoutRecyclerView.setOnFlingListener(new FeedFlingLimiter(this));
        binding.cardLayoutRecyclerView.addOnScrollListener(new FeedScrollListener(this));

        String str;
        // For example "Story" maps to the collection "Stories"; any other value gives "".
        switch (this.type) {
            case "Confession":
                str = "Confessions";
                break;
            case "Story":
                str = "Stories";
                break;
            case "Feeling":
                str = "Feelings";
                break;
            case "Ask Question":
                str = "Discussions";
                break;
            default:
                str = "";
        }


        this.collectionPath = str;
        if (this.collectionPath.length() > 0) {
            // Only known types get a collection; the adapter branches below read itemsCollection,
            // and they run only for these same four types, so it is set there.
            this.itemsCollection = this.firestore.collection(this.collectionPath);
        }

        switch (this.type) {
            // All four branches share one shape and differ only in model class, target field and
            // the prefix string passed to MyFeedAdapter.
            case "Confession": {

                MyFeedAdapter<Confession> adapter2 = null;
                final FragmentActivity activity;
                // Without an attached activity the adapter stays null, and the list is given a
                // null adapter.
                if ((activity = this.getActivity()) != null) {
                    final Query querySnapshot = this.itemsCollection;
                    // Restricts to this user's posts, newest "ut" first; Firestore needs a
                    // matching composite index for an equality filter combined with an ordering.
                    final Query orderedQuery1 = querySnapshot.whereEqualTo("ci", this.currentUserId).orderBy("ut", Query.Direction.DESCENDING);
                    final PagedList.Config createPagingConfig1 = this.createPagingConfig();
                    adapter2 = new MyFeedAdapter<>(activity, "C_", new FirestorePagingOptions.Builder<Confession>().setQuery(orderedQuery1, createPagingConfig1, Confession.class).build(), this);
                }
                this.confessionAdapter = adapter2;
                binding.cardLayoutRecyclerView.setAdapter(this.confessionAdapter);
                break;
            }

            case "Story": {

                MyFeedAdapter<Story> adapter2 = null;
                final FragmentActivity activity;
                if ((activity = this.getActivity()) != null) {
                    final Query querySnapshot = this.itemsCollection;
                    final Query orderedQuery1 = querySnapshot.whereEqualTo("ci", this.currentUserId).orderBy("ut", Query.Direction.DESCENDING);
                    final PagedList.Config createPagingConfig1 = this.createPagingConfig();
                    adapter2 = new MyFeedAdapter<>(activity, "S_", new FirestorePagingOptions.Builder<Story>().setQuery(orderedQuery1, createPagingConfig1, Story.class).build(), this);
                }
                this.storyAdapter = adapter2;
                binding.cardLayoutRecyclerView.setAdapter(this.storyAdapter);
                break;
            }

            case "Feeling": {

                MyFeedAdapter<Feeling> adapter2 = null;
                final FragmentActivity activity;
                if ((activity = this.getActivity()) != null) {
                    final Query querySnapshot = this.itemsCollection;
                    final Query orderedQuery1 = querySnapshot.whereEqualTo("ci", this.currentUserId).orderBy("ut", Query.Direction.DESCENDING);
                    final PagedList.Config createPagingConfig1 = this.createPagingConfig();
                    adapter2 = new MyFeedAdapter<>(activity, "F_", new FirestorePagingOptions.Builder<Feeling>().setQuery(orderedQuery1, createPagingConfig1, Feeling.class).build(), this);
                }
                this.feelingAdapter = adapter2;
                binding.cardLayoutRecyclerView.setAdapter(this.feelingAdapter);
                break;

            }

            case "Ask Question": {

                MyFeedAdapter<Discussion> adapter2 = null;
                final FragmentActivity activity;
                if ((activity = this.getActivity()) != null) {
                    final Query querySnapshot = this.itemsCollection;
                    final Query orderedQuery1 = querySnapshot.whereEqualTo("ci", this.currentUserId).orderBy("ut", Query.Direction.DESCENDING);
                    final PagedList.Config createPagingConfig1 = this.createPagingConfig();
                    adapter2 = new MyFeedAdapter<>(activity, "D_", new FirestorePagingOptions.Builder<Discussion>().setQuery(orderedQuery1, createPagingConfig1, Discussion.class).build(), this);
                }
                this.discussionAdapter = adapter2;
                binding.cardLayoutRecyclerView.setAdapter(this.discussionAdapter);
                break;
            }
        }


        // Pull-to-refresh and the retry button get listeners built around this fragment.
        binding.swipeRefreshLayout.setOnRefreshListener(new PagingTask(this, 8));
        binding.retryButton.setOnClickListener(new ActionClickListener(this, 7));
        return inflatedBinding.getRoot();
    }

    @Override
    public final void onLoadStateChanged(final LoadingState state) {
        // Ordinals 0, 2, 3 and 4 are handled; ordinal 1 has no case and leaves the views
        // unchanged.
        switch (state.ordinal()) {
            // show the loading view unless a pull-to-refresh is already running
            case 0:
                if (!binding.swipeRefreshLayout.isRefreshing()) {
                    // 8 is View.GONE and 0 is View.VISIBLE. On a first load the loading panel
                    // replaces the list; if the panel is already shown, as after a failure, only
                    // its spinner returns and the retry button hides.
                    if (binding.loadingData.getVisibility() == 8) {
                        binding.loadingData.setVisibility(0);
                        binding.cardLayoutRecyclerView.setVisibility(8);
                    } else {
                        binding.progress.setVisibility(0);
                        binding.retryButton.setVisibility(8);
                    }
                }
                return;

            // items arrived: show the list and end any refresh
            case 2:
                // Swaps the panel for the list only once, when the list is still hidden.
                if (binding.cardLayoutRecyclerView.getVisibility() == 8) {
                    binding.loadingData.setVisibility(8);
                    binding.cardLayoutRecyclerView.setVisibility(0);
                }

                // Ends the pull-to-refresh spinner started by the swipe gesture.
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                break;

            // loading done: show the empty message when no adapter holds items
            case 3: {
                MyFeedAdapter adapter;
                int confessionCount;
                int storyCount;
                int feelingCount;
                int discussionCount;
                String text;

                // Summing all four counts works because only the adapter for type is normally set,
                // and a null adapter counts as 0.
                adapter = this.confessionAdapter;
                if (adapter != null) {
                    confessionCount = adapter.getItemCount();
                } else {
                    confessionCount = 0;
                }

                adapter = this.storyAdapter;
                if (adapter != null) {
                    storyCount = adapter.getItemCount();
                } else {
                    storyCount = 0;
                }

                adapter = this.feelingAdapter;
                if (adapter != null) {
                    feelingCount = adapter.getItemCount();
                } else {
                    feelingCount = 0;
                }

                adapter = this.discussionAdapter;
                if (adapter != null) {
                    discussionCount = adapter.getItemCount();
                } else {
                    discussionCount = 0;
                }

                // An empty result shows a type-specific prompt. The spinner becomes 4
                // (View.INVISIBLE), which keeps its space, while other hidden views use GONE.
                if (confessionCount + storyCount + feelingCount + discussionCount == 0) {
                    binding.loadingData.setVisibility(0);
                    final TextView msg = binding.message;
                    switch (this.type) {
                        case "Confession":
                            text = "We all have Secrets. What yours?";
                            break;
                        case "Story":
                            text = "Inspire Other By Your Story";
                            break;
                        case "Feeling":
                            text = "How You Feel Today?";
                            break;
                        case "Ask Question":
                            text = "Create Topic to get Opinion";
                            break;

                        default:
                            text = "No Data Found";
                    }
                    msg.setText(text);
                    binding.retryButton.setVisibility(8);
                    binding.progress.setVisibility(4);
                    binding.cardLayoutRecyclerView.setVisibility(8);
                } else if (binding.cardLayoutRecyclerView.getVisibility() == 8) {
                    binding.loadingData.setVisibility(8);
                    binding.cardLayoutRecyclerView.setVisibility(0);
                }

                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                break;
            }

            // loading failed: offer a retry when no adapter holds items
            case 4: {
                MyFeedAdapter adapter;
                int confessionCount;
                int storyCount;
                int feelingCount;
                int discussionCount;

                adapter = this.confessionAdapter;
                if (adapter != null) {
                    confessionCount = adapter.getItemCount();
                } else {
                    confessionCount = 0;
                }

                adapter = this.storyAdapter;
                if (adapter != null) {
                    storyCount = adapter.getItemCount();
                } else {
                    storyCount = 0;
                }

                adapter = this.feelingAdapter;
                if (adapter != null) {
                    feelingCount = adapter.getItemCount();
                } else {
                    feelingCount = 0;
                }

                adapter = this.discussionAdapter;
                if (adapter != null) {
                    discussionCount = adapter.getItemCount();
                } else {
                    discussionCount = 0;
                }

                // The failure replaces the view only when nothing is listed; with items already
                // shown the list stays visible and only the refresh ends.
                if (confessionCount + storyCount + feelingCount + discussionCount == 0) {
                    binding.loadingData.setVisibility(0);
                    binding.message.setText("Failed to load");
                    binding.retryButton.setVisibility(0);
                    binding.progress.setVisibility(8);
                    binding.cardLayoutRecyclerView.setVisibility(8);
                }

                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                break;
            }
        }
    }

    /**
     * Pages hold 8 items, the first load asks for 24 (three pages), and the next page is requested
     * 3 items before the end; without placeholders getItemCount counts only loaded items.
     */
    public final PagedList.Config createPagingConfig() {
        return new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8).setPrefetchDistance(3).setInitialLoadSizeHint(24).build();
    }

    @Override
    public final void onStop() {
        super.onStop();
        FirestorePagingAdapter adapter;
        // Pairs with onStart so that only adapters that were created stop listening.
        if ((adapter = this.confessionAdapter) != null) {
            adapter.stopListening();
        }

        if ((adapter = this.storyAdapter) != null) {
            adapter.stopListening();
        }

        if ((adapter = this.feelingAdapter) != null) {
            adapter.stopListening();
        }

        if ((adapter = this.discussionAdapter) != null) {
            adapter.stopListening();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // For example type "Story" tracks "My Feed Fragment Story Screen".
        trackScreen("My Feed Fragment " + this.type + " Screen");
        FirestorePagingAdapter adapter;
        // Listening starts the Firestore query and paging; an adapter left null, as for an unknown
        // type, loads nothing.
        if ((adapter = this.confessionAdapter) != null) {
            adapter.startListening();
        }

        if ((adapter = this.storyAdapter) != null) {
            adapter.startListening();
        }

        if ((adapter = this.feelingAdapter) != null) {
            adapter.startListening();
        }

        if ((adapter = this.discussionAdapter) != null) {
            adapter.startListening();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Recycles every row, so their like listeners are removed.
        binding.cardLayoutRecyclerView.setAdapter(null);
        // Runs after the adapter is detached, so savedItems is empty whenever the view is gone.
        this.clearCache();
    }

    @Override
    public final void onCategoryChanged(final int itemPosition, final String mode, final String itemKey) {
        final FragmentActivity activity;
        // With no attached activity no dialog is built and nothing happens.
        if ((activity = this.getActivity()) != null) {
            final ConfirmDialogBaseBinding dialogBinding = (ConfirmDialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.alert_view_dialog, null, false);
            dialogBinding.titleView.setText("Delete Post");
            dialogBinding.contentView.setText("Are you sure you want to delete this post? ");
            dialogBinding.negativeButtonText.setText("Cancel");
            dialogBinding.positiveButtonText.setText("Yes' Delete");
            dialogBinding.negativeButton.setVisibility(View.VISIBLE);

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);

            builder.setView(dialogBinding.getRoot());
            AlertDialog alertDialog;
            final AlertDialog dialog = alertDialog = builder.create();
            // Listeners are attached after show() using the same dialog instance, so each button
            // can refer to the dialog it belongs to.
            alertDialog.show();

            dialogBinding.positiveButton.setOnClickListener(new DeleteClickListener(dialog, this, mode, itemKey, itemPosition));
            // Both the close view and the negative button get a listener holding the dialog.
            dialogBinding.cancelActionView.setOnClickListener(new MultiDialogDismissClickListener(dialog, 2));
            dialogBinding.negativeButton.setOnClickListener(new ClickDispatcher2(dialog, 7));
        }
    }

    @Override
    public final void clearCache() {
        this.savedItems.clear();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
