/*
 * Routes a View click to one of four actions chosen by the kind given at construction, and casts
 * the two stored objects to whatever that branch needs. Kind 0 runs an optional primary dialog
 * action and then dismisses the dialog. Kind 1 toggles an interest tag, kind 2 passes a story to
 * the adapter's listener, and any other kind sends a friend request from the comment detail
 * screen.
 */
package app.listeners;

import android.view.View;

import app.confession.HomeAdapter;
import app.content.CommonUtils;
import app.feed.InterestTagAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.Story;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class ClickListener implements View.OnClickListener {
	/**
	 * Picks the branch in onClick. If the kind does not match the types of payload and target, the
	 * branch's casts fail with a ClassCastException.
	 */
	public final int kind;

	public ClickListener(int i, Object obj, Object obj2) {
		this.kind = i;
		this.payload = obj;
		this.target = obj2;
	}
	@Override
	public final void onClick(View view){
		switch (this.kind) {
			case 0:
				BaseActivity.DialogActionListener dialogActionListener = (BaseActivity.DialogActionListener) this.payload;
				AppCompatDialog sheetDialog = (AlertDialog) this.target;
				ih.i_2.f(sheetDialog, "$dialog");
				// A null listener is allowed, and the dialog is dismissed either way.
				if (dialogActionListener != null) {
					dialogActionListener.onPrimaryAction();
				}
				sheetDialog.dismiss();
				return;
			case 1:
				InterestTagAdapter interestTagAdapter = (InterestTagAdapter) this.payload;
				InterestTagAdapter.InterestTagViewHolder interestTagViewHolder = (InterestTagAdapter.InterestTagViewHolder) this.target;
				ih.i_2.f(interestTagAdapter, "this$0");
				ih.i_2.f(interestTagViewHolder, "this$1");
				List<String> list = interestTagAdapter.interests;
				// -1 is RecyclerView.NO_POSITION, so a click on a holder detached from the adapter
				// is ignored before the list is indexed.
				if (interestTagViewHolder.getAbsoluteAdapterPosition() == -1) return;
				String str = list == null ? null : list.get(interestTagViewHolder.getAbsoluteAdapterPosition());
				if (str != null) {
					ArrayList<String> selected = interestTagAdapter.selectedInterests;
					String tag = str.toUpperCase();
					ih.i_2.e(tag, "this as java.lang.String).toUpperCase()");
					// Tags are stored uppercased, so the lookup uses the uppercased form. For
					// example, clicking "music" removes "MUSIC" if it is present and otherwise
					// tries to add it.
					if (selected.contains(tag)) {
						ArrayList<String> arrayList = interestTagAdapter.selectedInterests;
						String upperCase = str.toUpperCase();
						ih.i_2.e(upperCase, "this as java.lang.String).toUpperCase()");
						arrayList.remove(upperCase);
					} else if (interestTagAdapter.selectedInterests.size() < 15) {
						ArrayList<String> arrayList = interestTagAdapter.selectedInterests;
						String upperCase = str.toUpperCase();
						ih.i_2.e(upperCase, "this as java.lang.String).toUpperCase()");
						arrayList.add(upperCase);
					} else {
						interestTagAdapter.changeInterestCallback.onLimitReached();
					}
					// The row is redrawn and the callback is told of a change on all three paths,
					// including the limit path where nothing changed.
					interestTagAdapter.notifyItemChanged(interestTagViewHolder.getAbsoluteAdapterPosition());
					interestTagAdapter.changeInterestCallback.onSelectionChanged();
				}
				return;
			case 2:
				HomeAdapter.StoryViewHolder storyViewHolder = (HomeAdapter.StoryViewHolder) this.payload;
				HomeAdapter homeAdapter = (HomeAdapter) this.target;
				ih.i_2.f(storyViewHolder, "this$0");
				ih.i_2.f(homeAdapter, "this$1");
				if (storyViewHolder.getAbsoluteAdapterPosition() != -1) {
					StoryPagingAdapter.StoryActionListener storyActionListener = homeAdapter.storyListener;
					storyViewHolder.getAbsoluteAdapterPosition();
					String str2 = storyViewHolder.refId;
					// If refId or the story is missing, the listener is never called for this
					// click.
					if (str2 == null) {
						ih.i_2.l("refId");
						throw null;
					}
					Story story = storyViewHolder.story;
					if (story != null) {
						storyActionListener.onStoryUpdated(str2, story);
						return;
					} else {
						ih.i_2.l("model");
						throw null;
					}
				}
				return;
			default:
				CommentDetailActivity commentDetailActivity = (CommentDetailActivity) this.payload;
				Feeling feeling = (Feeling) this.target;
				ih.i_2.f(commentDetailActivity, "this$0");
				ih.i_2.f(feeling, "$model");
				// Evaluation order matters: updateFeelingFriendButton runs only when the device is
				// connected. A nonzero result shows the same no-internet toast as being offline.
				if (!CommonUtils.Helpers.isNetworkConnected(TellingApplication.Companion.getInstance()) || commentDetailActivity.updateFeelingFriendButton(feeling) != 0) {
					CommonUtils.Helpers.showNoInternetToast();
				} else if (!commentDetailActivity.isLoginRequired()) {
					String creatorId = feeling.getCreatorId();
					if (creatorId != null) {
						// 8 is View.GONE, so the add-friend button is hidden before the request is
						// sent.
						commentDetailActivity.getBinding().addFriendButton.setVisibility(8);
						commentDetailActivity.sendFriendRequest(creatorId, feeling.getCreatorName());
						return;
					}
					return;
				} else {
					return;
				}
		}
	}
	/**
	 * Holds what the branch acts on: the dialog, the view holder, the adapter or the feeling,
	 * depending on kind.
	 */
	public final Object target;

	public final Object payload;
}
