/*
 * Success callback with two modes, where target and arg carry the objects each mode casts. Mode 0
 * finishes sending a chat image once its upload yields a download Uri. Any other mode stores true
 * under the signed-in user's uid in TellingGeneralService's _PREFERENCE store.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Context;
import android.net.Uri;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import app.content.CommonUtils;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Message;
import in.telling.ly.service.TellingGeneralService;

public final class MessageUploadListener implements OnSuccessListener<Object> {

    public final int mode;
    public final Object target;
    public final Object arg;

    public MessageUploadListener(int i10, Object obj, Object obj2) {
        this.mode = i10;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                Message message = (Message) this.target;
                ChatActivity activity = (ChatActivity) this.arg;
                Uri it = (Uri) obj;
                // The adapter is refreshed right after the message is marked uploaded. Sync is
                // then cleared, the Uri string becomes its image URL, and the local database row
                // is updated.
                message.uploaded = true;
                MessagesListAdapter<Message> messagesListAdapter = activity.adapter;
                messagesListAdapter.update(message);
                message.setSync(false);
                message.setImageUrl(it.toString());
                Context applicationContext = activity.getApplicationContext();
                TellingDatabase.Provider.getDatabase(applicationContext).userDao().update(message);
                // When the service is bound the message is sent at once; otherwise it is added to
                // CommonUtils.messageList. Its id joins shownIds in both cases.
                if (activity.serviceBound) {
                    TellingGeneralService tellingGeneralService = activity.generalService;
                    tellingGeneralService.sendMessage(message);
                } else {
                    CommonUtils.messageList.add(message);
                }
                activity.shownIds.add(message.getId());
                return;
            default:
                TellingGeneralService tellingGeneralService2 = (TellingGeneralService) this.target;
                FirebaseUser accountUser = (FirebaseUser) this.arg;
                String uid = accountUser.getUid();
                tellingGeneralService2.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean(uid, true).commit();
                return;
        }
    }
}
