/*
 * Fills a small native ad layout for StoryDetailActivity and places it in the related-view area of
 * the comment section. j() inflates the ad layout, copies values from nativeAd into its views and
 * registers each view with the NativeAdView. It then adds the result to the ads_native_container
 * card and makes that card visible.
 */
package app.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

import in.telling.ly.R;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

import app.databinding.BaseNativeAdBinding;
import app.databinding.StoryBinding;

import app.ads.cv;
import app.ads.dv;

public final class NativeAdBinder implements z7.b_2.c_2 {
    public final StoryDetailActivity activity;
    /**
     * Fixed at 2 and passed with relatedViewContainer to va.b_2.c, whose result, cast to
     * LinearLayout, hosts the ad.
     */
    public final int position = 2;

    public NativeAdBinder(StoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void j(dv nativeAd) {
        StoryDetailActivity this$0 = activity;
        int position = this.position;
        int none = StoryDetailActivity.NONE;
        ih.i_2.f(this$0, "this$0");
        StoryBinding storyBinding = this$0.binding;
        // binding must be initialised before an ad arrives; a null binding ends in a throw.
        if (storyBinding == null) {
            ih.i_2.l("binding");
            throw null;
        }
        LinearLayout containerView = storyBinding.commentIncludeLayout.relatedViewContainer;
        ih.i_2.e(containerView, "binding.commentIncludeLayout.relatedViewContainer");
        LinearLayout adContainer = (LinearLayout) va.b_2.c(containerView, position);
        // Inflated with attachToRoot false, so adContainer only supplies layout parameters; the
        // view is attached later to the card inside it.
        BaseNativeAdBinding adsBinding = (BaseNativeAdBinding) DataBindingUtil.inflate(this$0.getLayoutInflater(), R.layout.home_small_app_native_ads_layout, adContainer, false);
        NativeAdView adView = adsBinding.adView;
        ih.i_2.e(adView, "adsBinding.adView");
        ImageView icon = (ImageView) adView.findViewById(R.id.ad_icon);
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        TextView price = (TextView) adView.findViewById(R.id.ad_price);
        TextView store = (TextView) adView.findViewById(R.id.ad_store);
        TextView advertiser = (TextView) adView.findViewById(R.id.ad_advertiser);
        TextView button = (AppCompatButton) adView.findViewById(R.id.ad_call_to_action);
        RatingBar ratingBar = (RatingBar) adView.findViewById(R.id.ad_stars);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        headline.setText(nativeAd.d());
        adView.setHeadlineView(headline);
        button.setText(nativeAd.c());
        adView.setCallToActionView(button);
        cv nativeAdImage = nativeAd.c;
        // Glide refuses loads tied to a destroyed activity, so the icon is loaded only while the
        // activity is alive and not finishing; otherwise the icon stays empty.
        if (nativeAdImage != null && !this$0.isDestroyed() && !this$0.isFinishing()) {
            com.bumptech.glide.c_2.c(this$0).g(this$0).n(nativeAdImage.b).B(icon);
        }
        body.setText(nativeAd.b());
        adView.setBodyView(body);
        price.setText(nativeAd.h());
        adView.setPriceView(price);
        store.setText(nativeAd.k());
        adView.setStoreView(store);
        Double rating = nativeAd.j();
        // A missing rating falls back to 5.0 stars, so the bar is never left unset.
        ratingBar.setRating(rating != null ? (float) rating.doubleValue() : 5.0f);
        adView.setStarRatingView(ratingBar);
        advertiser.setText(nativeAd.a());
        adView.setAdvertiserView(advertiser);
        if (nativeAd.g() != null) {
            adView.setAdvertiserView(advertiser);
            mediaView.setMediaContent(nativeAd.g());
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            adView.setMediaView(mediaView);
        }
        adView.setMediaView(mediaView);
        // setNativeAd comes after every asset view is registered, which the NativeAdView needs to
        // tie clicks and impressions to them.
        adView.setNativeAd(nativeAd);
        // findViewById searches adContainer, so the card must exist in that container; if it is
        // absent, the next line throws a NullPointerException.
        MaterialCardView adsNativeContainer = (MaterialCardView) adContainer.findViewById(R.id.ads_native_container);
        adsNativeContainer.addView(adsBinding.L);
        adsNativeContainer.setVisibility(View.VISIBLE);
    }
}
