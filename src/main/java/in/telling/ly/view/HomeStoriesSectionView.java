/*
 * Builds a horizontal home-feed section for stories. The constructor inflates the common section
 * layout into this LinearLayout, stores the binding and makes the content RecyclerView snap to
 * single items. showAd places a native ad below the list: it inflates an ad layout, lets
 * populateAdView fill and register every asset view, and attaches the result only if no step
 * throws. Both steps depend on the activity field, which the owner has to set first. getBinding
 * exposes the same binding as the public field, and createRandomDate is an unrelated static time
 * helper.
 */
package in.telling.ly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.firestore.FirebaseFirestore;

import in.telling.ly.R;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import kotlin.random.Random;

import app.friends.LoggingFailureListener;

import app.callback.SuccessDispatcher;

import app.databinding.BaseNativeAdBinding;
import app.databinding.HorizontalSectionBinding;

import com.google.firebase.Timestamp;


import com.google.android.gms.ads.nativead.NativeAd;

public final class HomeStoriesSectionView extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;

    public boolean loaded;
    public final HorizontalSectionBinding binding;
    public final FirebaseFirestore firestore;
    public final SuccessDispatcher loader;
    public final LoggingFailureListener sectionHelper;
    public NativeAd nativeAd;
    /**
     * Read by showAd for the inflater and by populateAdView for the isFinishing check and Glide,
     * so it must be non-null before an ad is shown.
     */
    public FragmentActivity activity;
    public StoryPagingAdapter.StoryActionListener listener;
    public ViewTypeModel viewData;

    public HomeStoriesSectionView(Context context, AttributeSet attributeSet) {
        // A default style attribute of 0 skips any theme-supplied default style, so only
        // attributes from XML are applied.
        super(context, attributeSet,0);
        new LinkedHashMap();
        // The layout is attached to this view immediately (attachToRoot true). Its binding is then
        // cast to the horizontal section type, which throws if the layout generates a different
        // binding class.
        ViewDataBinding inflated = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.home_section_layout_view,
                this,
                true);
        this.binding = (HorizontalSectionBinding) inflated;
        this.firestore = FirebaseFirestore.getInstance();
        this.loader = new SuccessDispatcher(this, 2);
        this.sectionHelper = new LoggingFailureListener(1);
        // Clearing the item animator makes item changes redraw immediately, without the default
        // change animation.
        binding.contentRecyclerView.setItemAnimator(null);
 // The snap helper settles each scroll on the item closest to the center. It installs itself as
 // the list's only fling listener, and attaching a second helper would throw.
 new LinearSnapHelper().attachToRecyclerView(binding.contentRecyclerView);
    }

    // Moves the given time back by a random number of days.
    public static Timestamp createRandomDate(long millis) {
        // nextInt excludes 120, so the shift is between 1 and 119 days. For example, 7 moves the
        // given moment back exactly one week.
        int days = Random.Default.nextInt(1, 120);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        // Subtracting days through Calendar handles month lengths and year changes while the hour
        // and minute stay the same.
        instance.add(Calendar.DAY_OF_MONTH, -days);
        long timeInMillis = instance.getTimeInMillis();
        return new Timestamp(new Date(timeInMillis));
    }

    /**
     * Copies headline, call to action, body, price, store, rating and advertiser from the ad into
     * their views, and registers each view on the NativeAdView so that taps on it count as ad
     * clicks. The ad itself is set last, after every asset view is in place. Any id missing from
     * the layout, or a view of the wrong type, makes this method throw.
     */
    public final void populateAdView(NativeAd ad, NativeAdView adView) {
        ImageView iconView = (ImageView) adView.findViewById(R.id.ad_icon);
        TextView headlineView = (TextView) adView.findViewById(R.id.ad_headline);
        TextView bodyView = (TextView) adView.findViewById(R.id.ad_body);
        TextView priceView = (TextView) adView.findViewById(R.id.ad_price);
        TextView storeView = (TextView) adView.findViewById(R.id.ad_store);
        TextView advertiserView = (TextView) adView.findViewById(R.id.ad_advertiser);
        TextView alCallToAction = (AppCompatButton) adView.findViewById(R.id.ad_call_to_action);
        RatingBar starView = (RatingBar) adView.findViewById(R.id.ad_stars);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

        headlineView.setText(ad.getHeadline());
        adView.setHeadlineView(headlineView);
        alCallToAction.setText(ad.getCallToAction());
        adView.setCallToActionView(alCallToAction);
        NativeAd.Image icon = ad.getIcon();

        // Glide fetches the icon only if one exists and the activity is not finishing; otherwise
        // the icon view keeps whatever the layout gives it.
        if (icon != null) {
            if (!activity.isFinishing()) {
                Glide.with(activity).load(icon.getUri()).into(iconView);
            }
        }

        bodyView.setText(ad.getBody());
        adView.setBodyView(bodyView);
        priceView.setText(ad.getPrice());
        adView.setPriceView(priceView);
        storeView.setText(ad.getStore());
        adView.setStoreView(storeView);
        Double rating = ad.getStarRating();
        // A null star rating is shown as 5.0.
        starView.setRating(rating != null ? (float) rating.doubleValue() : 5.0f);
        adView.setStarRatingView(starView);
        advertiserView.setText(ad.getAdvertiser());
        adView.setAdvertiserView(advertiserView);
        // When the ad has media, the media view gets that content and scales it with CENTER_CROP,
        // which fills the view and crops the overflow.
        if (ad.getMediaContent() != null) {
            adView.setAdvertiserView(advertiserView);
            mediaView.setMediaContent(ad.getMediaContent());
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
            mediaView.setImageScaleType(scaleType);
            adView.setMediaView(mediaView);
        }
        adView.setMediaView(mediaView);
        adView.setNativeAd(ad);
    }

    /**
     * The ad view is inflated unattached and added to the container only after populateAdView
     * succeeds, and the container becomes visible only then. Exceptions are caught and dropped, so
     * a failed ad leaves the container as it was. Repeated calls stack further ad views in the
     * container.
     */
    public final void showAd(NativeAd ad) {
        ViewDataBinding appNativeAdsBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(this.activity),
                        R.layout.home_small_app_native_ads_layout,
                        binding.adsNativeContainer,
                        false);
        BaseNativeAdBinding nativeAdBinding = (BaseNativeAdBinding) appNativeAdsBinding;

        try {
            populateAdView(ad, nativeAdBinding.nativeAdView);
            binding.adsNativeContainer.addView(nativeAdBinding.getRoot());
            binding.adsNativeContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Same object as the public binding field, for callers that use an accessor.
     */
    public final HorizontalSectionBinding getBinding() {
        return binding;
    }
}
