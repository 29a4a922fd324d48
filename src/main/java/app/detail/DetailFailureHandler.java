/*
 * Groups four failure callbacks in one class, chosen by the kind code. For each kind the untyped
 * target is cast to a different type, so the target passed must match the kind or the cast throws.
 * Kind 0 covers a failed block on the comment screen. Kind 1 covers a failed load on the
 * confession screen. Kind 2 forwards to a word warning listener. Any other kind updates the
 * sign-in screen.
 */
package app.detail;

import android.view.View;

import in.telling.ly.module.ui.detail.CommentDetailActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.signin.SignInActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class DetailFailureHandler implements OnFailureListener {
    public final Object target;
    public final int kind;

    public DetailFailureHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception it) {
        switch (this.kind) {
            // Kind 0 only shows a message and changes no views.
            case 0: {
                CommentDetailActivity activity = (CommentDetailActivity) this.target;
                activity.showMessage("Failed to block user. Please check your internet and try again later");
                return;
            }
            case 1: {
                // Kind 1 swaps the progress bar for a retry button and attaches a fresh
                // ConfessionClickListener with action 1 on every failure.
                ConfessionDetailActivity activity = (ConfessionDetailActivity) this.target;
                activity.showMessage("Something went wrong.please try again");
                activity.binding.subtitleText.setText("Failed to load data");
                activity.binding.retryButton.setVisibility(View.VISIBLE);
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.retryButton.setOnClickListener(new ConfessionClickListener(activity, 1));
                return;
            }
            case 2: {
                ConfessionDetailActivity.WordWarningListener listener =
                        (ConfessionDetailActivity.WordWarningListener) this.target;
                // A null target is tolerated for kind 2 only; the other kinds would fail on the
                // first member access.
                if (listener != null) {
                    listener.onError();
                }
                return;
            }
            default: {
                SignInActivity activity = (SignInActivity) this.target;
                activity.updateSignInUi(false, true);
                return;
            }
        }

    }
}
