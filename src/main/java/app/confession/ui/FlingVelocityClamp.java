package app.confession.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshListBinding;

/**
 * A fling listener that caps the fling velocity of the list.
 */
public final class FlingVelocityClamp extends RecyclerView.OnFlingListener {
  public final FeelingFragment owner;

  public FlingVelocityClamp(FeelingFragment owner) {
    this.owner = owner;
  }

  /**
   * Only vertical speed is capped, and velocityX passes through unchanged. For example, velocityY
   * -15000 becomes -12200 and 15000 becomes 12200, while speeds up to 12200 are left to the list.
   */
  @Override public boolean onFling(int velocityX, int velocityY) {
    // Set the maximum allowed fling velocity (in pixels per second)
    int maxVelocity = 12200;
    // Check if the vertical velocity exceeds the maximum allowed
    if (Math.abs(velocityY) > maxVelocity) {
      // Clamp the vertical velocity to the maximum, preserving direction
      int clampedY = (int) Math.signum(velocityY) * maxVelocity;
      // Hand the clamped velocity on to the list
      RefreshListBinding binding = owner.binding;
      binding.recyclerView.fling(velocityX, clampedY);
      // Indicate that the fling was handled
      return true;
    }
    // Allow default fling behavior if velocity is within allowed range
    return false;
  }
}
