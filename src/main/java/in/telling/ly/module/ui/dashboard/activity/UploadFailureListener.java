/*
 * Handles a failed chat-file upload by resetting its Message. The session URI is cleared, progress
 * goes back to 0, the entry keyed by the file path leaves CommonUtils.messageById, and the reset
 * Message is written to the app database. This reverses what UploadSuccessListener stores while
 * progress is reported.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Context;

import app.content.CommonUtils;
import com.google.android.gms.tasks.OnFailureListener;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Message;

import java.io.File;

public final class UploadFailureListener implements OnFailureListener {
    public final Message message;
    public final File file;
    public final ChatActivity activity;

    @Override
    public final void onFailure(Exception exception) {
        Message message = this.message;
        File file = this.file;
        Context activity = this.activity;
        int defaultFlag = ChatActivity.DEFAULT_FLAG;
        ih.i_2.f(message, "$message");
        ih.i_2.f(file, "$file");
        ih.i_2.f(activity, "this$0");
        ih.i_2.f(exception, "it");
        // Clearing these two fields removes the upload state the progress listener wrote onto this
        // Message.
        message.sessionUri = null;
        message.progress = 0;
        // Keyed by the file path, the same key UploadSuccessListener uses when it registers the
        // message.
        CommonUtils.messageById.remove(file.getPath());

        TellingDatabase database = TellingDatabase.INSTANCE;
        Context applicationContext = activity.getApplicationContext();
        ih.i_2.e(applicationContext, "applicationContext");
        // The update persists the reset fields, so the stored copy matches the in-memory Message.
        TellingDatabase.Companion.getDatabase(applicationContext).userDao().update(message);
    }

    public UploadFailureListener(Message message, ChatActivity activity, File file) {
        this.message = message;
        this.file = file;
        this.activity = activity;
    }
}
