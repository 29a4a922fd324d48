/*
 * Caps the vertical fling speed on the discussion list at 12200 in either direction, and leaves
 * the horizontal speed unchanged.
 */
package app.confession.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class SheetFlingLimiter extends RecyclerView.OnFlingListener {
  public final DiscussionFragment owner;

  public SheetFlingLimiter(DiscussionFragment owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onFling(int vx, int vy) {
    // Clamp the vertical fling velocity
    int maxFlingVelocity = 12200;
    if (Math.abs(vy) > maxFlingVelocity) {
      // vy is nonzero here, so the sign test picks +1 or -1; for example, 15000 becomes 12200.
      boolean fast = Math.signum((double) vy) > 0.0d;
      int limitedVy = (fast ? 1 : -1) * maxFlingVelocity;
      owner.binding.recyclerView.fling(vx, limitedVy);
      return true;
    }
    return false;
  }
}
