/*
 * Keeps StoryListFragment's bottom view in step with a bottom sheet. onSlide makes the view
 * visible as the sheet moves above its collapsed position, and onStateChanged hides it when the
 * sheet settles collapsed. The binding is read from the fragment on each call, so these callbacks
 * must only fire while its view exists.
 */
package app.confession.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.RefreshListLayoutBinding;

// Shows the bottom view while the sheet slides and hides it again once collapsed
public final class FriendSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final StoryListFragment fragment;

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        // BottomSheetBehavior reports 0 when collapsed and 1 when fully expanded, so only movement
        // above the collapsed position shows the view.
        if (slideOffset > 0.0F) {
            RefreshListLayoutBinding binding = fragment.binding;
            if (binding == null) {
                ih.i_2.l("binding");
                throw null;
            }

            // The visibility is set only when the view is GONE, so the many onSlide calls during
            // one drag change it at most once.
            if (binding.bottomView.getVisibility() == View.GONE) {
                binding = fragment.binding;
                if (binding == null) {
                    ih.i_2.l("binding");
                    throw null;
                }

                binding.bottomView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // 4 is BottomSheetBehavior.STATE_COLLAPSED; other states leave the view as it is.
        if (newState == 4) {
            RefreshListLayoutBinding binding = fragment.binding;
            if (binding == null) {
                ih.i_2.l("binding");
                throw null;
            }

            binding.bottomView.setVisibility(View.GONE);
        }

    }

    public FriendSheetCallback(StoryListFragment fragment) {
        this.fragment = fragment;
    }
}
