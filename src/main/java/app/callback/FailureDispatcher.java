/*
 * Reacts to a failed Play services task by casting target according to kind and informing that
 * screen: the comment listener gets its error hook, the confession screen shows a block-user
 * failure message, and the avatar screen gets its input back with a retry prompt.
 */
package app.callback;

import app.listeners.BaseActivity;

import com.google.android.gms.tasks.OnFailureListener;

import in.telling.ly.module.ui.detail.CommentDetailActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;

import java.util.concurrent.Executor;

/**
 * The failure counterpart of SuccessDispatcher. kind selects the target type:
 * 1 a comment callback, 2 a confession detail activity, and any other value an avatar activity.
 */
public final class FailureDispatcher implements OnFailureListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 1: {
                CommentDetailActivity.CommentDetailListener commentCallback = (CommentDetailActivity.CommentDetailListener) target;
                if (commentCallback != null) {
                    commentCallback.onError();
                }
                return;
            }
            case 2: {
                BaseActivity activity = (ConfessionDetailActivity) target;
                activity.showMessage("Failed to block user. Please check your internet and try again later");
                return;
            }
            default: {
                SelectAvatarActivity activity = (SelectAvatarActivity) target;
                // Input is turned back on so the user can try again after the failure.
                activity.setInputEnabled(true);
                activity.showMessage("Something went wrong. Try again.");
                return;
            }
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public FailureDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
