/*
 * Lists incoming friend requests from a database LiveData and handles the adapter's accept and
 * reject callbacks. Accepting reads the current user from preferences and adds a Friends document
 * to the Firestore "Friends" collection. It holds both user ids, each user's JSON keyed by id, a
 * creation time and a chat id built from the two ids. Accept and reject both end in
 * updateRequestStatus, which deletes the local request, updates its Firestore document and
 * schedules a delayed task.
 */
package app.confession.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.feed.FriendRequestAdapter;
import app.listeners.BaseFragment;
import app.content.CommonUtils;
import utils.QuoteProvider;
import app.core.DispatchTask;
import app.databinding.RecyclerBaseBinding;
import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Friends;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import refresh.RefreshListener;
import app.tasks.FriendRequestTask;
import androidx.databinding.DataBindingUtil;
import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FriendRequestFragment extends BaseFragment
        implements FriendRequestAdapter.FriendRequestListener {
    public static final int ZERO_INDEX = 0;
    public LiveData<List<FriendRequest>> friendRequestLiveData;
    public FriendRequestAdapter adapter;
    public RecyclerBaseBinding binding;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object invoke = DataBindingUtil.inflate(inflater, R.layout.fragment_friend_request, container, false);
        this.binding = (RecyclerBaseBinding) invoke;
        TellingDatabase database = TellingDatabase.instance;
        TellingApplication application = TellingApplication.instance;
        // Must be assigned before the null check and the observe call below.
        this.friendRequestLiveData = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).mediaDao().getRequests();
        RecyclerView recyclerView = this.getBinding().recyclerView;
        this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.getBinding().recyclerView.setHasFixedSize(false);
        FragmentActivity activity = this.getActivity();
        // Null when detached, which leaves the list without an adapter.
        this.adapter = activity != null ? new FriendRequestAdapter(activity, this) : null;
        this.getBinding().recyclerView.setAdapter(this.adapter);
        TextView textView = this.getBinding().titleText;
        ArrayList<String> quotes = QuoteProvider.quotes;
        textView.setText(QuoteProvider.Picker.pick());
        LiveData<List<FriendRequest>> liveData = this.friendRequestLiveData;
        if (liveData == null) {
            ih.i_2.l("friendRequestLiveData");
            throw null;
        }

        // Observed with the view lifecycle owner, so refreshes stop when the view is destroyed.
        liveData.observe(this.getViewLifecycleOwner(), new RefreshListener(this));
        invoke = this.getBinding().getRoot();
        return (View) invoke;
    }

    @Override
    public final void onResume() {
        super.onResume();
        logScreenView("Friend Request List Screen");
    }

    @Override
    public final void onAcceptRequest(FriendRequest fRequestModel) {
        // The host activity serves as the Context; when detached, accepting does nothing.
        Context context = this.getActivity();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("_PREFERENCE", 0);
            User user = null;
            // The current user is stored as JSON. If it is missing, user stays null and the accept
            // is dropped: nothing is written and the request is neither deleted nor updated.
            String userData = preferences.getString("_userData", null);
            if (userData != null) {
                user = new Gson().fromJson(userData, User.class);
            }
            if (user != null) {
                User requestUser = fRequestModel.getRequestUser();
                ih.i_2.e(requestUser, "model.requestUser");
                Friends friends = new Friends();
                // The order is request id first, then target id.
                ArrayList<String> uuid = new ArrayList<>();
                uuid.add(fRequestModel.getId());
                uuid.add(fRequestModel.getToId());
                friends.setUuids(uuid);
                Gson serializer = new Gson();
                String requestUserString = serializer.toJson(requestUser);
                String currentUserString = serializer.toJson(user);
                // Keys are user ids. If the current user and the requester share an id, the second
                // put replaces the first and the map holds one entry.
                HashMap<String, String> map = new HashMap<>();
                String currentUserKey = user.getId();
                ih.i_2.e(currentUserKey, "it.id");
                ih.i_2.e(currentUserString, "currentUserJson");
                map.put(currentUserKey, currentUserString);
                String key = requestUser.getId();
                ih.i_2.e(key, "requestUser.id");
                ih.i_2.e(requestUserString, "requestUserJson");
                map.put(key, requestUserString);
                friends.setDetails(map);
                Pattern pattern = CommonUtils.pattern;
                friends.setCreatedAt(CommonUtils.Helpers.currentTimeMillis());
                key = fRequestModel.getId();
                ih.i_2.e(key, "model.id");
                String id = fRequestModel.getToId();
                ih.i_2.e(id, "model.toId");
                friends.setChatUID(CommonUtils.Helpers.orderedPairKey(key, id));
                // The returned Firestore task is not awaited, so the status update below runs
                // whether or not the add succeeds.
                firestore.collection("Friends").add(friends);
                // true makes reject false. After this, a FriendRequestTask with this fragment and
                // request is posted to the main thread to run one second later.
                this.updateRequestStatus(true, fRequestModel);
                (new Handler(Looper.getMainLooper())).postDelayed(new FriendRequestTask(3, this, fRequestModel), 1000L);
            }
        }
    }

    @Override
    public final void onRejectRequest(FriendRequest fRequestModel) {
        this.updateRequestStatus(false, fRequestModel);
    }

    /**
     * Builds the update map. Accepting gives reject=false, removed=true; rejecting gives
     * reject=true, removed=true, so removed is always true.
     */
    public final void updateRequestStatus(boolean acceptedStatus, FriendRequest requestModel) {
        Pair[] entries = new Pair[3];
        Pattern pattern = CommonUtils.pattern;
        Long createdAt = CommonUtils.Helpers.currentTimeMillis();
        entries[0] = new Pair<>("createdAt", createdAt);
        Boolean reject = !acceptedStatus;
        entries[1] = new Pair<>("reject", reject);
        Boolean removed = Boolean.TRUE;
        entries[2] = new Pair<>("removed", removed);
        // Kotlin's hashMapOf turns the three pairs into a HashMap.
        HashMap data = MapsKt.hashMapOf(entries);
        FragmentActivity activity = this.getActivity();
        // The local copy is deleted only while attached; the Firestore update below runs either
        // way.
        if (activity != null) {
            TellingDatabase database = TellingDatabase.instance;
            TellingDatabase.Provider.getDatabase(activity).mediaDao().delete(requestModel);
        }

        // The document is addressed by the request's refId. Afterwards a DispatchTask for the same
        // request is posted to the main thread to run one second later.
        firestore.collection("FriendRequest").document(requestModel.getRefId()).update(data);
        (new Handler(Looper.getMainLooper())).postDelayed(new DispatchTask(10, this, requestModel), 1000L);
    }

    /**
     * Throws through the null branch when called before onCreateView assigns the binding.
     */
    public final RecyclerBaseBinding getBinding() {
        RecyclerBaseBinding currentBinding = this.binding;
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

    // aliases (j1)
    /** The name FriendRequestTask gives ZERO_INDEX. */
    public static final int DEFAULT_FLAG = ZERO_INDEX;
}
