/*
 * One click listener whose kind decides what target and payload are and what a tap does: 0 closes
 * a showAlertDialog dialog from its negative button, 1 opens the tapped notification row, and any
 * other value sends a friend request from CommentDetailActivity. target and payload are cast per
 * kind, so a mismatched pair throws ClassCastException on the first click.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.content.CommonUtils;
import app.feed.NotificationAdapter;

import in.telling.ly.model.Discussion;
import in.telling.ly.model.Notification;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

import java.util.ArrayList;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final BaseActivity.DialogActionListener listener = (BaseActivity.DialogActionListener)this.target;
                final AlertDialog dialog = (AlertDialog)this.payload;
                // listener is null when showAlertDialog was given none; the dialog closes either
                // way.
                if (listener != null) {
                    listener.onSecondaryAction();
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                final NotificationAdapter adapter = (NotificationAdapter)this.target;
                final NotificationAdapter.CommentViewHolder holder = (NotificationAdapter.CommentViewHolder)this.payload;
                final ArrayList<Notification> notifications = adapter.notifications;
                // A row that is not currently bound reports -1 (RecyclerView.NO_POSITION), and the
                // tap is ignored before the list is indexed.
                if (holder.getBindingAdapterPosition() == -1) break;
                if (notifications != null) {
                    final Notification notification = notifications.get(holder.getBindingAdapterPosition());
                    if (notification != null) {
                        final String notificationI = notification.getI();
                        // Both i and f must be present, or nothing opens.
                        if (notificationI != null) {
                            final String notificationF = notification.getF();
                            if (notificationF != null) {
                                NotificationAdapter.openNotification(adapter, notificationI, notificationF);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                final CommentDetailActivity activity = (CommentDetailActivity)this.target;
                final Discussion discussion = (Discussion)this.payload;
                // Needs both a network and a validateDiscussion result of 0; if either fails, the
                // network error is shown.
                if (CommonUtils.Helpers.isNetworkAvailable(TellingApplication.Companion.getInstance())
                        && activity.validateDiscussion(discussion) == 0) {
                    // Goes on only for a signed-in, non-anonymous user; otherwise ensureSignedIn
                    // may already have opened sign-in.
                    if (!activity.ensureSignedIn()) {
                        final String creatorId = discussion.getCreatorId();
                        if (creatorId != null) {
                            // Hides the button (8 is View.GONE) before sending, so a second tap
                            // cannot send again.
                            activity.getBinding().addFriendButton.setVisibility(8);
                            activity.sendFriendRequest(creatorId, discussion.getCreatorName());
                        }
                    }
                } else {
                    CommonUtils.Helpers.showNetworkError();
                }
                break;
            }
        }
    }
    public ClickHandler(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
