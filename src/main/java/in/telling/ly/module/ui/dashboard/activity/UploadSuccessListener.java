/*
 * Runs on each progress snapshot of a Firebase Storage upload for a chat file. Once the snapshot
 * carries an upload session URI, it registers the Message in CommonUtils.messageById under the
 * file path and records the session URI and a 0–100 percentage on it. It then refreshes that
 * message in the activity's adapter and writes it to the app database. UploadFailureListener later
 * clears these fields and the map entry if the upload fails.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Context;
import android.net.Uri;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import app.content.CommonUtils;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Message;

import java.io.File;
import java.util.HashMap;

public final class UploadSuccessListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final File file;
    public final Message message;
    public final ChatActivity activity;

    @Override
    public final void onProgress(UploadTask.TaskSnapshot result) {
        File file = this.file;
        Message message = this.message;
        ChatActivity activity = this.activity;
        UploadTask.TaskSnapshot upload = result;
        int defaultFlag = ChatActivity.DEFAULT_FLAG;
        ih.i_2.f(file, "$file");
        ih.i_2.f(message, "$message");
        ih.i_2.f(activity, "this$0");
        ih.i_2.f(upload, "taskUpload");
        Uri uri = upload.getUploadSessionUri();
        // Snapshots without a session URI are skipped entirely, so nothing is stored or redrawn
        // until a session exists.
        if (uri != null) {
            HashMap<String, Message> messageById = CommonUtils.messageById;
            // Only the first report with a session adds the entry; later reports find the path
            // already present and keep the existing mapping.
            if (!messageById.containsKey(file.getPath())) {
                String path = file.getPath();
                ih.i_2.e(path, "file.path");

                messageById.put(path, message);
            }
            message.sessionUri = uri.toString();
            // Multiplying before dividing keeps integer division from truncating to 0: 512 of 2048
            // bytes gives 51200 / 2048 = 25. Both byte counts are long, so the product is computed
            // in long before the cast to int.
            message.progress = (int) ((upload.getBytesTransferred() * 100) / upload.getTotalByteCount());

            MessagesListAdapter<Message> adapter = activity.adapter;
            if (adapter == null) {
                ih.i_2.l("adapter");
                throw null;
            }
            // Updating the message in the adapter redraws its row with the new progress.
            adapter.update(message);

            TellingDatabase database = TellingDatabase.INSTANCE;
            Context applicationContext = activity.getApplicationContext();
            ih.i_2.e(applicationContext, "applicationContext");
            // Persisting each report keeps the stored session URI and progress current.
            TellingDatabase.Companion.getDatabase(applicationContext).userDao().update(message);
        }
    }

    /**
     * The constructor takes the message, activity and file in a different order from the field
     * order.
     */
    public UploadSuccessListener(Message messsage, ChatActivity activity, File file) {
        this.file = file;
        this.message = messsage;
        this.activity = activity;
    }
}
