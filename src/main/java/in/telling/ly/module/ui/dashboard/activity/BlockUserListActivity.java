/*
 * Screen listing the users the signed-in user has blocked, kept live from blockUserDatabase.
 * onCreate reads the stored user JSON, builds a query for that user's entries and attaches
 * blockedListener. On each update the listener fills the adapter and rebuilds the
 * "_BLOCKED_BY_PREFERENCE" cache with one true flag per blocked id, or shows the empty state and
 * clears that cache. Tapping an entry runs a network check, then a confirmation dialog, and only
 * then unblockUser. onDestroy detaches the listener.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.content.CommonUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import app.databinding.ListScreenBinding;
import app.feed.BlockListAdapter;
import app.listeners.BaseActivity;
import app.ui.listener.MenuClickListener2;

import ih.i_2;

import in.telling.ly.R;
import in.telling.ly.model.BlockUser;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public final class BlockUserListActivity extends BaseActivity implements
    BlockListAdapter.BlockActionCallback {

    @Override
    public final void onBlockSelected(final BlockUser blockUser) {
        Pattern urlPattern = CommonUtils.URL_PATTERN;
        TellingApplication application = TellingApplication.instance;
        // When offline, only a toast is shown and no dialog opens.
        if (! CommonUtils.Helpers.isNetworkConnected(
            TellingApplication.AppHolder.getInstance())) {
            showToast("No Internet Connection");
            return;
        }

        showAlertDialog("Unblock User", "Are you sure you want to unblock "
            + blockUser.getBlockName() + "?", "Unblock", "Cancel",
            true, new BaseActivity.DialogActionListener() {
                @Override
                public final void onPrimaryAction() {
                    // Unblocking happens only after the user confirms.
                    BlockUserListActivity.this.unblockUser(blockUser);
                }

                @Override
                public final void onSecondaryAction() {

                }
            });
    }

    /**
     * Stays null when no user data is stored, which is why onDestroy checks it before detaching.
     */
    public Query blockedQuery;
    public BlockListAdapter adapter;
    public ListScreenBinding binding;
    public final ValueEventListener blockedListener = new ValueEventListener() {
        @Override
        public final void onCancelled(DatabaseError error) {
            i_2.f(error, "error");
            // A cancelled query only changes the message; the loader and list visibility stay as
            // they were.
            binding.messageText.setText("Something went wrong. Please try again later");
        }

        @Override
        public final void onDataChange(DataSnapshot snapshot) {
            i_2.f(snapshot, "snapshot");
            // A missing node and a node with no children are both treated as an empty block list.
            if (!snapshot.exists() || snapshot.getChildrenCount() <= 0) {
                binding.emptyContainer.setVisibility(View.VISIBLE);
                binding.list.setVisibility(View.GONE);
                // The check keeps repeated empty updates from restarting the animation.
                if (!binding.loader.isAnimating()) {
                    binding.loader.playAnimation();
                }

                binding.messageText.setText("Your blocked user list is empty!!! ");
                // Clearing the cache here means no stale blocked ids remain once the last user is
                // unblocked.
                BlockUserListActivity.this.getSharedPreferences(
                    "_BLOCKED_BY_PREFERENCE", Context.MODE_PRIVATE).edit().clear().commit();
            } else {
                Context context = (Context) BlockUserListActivity.this;
                i_2.f(context, "context");
                SharedPreferences preferences = context.getSharedPreferences(
                    "_BLOCKED_BY_PREFERENCE", Context.MODE_PRIVATE);
                // The cache is cleared before refilling, so ids that dropped out of the snapshot
                // are removed. For example, if A and B were blocked and the snapshot now holds
                // only B, the cache ends with just B=true.
                preferences.edit().clear().commit();
                ArrayList<BlockUser> list_ = new ArrayList<>();

                for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                    // Children that do not map to a BlockUser come back null and are skipped.
                    BlockUser blockUser = snapshot1.getValue(BlockUser.class);
                    if (blockUser != null) {
                        Context context2 = (Context) BlockUserListActivity.this;
                        String blockedUserId = blockUser.getBlock();
                        // An entry with a null block id is still shown in the list, but it is not
                        // written to the cache.
                        if (blockedUserId != null) {
                            i_2.f(context2, "context");
                            SharedPreferences preferences2 = context2.getSharedPreferences(
                                "_BLOCKED_BY_PREFERENCE", Context.MODE_PRIVATE);
                            // Each child commits separately and synchronously.
                            preferences2.edit().putBoolean(blockedUserId, true).commit();
                        }

                        list_.add(blockUser);
                    }
                }

                // The same list object is stored on the adapter and submitted for display.
                adapter.blockList = list_;
                adapter.submitList(list_);
                binding.loader.cancelAnimation();
                binding.emptyContainer.setVisibility(View.GONE);
                binding.list.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding v = DataBindingUtil.setContentView(
            BlockUserListActivity.this, R.layout.activity_blocked_user);
        i_2.e(v, "setContentView(this, R.l…ut.activity_blocked_user)");
        binding = (ListScreenBinding) v;
        SharedPreferences sharedPreferences = getSharedPreferences(
            "_PREFERENCE", Context.MODE_PRIVATE);
        // If "_userData" is absent or parses to null, no query is made and the loader keeps
        // animating with no data.
        String json = sharedPreferences.getString("_userData", null);
        User user = null;
        if (json != null) {
            user = new Gson().fromJson(json, User.class);
        }

        if (user != null) {
            Query root = blockUserDatabase.getReference();
            String firstKey = "Q_" + user.getId();
            // startAt and endAt use the same key, so this matches only entries whose "q" equals it
            // exactly. For user id 42, only children with q == "Q_42" are returned.
            // limitToLast(500) then keeps the last 500 of those in key order.
            Query firstQuery = root.orderByChild("q").startAt(firstKey);
            String secondKey = "Q_" + user.getId();
            blockedQuery = firstQuery
                .endAt(secondKey)
                .limitToLast(500);
            // The listener is attached before the adapter and the list are set up. This relies on
            // Firebase delivering callbacks later on the main thread, after onCreate has finished.
            blockedQuery.addValueEventListener(blockedListener);
        }

        // The loader is stopped only when a non-empty result arrives.
        binding.loader.playAnimation();
        adapter = new BlockListAdapter(this, this);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        binding.container.setOnClickListener(new MenuClickListener2(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The query is only created when user data is stored.
        if (blockedQuery != null) {
            // Detaching stops snapshot callbacks from touching the binding after the activity is
            // destroyed.
            blockedQuery.removeEventListener(blockedListener);
        }

    }

    public BlockUserListActivity() {
        super();
        new LinkedHashMap<>();
    }
}
