/*
 * Caps vertical fling speed for a list in BookmarkActivity. A fling faster than 12200 in either
 * direction is replayed on the activity's bound RecyclerView at exactly that limit, keeping its
 * direction. Slower flings fall through to RecyclerView's own handling.
 */
package in.telling.ly.module.ui.dashboard.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerFrameBinding;

public final class BookmarkFlingListener extends RecyclerView.OnFlingListener {
    public final BookmarkActivity activity;

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        // Taking the absolute value lets one comparison cover upward and downward flings alike.
        int absoluteVelocityY = Math.abs(velocityY);
        // Caps the vertical fling speed at 12200
        if (absoluteVelocityY > 12200) {
            // The sign carries the direction into the capped value: velocityY -15000 gives signum
            // -1 and cappedVelocityY -12200.
            int signum = (int) Math.signum((double) velocityY);
            int cappedVelocityY = signum * 12200;
            RecyclerFrameBinding binding = activity.binding;
            if (binding == null) {
                ih.i_2.l("binding");
                throw null;
            }
            binding.recyclerView.fling(velocityX, cappedVelocityY);
            // Returning true marks the fling as handled, so RecyclerView does not also run its own
            // fling at the uncapped speed.
            return true;
        }
        // False leaves the fling to RecyclerView's normal behaviour.
        return false;
    }

    public BookmarkFlingListener(BookmarkActivity activity) {
        this.activity = activity;
    }
}
