// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation.MediationExtrasReceiver): marks
// an adapter class that takes a network extras bundle.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
