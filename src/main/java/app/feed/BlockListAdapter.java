/*
 * Shows blocked users in a RecyclerView, one row per entry with an avatar and a name, and reports
 * an unblock tap through BlockActionCallback. Rows are read from the public blockList field, which
 * starts null and must be assigned by the caller. getItemCount and onBindViewHolder use that field
 * rather than the list ListAdapter keeps. Each holder wires its unblock button once to a
 * ClickDispatcher of kind 0, which looks up the row position at click time.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.content.CommonUtils;
import app.databinding.BlockedUserItemBinding;

import in.telling.ly.R;
import in.telling.ly.model.BlockUser;

import java.util.List;

public final class BlockListAdapter extends ListAdapter<BlockUser, BlockListAdapter.BlockViewHolder> {

    public FragmentActivity activity;
    public LayoutInflater inflater;
    public List<BlockUser> blockList;

    public BlockActionCallback callback;

    public BlockListAdapter(FragmentActivity activity,
                            BlockActionCallback blockActionCallback) {
        super(new BlockListAdapter.BlockDiffCallback());

        this.activity = activity;
        this.blockList = null;
        this.callback = blockActionCallback;
        this.inflater = LayoutInflater.from(activity);
    }


    @NonNull
    @Override
    public BlockListAdapter.BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BlockedUserItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.blocked_item_row_layout, parent, false);
        return new BlockListAdapter.BlockViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockListAdapter.BlockViewHolder holder, int position) {
        BlockUser blockUser = null;

        if (null != blockList) {
            blockUser = blockList.get(position);
        }

        if (null != blockUser) {
            String avatar = blockUser.getBlockAvatar();
            if (null != avatar) {
                Glide.with(activity).load(CommonUtils.Helpers.avatarStorageUrl(avatar)).into(holder.binding.personImage);
            } else {
                // Clearing matters for recycled holders: without it, a row with no avatar would
                // keep the previous user's image.
                Glide.with(activity).clear(holder.binding.personImage);
            }
        }

        // Runs even for a null entry, setting the name to null; the image is left untouched in
        // that case.
        holder.binding.blockedName.setText(null != blockUser ? blockUser.getBlockName() : null);
    }

    @Override
    public int getItemCount() {
        return null != blockList ? blockList.size() : 0;
    }

    public final class BlockViewHolder extends RecyclerView.ViewHolder {

        public BlockedUserItemBinding binding;

        public BlockViewHolder(BlockedUserItemBinding blockedUserItemBinding) {
            super(blockedUserItemBinding.getRoot());
            binding = blockedUserItemBinding;
            // Registered once per holder. The position is resolved on each click rather than
            // captured here, so it stays correct after rows move.
            binding.unblockButton.setOnClickListener(new ClickDispatcher(0,
                    BlockListAdapter.this, this));
        }
    }

    public interface BlockActionCallback {

        /**
         * Called from ClickDispatcher with the entry at the tapped row, only when that entry is
         * non-null.
         */
        void onBlockSelected(BlockUser blockUser);
    }

    /**
     * Both areItemsTheSame and areContentsTheSame depend only on getBlockQueryField.
     */
    public static final class BlockDiffCallback extends DiffUtil.ItemCallback<BlockUser> {

        @Override
        public final boolean areItemsTheSame(@NonNull BlockUser oldItem, @NonNull BlockUser newItem) {
            return ih.i_2.a(oldItem.getBlockQueryField(), newItem.getBlockQueryField());
        }

        @Override
        public final boolean areContentsTheSame(@NonNull BlockUser oldItem, @NonNull BlockUser newItem) {
            // Repeats the identity test, so two items with the same query field never count as
            // changed, even if their name or avatar differs.
            return ih.i_2.a(oldItem.getBlockQueryField(), newItem.getBlockQueryField());
        }
    }
}
