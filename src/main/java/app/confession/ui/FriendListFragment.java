/*
 * Shows the user's friends in a two-column grid, with a random quote and an empty-state animation
 * chosen by the day or night mode preference. Users come from a database LiveData observed for the
 * view's lifetime. The adapter calls back into onItemAction, which asks in a dialog before a
 * removal, and into onUserAction, which opens a chat with the chosen user.
 */
package app.confession.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FriendAdapter;
import app.listeners.BaseFragment;
import app.ui.listener.ActionClickListener;
import app.ui.listener.ClickDispatcher;
import app.content.CommonUtils;
import utils.QuoteProvider;
import app.databinding.ConfirmDialogBaseBinding;
import app.databinding.FriendListBaseBinding;
import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.ChatActivity;
import observers.ListObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public final class FriendListFragment extends BaseFragment
        implements FriendAdapter.FriendListener {
    public static final int ZERO_INDEX = 0;
    public static final int INIT_MARKER = ZERO_INDEX;
    public FriendListBaseBinding binding;
    public LiveData<List<User>> friendListLiveData;
    public FriendAdapter adapter;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object invoke = DataBindingUtil.inflate(inflater, R.layout.fragment_friends, container, false);
        this.binding = (FriendListBaseBinding) invoke;
        Context context = getContext();
        // Mode 1 (the default) selects the regular animation, anything else the night one
        boolean isDayMode = context != null ? (1 == context.getSharedPreferences("_MODE_PREFERENCE", 0).getInt("_modeStatus", 1)) : false;
        if (!isDayMode) {
            getBinding().emptyAnimation.setAnimation(R.raw.lottie_no_friend_night_anim);
        } else {
            getBinding().emptyAnimation.setAnimation(R.raw.lottie_no_friend_anim);
        }

        TellingDatabase database = TellingDatabase.instance;
        TellingApplication application = TellingApplication.instance;
        // Must be set before the null check and the observe call further down; the check only
        // fails if getUsers returned null.
        this.friendListLiveData = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).reactionDao().getUsers();
        Context adapterContext = this.getContext();
        // Null when the fragment has no context; setAdapter(null) then leaves the grid empty.
        this.adapter = adapterContext != null ? new FriendAdapter(adapterContext, this) : null;
        RecyclerView recyclerView = this.getBinding().friendRecyclerView;
        this.getContext();
        // Two spans, so friends fill the grid two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        this.getBinding().friendRecyclerView.setHasFixedSize(false);
        this.getBinding().friendRecyclerView.setAdapter(this.adapter);
        TextView textView = this.getBinding().friendQuotes;
        ArrayList<String> quotes = QuoteProvider.quotes;
        // A quote is picked once per view creation, not on every data change.
        textView.setText(QuoteProvider.Picker.pick());
        LiveData<List<User>> liveData = this.friendListLiveData;
        if (liveData == null) {
            ih.i_2.l("friendListLiveData");
            throw null;
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed and restart with
        // the next onCreateView.
        liveData.observe(this.getViewLifecycleOwner(), new ListObserver(this, 8));
        invoke = this.getBinding().getRoot();
        return (View) invoke;
    }

    @Override
    public final void onResume() {
        super.onResume();
        logScreenView("Friend List Screen");
    }

    /**
     * Does nothing when the fragment is detached, because the dialog needs the activity as its
     * context.
     */
    @Override
    public final void onItemAction(int position, User user) {
        FragmentActivity hostActivity = this.getActivity();
        if (hostActivity != null) {
            // Inflated with no parent, as the builder becomes its container through setView.
            ConfirmDialogBaseBinding dialogBinding = (ConfirmDialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(hostActivity), R.layout.alert_view_dialog, (ViewGroup) null, false);
            dialogBinding.titleView.setText("Remove Friend");
            dialogBinding.contentView.setText("Are you sure you want to remove this user?");
            dialogBinding.negativeButtonText.setText("Cancel");
            dialogBinding.positiveButtonText.setText("Remove");
            dialogBinding.negativeButton.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
            builder.setCancelable(true);
            builder.setView(dialogBinding.getRoot());
            AlertDialog dialog = builder.create();
            dialog.show();
            // The confirm listener gets the dialog along with the position and user it acts on;
            // cancel and negative only receive the dialog.
            dialogBinding.positiveButton.setOnClickListener(new RemoveUserClickListener(dialog, this, position, user));
            dialogBinding.cancelActionView.setOnClickListener(new ClickDispatcher(dialog, 8));
            dialogBinding.negativeButton.setOnClickListener(new ActionClickListener(dialog, 6));
        }
    }

    @Override
    public final void onUserAction(User model) {
        Context it = this.getContext();
        if (it != null) {
            Pattern pattern = CommonUtils.pattern;
            // Stores the launch time in the shared static CommonUtils.lastTimestamp before the
            // chat opens.
            CommonUtils.lastTimestamp = System.currentTimeMillis();
            Intent intent = new Intent(it, ChatActivity.class);
            // The whole User object is sent as the extra, so User must be Serializable or
            // Parcelable for this putExtra overload.
            intent.putExtra("CHAT_WITH", model);
            it.startActivity(intent);
        }

    }

    /**
     * Fails fast, throwing through the null branch, when called before onCreateView has assigned
     * the binding.
     */
    public final FriendListBaseBinding getBinding() {
        FriendListBaseBinding currentBinding = this.binding;
        if (currentBinding == null) {
            ih.i_2.l("binding");
            throw null;
        }

        return currentBinding;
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
