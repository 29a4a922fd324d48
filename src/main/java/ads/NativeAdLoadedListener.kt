package ads

import com.google.android.gms.ads.nativead.NativeAd
import `in`.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter

/**
 * Keeps a loaded native ad under the Feelings row it was requested for (the project's listener,
 * missing from the tree; written from its caller like app.feed.ConfessionItemCallback).
 */
class NativeAdLoadedListener(private val adapter: FeelingPagingAdapter, private val position: Int) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        adapter.nativeAds[position] = ad
    }
}
