/*
 * Binds the confession detail screen's layout: a static table maps each view ID to a slot in one
 * array, and two included layouts get their own child bindings in slots 2 and 3. The public
 * constructor walks the view tree once through mapBindings, hands the typed views to
 * CommentScreenBaseBinding, registers the child bindings and then marks everything dirty. The
 * layout declares no variables or observed fields, so a rebind only clears dirtyFlags and forwards
 * to the two child bindings. dirtyFlags is read and written under the instance lock.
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

import in.telling.ly.view.MaskedCardView;

public final class ConfessionDetailBinding2 extends CommentScreenBaseBinding {
	
	/**
	 * Sized 27 to match the slot count passed to mapBindings, so slots run from 0 to 26.
	 */
	public static final ViewDataBinding.IncludedLayouts bindingIncludes = new ViewDataBinding.IncludedLayouts(27);
	public static final SparseIntArray viewIds;
	public long dirtyFlags;
	 
	static {
		String[] included0 = new String[]{"comment_bottom_sheet_layout"};
		// Slot 0, the root CoordinatorLayout, includes comment_bottom_sheet_layout; its binding
		// lands in slot 3 and is later cast to CommentInputBaseBinding.
		bindingIncludes.setIncludes(0, included0, new int[]{3}, new int[]{in.telling.ly.R.layout.comment_bottom_sheet_layout});
		String[] included1 = new String[]{"detail_bottom_view_layout"};
		// Slot 1, the inner LinearLayout, includes detail_bottom_view_layout; its binding lands in
		// slot 2 and is cast to PanelBaseBinding.
		bindingIncludes.setIncludes(1, included1, new int[]{2}, new int[]{in.telling.ly.R.layout.detail_bottom_view_layout});
		viewIds = new SparseIntArray();
		// Each ID fills one slot: for example the view with id story_media goes to slot 4, which
		// the constructor passes to the base as an ImageView.
		viewIds.put(in.telling.ly.R.id.story_media, 4);
		viewIds.put(in.telling.ly.R.id.close_btn, 5);
		viewIds.put(in.telling.ly.R.id.user_profile, 6);
		viewIds.put(in.telling.ly.R.id.person_image, 7);
		viewIds.put(in.telling.ly.R.id.age_gender_text, 8);
		viewIds.put(in.telling.ly.R.id.add_friend_btn, 9);
		viewIds.put(in.telling.ly.R.id.scroll_view_container, 10);
		viewIds.put(in.telling.ly.R.id.confession_tags, 11);
		viewIds.put(in.telling.ly.R.id.confession_title, 12);
		viewIds.put(in.telling.ly.R.id.timestamp, 13);
		viewIds.put(in.telling.ly.R.id.confession_content, 14);
		viewIds.put(in.telling.ly.R.id.ads_native_container, 15);
		viewIds.put(in.telling.ly.R.id.lower_card, 16);
		viewIds.put(in.telling.ly.R.id.add_comment_view, 17);
		viewIds.put(in.telling.ly.R.id.current_user_avatar, 18);
		viewIds.put(in.telling.ly.R.id.current_user_image, 19);
		viewIds.put(in.telling.ly.R.id.share_button_bottom, 20);
		viewIds.put(in.telling.ly.R.id.bookmark_button, 21);
		viewIds.put(in.telling.ly.R.id.loading_data, 22);
		viewIds.put(in.telling.ly.R.id.progress, 23);
		viewIds.put(in.telling.ly.R.id.retry_button, 24);
		viewIds.put(in.telling.ly.R.id.message, 25);
		viewIds.put(in.telling.ly.R.id.friend_quotes, 26);
	}
	
	public ConfessionDetailBinding2(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 27, bindingIncludes, viewIds));
	}
	
	// Receives the views mapped once by the public constructor.
	private ConfessionDetailBinding2(DataBindingComponent component, View root, Object[] views) {
		super(component, root, (LinearLayout) views[17], (LinearLayout) views[9], (TextView) views[8], (ImageView) views[21], (ImageView) views[5], (PanelBaseBinding) views[2], (CommentInputBaseBinding) views[3], (TextView) views[14], (TextView) views[11], (TextView) views[12], (ImageView) views[19], (TextView) views[26], (LinearLayout) views[22], (MaskedCardView) views[16], (TextView) views[25], (ImageView) views[7], (ProgressBar) views[23], (Button) views[24], (NestedScrollView) views[10], (ImageView) views[20], (ImageView) views[4], (TextView) views[13]);
		// -1 sets every flag bit. invalidateAll below replaces it with 4, and any nonzero value
		// counts as pending.
		dirtyFlags = -1L;
		// Registers the included layout's binding as a child of this one; the null check covers a
		// slot that mapBindings left empty.
		if (headerBinding != null) {
			setContainedBinding(headerBinding);
		}
		if (footerBinding != null) {
			setContainedBinding(footerBinding);
		}
		((CoordinatorLayout) views[0]).setTag(null);
		((LinearLayout) views[1]).setTag(null);
		// Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
		// looks it up.
		root.setTag(in.telling.ly.R.id.dataBinding, this);
		// Runs last, after both child bindings are registered, because it also invalidates them.
		invalidateAll();
	}
	
	@Override
	public void executeBindings() {
		synchronized(this){
			// Only the flag reset is locked, and the children run outside the lock. No view of
			// this layout has a bound value, so clearing the flags completes the parent's own
			// part.
			dirtyFlags = 0;
		}
			// Runs each child's pending bindings now, so the included layouts update in the same
			// pass.
			executeBindingsOn(headerBinding);
			executeBindingsOn(footerBinding);
	}
	
 	 @Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// The parent's own flags are checked first under the lock, then the header, then the
			// footer; any one pending returns true.
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		if (footerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

    @Override
	public void invalidateAll() {
		synchronized (this) {
			// 4 is a single nonzero bit. hasPendingBindings only tests for nonzero, so the exact
			// bit does not change its result.
			dirtyFlags = 4L;
		}
		// The children are invalidated too, so one call here also refreshes both included layouts.
		headerBinding.invalidateAll();
		footerBinding.invalidateAll();
		// Schedules executeBindings for later instead of running it now.
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No layout variables exist, so every variableId is rejected with false.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observed fields, no field change ever triggers a rebind.
		return false;
	}
}
