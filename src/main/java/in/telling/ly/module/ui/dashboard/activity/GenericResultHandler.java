/*
 * Success callback shared by three owners and chosen by kind. Kind 0 reads a referral from a
 * dynamic link on DashboardActivity. Kind 1 loads a Confession into ConfessionDetailActivity. Any
 * other kind clears a token-mapping flag in TellingGeneralService's preferences. The owner passed
 * to the constructor must match the kind, since each branch casts it.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import in.telling.ly.model.Confession;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.service.TellingGeneralService;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.firestore.DocumentSnapshot;

public final class GenericResultHandler implements OnSuccessListener<Object> {

    public final int kind;
    public final ContextWrapper owner;

    public GenericResultHandler(ContextWrapper contextWrapper, int i10) {
        this.kind = i10;
        this.owner = contextWrapper;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                DashboardActivity dashboardActivity = (DashboardActivity) this.owner;
                PendingDynamicLinkData linkData = (PendingDynamicLinkData) obj;
                // A missing link or ref parameter ends the handler with no
                // effect.
                if (linkData != null) {
                    Uri uri = linkData.getLink();
                    if (uri != null) {
                        String queryParameter = uri.getQueryParameter("ref");
                        // A one-character ref such as a returns here, and so does an empty one.
                        if (queryParameter != null && queryParameter.length() < 2) return;
                        if (queryParameter != null) {
                            // ref is split after two characters: "ab1234" gives "ab" and "1234". A
                            // ref shorter than two characters ended the handler above, as it throws
                            // StringIndexOutOfBoundsException.
                            String substring = queryParameter.substring(0, 2);
                            String substring2 = queryParameter.substring(2, queryParameter.length());
                            // A signed-in user redeems the referral at once. Otherwise both parts
                            // are passed to SignInActivity as extras f and i, and the dashboard is
                            // closed.
                            if (dashboardActivity.auth.getCurrentUser() != null) {
                                dashboardActivity.handleReferral(substring, substring2);
                                return;
                            }
                            Intent intent = new Intent(dashboardActivity, SignInActivity.class);
                            intent.putExtra("f", substring);
                            intent.putExtra("i", substring2);
                            dashboardActivity.startActivity(intent);
                            dashboardActivity.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ConfessionDetailActivity confessionDetailActivity = (ConfessionDetailActivity) this.owner;
                DocumentSnapshot feelingItem = (DocumentSnapshot) obj;
                // z10 stays true only when the document exists and maps to a Confession. A missing
                // document or a null mapping finishes the activity, after null has already been
                // stored in confession.
                boolean z10 = true;
                if (feelingItem.exists()) {
                    Confession confession = feelingItem.toObject(Confession.class);
                    confessionDetailActivity.confession = confession;
                    if (confession != null) {
                        confessionDetailActivity.bindConfession(confession);
                    } else {
                        z10 = false;
                    }
                    if (z10) {
                        return;
                    }
                }
                confessionDetailActivity.finish();
                return;
            default:
                TellingGeneralService tellingGeneralService = (TellingGeneralService) this.owner;
                // commit writes false to MAPPED_TOKEN_CURRENT_LOGGED synchronously; the success
                // value itself is not read.
                tellingGeneralService.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean("MAPPED_TOKEN_CURRENT_LOGGED", false).commit();
                return;
        }
    }
}
