package app.common;

import android.content.Context;
import android.view.View;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Notification;

/**
 * R8 click-lambda group, body merged away; written from its one caller NotificationRemovedListener
 * (kind 4): the snackbar's UNDO puts the removed notification back into Room, whose list observer
 * then shows it again.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        TellingDatabase.Provider.getDatabase((Context) first).sessionDao().insert((Notification) second);
    }
}
