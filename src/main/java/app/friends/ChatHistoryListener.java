package app.friends;

import app.comment.MessageDao;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Message;
import in.telling.ly.service.TellingGeneralService;

/**
 * Loads the recent history of a conversation that has no stored message: detaches itself from
 * the query, stores each message as read and synced, and sets the conversation key in _PREFERENCE
 * so listenChat does not fetch the history again.
 */
public final class ChatHistoryListener implements ValueEventListener {
    public final Query query;
    public final TellingGeneralService service;
    public final String key;

    public ChatHistoryListener(Query query, TellingGeneralService service, String key) {
        this.query = query;
        this.service = service;
        this.key = key;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        query.removeEventListener(this);
        MessageDao dao = TellingDatabase.Provider.getDatabase(service).userDao();
        for (DataSnapshot child : snapshot.getChildren()) {
            Message message = child.getValue(Message.class);
            if (message != null) {
                message.setRead(true);
                message.setSync(true);
                dao.update(message);
            }
        }
        service.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean(key, true).commit();
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        query.removeEventListener(this);
    }
}
