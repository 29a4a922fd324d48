/*
 * Shows a list of users, each row with a name, a details line and an avatar image. The users list
 * starts null and is read straight from the public field, so rows appear only after other code
 * assigns it and notifies the adapter. Each holder wires its two action buttons once, when it is
 * created, passing itself and this adapter to the click listeners.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.CommonUtils;
import app.databinding.ItemMessageBinding;
import com.bumptech.glide.Glide;
import in.telling.ly.R;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.ActionClickListener;

import java.util.ArrayList;

public final class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<User> users;
    public FriendListener listener;
    public Context context;

    public FriendAdapter(Context context, FriendListener listener) {
        this.context= context;
        // Null until other code assigns it; until then getItemCount returns 0 and no rows are
        // bound.
        this.users = null;
        this.listener = listener;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    public interface FriendListener {
        void onItemAction(int position, User user);
        void onUserAction(User user);
    }

    public final class FriendViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_ITEM = 0;
        public ItemMessageBinding binding;

        public FriendViewHolder(final ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder, not per bind, so each handler gets the holder and adapter
            // rather than a fixed user or position.
            binding.primaryAction.setOnClickListener(new ActionClickListener(2, this, FriendAdapter.this));
            binding.secondaryAction.setOnClickListener(new com.stfalcon.chatkit.messages.e_2(2, this, FriendAdapter.this));
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<User> arrayList = users;
        if (arrayList != null) {

            return arrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendViewHolder vHolder = (FriendViewHolder) holder;
        User item;
        ArrayList<User> arrayList = this.users;
        if (arrayList != null) {
            item = (User) arrayList.get(position);
        } else {
            item = null;
        }
        vHolder.binding.nameText.setText(item != null ? item.getName() : null);
        // Age and gender are joined with no separator, then a comma and the country: age 24,
        // gender "F" and country "Peru" give "24F, Peru".
        vHolder.binding.detailsText.setText((item != null ? Integer.valueOf(item.getAge()) : null) + (item != null ? item.getGender() : null) + ", " + (item != null ? item.getCountry() : null));
        // A recycled row must be cleared when the user has no avatar; otherwise it keeps the
        // previous user's image or receives that user's still-pending load.
        if(item != null && item.getAvatar() != null) {
            Glide.with(this.context).load(CommonUtils.Helpers.avatarStorageUrl(item.getAvatar())).into(vHolder.binding.avatarImage);
        } else {
            Glide.with(this.context).clear(vHolder.binding.avatarImage);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {

        // The layout's binding must be ItemMessageBinding for the cast to hold; viewType is
        // ignored, so every row uses this layout.
        ViewDataBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.friend_item_row_layout, parentView, false);
        return new FriendViewHolder((ItemMessageBinding) binding);
    }
}
