package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import in.telling.ly.view.HomeStoriesSectionView;

/**
 * Ad events of one home section's native ad (missing from the tree; written from its caller, the
 * section adapter, which passes it to AdLoader.Builder.withAdListener): a failed load leaves the
 * section's ad container empty and hidden, as the adapter resets it on every bind.
 */
public final class StoryAdListener extends AdListener {
    public final HomeStoriesSectionView section;

    public StoryAdListener(HomeStoriesSectionView section) {
        this.section = section;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        section.binding.adsNativeContainer.removeAllViews();
        section.binding.adsNativeContainer.setVisibility(View.GONE);
    }
}
