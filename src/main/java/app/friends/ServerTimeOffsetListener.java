package app.friends;

import app.content.CommonUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import in.telling.ly.service.TellingGeneralService;

/**
 * Keeps the Realtime Database's server time offset in CommonUtils (the app's clock) and under
 * SERVER_TIME_OFFSET in _PREFERENCE, which the application reads at the next start.
 */
public final class ServerTimeOffsetListener implements ValueEventListener {
    public final TellingGeneralService service;

    public ServerTimeOffsetListener(TellingGeneralService service) {
        this.service = service;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Long offset = snapshot.getValue(Long.class);
        if (offset != null) {
            CommonUtils.serverTimeOffset = offset;
            service.getSharedPreferences("_PREFERENCE", 0).edit().putLong("SERVER_TIME_OFFSET", offset).commit();
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
