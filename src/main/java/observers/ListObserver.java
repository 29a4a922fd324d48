package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.confession.ui.FriendListFragment;
import in.telling.ly.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends grid's observer of the Room users (R8 lambda, body merged away; written from its
 * caller FriendListFragment, kind 8): the rows, or the empty view when there are none.
 */
public final class ListObserver implements Observer<List<User>> {
    public final Object owner;
    public final int kind;

    public ListObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<User> users) {
        FriendListFragment fragment = (FriendListFragment) owner;
        boolean empty = users == null || users.isEmpty();
        fragment.getBinding().emptyFriendView.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.getBinding().friendRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (fragment.adapter != null) {
            fragment.adapter.users = users == null ? null : new ArrayList<>(users);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
