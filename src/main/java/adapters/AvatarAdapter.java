/*
 * Fills a fixed grid of avatar cards whose images Glide loads from storage URLs built from each
 * card's position and the gender tag. The one piece of shared state is selectedAvatar. Every bind
 * reads it to draw the card's stroke. Each card's click writes it, then the whole list is rebound
 * so only the newly selected card keeps its stroke.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.content.CommonUtils;
import app.databinding.AvatarCardBinding;

import com.bumptech.glide.Glide;

import in.telling.ly.R;

/**
 * Avatar grid of the avatar screen. The avatars of a gender are the storage images
 * "<genderTag>_<n>.png", n = 1..AVATAR_COUNT (the first commit keeps no list of them). A tap selects
 * one: it gets a 2dp stroke and becomes selectedAvatar, which the continue button saves.
 */
public final class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {
    public static final int AVATAR_COUNT = 12;

    public final Activity activity;
    public final String genderTag;
    public String selectedAvatar;

    public AvatarAdapter(Activity activity, String genderTag) {
        this.activity = activity;
        this.genderTag = genderTag;
    }

    /**
     * Positions start at 0, so with genderTag "g" position 0 gives "g_1.png" and position 11 gives
     * "g_12.png".
     */
    public final String avatarName(int position) {
        return genderTag + "_" + (position + 1) + ".png";
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AvatarCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.select_avatar_item_row, parent, false);
        return new AvatarViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        String name = avatarName(position);
        // Glide throws when a load is started for a destroyed activity, so a bind that arrives
        // while the screen is closing leaves the image unloaded.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity).load(CommonUtils.Helpers.avatarStorageUrl(name)).into(holder.binding.avatarImage);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // The stroke is converted from dp to pixels, so density 2.0 gives 4 px. Setting 0 on the
        // other cards also clears a stroke left on a recycled holder, and while selectedAvatar is
        // null every card gets 0.
        holder.binding.cardView.setStrokeWidth(name.equals(selectedAvatar) ? (int) (2 * density) : 0);
        holder.binding.cardView.setOnClickListener(v -> {
            selectedAvatar = name;
            // Rebinding all cards is what removes the stroke from the previously selected one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return AVATAR_COUNT;
    }

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
        public final AvatarCardBinding binding;

        public AvatarViewHolder(AvatarCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
