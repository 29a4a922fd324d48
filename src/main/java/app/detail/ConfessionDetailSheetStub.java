/*
 * Extends AdListener without overriding anything, so each ad callback keeps its default behavior.
 */
package app.detail;

public final class ConfessionDetailSheetStub extends com.google.android.gms.ads.AdListener {
}
