/*
 * Forwards a refreshed consent status to DashboardActivity.handleConsentStatus; a failed update
 * does nothing.
 */
package in.telling.ly.module.ui.dashboard.activity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final DashboardActivity activity;

    public ConsentUpdateListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * Only onConsentInfoUpdated, which receives a status, acts on the result.
     */
    @Override
    public final void onFailedToUpdateConsentInfo(String reason) {
    }

    @Override
    public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // The third argument is true on this path and false when ConsentFormCallback forwards a
        // status after the form closes.
        DashboardActivity.handleConsentStatus(this.activity, consentStatus, true);
    }
}
