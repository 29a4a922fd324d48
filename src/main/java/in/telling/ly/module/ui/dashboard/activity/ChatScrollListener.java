/*
 * Keeps ChatActivity's scrollOnNew flag in step with whether the chat list sits at its bottom, and
 * hides the profile card once it does.
 */
package in.telling.ly.module.ui.dashboard.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChatBinding;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity chatActivity) {
        super();
        this.activity = chatActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i10) {
        // Direction 1 means downward, so the flag is true when the list cannot scroll any further
        // down.
        this.activity.scrollOnNew = !recyclerView.canScrollVertically(1);
        ChatActivity chatActivity = this.activity;
        if (chatActivity.scrollOnNew) {
            ChatBinding chatBinding = chatActivity.binding;
            chatBinding.userProfileCard.setVisibility(8);
        }
    }
}
