/*
 * Keeps ConfessionListFragment's transparent view in step with a bottom sheet. onSlide makes it
 * visible once the sheet moves above its collapsed position, and onStateChanged hides it when the
 * sheet settles collapsed. The fragment's binding is read on every call, so the callbacks must
 * only fire while its view exists; otherwise the null branches throw.
 */
package app.confession.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.BaseCardLayoutBinding;

// Shows the transparent view while the sheet slides and hides it again once collapsed
public final class PanelSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ConfessionListFragment fragment;

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        // Offsets run from 0 when collapsed to 1 when fully expanded, so only movement above
        // collapsed shows the view.
        if (slideOffset > 0.0F) {
            BaseCardLayoutBinding binding = fragment.binding;
            if (binding != null) {
                // The view is changed only when it is GONE, so a drag's stream of onSlide calls
                // sets it at most once.
                if (binding.transparentView.getVisibility() == View.GONE) {
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.transparentView.setVisibility(View.VISIBLE);
                    } else {
                        ih.i_2.l("binding");
                        throw null;
                    }
                }
            } else {
                ih.i_2.l("binding");
                throw null;
            }

        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // 4 is BottomSheetBehavior.STATE_COLLAPSED; other states leave the view unchanged.
        if (newState == 4) {
            BaseCardLayoutBinding binding = fragment.binding;
            if (binding != null) {
                binding.transparentView.setVisibility(View.GONE);
            } else {
                ih.i_2.l("binding");
                throw null;
            }
        }

    }

    public PanelSheetCallback(ConfessionListFragment fragment) {
        this.fragment = fragment;
    }
}
