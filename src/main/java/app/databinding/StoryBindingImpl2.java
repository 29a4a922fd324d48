/*
 * Binds the story detail layout: a CoordinatorLayout root and a LinearLayout in slot 1, each
 * holding one included layout whose binding nests inside this one. The constructor maps 27 slots,
 * passes 23 views and bindings to StoryBinding, casts two card views it does not keep, attaches
 * both nested bindings as contained and schedules a first pass. invalidateAll, hasPendingBindings
 * and executeBindings each act on this binding's flag first and then on commentSheet and
 * detailSheet, in that order, so all three layouts stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.view.MaskedCardView;

public final class StoryBindingImpl2 extends StoryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts parentIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes = parentIncludes;
        // Inside the root (index 0), the comment_bottom_sheet_layout include goes to slot 3.
        parentIncludes.setIncludes(0, new String[]{"comment_bottom_sheet_layout"}, new int[]{3}, new int[]{in.telling.ly.R.layout.comment_bottom_sheet_layout});
        // Inside the LinearLayout at index 1, the detail_bottom_view_layout include goes to slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"detail_bottom_view_layout"}, new int[]{2}, new int[]{in.telling.ly.R.layout.detail_bottom_view_layout});
        SparseIntArray parentSparseIntArray = new SparseIntArray();
        parentSparseIntArray.put(in.telling.ly.R.id.story_media, 4);
        parentSparseIntArray.put(in.telling.ly.R.id.close_btn, 5);
        parentSparseIntArray.put(in.telling.ly.R.id.user_profile, 6);
        parentSparseIntArray.put(in.telling.ly.R.id.person_image, 7);
        parentSparseIntArray.put(in.telling.ly.R.id.age_gender_text, 8);
        parentSparseIntArray.put(in.telling.ly.R.id.add_friend_btn, 9);
        parentSparseIntArray.put(in.telling.ly.R.id.scroll_view_container, 10);
        parentSparseIntArray.put(in.telling.ly.R.id.story_tags, 11);
        parentSparseIntArray.put(in.telling.ly.R.id.story_title, 12);
        parentSparseIntArray.put(in.telling.ly.R.id.timestamp, 13);
        parentSparseIntArray.put(in.telling.ly.R.id.read_time, 14);
        parentSparseIntArray.put(in.telling.ly.R.id.story_content_container, 15);
        parentSparseIntArray.put(in.telling.ly.R.id.lower_card, 16);
        parentSparseIntArray.put(in.telling.ly.R.id.add_comment_view, 17);
        parentSparseIntArray.put(in.telling.ly.R.id.current_user_avatar, 18);
        parentSparseIntArray.put(in.telling.ly.R.id.current_user_image, 19);
        parentSparseIntArray.put(in.telling.ly.R.id.share_button_bottom, 20);
        parentSparseIntArray.put(in.telling.ly.R.id.bookmark_button, 21);
        parentSparseIntArray.put(in.telling.ly.R.id.loading_data, 22);
        parentSparseIntArray.put(in.telling.ly.R.id.progress, 23);
        parentSparseIntArray.put(in.telling.ly.R.id.retry_button, 24);
        parentSparseIntArray.put(in.telling.ly.R.id.message, 25);
        parentSparseIntArray.put(in.telling.ly.R.id.friend_quotes, 26);
        sViewsWithIds = parentSparseIntArray;
    }

    public StoryBindingImpl2(DataBindingComponent component, View rootView) {
        // 27 covers slots 0 to 26: the root, the inner LinearLayout, two includes and the 23 id'd
        // views from sViewsWithIds.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 27, sIncludes, sViewsWithIds));
    }

    private StoryBindingImpl2(DataBindingComponent component, View rootView, Object[] bindings) {
        // By position, slot 2 (the detail_bottom_view_layout include) becomes commentSheet and
        // slot 3 (the comment_bottom_sheet_layout include) becomes detailSheet; the other views
        // follow StoryBinding's parameter order, not slot order.
        super(component, rootView, (LinearLayout) bindings[17], (LinearLayout) bindings[9], (TextView) bindings[8], (ImageView) bindings[21], (ImageView) bindings[5], (PanelBaseBinding) bindings[2], (CommentInputBaseBinding) bindings[3], (ImageView) bindings[19], (TextView) bindings[26], (LinearLayout) bindings[22], (MaskedCardView) bindings[16], (TextView) bindings[25], (ImageView) bindings[7], (ProgressBar) bindings[23], (TextView) bindings[14], (Button) bindings[24], (NestedScrollView) bindings[10], (ImageView) bindings[20], (LinearLayout) bindings[15], (ImageView) bindings[4], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        // Views without a field are still type-checked.
        MaterialCardView currentUserAvatar = (MaterialCardView) bindings[18];
        // The two card views in slots 6 and 18 are cast only; no field keeps them.
        MaterialCardView userProfile = (MaterialCardView) bindings[6];
        this.dirtyFlags = -1L;
        // Each nested binding is attached only if it is non-null; attaching sends the child's
        // rebind requests through this binding.
        if (this.commentSheet != null) {
            setContainedBinding(this.commentSheet);
        }
        if (this.detailSheet != null) {
            setContainedBinding(this.detailSheet);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Stores this binding on the root so later lookups on the view return it.
        rootView.setTag(in.telling.ly.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The children run after the parent's flag is cleared, commentSheet first, then
        // detailSheet.
        executeBindingsOn(this.commentSheet);
        executeBindingsOn(this.detailSheet);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Own flag first, then each nested binding, stopping at the first one that is dirty.
        if (this.commentSheet.hasPendingBindings()) {
            return true;
        }
        if (this.detailSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding dirty; 4 is the value this class uses.
            this.dirtyFlags = 4L;
        }
        // Both children are invalidated before requestRebind, so the single scheduled pass finds
        // all three layouts dirty.
        this.commentSheet.invalidateAll();
        this.detailSheet.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and nothing can be set through
        // this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
