/*
 * Success callback that deletes a local row once a remote operation succeeds. Kind 0 treats key as
 * a comment key and deletes it through deleteCommentDao; any other kind treats it as a uuid and
 * deletes it through commentSyncDao.
 */
package app.friends;

import com.google.android.gms.tasks.OnSuccessListener;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.TellingApplication;

public final class KeySuccessListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object value)
    {
        switch(kind){
            case 0:
                String commentKey = key;
                // The success value is cast to Void and otherwise unused.
                Void v = (Void) value;
                ih.i_2.f(commentKey, "$key");
                TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                db.deleteCommentDao().deleteByKey(commentKey);
                return;

            default:
                String uuid = key;
                Void result = (Void) value;
                ih.i_2.f(uuid, "$uuid");
                db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                db.commentSyncDao().deleteByUuid(uuid);
         }
    }

    public KeySuccessListener(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    public final int kind;
    public final String key;
}
