/*
 * Lists bookmarked posts and places native ads in some rows. Binding a row fills its text and
 * image from bookmarks, and on every sixth row it may start an ad request for a later slot.
 * AdLoadCallback stores the loaded ad in nativeAds, while AdCloseCallback marks the slot in
 * adShown or clears it on failure. A slot's ad is drawn only when showAds is set by
 * updateSelection, adShown holds true and an ad is stored. Rows outside that condition have their
 * ad container emptied and hidden.
 */
package app.feed;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.content.CommonUtils;
import app.databinding.ImageCardItemBinding;
import app.databinding.NativeAdBinding;

import in.telling.ly.R;
import in.telling.ly.model.Bookmark;
import in.telling.ly.module.TellingApplication;

import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    public FragmentActivity activity;
    public LayoutInflater inflater;
    /**
     * Starts null and is assigned by the caller; while null the list has no rows.
     */
    public List<Bookmark> bookmarks;

    /**
     * Set on every updateSelection call, including calls that return early.
     */
    public boolean showAds;
    /**
     * Loaded ads keyed by the row position they belong to; filled by AdLoadCallback.
     */
    public HashMap<Integer, NativeAd> nativeAds;
    /**
     * Per-slot state: false while a request is in flight and true once an ad has loaded; a failure
     * removes the entry.
     */
    public HashMap<Integer, Boolean> adShown;
    /**
     * Starts at -1 so the first real position passed to updateSelection always counts as new.
     */
    public int lastPosition;

    public BookmarkAdapter(FragmentActivity activity) {
        super();
        this.activity = activity;
        this.bookmarks = null;
        this.inflater = LayoutInflater.from(activity);
        this.nativeAds = new HashMap<>();
        this.adShown = new HashMap<>();
        this.lastPosition = (0 - 1);
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageCardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bookmark_item_row_layout, parent, false);
        return new BookmarkViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        Bookmark itemData = null;

        if (null != bookmarks) {
            itemData = bookmarks.get(position);
        }

        if (itemData != null) {
            holder.binding.contentText.setText(itemData.getContent());
            String title = itemData.getTitle();
            // A null or empty title falls back to the content text.
            if ((null != title) && !(title.length() == 0)) {
                holder.binding.titleText.setText(itemData.getTitle());
            } else {
                holder.binding.titleText.setText(itemData.getContent());
            }
            // Case-sensitive match; any other type, including null, is labelled STORY.
            if (StringsKt.equals(itemData.getType(), "Confession", false)) {
                holder.binding.typeText.setText("CONFESSION");
            } else {
                holder.binding.typeText.setText("STORY");
            }
            String imagePath = CommonUtils.Helpers.prodStorageUrl(itemData.getMedia());
            Glide.with(activity).load(imagePath).into(holder.binding.mediaImage);

            holder.binding.tagsText.setText(itemData.getTag());
        }

        // Read from shared preferences on each bind and off by default, so a changed setting
        // applies to rows bound afterwards.
        boolean adsEnabled = TellingApplication.Companion.getInstance()
                .getSharedPreferences("_PREFERENCE", 0).getBoolean("ADS_ENABLE", false);

        // On every sixth row, request an ad for the row five positions further down.
        if (adsEnabled) {
            // For non-negative positions this equals position % 6 == 0: rows 0, 6 and 12 request
            // ads for slots 5, 11 and 17.
            if ((position + 6) % 6 == 0) {
                int newPosition = position + 5;
                // Skips slots already present in either map, so scrolling back over row 0 does not
                // request slot 5 a second time.
                if (CommonUtils.Helpers.isNetworkConnected(activity) &&
                        !adShown.containsKey(newPosition) && !nativeAds.containsKey(newPosition)) {
                    // Marked false before loading, so a rebind during the request is rejected by
                    // the check above.
                    adShown.put(newPosition, false);

                    AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.ads_native_image));

                    builder.forNativeAd(new AdLoadCallback(this, newPosition, 0));
                    // The listener's success handler sets the slot true and may refresh the row,
                    // which is how a stored ad gets drawn.
                    builder.withAdListener(new AdCloseCallback(this, newPosition));
                    builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(CommonUtils.Helpers.buildAdRequest());
                }
            }
        }
        // showAds gates drawing only; the requests above still run when it is false.
        if (showAds && isAdShown(position)) {
            NativeAdBinding adsBinding = DataBindingUtil.inflate(inflater,
                    R.layout.small_app_native_ads_layout, holder.binding.adsNativeContainer, false);

            NativeAd ad = nativeAds.get(position);

            if (null != ad) {
                NativeAdView adView = adsBinding.adView;

                ImageView icon = (ImageView) adView.findViewById(R.id.ad_icon);
                TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
                TextView bodyText = (TextView) adView.findViewById(R.id.ad_body);
                TextView price = (TextView) adView.findViewById(R.id.ad_price);
                TextView store = (TextView) adView.findViewById(R.id.ad_store);
                TextView advertiser = (TextView) adView.findViewById(R.id.ad_advertiser);
                Button callToAction = (AppCompatButton) adView.findViewById(R.id.ad_call_to_action);
                RatingBar stars = (RatingBar) adView.findViewById(R.id.ad_stars);

                MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

                headline.setText(ad.getHeadline());
                adView.setHeadlineView(headline);

                callToAction.setText(ad.getCallToAction());
                adView.setCallToActionView(callToAction);

                NativeAd.Image imageDisplayed = ad.getIcon();
                if (null != imageDisplayed) {
                    Glide.with(activity).load(imageDisplayed.getUri()).into(icon);
                }

                bodyText.setText(ad.getBody());
                adView.setBodyView(bodyText);

                price.setText(ad.getPrice());
                adView.setPriceView(price);

                store.setText(ad.getStore());
                adView.setStoreView(store);

                Double adRating = ad.getStarRating();
                // A missing rating shows as 5.0.
                stars.setRating(null != adRating ? (float) adRating.doubleValue() : 5.0F);
                adView.setStarRatingView(stars);

                advertiser.setText(ad.getAdvertiser());
                adView.setAdvertiserView(advertiser);

                // Media is attached only when the ad has media content; CENTER_INSIDE fits it
                // without cropping.
                if (ad.getMediaContent() != null) {
                    adView.setAdvertiserView(advertiser);
                    mediaView.setMediaContent(ad.getMediaContent());
                    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    adView.setMediaView(mediaView);
                }

                // Called after each asset view is registered.
                adView.setNativeAd(ad);

                // Removing first keeps a recycled row from stacking ad views.
                holder.binding.adsNativeContainer.removeAllViews();
                holder.binding.adsNativeContainer.addView(adsBinding.getRoot());
                holder.binding.adsNativeContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows without a drawable ad are emptied and hidden, so recycled holders drop old ads.
            holder.binding.adsNativeContainer.removeAllViews();
            holder.binding.adsNativeContainer.setVisibility(View.GONE);
        }
    }

    public final void updateSelection(int currentlyPlayingPosition, boolean showAds) {
        this.showAds = showAds;

        // Example: with lastPosition 3, passing 3 or -1 changes only showAds, while passing 7 sets
        // lastPosition to 7 and rebinds row 7.
        if (currentlyPlayingPosition == -1 || lastPosition == currentlyPlayingPosition) {
            return;
        }

        lastPosition = currentlyPlayingPosition;
        notifyItemChanged(currentlyPlayingPosition);
    }

    @Override
    public int getItemCount() {
        return null != bookmarks ? bookmarks.size() : 0;
    }

    public final boolean isAdShown(int position) {
        // False for slots with no entry and for slots still holding false while their request is
        // pending.
        return (adShown.containsKey(position) && (ih.i_2.a(adShown.get(position), Boolean.TRUE)));
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public BookmarkViewHolder(ImageCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.cardContainer.setOnClickListener(new com.stfalcon.chatkit.messages.e_2(1,
                    BookmarkAdapter.this, this));
        }

        public static final int BINDING_INDEX = 0;
        public ImageCardItemBinding binding;
    }

    // aliases (j1)
    /** The name PagingTask gives notifyDataSetChanged. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
