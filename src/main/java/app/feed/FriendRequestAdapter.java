/*
 * Lists incoming friend requests in a RecyclerView with name, age, gender, country and avatar.
 * Each row's accept button goes through RowClickListener kind 0 to onAcceptRequest, and its reject
 * button goes through ClickDispatcher kind 2. friendRequests starts null, so the list shows no
 * rows until it is assigned.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.content.CommonUtils;
import app.databinding.FriendRequestBaseBinding;

import in.telling.ly.R;
import in.telling.ly.model.FriendRequest;

import java.util.List;

public final class FriendRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FriendRequestListener {
        void onAcceptRequest(FriendRequest friendRequest);

        void onRejectRequest(FriendRequest friendRequest);

        /** Alias of onRejectRequest under the name the reject click (ClickDispatcher kind 2) uses. */
        default void onFriendRequestClicked(FriendRequest friendRequest) {
            onRejectRequest(friendRequest);
        }
    }

    public final class FriendRequestViewHolder extends RecyclerView.ViewHolder {
        /**
         * Constant 0; no view type is read from it in this adapter.
         */
        public static final int getViewType = 0;

        public FriendRequestBaseBinding binding;

        public FriendRequestViewHolder(FriendRequestBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Listeners are attached once per holder and read the current binding position when
            // clicked, so they stay correct after the row is rebound.
            binding.acceptButtonCard.setOnClickListener(new RowClickListener(0, this, FriendRequestAdapter.this));
            this.binding.rejectButtonCard.setOnClickListener(new ClickDispatcher(2, this, FriendRequestAdapter.this));

        }


    }


    /**
     * Null until assigned; getItemCount then reports 0.
     */
    public List<? extends FriendRequest> friendRequests;
    public LayoutInflater inflater;
    public FriendRequestListener listener;
    public Context context;

    public FriendRequestAdapter(FragmentActivity context, FriendRequestListener listener) {
        this.context = context;
        this.friendRequests = null;
        this.listener = listener;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendRequestViewHolder friendRequestViewHolder = (FriendRequestViewHolder) holder;
        List<? extends FriendRequest> list = this.friendRequests;
        FriendRequest request = list != null ? list.get(position) : null;
        friendRequestViewHolder.binding.userName.setText(request != null ? request.getName() : null);
        // Age and gender are joined with no separator, so 24, "F" and "India" show as "24F,
        // India"; a null request shows "nullnull, null".
        friendRequestViewHolder.binding.ageGenderText.setText(
                (request != null ? Integer.valueOf(request.getAge()) : null) + (request != null ? request.getGender() : null) + ", " + (request != null ? request.getCountry() : null));
        if (request != null) {
            String avatar = request.getAvatar();
            // Clearing on a null avatar keeps a recycled row from showing the previous sender's
            // picture; a null request leaves the image untouched.
            if (avatar != null) {
                Glide.with(this.context)
                        .load(CommonUtils.Helpers.avatarStorageUrl(avatar))
                        .into(friendRequestViewHolder.binding.userAvatar);
            } else {
                Glide.with(this.context).clear(friendRequestViewHolder.binding.userAvatar);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        // Every row inflates friend_request_item_row_layout, whatever viewType is.
        FriendRequestBaseBinding binding = (FriendRequestBaseBinding) DataBindingUtil.inflate(this.inflater, R.layout.friend_request_item_row_layout, viewGroup, false);
        return new FriendRequestViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        List<? extends FriendRequest> list = this.friendRequests;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
