/*
 * Shows the discussion screen's bottom spacer while its bottom sheet is pulled above the collapsed
 * position, and hides it again once the sheet settles collapsed.
 */
package app.confession.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final DiscussionFragment owner;

  public SheetStateCallback(DiscussionFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onSlide(View view, float f) {
    // The slide offset is 0 when collapsed and 1 when expanded, so any upward drag shows the
    // spacer.
    if (f > 0.0f && owner.binding.bottomSpacer.getVisibility() == View.GONE) {
      owner.binding.bottomSpacer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onStateChanged(View view, int i) {
    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
      owner.binding.bottomSpacer.setVisibility(View.GONE);
    }
  }
}
