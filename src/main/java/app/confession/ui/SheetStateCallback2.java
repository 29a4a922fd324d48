/*
 * Used by FeelingFragment's bottom sheet. The message view in its binding is made visible while
 * the sheet slides above its collapsed position and hidden once the sheet settles collapsed.
 */
package app.confession.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.RefreshListBinding;

/**
 * Listens to slide and state changes of the bottom sheet and shows or hides the message view.
 */
public final class SheetStateCallback2 extends BottomSheetBehavior.BottomSheetCallback {
  public final FeelingFragment owner;

  public SheetStateCallback2(FeelingFragment owner) {
    this.owner = owner;
  }

  @Override public void onSlide(View bottomSheet, float slideOffset) {
    // A positive offset means the sheet lies between collapsed and expanded. Other states, such as
    // hidden, do not hide the message here.
    if (slideOffset > 0) {
      RefreshListBinding listBinding = owner.binding;
      if (listBinding.message.getVisibility() == View.GONE) {
        RefreshListBinding listBinding2 = owner.binding;
        listBinding2.message.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public void onStateChanged(View v, int state) {
    if (state == BottomSheetBehavior.STATE_COLLAPSED) {
      RefreshListBinding listBinding = owner.binding;
      listBinding.message.setVisibility(View.GONE);
    }
  }
}
