/*
 * Lists mention suggestions in a RecyclerView, reusing the blocked-user row layout with its
 * unblock button hidden, and loads each avatar with Glide. Each row's click goes through a
 * ClickHandler of kind 0, which reads the row's current position and hands that MentionFriend to
 * mentionListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.content.CommonUtils;
import app.databinding.BlockedUserItemBinding;
import callback.SuggestionClickListener;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;

import in.telling.ly.R;
import in.telling.ly.model.MentionFriend;
import in.telling.ly.view.TellinglyMentionEditTextView;

import java.util.ArrayList;

public final class MentionAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<MentionFriend> mentions;
    public final TellinglyMentionEditTextView.OnMentionSelectedListener mentionListener;

    /**
     * The list is kept by reference, not copied, so changes made elsewhere show once the adapter
     * is notified. A null list is accepted and shows no rows.
     */
    public MentionAdapter(Context context, ArrayList arrayList, SuggestionClickListener mentionListener) {
        Intrinsics.checkNotNullParameter(mentionListener, "mentionListener");
        this.context = context;
        this.mentions = arrayList;
        this.mentionListener = mentionListener;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.inflater = from;
    }

    @Override
    public final int getItemCount() {
        ArrayList<MentionFriend> friends = this.mentions;
        if (friends != null) {
            return friends.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MentionViewHolder holder = (MentionViewHolder) viewHolder;
        ArrayList<MentionFriend> friends = this.mentions;
        String name = null;
        MentionFriend mentionFriend = friends == null ? null : friends.get(i);
        if (mentionFriend != null) {
            String avatar = mentionFriend.getAvatar();
            if (!(avatar == null)) {
                // The stored avatar value goes through avatarStorageUrl before loading.
                Glide.with(this.context).load(CommonUtils.Helpers.avatarStorageUrl(avatar)).into(holder.binding.personImage);
            } else {
                // Clearing stops a recycled row from keeping the previous person's image.
                Glide.with(this.context).clear(holder.binding.personImage);
            }
        }
        if (mentionFriend != null) {
            name = mentionFriend.getName();
        }
        // For a null entry the image is neither loaded nor cleared, and the name is set to null.
        holder.binding.blockedName.setText(name);
        // 8 is View.GONE, which removes the unblock button from the layout.
        holder.binding.unblockButton.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BlockedUserItemBinding binding = (BlockedUserItemBinding) DataBindingUtil.inflate(this.inflater, R.layout.blocked_item_row_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new MentionViewHolder(binding);
    }

    public final class MentionViewHolder extends RecyclerView.ViewHolder {

        public BlockedUserItemBinding binding;

        public MentionViewHolder(BlockedUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One listener per holder; it looks up the position on each click, so rebinding the
            // holder to another row needs no new listener.
            binding.containerLayout.setOnClickListener(new ClickHandler(0, MentionAdapter.this, this));
        }
    }
}
