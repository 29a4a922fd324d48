package friends;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.util.HashMap;

import in.telling.ly.model.Friends;
import in.telling.ly.model.User;
import in.telling.ly.service.TellingGeneralService;

/**
 * After a profile edit: writes the user's new JSON into the details map of each of the user's
 * friendships, under the user's id, as FriendRequestFragment stores it when a request is accepted.
 */
public final class FriendsListener implements OnCompleteListener<QuerySnapshot> {
    private final User user;
    private final TellingGeneralService service;

    public FriendsListener(User user, TellingGeneralService service) {
        this.user = user;
        this.service = service;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        String userJson = new Gson().toJson(user);
        for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
            Friends friends = snapshot.toObject(Friends.class);
            HashMap<String, String> details = friends == null ? null : friends.getDetails();
            if (details == null) {
                details = new HashMap<>();
            }
            details.put(service.userId, userJson);
            HashMap<String, Object> data = new HashMap<>();
            data.put("details", details);
            service.firestore.collection("Friends").document(snapshot.getId()).update(data);
        }
    }
}
