/*
 * Caps the vertical fling speed on the interest screen's card list at 12200 in either direction,
 * and leaves the horizontal speed unchanged.
 */
package app.confession.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class PagerFlingLimiter extends RecyclerView.OnFlingListener {
  public final InterestFragment owner;

  public PagerFlingLimiter(InterestFragment owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onFling(int vx, int vy) {
    // Clamp the vertical fling velocity
    int maxFlingVelocity = 12200;
    if (Math.abs(vy) > maxFlingVelocity) {
      boolean fast = Math.signum((double) vy) > 0.0d;
      int limitedVy = (fast ? 1 : -1) * maxFlingVelocity;
      owner.binding.cardLayoutRecyclerView.fling(vx, limitedVy);
      return true;
    }
    return false;
  }
}
