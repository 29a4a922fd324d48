/*
 * Receives a loaded native ad and routes it by kind, which is set once at construction along with
 * an owner object and a slot index. For the bookmark list, the ad is only stored in the adapter's
 * nativeAds map under its slot, and the row is drawn later when the adapter binds it. For the
 * detail screen, the ad is rendered at once. A small native-ad layout is inflated, each asset view
 * is filled and registered with the NativeAdView, and the result is added to the card inside the
 * matching child of the related-view container.
 */
package app.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

import app.databinding.BaseNativeAdBinding;
import app.databinding.CommentScreenBaseBinding;

import in.telling.ly.R;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Kind 0 stores the loaded ad for the bookmark list; any other kind renders it on the detail screen.
 */
public final class AdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    /**
     * For kind 0 this is the bookmark slot key; for any other kind it is the index of a child
     * within relatedViewContainer.
     */
    public final int position;
    /**
     * Must be a BookmarkAdapter for kind 0 and a ConfessionDetailActivity for any other kind, or
     * the cast in onNativeAdLoaded fails.
     */
    public final Object owner;
    public final int kind;

    public AdLoadCallback(Object owner, int position, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (kind) {
            case 0:
                BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) owner;
                int position = this.position;
                // Only stores the ad. BookmarkAdapter draws a slot only when this entry exists and
                // adShown holds true for it, which AdCloseCallback sets.
                bookmarkAdapter.nativeAds.put(position, nativeAd);
                break;
            default:
                ConfessionDetailActivity context = (ConfessionDetailActivity) owner;
                position = this.position;
                CommentScreenBaseBinding commentScreenBaseBinding = context.binding;
                if (null != commentScreenBaseBinding) {
                    LinearLayout adViewContainer = commentScreenBaseBinding.headerBinding.relatedViewContainer;
                    // The child at this index must be a LinearLayout holding a card with id
                    // ads_native_container; it serves only as the inflation parent, since attach
                    // is false.
                    LinearLayout child = (LinearLayout) adViewContainer.getChildAt(position);
                    BaseNativeAdBinding adsBinding = (BaseNativeAdBinding) DataBindingUtil.inflate(context.getLayoutInflater(),
                            R.layout.home_small_app_native_ads_layout, child, false);

                    NativeAdView adView = adsBinding.nativeAdView;

                    ImageView icon = (ImageView) adView.findViewById(R.id.ad_icon);
                    TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
                    TextView bodyText = (TextView) adView.findViewById(R.id.ad_body);
                    TextView price = (TextView) adView.findViewById(R.id.ad_price);
                    TextView store = (TextView) adView.findViewById(R.id.ad_store);
                    TextView advertiser = (TextView) adView.findViewById(R.id.ad_advertiser);
                    Button callToAction = (AppCompatButton) adView.findViewById(R.id.ad_call_to_action);

                    RatingBar stars = (RatingBar) adView.findViewById(R.id.ad_stars);
                    MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

                    headline.setText(nativeAd.getHeadline());
                    adView.setHeadlineView(headline);

                    callToAction.setText(nativeAd.getCallToAction());
                    adView.setCallToActionView(callToAction);

                    NativeAd.Image imageDisplayed = nativeAd.getIcon();
                    // Skips the icon when the activity is finishing or destroyed, since Glide
                    // refuses loads for a destroyed activity; the icon view then stays empty.
                    if (null != imageDisplayed && !context.isDestroyed() && !context.isFinishing()) {
                        Glide.with(context).load(imageDisplayed.getUri()).into(icon);
                    }
                    bodyText.setText(nativeAd.getBody());
                    adView.setBodyView(bodyText);

                    price.setText(nativeAd.getPrice());
                    adView.setPriceView(price);

                    store.setText(nativeAd.getStore());
                    adView.setStoreView(store);

                    Double nativeAdRating = nativeAd.getStarRating();
                    // A missing star rating shows as a full 5.0 rather than an empty bar.
                    stars.setRating(null != nativeAdRating ? (float) nativeAdRating.doubleValue() : 5.0F);
                    adView.setStarRatingView(stars);

                    advertiser.setText(nativeAd.getAdvertiser());
                    // Without media content, neither the advertiser view nor the media view is
                    // registered, though the advertiser text is still set.
                    if (nativeAd.getMediaContent() != null) {
                        adView.setAdvertiserView(advertiser);
                        mediaView.setMediaContent(nativeAd.getMediaContent());
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                        adView.setMediaView(mediaView);
                    }

                    // Called after every asset view is registered, so the ad binds to the complete
                    // view.
                    adView.setNativeAd(nativeAd);

                    MaterialCardView materialCardView =
                            (MaterialCardView) child.findViewById(R.id.ads_native_container);
                    materialCardView.addView(adsBinding.getRoot());
                    // The card is shown only once the ad view is inside it.
                    materialCardView.setVisibility(View.VISIBLE);
                } else {
                    // Reached while the activity's binding is still null; the branch ends in throw
                    // null, so it never returns normally.
                    ih.i_2.l("binding");
                    throw null;
                }
        }
    }
}
