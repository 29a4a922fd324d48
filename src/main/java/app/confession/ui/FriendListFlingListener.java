/*
 * Caps the vertical fling speed of StoryListFragment's list: a faster fling is consumed and
 * started again on the same RecyclerView at the capped speed, keeping direction and horizontal
 * velocity.
 */
package app.confession.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshListLayoutBinding;

public final class FriendListFlingListener extends RecyclerView.OnFlingListener {
    public final StoryListFragment fragment;

    // Flings faster than 12200 are replayed at that speed
    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        // Example: -13000 gives signum -1 and speed -12200. That repeated fling is not above the
        // cap, so this returns false and RecyclerView performs it.
        if ((Math.abs(velocityY) > 12200)) {
            double sign = Math.signum((double) velocityY);
            int speed = 12200 * (int)sign;
            RefreshListLayoutBinding binding = fragment.binding;
            if (binding != null) {
                binding.recyclerView.fling(velocityX, speed);
            } else {
                ih.i_2.l("binding");
                throw null;
            }
            return true;
        } else {
            return false;
        }
    }

    public FriendListFlingListener(StoryListFragment fragment) {
        this.fragment = fragment;
    }
}
