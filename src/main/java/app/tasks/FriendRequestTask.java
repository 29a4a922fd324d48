/*
 * Deletes one document from the "FriendRequest" collection through the owner fragment's db. The
 * owner must be a FriendRequestFragment and the payload a FriendRequest whose refId names the
 * document. taskId is never checked, since the switch has only a default branch.
 */
package app.tasks;

import app.confession.ui.FriendRequestFragment;
import app.listeners.BaseFragment;

import in.telling.ly.model.FriendRequest;

import java.util.ArrayList;

/**
 * Runnable that performs one of several actions selected by {@code taskId}.
 */
public final class FriendRequestTask implements Runnable {
    public final int taskId;
    public final Object owner;
    public final Object payload;

    public FriendRequestTask(int taskId,Object owner,Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override public final void run() {
        switch(this.taskId) {
            default:
                BaseFragment fragment = (FriendRequestFragment)this.owner;
                FriendRequest model = (FriendRequest)this.payload;
                int i = FriendRequestFragment.DEFAULT_FLAG;
                // The delete is started but its result is neither waited for nor reported, so a
                // failed delete goes unnoticed here.
                fragment.db.collection("FriendRequest").document(model.getRefId()).delete();
            break;
        }
    }
}
