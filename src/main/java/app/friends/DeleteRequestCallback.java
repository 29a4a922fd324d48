/*
 * Completion callback for a Realtime Database write. When the write succeeds, it updates the
 * commentSyncDao row for the uuid and then calls uploadDeletedComment on the service with the uuid
 * and refKey. The kind field picks a branch, but both branches take these same steps on the same
 * fields, so every kind gives the same result.
 */
package app.friends;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.service.TellingGeneralService;

public final class DeleteRequestCallback implements DatabaseReference.CompletionListener
{
    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference)
    {
        // On a non-null error neither branch touches the database or the service.
        switch(kind){
            case 0:
                String uuid = this.uuid;
                TellingGeneralService service = this.service;
                String refKey = this.refKey;
                ih.i_2.f(uuid, "$uuid");
                ih.i_2.f(service, "this$0");
                ih.i_2.f(refKey, "$refKey");
                ih.i_2.f(reference, "<anonymous parameter 1>");
                if (error == null) {
                    // The database comes from the application instance, while the service only
                    // handles the upload.
                    TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                    db.commentSyncDao().updateByUuid(uuid);
                    service.uploadDeletedComment(uuid, refKey);
                }
                return;
            default:
                String requestUuid = this.uuid;
                TellingGeneralService generalService = this.service;
                String requestRefKey = this.refKey;
                ih.i_2.f(requestUuid, "$uuid");
                ih.i_2.f(generalService, "this$0");
                ih.i_2.f(requestRefKey, "$refKey");
                ih.i_2.f(reference, "<anonymous parameter 1>");
                if (error == null) {
                    TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                    db.commentSyncDao().updateByUuid(requestUuid);
                    generalService.uploadDeletedComment(requestUuid, requestRefKey);
                }
        }

    }


    public DeleteRequestCallback(String uuid, TellingGeneralService service, String refKey, int kind) {
        this.kind = kind;
        this.uuid = uuid;
        this.service = service;
        this.refKey = refKey;
    }

    /**
     * Chooses the branch in onComplete: 0 selects the first, any other value the default.
     */
    public final int kind;
    public final TellingGeneralService service;
    public final String refKey;
    public final String uuid;


}
