package app.friends;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.content.CommonUtils;
import in.telling.ly.model.User;
import in.telling.ly.service.TellingGeneralService;

import java.util.HashMap;

/**
 * Result of the Friends query by chatUID when this user removes a friend (RemoveUserClickListener):
 * each record is marked removed by this user, with a new createdAt, which is what the other side's
 * RemovedFriendsListener (rm == true, ordered by createdAt) picks up. Missing from the first commit.
 */
public final class UnfriendListener implements OnCompleteListener<QuerySnapshot> {
    public final TellingGeneralService service;
    public final User user;

    public UnfriendListener(TellingGeneralService service, User user) {
        this.service = service;
        this.user = user;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (!task.isSuccessful() || task.getResult() == null) return;
        for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("rm", true);
            data.put("removedBy", service.userId);
            data.put("createdAt", CommonUtils.Helpers.currentTimeMillis());
            service.firestore.collection("Friends").document(snapshot.getId()).update(data);
        }
    }
}
