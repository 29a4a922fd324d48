package app.detail;

/**
 * Declares nothing beyond what AdListener provides.
 */
public final class ConfessionDetailBase extends com.google.android.gms.ads.AdListener {
}
