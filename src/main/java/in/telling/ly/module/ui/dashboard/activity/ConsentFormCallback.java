/*
 * Reacts to the ads consent form on the dashboard. Once the form loads it is shown if a request is
 * pending. When the form closes, an ad-free choice is stored; any other outcome hands the status
 * to DashboardActivity.handleConsentStatus.
 */
package in.telling.ly.module.ui.dashboard.activity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentFormCallback extends ConsentFormListener {

    public final DashboardActivity activity;

    public ConsentFormCallback(DashboardActivity dashboardActivity) {
        super();
        this.activity = dashboardActivity;
    }

    @Override
    public final void onConsentFormClosed(ConsentStatus consentStatus, Boolean bool) {
        // The Boolean is the user's ad-free preference, and null counts as false. When it is set,
        // two preference commits disable ads and the status is not passed on.
        if (Boolean.TRUE.equals(bool)) {
            DashboardActivity dashboardActivity = this.activity;
            dashboardActivity.getSharedPreferences("_MODE_PREFERENCE", 0).edit().putString("ADS_CONSENT_RESPONSE", "PREFERRED_AD_FREE").commit();
            DashboardActivity dashboardActivity2 = this.activity;
            dashboardActivity2.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean("ADS_ENABLE", false).commit();
            return;
        }
        DashboardActivity.handleConsentStatus(this.activity, consentStatus, false);
    }

    @Override
    public final void onConsentFormLoaded() {
        DashboardActivity dashboardActivity = this.activity;
        // The form is shown only while consentRequested is set and the form is not already on
        // screen.
        if (dashboardActivity.consentRequested) {
            ConsentForm consentForm = dashboardActivity.consentForm;
            if (consentForm.isShowing()) {
                return;
            }
            ConsentForm consentForm2 = this.activity.consentForm;
            consentForm2.show();
        }
    }
}
