package app.post;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.telling.ly.module.ui.post.EditorActivity;

/**
 * The editor's tag sheet: the transparent view (binding.divider) covers the editor while the sheet
 * is up and goes again once it is collapsed, as on the list screens' sheets. The media sheet
 * (MediaSheetCallback) does the same.
 */
public class TagSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final EditorActivity activity;

    public TagSheetCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.binding.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        if (slideOffset > 0.0F && activity.binding.divider.getVisibility() == View.GONE) {
            activity.binding.divider.setVisibility(View.VISIBLE);
        }
    }
}
