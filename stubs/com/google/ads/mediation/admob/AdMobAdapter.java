// Stand-in for Google Mobile Ads (com.google.ads.mediation.admob.AdMobAdapter): the key of AdMob's
// extras bundle in an AdRequest.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
