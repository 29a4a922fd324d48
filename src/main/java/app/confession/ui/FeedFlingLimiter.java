/*
 * Caps the vertical fling speed on the feed's card list at 12200 in either direction, and leaves
 * the horizontal speed unchanged.
 */
package app.confession.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedFlingLimiter extends RecyclerView.OnFlingListener {
  public final MyFeedFragment2 owner;

  public FeedFlingLimiter(MyFeedFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onFling(int vx, int vy) {
    // Clamp the vertical fling velocity
    int maxFlingVelocity = 12200;
    if (Math.abs(vy) > maxFlingVelocity) {
      boolean fast = Math.signum((double) vy) > 0.0d;
      int limitedVy = (fast ? 1 : -1) * maxFlingVelocity;
      // Example: vy of -20000 becomes fling(vx, -12200); that new value is not above the cap, so
      // this check lets it through.
      owner.binding.cardLayoutRecyclerView.fling(vx, limitedVy);
      return true;
    }
    return false;
  }
}
