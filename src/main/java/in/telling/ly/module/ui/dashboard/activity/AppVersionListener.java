/*
 * Listens to a Realtime Database value and, when it holds an AppDetail whose version is above 35
 * with force update set, shows an update dialog on the dashboard. The dialog's buttons are handled
 * by UpdateDialogListener, which opens the Play Store or finishes the activity.
 */
package in.telling.ly.module.ui.dashboard.activity;

import in.telling.ly.model.AppDetail;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class AppVersionListener implements ValueEventListener {

    public final DashboardActivity activity;

    public AppVersionListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * Database errors are dropped, so a cancelled read shows no dialog.
     */
    @Override
    public final void onCancelled(DatabaseError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        boolean exists = snapshot.exists();
        DashboardActivity dashboardActivity = null;
        // A missing node, or a value that maps to a null AppDetail, returns before any dialog.
        if (!exists) {
            snapshot = null;
        }
        if (snapshot == null) {
            return;
        }
        AppDetail appDetail = snapshot.getValue(AppDetail.class);
        if (appDetail != null) {
            dashboardActivity = this.activity;
        }
        if (dashboardActivity == null) {
            return;
        }
        // Prompt only when a newer version than 35 is published and marked as forced.
        if (35 < appDetail.getVersion() && appDetail.getForceUpdate()) {
            // Version 36 with forceUpdate true prompts; 36 with false, or 35 with true, does not.
            dashboardActivity.showAlertDialog("New Version Available", "There is a newer version available for download! Please update the app by visiting the play store", "Play Store", "Cancel", true, new UpdateDialogListener(dashboardActivity));
        }
    }
}
