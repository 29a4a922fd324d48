/*
 * Completion callback for a Realtime Database write. When the write finished without error, it
 * updates the commentSyncDao row for the uuid and then calls uploadDeletedComment on the service
 * with the same uuid and refKey. On an error nothing is done, so neither local nor remote state
 * changes.
 */
package app.friends;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.service.TellingGeneralService;

public final class DeleteChatRequestCallback implements DatabaseReference.CompletionListener {
    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference)
    {
        String uuid = this.uuid;
        TellingGeneralService service = this.service;
        String refKey = this.refKey;
        ih.i_2.f(uuid, "$uuid");
        ih.i_2.f(service, "this$0");
        ih.i_2.f(refKey, "$refKey");
        ih.i_2.f(reference, "<anonymous parameter 1>");
        if (error == null)
        {
            TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
            // The local update runs before the upload call, and both use the same uuid.
            db.commentSyncDao().updateByUuid(uuid);
            service.uploadDeletedComment(uuid, refKey);
        }
    }

    public final String uuid;
    public final TellingGeneralService service;
    public final String refKey;

    public DeleteChatRequestCallback(String uuid, TellingGeneralService service, String refKey)
    {
        this.uuid = uuid;
        this.service = service;
        this.refKey = refKey;
    }

}
